/*
 * Shows the registration notice as HTML in a web view and lets the user move on to the personal
 * promise page only after ticking agree. initView binds the quit, agree and next controls to this
 * activity's onClick. initData asks the presenter for the notice using the stored exam type and
 * notice type "4", and the presenter calls back getSystemNoticeSuccess, which renders the returned
 * content. The choose flag is the only state shared between clicks: agree flips it and swaps the
 * icon, and next refuses with a toast while it is false.
 */
package com.allenex.lib.signup_module;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.signup_module.bean.WebViewTextBean;
import com.allenex.lib.signup_module.http.ApplyNoticeApiService;

/**
 * 报名须知
 */
public class ApplyNoticeActivity extends BaseMvpActivity<ApplyNoticePresenter,ApplyNoticeContract.ApplyNoticeView> implements ApplyNoticeContract.ApplyNoticeView,View.OnClickListener{
    private BaseTextView signup_tv_quit_ApplyNoticeActivity;//退出按钮
    private BaseTextView signup_tv_next_ApplyNoticeActivity;//下一步按钮
    private BaseImageView signup_iv_agree_ApplyNoticeActivity;//同意按钮
    private WebView signup_web_ApplyNoticeActivity;
    /**
     * Starts false on each new instance, so agree must be tapped an odd number of times before
     * next proceeds.
     */
    private boolean choose=false;//是否同意条款

    @Override
    public int getLayoutId() {
        return R.layout.signup_activity_applynotice;
    }

    @Override
    public void initView() {
        initEmptyViewLayout(R.id.empty);
        setToolBarTitle("报名须知");
        signup_tv_quit_ApplyNoticeActivity=findViewById(R.id.signup_tv_quit_ApplyNoticeActivity);
        signup_tv_next_ApplyNoticeActivity=findViewById(R.id.signup_tv_next_ApplyNoticeActivity);
        signup_iv_agree_ApplyNoticeActivity=findViewById(R.id.signup_iv_agree_ApplyNoticeActivity);
        signup_web_ApplyNoticeActivity = findViewById(R.id.signup_web_ApplyNoticeActivity);
        ButtonUtils.setClickListener(signup_tv_quit_ApplyNoticeActivity,this);
        ButtonUtils.setClickListener(signup_iv_agree_ApplyNoticeActivity,this);
        ButtonUtils.setClickListener(signup_tv_next_ApplyNoticeActivity,this);
    }

    @Override
    public void initData() {
        mPresenter.getSystemNotice(BaseSp.getInstance().getExamType(),"4");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.signup_tv_quit_ApplyNoticeActivity) {//退出
            finish();
        } else if (id == R.id.signup_tv_next_ApplyNoticeActivity) {//下一步
            // The flag is read at click time, so unticking after ticking blocks next again.
            if(!choose){
                showToast("您必须阅读并遵守此报名须知后方可点击进入下一步");
                return;
            }
            startActivity(new Intent(ApplyNoticeActivity.this, PromiseBookActivity.class));
            // Finishing removes the notice from the back stack, so back from the promise page does
            // not return here, and a later visit starts again with choose false.
            finish();
        } else if (id == R.id.signup_iv_agree_ApplyNoticeActivity) {//同意
            // One tap turns agreement on and a second turns it off; the icon follows the flag so
            // the screen always matches what next will check.
            choose=!choose;
            if(choose){
                signup_iv_agree_ApplyNoticeActivity.setBackgroundResource(R.mipmap.ico_chose);

            }else {
                signup_iv_agree_ApplyNoticeActivity.setBackgroundResource(R.mipmap.ico_unchose);
            }
        }
    }

    @Nullable
    @Override
    protected ApplyNoticePresenter initPresenter() {
        // The presenter gets an ApplyNoticeApiService created from the shared Retrofit instance.
        return new ApplyNoticePresenter(OkHttpSingleUtils.getRetrofit().create(ApplyNoticeApiService.class));
    }

    @Override
    public void getSystemNoticeSuccess(WebViewTextBean bean) {
        // With a null base URL and history URL, the notice HTML string is rendered directly as
        // text/html in UTF-8.
        signup_web_ApplyNoticeActivity.loadDataWithBaseURL(null, bean.getNoticeContent(), "text/html",  "utf-8", null);
    }
}
