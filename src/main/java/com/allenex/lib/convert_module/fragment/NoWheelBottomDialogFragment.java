/*
 * Bottom-sheet content that offers take photo, choose picture and cancel, hosted inside a
 * BottomDialog parent fragment. getInstance stores an integer type in the arguments, initView
 * reads it back, and initData wires the three buttons. Both picture buttons configure the shared
 * ImagePicker according to type, launch ImageGridActivity with request code 100 and then dismiss
 * the parent dialog. The take-photo path also puts a TAKE flag on the intent. Cancel only
 * dismisses the dialog.
 */
package com.allenex.lib.convert_module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.convert_module.R;
import com.allenex.lib.convert_module.utils.GlideImageLoader;
import com.allenex.lib.convert_module.widgets.BottomDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

public class NoWheelBottomDialogFragment extends BaseFragment {
    private BaseTextView app_tv_takePhoto_noWheelBottomDialogFragment;
    private BaseTextView app_tv_chose_noWheelBottomDialogFragment;
    private BaseTextView app_tv_cancel_noWheelBottomDialogFragment;
    /**
     * Picker mode selector read from the arguments. The value 50 turns on cropping in
     * single-select mode. Any other value turns cropping off and allows multi mode.
     */
    private int type;

    /**
     * Use this factory rather than the constructor, so that type reaches initView through the
     * arguments.
     */
    public static NoWheelBottomDialogFragment getInstance(int type) {
        NoWheelBottomDialogFragment noWheelBottomDialogFragment = new NoWheelBottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        noWheelBottomDialogFragment.setArguments(bundle);
        return noWheelBottomDialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.convert_fragment_nowheelbottomdialog;
    }

    @Override
    public void initView() {
        type = getArguments().getInt("type");
        app_tv_takePhoto_noWheelBottomDialogFragment = (BaseTextView) mView.findViewById(R.id.app_tv_takePhoto_noWheelBottomDialogFragment);
        app_tv_chose_noWheelBottomDialogFragment = (BaseTextView) mView.findViewById(R.id.app_tv_chose_noWheelBottomDialogFragment);
        app_tv_cancel_noWheelBottomDialogFragment = (BaseTextView) mView.findViewById(R.id.app_tv_cancel_noWheelBottomDialogFragment);
    }

    @Override
    public void initData() {
        // Each button casts getParentFragment() to BottomDialog, so this fragment must be shown
        // inside one.
        app_tv_cancel_noWheelBottomDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });

        app_tv_chose_noWheelBottomDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImagePicker is a shared singleton, so every option this flow depends on is set
                // again on each click instead of relying on values left by an earlier use.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());
                imagePicker.setShowCamera(false);
                if (type == 50) {
                    imagePicker.setCrop(true);
                    imagePicker.setMultiMode(false);
                } else {
                    imagePicker.setCrop(false);
                    imagePicker.setMultiMode(true);
                }
                imagePicker.setSaveRectangle(true);
                // The limit of one applies in both modes, so even multi mode returns at most one
                // picture.
                imagePicker.setSelectLimit(1);
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                // Started from the fragment rather than the activity, so the result for request
                // code 100 is routed back through this fragment.
                startActivityForResult(intent, 100);
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });

        app_tv_takePhoto_noWheelBottomDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());
                imagePicker.setShowCamera(false);
                if (type == 50) {
                    imagePicker.setCrop(true);
                    imagePicker.setMultiMode(false);
                } else {
                    imagePicker.setCrop(false);
                    imagePicker.setMultiMode(true);
                }
                imagePicker.setSaveRectangle(true);
                imagePicker.setSelectLimit(1);
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                // Same picker configuration as the choose path. The TAKE extra is the only
                // difference in the launched intent.
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 100);
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
    }
}
