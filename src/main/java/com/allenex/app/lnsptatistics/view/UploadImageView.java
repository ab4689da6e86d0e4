/*
 * Drives one image-upload slot of a form, switching among three overlapping layouts: an add
 * prompt, a spinning upload indicator and a preview of the uploaded image. bindData stores the
 * slot's numeric type, sets click handlers that open a picker bottom sheet, a sample or enlarged
 * image dialog, or clear the slot, and subscribes to MyEventBus. On the bus, an Integer equal to
 * the type starts the spinner, an EventBus_UploadSuccessBean with a matching type shows the
 * preview, and an EventBus_UploadFailBean with a matching type goes back to the add prompt with a
 * toast. The activity passed in must be an ApplyMessageActivity for the add and delete handlers.
 * dispose releases the subscriptions and also runs when the view leaves the window.
 */
package com.allenex.app.lnsptatistics.view;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.allenex.app.lnsptatistics.ApplyMessageActivity;
import com.allenex.app.lnsptatistics.BaseMessageActivity;
import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.fragment.NoWheelBottomDialogFragment;
import com.allenex.lib.signup_module.utils.GlideUtils;
import com.allenex.app.lnsptatistics.utils.MyEventBus;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;
import com.allenex.lib.savemessage_module.widgets.CenterImageDialog;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/****************************************
 * 功能说明:上传图片组件
 * Function description: 上传图片组件
 ****************************************/
public class UploadImageView extends FrameLayout {
    private RelativeLayout app_rl_addLayout_uploadImageView;
    private RelativeLayout app_rl_showLayout_uploadImageView;
    private BaseImageView app_iv_addImage_uploadImageView;
    private BaseImageView app_iv_image_uploadImageView;
    private BaseTextView app_tv_title_uploadImageView;
    private BaseImageView app_iv_delete_uploadImageView;
    /**
     * Identifies the slot; every bus event and picker result is matched against it, so each slot
     * on a screen needs its own value.
     */
    private int type;
    /**
     * This dialog is used only by the second-title click, where it is given a resource id; preview
     * clicks use a different instance made in bindData.
     */
    private CenterImageDialog centerImageDialog;
    private Animation animation;
    private RelativeLayout app_rl_uploadLayout_uploadImageView;
    private BaseImageView app_iv_loadingImage_uploadImageView;
    /**
     * Subscription for upload-started Integer events; 221 and 223 hold the success and failure
     * subscriptions.
     */
    private Disposable subscribe;
    private Disposable subscribe1;
    private BaseTextView app_tv_title2_uploadImageView;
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
     * Only inflates the layout and finds the views; no listeners or subscriptions exist until
     * bindData runs.
     */
    private void init(Context context) {
        centerImageDialog = new CenterImageDialog();
        inflate(context, R.layout.app_view_uploadimage, this);
        app_rl_addLayout_uploadImageView = (RelativeLayout) findViewById(R.id.app_rl_addLayout_uploadImageView);
        app_rl_showLayout_uploadImageView = (RelativeLayout) findViewById(R.id.app_rl_showLayout_uploadImageView);
        app_iv_addImage_uploadImageView = (BaseImageView) findViewById(R.id.app_iv_addImage_uploadImageView);
        app_iv_image_uploadImageView = (BaseImageView) findViewById(R.id.app_iv_image_uploadImageView);
        app_tv_title_uploadImageView = (BaseTextView) findViewById(R.id.app_tv_title_uploadImageView);
        app_tv_title2_uploadImageView = (BaseTextView) findViewById(R.id.app_tv_title2_uploadImageView);
        app_iv_delete_uploadImageView = (BaseImageView) findViewById(R.id.app_iv_delete_uploadImageView);
        app_rl_uploadLayout_uploadImageView = (RelativeLayout) findViewById(R.id.app_rl_uploadLayout_uploadImageView);
        app_iv_loadingImage_uploadImageView = (BaseImageView) findViewById(R.id.app_iv_loadingImage_uploadImageView);
    }

    /**
     * Each call registers new listeners and subscriptions and stores the Disposables in the three
     * fields that dispose releases.
     */
    public void bindData(final AppCompatActivity activity, final int type, String title, String title2, final int  title2Id, String imagePath) {
        this.type = type;
        animation = AnimationUtils.loadAnimation(activity, R.anim.app_set_rotate_anim);
        app_tv_title_uploadImageView.setText(title);
        app_tv_title2_uploadImageView.setText(title2);
        app_tv_title2_uploadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 17 opens BaseMessageActivity instead of a dialog. For any other type the
                // field dialog shows the image with id title2Id, and only when that id is nonzero;
                // for example, type 3 with title2Id 0 makes the click do nothing.
                if (type == 17) {
                    Intent intent = new Intent(getContext(), BaseMessageActivity.class);
                    getContext().startActivity(intent);
                }else{
                    if(title2Id!=0){
                        centerImageDialog.setId(title2Id);
                        centerImageDialog.show(activity.getSupportFragmentManager(), "CenterDialog");
                    }
                }

            }
        });
        // Local dialog that carries the uploaded image path; the preview click and the success
        // event use it, while the second-title click above still refers to the field.
        final CenterImageDialog centerImageDialog = new CenterImageDialog();
        app_iv_addImage_uploadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ApplyMessageActivity)activity).setSelectImageType(type);
                BottomDialog bottomDialog = new BottomDialog();
                bottomDialog.setFragment(NoWheelBottomDialogFragment.getInstance(type));
                bottomDialog.show(activity.getSupportFragmentManager(),"BottomDialog");
            }
        });
        app_iv_delete_uploadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only types 4 and 5 also ask the activity to delete a file. Every type goes back
                // to the add layout and blanks the stored URL under "uploadImageUrl" plus the
                // type, for example "uploadImageUrl4".
                if (type == 4||type==5) {
                    ((ApplyMessageActivity)activity).deleteFile(type);
                }
                app_rl_addLayout_uploadImageView.setVisibility(VISIBLE);
                app_rl_showLayout_uploadImageView.setVisibility(GONE);
                app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                BaseSp.getInstance().setValueForKey("uploadImageUrl" + type,"");
            }
        });
        //判断是否已经上传成功了。
        if(!TextUtils.isEmpty(imagePath)){
            app_rl_addLayout_uploadImageView.setVisibility(GONE);
            app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
            app_rl_showLayout_uploadImageView.setVisibility(VISIBLE);
            GlideUtils.loadImage(activity, ""+imagePath, app_iv_image_uploadImageView);
            centerImageDialog.setPath(""+imagePath);
        }
        app_rl_showLayout_uploadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                centerImageDialog.show(activity.getSupportFragmentManager(), "CenterDialog");
            }
        });
        // Success events for other slots are ignored. The animation is cleared before the preview
        // is shown, and the path goes to the local dialog so a later preview click enlarges the
        // new image.
        subscribe1 = MyEventBus.sub.ofType(EventBus_UploadSuccessBean.class)
                .subscribe(new Consumer<EventBus_UploadSuccessBean>() {
                    @Override
                    public void accept(EventBus_UploadSuccessBean bean) throws Exception {
                        if(bean.type==type){
                            app_iv_loadingImage_uploadImageView.clearAnimation();
                            app_rl_addLayout_uploadImageView.setVisibility(GONE);
                            app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                            app_rl_showLayout_uploadImageView.setVisibility(VISIBLE);
                            centerImageDialog.setPath(""+bean.pathUrl);
                            Glide   .with(activity)
                                    .load(""+bean.pathUrl)
                                    .into(app_iv_image_uploadImageView);
                        }
                    }
                });
        // An Integer equal to this type means an upload for this slot has started. The comparison
        // unboxes the Integer, and the rotate animation loaded in bindData is attached and started
        // on the loading image.
        subscribe = MyEventBus.sub.ofType(Integer.class).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if(type==integer){
                  app_rl_addLayout_uploadImageView.setVisibility(GONE);
                  app_rl_showLayout_uploadImageView.setVisibility(GONE);
                  app_rl_uploadLayout_uploadImageView.setVisibility(VISIBLE);
                  app_iv_loadingImage_uploadImageView.setAnimation(animation);
                  app_iv_loadingImage_uploadImageView.startAnimation(animation);
                }
            }
        });
        // Failure stops the spinner and returns to the add prompt, so the user can pick again; the
        // bean's message is shown as a toast.
        subscribe2 = MyEventBus.sub.ofType(EventBus_UploadFailBean.class)
                .subscribe(new Consumer<EventBus_UploadFailBean>() {
                    @Override
                    public void accept(EventBus_UploadFailBean bean) throws Exception {
                        if(bean.type==type){
                            app_iv_loadingImage_uploadImageView.clearAnimation();
                            app_rl_addLayout_uploadImageView.setVisibility(VISIBLE);
                            app_rl_showLayout_uploadImageView.setVisibility(GONE);
                            app_rl_uploadLayout_uploadImageView.setVisibility(GONE);
                            Utils.commonToast(bean.msg);
                        }
                    }
                });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dispose();
    }

    /**
     * The null checks cover a view whose bindData was never called.
     */
    public void dispose() {
        if(subscribe!=null){
            subscribe.dispose();
        }
        if(subscribe1!=null){
            subscribe1.dispose();
        }
        if(subscribe2!=null){
            subscribe2.dispose();
        }
    }

    /**
     * Judged only by whether the preview layout is visible: true after a restored path or a
     * success event, false after a delete or a failure.
     */
    public boolean isUploadSuccess() {
        if(app_rl_showLayout_uploadImageView.getVisibility()==VISIBLE){
            return true;
        }else{
            return false;
        }
    }

    public int getType(){
        return type;
    }
}
