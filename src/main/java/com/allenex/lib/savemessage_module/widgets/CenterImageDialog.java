/*
 * A dialog fragment that shows a zoomable PhotoView image, centred and full width, with an
 * optional pair of text views. The setters only store values, so they must be called before show;
 * onCreateView reads them when it builds the view. The image comes from a drawable id, a path
 * loaded through GlideUtils, or both.
 */
package com.allenex.lib.savemessage_module.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.signup_module.utils.GlideUtils;

import uk.co.senab.photoview.PhotoView;

public class CenterImageDialog extends DialogFragment {
    public static final String TAG = "CenterDialog";
    /**
     * A value of 0 means no drawable.
     */
    private int imageId;
    /**
     * When true, the two text views are shown with a fixed text.
     */
    private boolean haveContent;
    private String path;
    private PhotoView photoView;
    private BaseTextView app_tv_zhuyi_CenterImageDialog;
    private BaseTextView app_tv_content_CenterImageDialog;

    public void setHaveContent(boolean haveContent) {
        this.haveContent = haveContent;
    }

    public void setId(int imageId) {
        this.imageId = imageId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_dialog_centerimage, container);
        photoView = (PhotoView) view.findViewById(R.id.app_pv_CenterImageDialog);
        app_tv_zhuyi_CenterImageDialog =(BaseTextView) view.findViewById(R.id.app_tv_zhuyi_CenterImageDialog);
        app_tv_content_CenterImageDialog = (BaseTextView) view.findViewById(R.id.app_tv_content_CenterImageDialog);
        // Without this flag, the text views keep the visibility set in the layout.
        if (haveContent) {
            app_tv_zhuyi_CenterImageDialog.setVisibility(View.VISIBLE);
            app_tv_content_CenterImageDialog.setVisibility(View.VISIBLE);
            app_tv_content_CenterImageDialog.setText("\u7167\u7247\u4e2d\u7684\u4ee5\u4e0b\u4fe1\u606f\u5fc5\u987b\u771f\u5b9e\u6709\u6548\u4e14\u6e05\u6670\u53ef\u89c1:\n1.\u8bc1\u4ef6\u672c\u4eba\u7684\u4e94\u5b98\n2.\u8eab\u4efd\u8bc1\u4e0a\u7684\u6240\u6709\u4fe1\u606f\uff08\u6b64\u5904\u4e3a\u4fdd\u62a4\u9690\u79c1\uff0c\u6a21\u7cca\u4e86\u8eab\u4efd\u4fe1\u606f\uff09");
        }
        // A zero id leaves the PhotoView as the layout defines it.
        if (imageId != 0) {
            photoView.setImageResource(imageId);
        }
        // When both are set, the path is loaded after the drawable, so the Glide result replaces
        // the drawable once it arrives.
        if(!TextUtils.isEmpty(path))
        GlideUtils.loadImage(getContext(),path,photoView);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取Dialog的window
        Window window = getDialog().getWindow();
        // Centred, full width, with the height wrapping the image and text.
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);

    }

}
