/*
 * A bottom share sheet with WeChat chat, WeChat Moments and cancel options. The path, title and
 * content arrive through the arguments and are passed unchanged to ShareUtil, where path is the
 * link being shared. Each option dismisses the parent DialogFragment, and both share options start
 * the share before dismissing. The parent must be a DialogFragment, or the casts fail.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;

import com.allenex.app.lnsptatistics.R;
import com.allenex.lib.arouter_module.ShareUtil;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.view.BaseTextView;

/**
 * 描述：底部分享弹框
 */

public class ShareBottomDialogFragment extends BaseFragment {

    private LinearLayout wx;
    private LinearLayout circle;
    private BaseTextView cancle;

    private String path;
    private String title;
    private String content;

    /**
     * The three strings go into the arguments so they survive recreation; initView reads them back
     * with getString.
     */
    public static ShareBottomDialogFragment getInstance(String path,String title,String content) {
        ShareBottomDialogFragment instance = new ShareBottomDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("path",path);
        bundle.putSerializable("title",title);
        bundle.putSerializable("content",content);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_share;
    }

    @Override
    public void initView() {
        path = getArguments().getString("path");
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        wx = mView.findViewById(R.id.app_ll_wx_sharebottomdialogfragment);
        circle = mView.findViewById(R.id.app_ll_circle_sharebottomdialogfragment);
        cancle = mView.findViewById(R.id.app_tv_cancle_sharebottomdialogfragment);
    }

    @Override
    public void initData() {
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share starts while the fragment is still attached, so getContext() is not
                // yet null; the dismiss comes after it.
                ShareUtil.shareWeChatSessionUrl(getContext(), path, title, content);
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same flow as the chat option, but it goes to the timeline (Moments)
                // share method.
                ShareUtil.shareWeChatTimeLineUrl(getContext(), path, title, content);
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
    }
}
