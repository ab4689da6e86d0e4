/*
 * Shows the personal promise book as HTML and, once the user has ticked agree, checks whether they
 * qualify for registration. initData loads the text with the stored exam type and notice type "6",
 * and getSystemNoticeSuccess renders it. When next is allowed, it asks the presenter for
 * qualification info by exam user id and exam type, and getAptitudeInfoSuccess routes on the
 * bean's isOk field. The choose flag, toggled by agree, is the state shared between clicks.
 */
package com.allenex.lib.signup_module;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.signup_module.bean.AptitudeAuditBean;
import com.allenex.lib.signup_module.bean.WebViewTextBean;
import com.allenex.lib.signup_module.http.ApplyNoticeApiService;

/**
 * 个人承诺书
 */
public class PromiseBookActivity extends BaseMvpActivity<PromiseBookPresenter,PromiseBookContract.PromiseBookView> implements PromiseBookContract.PromiseBookView,View.OnClickListener{
    private BaseTextView signup_tv_quit_PromiseBookActivity;//退出按钮
    private BaseTextView signup_tv_next_PromiseBookActivity;//下一步按钮
    private BaseImageView signup_iv_agree_PromiseBookActivity;//同意按钮
    private WebView signup_web_PromiseBookActivity;
    /**
     * Starts false, so next is blocked until agree has been tapped an odd number of times.
     */
    private boolean choose=false;//是否同意条款

    @Override
    public int getLayoutId() {
        return R.layout.signup_activity_promisebook;
    }

    @Override
    public void initView() {
        initEmptyViewLayout(R.id.empty);
        setToolBarTitle("个人承诺书");
        signup_tv_quit_PromiseBookActivity=findViewById(R.id.signup_tv_quit_PromiseBookActivity);
        signup_tv_next_PromiseBookActivity=findViewById(R.id.signup_tv_next_PromiseBookActivity);
        signup_iv_agree_PromiseBookActivity=findViewById(R.id.signup_iv_agree_PromiseBookActivity);
        signup_web_PromiseBookActivity = findViewById(R.id.signup_web_PromiseBookActivity);
        ButtonUtils.setClickListener(signup_tv_quit_PromiseBookActivity,this);
        ButtonUtils.setClickListener(signup_iv_agree_PromiseBookActivity,this);
        ButtonUtils.setClickListener(signup_tv_next_PromiseBookActivity,this);
    }

    @Override
    public void initData() {
        mPresenter.getSystemNotice(BaseSp.getInstance().getExamType(),"6");
    }

    @Nullable
    @Override
    protected PromiseBookPresenter initPresenter() {
        // Uses the same ApplyNoticeApiService interface as the notice screen.
        return new PromiseBookPresenter(OkHttpSingleUtils.getRetrofit().create(ApplyNoticeApiService.class));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.signup_tv_quit_PromiseBookActivity) {//退出
            finish();
        } else if (id == R.id.signup_tv_next_PromiseBookActivity) {//下一步
            if(!choose){
                showToast("请阅读并遵守此个人承诺书后方可点击进入下一步");
                return;
            }
            // Next does not leave at once here: navigation waits for getAptitudeInfoSuccess, and
            // this activity is not finished, so back returns to it.
            mPresenter.getAptitudeInfo(BaseSp.getInstance().getExamUserId(),BaseSp.getInstance().getExamType());
        } else if (id == R.id.signup_iv_agree_PromiseBookActivity) {//同意
            choose=!choose;
            if(choose){
                signup_iv_agree_PromiseBookActivity.setBackgroundResource(R.mipmap.ico_chose);

            }else {
                signup_iv_agree_PromiseBookActivity.setBackgroundResource(R.mipmap.ico_unchose);
            }
        }
    }

    @Override
    public void getSystemNoticeSuccess(WebViewTextBean bean) {
        // Null base and history URLs, so the promise HTML string is rendered directly as text/html
        // in UTF-8.
        signup_web_PromiseBookActivity.loadDataWithBaseURL(null, bean.getNoticeContent(), "text/html",  "utf-8", null);
    }

    @Override
    public void getAptitudeInfoSuccess(AptitudeAuditBean bean) {
        // Only the exact string "N" opens the qualification-check screen; any other value goes to
        // RouterUtils.goADT, so "Y", lowercase "n" and null all take that path, and "N".equals
        // needs no null check on the field.
        if ("N".equals(bean.getIsOk())){
            startActivity(new Intent(PromiseBookActivity.this,AptitudeAuditActivity.class));
        }else {
            RouterUtils.goADT();
        }
    }
}
