/*
 * Shows a share panel with two share targets and a cancel button, all working on one path, title
 * and content. getInstance packs those three strings into the arguments, initView reads them back
 * and finds the three views, and initData then attaches click handlers that use both. Each share
 * handler passes the strings to ShareUtil (session or timeline variant) and then dismisses the
 * parent fragment, so this fragment must be hosted as a child of a DialogFragment.
 */
package com.allenex.lib.signup_module.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;

import com.allenex.lib.arouter_module.ShareUtil;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.signup_module.R;

/**
 * 分享底部弹框
 */
public class ShareBottomDialogFragment extends BaseFragment {

    private LinearLayout wx, circle;
    private BaseTextView cancle;
    private String path, title, content;

    /**
     * Values go in with putSerializable but come out in initView with getString; this works
     * because the keys match and each value is a String.
     */
    public static ShareBottomDialogFragment getInstance(String path, String title, String content) {
        ShareBottomDialogFragment fragment = new ShareBottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("path", path);
        bundle.putSerializable("title", title);
        bundle.putSerializable("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.signup_fragment_share;
    }

    @Override
    public void initView() {
        // getArguments is non-null only when the fragment was built through getInstance; a bare
        // constructor would make these reads throw.
        path = getArguments().getString("path");
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        wx = mView.findViewById(R.id.app_ll_wx_sharebottomdialogfragment);
        circle = mView.findViewById(R.id.app_ll_circle_sharebottomdialogfragment);
        cancle = mView.findViewById(R.id.app_tv_cancle_sharebottomdialogfragment);
    }

    @Override
    public void initData() {
        // Every handler casts getParentFragment to DialogFragment, so hosting this elsewhere gives
        // a ClassCastException, and having no parent gives a NullPointerException on dismiss.
        ButtonUtils.setClickListener(wx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信
                ShareUtil.shareWeChatSessionUrl(getContext(), path, title, content);
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(circle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //朋友圈
                ShareUtil.shareWeChatTimeLineUrl(getContext(), path, title, content);
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
    }
}
