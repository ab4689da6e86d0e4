/*
 * A single image slot for a form that switches between three layouts: an empty "add" layout, an
 * "uploading" layout with a spinning loader, and a "shown" layout with the image and a delete
 * button. bindData wires the click handlers and subscribes to three MyEventBus event types. Each
 * event is acted on only when its type equals the slot's type: a bare Integer starts the uploading
 * state, a success bean shows the uploaded URL, and a failure bean returns to the add state with a
 * toast. dispose must be called when the host goes away to drop those subscriptions, and
 * isUploadSuccess and check read the current state back from layout visibility.
 */
package com.allenex.app.lnsptatistics.view;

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

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.fragment.NoWheelBottomDialogFragment;
import com.allenex.app.lnsptatistics.messagechangeactivity.PersonTurnActivity;
import com.allenex.app.lnsptatistics.messagechangeactivity.WorkChangeActivity;
import com.allenex.lib.signup_module.utils.GlideUtils;
import com.allenex.app.lnsptatistics.utils.MyEventBus;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;
import com.allenex.lib.savemessage_module.widgets.CenterImageDialog;
import com.allenex.lib.base_module.view.BaseImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AloneUploadImageView extends FrameLayout{
    /**
     * Slot key set by bindData; it is matched against every incoming event and handed to the
     * activity and the bottom dialog fragment so a picked image can be routed back to this slot.
     */
    private int type;
    private RelativeLayout app_rl_addLayout_uploadImageView, app_rl_showLayout_uploadImageView, app_rl_uploadLayout_uploadImageView;
    private BaseImageView app_iv_addImage_uploadImageView, app_iv_image_uploadImageView, app_iv_delete_uploadImageView, app_iv_loadingImage_uploadImageView;
    /**
     * Loaded in bindData rather than init, so it stays null until bindData has run.
     */
    private Animation animation;


    public AloneUploadImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AloneUploadImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AloneUploadImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this frame and caches its children; every other method assumes
     * these lookups found their views.
     */
    private void init(Context context) {
        inflate(context, R.layout.app_view_aloneuploadimage, this);

        app_rl_addLayout_uploadImageView = (RelativeLayout) findViewById(R.id.app_rl_addLayout_AloneUploadImageView);
        app_rl_showLayout_uploadImageView = (RelativeLayout) findViewById(R.id.app_rl_showLayout_AloneUploadImageView);
        app_iv_addImage_uploadImageView = (BaseImageView) findViewById(R.id.app_iv_addImage_AloneUploadImageView);
        app_iv_image_uploadImageView = (BaseImageView) findViewById(R.id.app_iv_image_AloneUploadImageView);
        app_iv_delete_uploadImageView = (BaseImageView) findViewById(R.id.app_iv_delete_AloneUploadImageView);
        app_rl_uploadLayout_uploadImageView = (RelativeLayout) findViewById(R.id.app_rl_uploadLayout_AloneUploadImageView);
        app_iv_loadingImage_uploadImageView = (BaseImageView) findViewById(R.id.app_iv_loadingImage_AloneUploadImageView);

    }

    /**
     * 绑定数据
     * @param type
     */
    private Disposable subscribe, subscribe1, subscribe2;
    /**
     * Must run before any upload events are posted, because the subscriptions are created here;
     * type and activity are captured by the listeners, and path may be null or empty for an empty
     * slot.
     */
    public void bindData(final AppCompatActivity activity, final int type, String path) {
        this.type = type;
        animation = AnimationUtils.loadAnimation(activity, R.anim.app_set_rotate_anim);

        // One dialog instance is shared by the preview click and the success subscriber, so the
        // large view always opens the most recently set path.
        final CenterImageDialog centerImageDialog = new CenterImageDialog();
        //添加图片
        app_iv_addImage_uploadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only these two activity types are told which slot is picking; with any other
                // host activity the bottom dialog still opens, but no selection type is recorded.
                if (activity instanceof PersonTurnActivity) {
                    ((PersonTurnActivity) activity).setSelectImageType(type);
                } else if (activity instanceof WorkChangeActivity) {
                    ((WorkChangeActivity) activity).setSelectImageType(type);
                }
                BottomDialog bottomDialog = new BottomDialog();
                bottomDialog.setFragment(NoWheelBottomDialogFragment.getInstance(type));
                bottomDialog.show(activity.getSupportFragmentManager(), "BottomDialog");
            }
        });

        //删除图片
        app_iv_delete_uploadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the visibility changes back to the add state; the preview dialog keeps its
                // old path and no event is posted.
                app_rl_addLayout_uploadImageView.setVisibility(VISIBLE);
                app_rl_showLayout_uploadImageView.setVisibility(GONE);
                app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                app_iv_delete_uploadImageView.setVisibility(GONE);
            }
        });

        //如果路径不为空，则显示图片
        if (!TextUtils.isEmpty(path)) {
            app_rl_addLayout_uploadImageView.setVisibility(GONE);
            app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
            app_rl_showLayout_uploadImageView.setVisibility(VISIBLE);
            app_iv_delete_uploadImageView.setVisibility(VISIBLE);
            GlideUtils.loadImage(activity, ""+path, app_iv_image_uploadImageView);

            //设置图片信息
            centerImageDialog.setPath(""+path);
        }

        //点击查看大图
        app_rl_showLayout_uploadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                centerImageDialog.show(activity.getSupportFragmentManager(), "CenterDialog");
            }
        });


        // Success handler; for example, a bean with type 2 updates only a view bound with type 2,
        // stopping its loader and loading pathUrl into the image.
        subscribe1 = MyEventBus.sub
                .ofType(EventBus_UploadSuccessBean.class)
                .subscribe(new Consumer<EventBus_UploadSuccessBean>() {
                    @Override
                    public void accept(EventBus_UploadSuccessBean eventBus_uploadSuccessBean) throws Exception {
                        if (eventBus_uploadSuccessBean.type == type) {
                            app_iv_loadingImage_uploadImageView.clearAnimation();

                            app_rl_addLayout_uploadImageView.setVisibility(GONE);
                            app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                            app_rl_showLayout_uploadImageView.setVisibility(VISIBLE);
                            app_iv_delete_uploadImageView.setVisibility(VISIBLE);
                            GlideUtils.loadImage(activity, "" + eventBus_uploadSuccessBean.pathUrl, app_iv_image_uploadImageView);
                            //设置图片信息
                            centerImageDialog.setPath(""+eventBus_uploadSuccessBean.pathUrl);
                        }
                    }
                });

        // A bare Integer event means an upload has started for that slot; posting 3 puts only the
        // view bound with type 3 into the uploading state.
        subscribe = MyEventBus.sub
                .ofType(Integer.class)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (type == integer) {
                            app_rl_addLayout_uploadImageView.setVisibility(GONE);
                            app_rl_showLayout_uploadImageView.setVisibility(GONE);
                            app_rl_uploadLayout_uploadImageView.setVisibility(VISIBLE);
                            app_iv_delete_uploadImageView.setVisibility(GONE);

                            // The rotation is attached and then started so the loader spins until
                            // a success or failure event clears it.
                            app_iv_loadingImage_uploadImageView.setAnimation(animation);
                            app_iv_loadingImage_uploadImageView.startAnimation(animation);
                        }
                    }
                });

        // Failure handler: it clears the loader, returns to the add layout, and shows the bean's
        // message as a toast.
        subscribe2 = MyEventBus.sub
                .ofType(EventBus_UploadFailBean.class)
                .subscribe(new Consumer<EventBus_UploadFailBean>() {
                    @Override
                    public void accept(EventBus_UploadFailBean eventBus_uploadFailBean) throws Exception {
                        if (eventBus_uploadFailBean.type == type) {
                            app_iv_loadingImage_uploadImageView.clearAnimation();

                            app_rl_addLayout_uploadImageView.setVisibility(VISIBLE);
                            app_rl_showLayout_uploadImageView.setVisibility(GONE);
                            app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                            app_iv_delete_uploadImageView.setVisibility(GONE);

                            Utils.commonToast(eventBus_uploadFailBean.msg);
                        }
                    }
                });
    }

    /**
     * Each subscription stays null until bindData runs, hence the checks; without this call the
     * bus keeps the listeners and the views and activity they capture.
     */
    public void dispose() {
        if (subscribe!=null) {
            subscribe.dispose();
        }
        if (subscribe1!=null) {
            subscribe1.dispose();
        }
        if (subscribe2!=null) {
            subscribe2.dispose();
        }
    }

    /**
     * Returns true whenever the uploading layout is hidden, which includes the empty add state, so
     * it means "not uploading" rather than "has an image".
     */
    public boolean isUploadSuccess() {
        if (app_rl_uploadLayout_uploadImageView.getVisibility() == VISIBLE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true once the add layout is hidden; an uploading slot passes this check but fails
     * isUploadSuccess, so callers need both.
     */
    public boolean check() {
        if (app_rl_addLayout_uploadImageView.getVisibility() == VISIBLE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the delete button is toggled; adding an image and opening the preview stay clickable.
     */
    public void setCanUse() {
        app_iv_delete_uploadImageView.setEnabled(true);
    }

    public void setNoCanUse() {
        app_iv_delete_uploadImageView.setEnabled(false);
    }
}
