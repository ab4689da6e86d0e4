/*
 * A DialogFragment that builds a dialog with the Bottom style and shows the image at path, loaded
 * by GlideUtils into the layout's image view.
 */
package com.allenex.lib.convert_module.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allenex.lib.convert_module.R;
import com.allenex.lib.convert_module.utils.GlideUtils;

/**
 * 居中显示一张已上传的附件大图
 */
public class CenterImageDialog extends DialogFragment {
    /**
     * Set this before the dialog is shown, because onCreateView reads it once while building the
     * view.
     */
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_dialog_centerimage, container, false);
        // A later setPath call does not reload a view that is already built.
        GlideUtils.loadImage(getContext(), path, view.findViewById(R.id.app_pv_CenterImageDialog));
        return view;
    }
}
