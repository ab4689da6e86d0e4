/*
 * A compound view for one image slot that switches between three layouts: add, uploading and
 * shown. bindData fills in the titles, wires the click handlers and subscribes to three MyEventBus
 * streams. Each stream is filtered by the slot's type: an Integer event means the upload has
 * started, a success bean carries the image URL, and a fail bean carries a message. The delete
 * click and a failure both return the slot to the add layout. Detaching the view disposes the
 * subscriptions, and isUploadSuccess reports whether the shown layout is visible.
 */
package com.allenex.lib.savemessage_module.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.savemessage_module.ApplyMessageActivity;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.fragment.NoWheelBottomDialogFragment;
import com.allenex.lib.signup_module.utils.GlideUtils;
import com.allenex.lib.savemessage_module.utils.MyEventBus;
import com.allenex.lib.savemessage_module.utils.Utils;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;
import com.allenex.lib.savemessage_module.widgets.CenterImageDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UploadImageView extends FrameLayout {
    private RelativeLayout app_rl_addLayout_uploadImageView;
    private RelativeLayout app_rl_showLayout_uploadImageView;
    private BaseImageView app_iv_addImage_uploadImageView;
    private BaseImageView app_iv_image_uploadImageView;
    private BaseTextView app_tv_title_uploadImageView;
    private BaseTextView app_tv_title2_uploadImageView;
    private BaseImageView app_iv_delete_uploadImageView;
    private RelativeLayout app_rl_uploadLayout_uploadImageView;
    private BaseImageView app_iv_loadingImage_uploadImageView;
    /**
     * Subscription to the Integer "upload started" events.
     */
    private Disposable subscribe;
    /**
     * This field instance is the one shown for the sample image when title2 is clicked.
     */
    private CenterImageDialog centerImageDialog;
    /**
     * Slot key, compared with the type of each bus event and appended to the stored URL key.
     */
    private int type;
    private Animation animation;
    /**
     * Subscription to the upload-success events.
     */
    private Disposable subscribe1;
    /**
     * Subscription to the upload-failure events.
     */
    private Disposable subscribe2;

    public UploadImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public UploadImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this frame and caches its children. The two-argument constructor
     * delegates to the three-argument one, so init runs exactly once per instance.
     */
    private void init(Context context) {
        centerImageDialog = new CenterImageDialog();
        inflate(context, R.layout.save_view_uploadimage, this);
        app_rl_addLayout_uploadImageView = findViewById(R.id.app_rl_addLayout_uploadImageView);
        app_rl_showLayout_uploadImageView = findViewById(R.id.app_rl_showLayout_uploadImageView);
        app_iv_addImage_uploadImageView = findViewById(R.id.app_iv_addImage_uploadImageView);
        app_iv_image_uploadImageView = findViewById(R.id.app_iv_image_uploadImageView);
        app_tv_title_uploadImageView = findViewById(R.id.app_tv_title_uploadImageView);
        app_tv_title2_uploadImageView = findViewById(R.id.app_tv_title2_uploadImageView);
        app_iv_delete_uploadImageView = findViewById(R.id.app_iv_delete_uploadImageView);
        app_rl_uploadLayout_uploadImageView = findViewById(R.id.app_rl_uploadLayout_uploadImageView);
        app_iv_loadingImage_uploadImageView = findViewById(R.id.app_iv_loadingImage_uploadImageView);
    }

    /**
     * title2Id is a drawable id for the sample image, and 0 means there is none. A non-empty
     * imagePath starts the slot in the shown layout, and a state of "2" hides the delete button.
     */
    public void bindData(AppCompatActivity activity, int type, String title, String title2, int title2Id, String imagePath, String state) {
        this.type = type;
        // The rotation is loaded here from the activity and is started later by the matching
        // Integer event.
        animation = AnimationUtils.loadAnimation(activity, R.anim.save_set_rotate_anim);
        app_tv_title_uploadImageView.setText(title);
        app_tv_title2_uploadImageView.setText(title2);
        ButtonUtils.setClickListener(app_tv_title2_uploadImageView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero id leaves the click doing nothing.
                if (title2Id != 0) {
                    centerImageDialog.setId(title2Id);
                    centerImageDialog.show(activity.getSupportFragmentManager(), CenterImageDialog.TAG);
                }
            }
        });
        // From this line on, the name refers to this local dialog. The preview path set below and
        // the shown-layout click therefore use a different instance from the field used in the
        // title2 click above.
        CenterImageDialog centerImageDialog = new CenterImageDialog();
        ButtonUtils.setClickListener(app_iv_addImage_uploadImageView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ApplyMessageActivity) activity).setSelectImageType(type);
                BottomDialog bottomDialog = new BottomDialog();
                bottomDialog.setFragment(NoWheelBottomDialogFragment.getInstance(type));
                bottomDialog.show(activity.getSupportFragmentManager(), BottomDialog.TAG);
            }

        });
        ButtonUtils.setClickListener(app_iv_delete_uploadImageView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                app_rl_addLayout_uploadImageView.setVisibility(VISIBLE);
                app_rl_showLayout_uploadImageView.setVisibility(GONE);
                app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                // Clears the stored URL for this slot; for example, type 3 writes "" under
                // "uploadImageUrl3".
                BaseSp.getInstance().setValueForKey("uploadImageUrl" + type, "");
            }
        });
        // An existing image skips the add and uploading layouts and goes straight to the preview.
        if (!TextUtils.isEmpty(imagePath)) {
            app_rl_addLayout_uploadImageView.setVisibility(GONE);
            app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
            app_rl_showLayout_uploadImageView.setVisibility(VISIBLE);
            GlideUtils.loadImage(activity, imagePath + "", app_iv_image_uploadImageView);
            centerImageDialog.setPath(imagePath + "");
            // INVISIBLE rather than GONE keeps the delete button's space in the layout.
            if ("2".equals(state))
                app_iv_delete_uploadImageView.setVisibility(INVISIBLE);
        }
        ButtonUtils.setClickListener(app_rl_showLayout_uploadImageView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                centerImageDialog.show(activity.getSupportFragmentManager(), CenterImageDialog.TAG);
            }
        });
        // On success, the spinner stops first, then the preview shows the uploaded URL and the
        // dialog gets the same path.
        subscribe1 = MyEventBus.sub.ofType(EventBus_UploadSuccessBean.class).subscribe(new Consumer<EventBus_UploadSuccessBean>() {
            @Override
            public void accept(EventBus_UploadSuccessBean eventBus_uploadSuccessBean) throws Exception {
                if (eventBus_uploadSuccessBean.type == type) {
                    app_iv_loadingImage_uploadImageView.clearAnimation();//先停止动画
                    app_rl_addLayout_uploadImageView.setVisibility(GONE);
                    app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                    app_rl_showLayout_uploadImageView.setVisibility(VISIBLE);
                    GlideUtils.loadImage(activity, eventBus_uploadSuccessBean.pathUrl + "", app_iv_image_uploadImageView);
                    centerImageDialog.setPath(eventBus_uploadSuccessBean.pathUrl + "");
                }
            }
        });
        // An Integer that equals this slot's type marks an upload in progress, so only the
        // uploading layout shows, with the spinner rotating.
        subscribe = MyEventBus.sub.ofType(Integer.class).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer t) throws Exception {
                if (type == t) {
                    app_rl_addLayout_uploadImageView.setVisibility(GONE);
                    app_rl_showLayout_uploadImageView.setVisibility(GONE);
                    app_rl_uploadLayout_uploadImageView.setVisibility(VISIBLE);
                    app_iv_loadingImage_uploadImageView.setAnimation(animation);
                    app_iv_loadingImage_uploadImageView.startAnimation(animation);
                }
            }
        });
        // On failure, the slot goes back to the add layout and the message is shown as a toast.
        subscribe2 = MyEventBus.sub.ofType(EventBus_UploadFailBean.class).subscribe(new Consumer<EventBus_UploadFailBean>() {
            @Override
            public void accept(EventBus_UploadFailBean eventBus_uploadFailBean) throws Exception {
                if (eventBus_uploadFailBean.type == type) {
                    app_iv_loadingImage_uploadImageView.clearAnimation();
                    app_rl_addLayout_uploadImageView.setVisibility(VISIBLE);
                    app_rl_showLayout_uploadImageView.setVisibility(GONE);
                    app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                    Utils.commonToast(eventBus_uploadFailBean.msg);
                }
            }
        });
    }

    /**
     * Disposing here stops the bus from delivering events to a view that has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dispose();
    }

    /**
     * Each field is checked for null because it is set only once bindData has run.
     */
    public void dispose() {
        if (subscribe != null)
            subscribe.dispose();
        if (subscribe1 != null)
            subscribe1.dispose();
        if (subscribe2 != null)
            subscribe2.dispose();
    }

    /**
     * The shown layout is the only success signal: it becomes visible on a success event or an
     * existing path, and is hidden again by the delete click or an upload-start event.
     */
    public boolean isUploadSuccess() {
        return app_rl_showLayout_uploadImageView.getVisibility() == VISIBLE ? true : false;
    }
}
