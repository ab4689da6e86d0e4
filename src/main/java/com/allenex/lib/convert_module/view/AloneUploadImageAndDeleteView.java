/*
 * A single-image upload slot that switches between three states (add, uploading and shown) by
 * toggling the visibility of its layouts. bindData picks the starting state from the given path
 * and wires the clicks: add opens a bottom picker dialog tagged with the slot's type, delete posts
 * the current path, and the shown image opens a centered preview dialog. It also subscribes to the
 * shared MyEventBus for upload-start, success and fail events, and each handler reacts only when
 * the event's type equals this slot's type. check and isUploadSuccess read the state back from
 * visibility, and dispose releases the three subscriptions.
 */
package com.allenex.lib.convert_module.view;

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

import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.convert_module.R;
import com.allenex.lib.convert_module.bean.EventBus_DeleteImageBean;
import com.allenex.lib.convert_module.fragment.NoWheelBottomDialogFragment;
import com.allenex.lib.convert_module.utils.GlideUtils;
import com.allenex.lib.convert_module.utils.MyEventBus;
import com.allenex.lib.convert_module.utils.Utils;
import com.allenex.lib.convert_module.widgets.BottomDialog;
import com.allenex.lib.convert_module.widgets.CenterImageDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AloneUploadImageAndDeleteView extends FrameLayout {
    private RelativeLayout app_rl_addLayout_uploadImageView;
    private RelativeLayout app_rl_showLayout_uploadImageView;
    private BaseImageView app_iv_addImage_uploadImageView;
    private BaseImageView app_iv_image_uploadImageView;
    private BaseImageView app_iv_delete_uploadImageView;
    private RelativeLayout app_rl_uploadLayout_uploadImageView;
    private BaseImageView app_iv_loadingImage_uploadImageView;
    /**
     * Slot identifier matched against bus events, so several of these views can listen on one bus
     * and only the matching slot reacts.
     */
    private int type;
    /**
     * Subscription for upload-start Integer events; subscribe1 handles success and subscribe2
     * handles failure. All stay null until bindData runs.
     */
    private Disposable subscribe;
    private Disposable subscribe1;
    /**
     * Rotation animation loaded in bindData. It starts on upload-start and is cleared on success
     * or failure.
     */
    private Animation animation;
    private Disposable subscribe2;

    public AloneUploadImageAndDeleteView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AloneUploadImageAndDeleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AloneUploadImageAndDeleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as parent attaches the layout to the view, so the findViewById calls
        // below resolve, and it fills the fields before bindData uses them.
        inflate(context, R.layout.convert_view_aloneuploadanddeleteimage, this);
        app_rl_addLayout_uploadImageView = findViewById(R.id.app_rl_addLayout_AloneUploadImageView);
        app_rl_showLayout_uploadImageView = findViewById(R.id.app_rl_showLayout_AloneUploadImageView);
        app_iv_addImage_uploadImageView = findViewById(R.id.app_iv_addImage_AloneUploadImageView);
        app_iv_image_uploadImageView = findViewById(R.id.app_iv_image_AloneUploadImageView);
        app_iv_delete_uploadImageView = findViewById(R.id.app_iv_delete_AloneUploadImageView);
        app_rl_uploadLayout_uploadImageView = findViewById(R.id.app_rl_uploadLayout_AloneUploadImageView);
        app_iv_loadingImage_uploadImageView = findViewById(R.id.app_iv_loadingImage_AloneUploadImageView);
    }

    /**
     * @param type     目的是分割图片处理，便于知道是哪张图片
     */
    public void bindData(final AppCompatActivity activity, int type, final String path) {
        this.type = type;
        animation = AnimationUtils.loadAnimation(activity, R.anim.app_set_rotate_anim);
        final CenterImageDialog centerImageDialog = new CenterImageDialog();
        // One-element array so the anonymous listeners can share and update the path while the
        // variable stays effectively final. Delete posts the path given here until a success event
        // replaces it.
        final String[] currentPath = {path};

        /**添加图片*/
        app_rl_addLayout_uploadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomDialog dialog = new BottomDialog();
                // Passing type lets the picker tag what it posts with this slot's identifier.
                dialog.setFragment(NoWheelBottomDialogFragment.getInstance(type));
                dialog.show(activity.getSupportFragmentManager(), "BottomDialog");
            }
        });

        app_iv_delete_uploadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the currently shown path; this view changes no state itself and leaves
                // removal to whoever listens.
                MyEventBus.sub.onNext(new EventBus_DeleteImageBean(currentPath[0]));
            }
        });

        // TextUtils.isEmpty is true for both null and "", so either value leaves the slot in the
        // add state with delete hidden; any other path goes straight to the shown state.
        if (!TextUtils.isEmpty(path)) {
            app_rl_addLayout_uploadImageView.setVisibility(GONE);
            app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
            app_rl_showLayout_uploadImageView.setVisibility(VISIBLE);
            app_iv_delete_uploadImageView.setVisibility(VISIBLE);

            GlideUtils.loadConvertImage(activity, "" + path, app_iv_image_uploadImageView);

            centerImageDialog.setPath("" + path);
        } else {
            app_rl_addLayout_uploadImageView.setVisibility(VISIBLE);
            app_rl_showLayout_uploadImageView.setVisibility(GONE);
            app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
            app_iv_delete_uploadImageView.setVisibility(GONE);
        }
        app_rl_showLayout_uploadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                centerImageDialog.show(activity.getSupportFragmentManager(), "CenterDialog");
            }
        });
        // On a success event for this slot, the spinner stops, the view switches to the shown
        // state, and the new URL goes to both the thumbnail and the preview dialog.
        subscribe1 = MyEventBus.sub.ofType(EventBus_UploadSuccessBean.class).subscribe(new Consumer<EventBus_UploadSuccessBean>() {
            @Override
            public void accept(EventBus_UploadSuccessBean bean) throws Exception {
                if (bean.type == type) {
                    app_iv_loadingImage_uploadImageView.clearAnimation();
                    /**显示图片*/
                    app_rl_addLayout_uploadImageView.setVisibility(GONE);
                    app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                    app_rl_showLayout_uploadImageView.setVisibility(VISIBLE);
                    app_iv_delete_uploadImageView.setVisibility(VISIBLE);

                    GlideUtils.loadConvertImage(activity, "" + bean.pathUrl, app_iv_image_uploadImageView);

                    centerImageDialog.setPath("" + bean.pathUrl);
                    // Keeps the delete button in sync, so a later delete posts the uploaded URL
                    // rather than the path bound at first.
                    currentPath[0] = bean.pathUrl;
                }
            }
        });

        /**开始上传，显示加载动画*/
        subscribe = MyEventBus.sub.ofType(Integer.class).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (type == integer) {
                    app_rl_addLayout_uploadImageView.setVisibility(GONE);
                    app_rl_showLayout_uploadImageView.setVisibility(GONE);
                    app_rl_uploadLayout_uploadImageView.setVisibility(VISIBLE);
                    app_iv_delete_uploadImageView.setVisibility(GONE);

                    // The animation is attached and then started explicitly, so it runs as soon as
                    // the loading layout becomes visible.
                    app_iv_loadingImage_uploadImageView.setAnimation(animation);
                    app_iv_loadingImage_uploadImageView.startAnimation(animation);
                }
            }
        });

        // On a fail event for this slot, the spinner stops, the view returns to the add state, and
        // the event's message is shown as a toast.
        subscribe2 = MyEventBus.sub.ofType(EventBus_UploadFailBean.class).subscribe(new Consumer<EventBus_UploadFailBean>() {
            @Override
            public void accept(EventBus_UploadFailBean bean) throws Exception {
                if (bean.type == type) {
                    app_iv_loadingImage_uploadImageView.clearAnimation();
                    /**恢复添加状态*/
                    app_rl_addLayout_uploadImageView.setVisibility(VISIBLE);
                    app_rl_showLayout_uploadImageView.setVisibility(GONE);
                    app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                    app_iv_delete_uploadImageView.setVisibility(GONE);
                    /**提示*/
                    Utils.commonToast(bean.msg);
                }
            }
        });
    }

    /**
     * The null checks let this run safely even if bindData was never called.
     */
    public void dispose() {
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (subscribe1 != null) {
            subscribe1.dispose();
        }
        if (subscribe2 != null) {
            subscribe2.dispose();
        }
    }

    public boolean isUploadSuccess() {
        // True whenever the uploading layout is hidden. That covers the add and shown states as
        // well, so an empty slot also returns true; only a slot that is mid-upload returns false.
        return app_rl_uploadLayout_uploadImageView.getVisibility() != VISIBLE;
    }

    /**
     * 检测是否添加图片
     *
     * @return true 已添加图片   false 暂无图片
     */
    public boolean check() {
        // True whenever the add layout is hidden. That covers the shown state and also the
        // uploading state, because upload-start hides the add layout.
        return app_rl_addLayout_uploadImageView.getVisibility() != VISIBLE;
    }

    /**
     * 设置可用
     */
    public void setCanUse() {
        // Only the delete button is re-enabled; the add and preview click targets are not changed.
        app_iv_delete_uploadImageView.setEnabled(true);
    }

    /**
     * 设置不可用
     */
    public void setNoCanUse() {
        // Disables just the delete button, so adding and previewing images still respond to
        // clicks.
        app_iv_delete_uploadImageView.setEnabled(false);
    }
}
