/*
 * Sign-up home screen: shows a banner, a floating notice strip, an embedded sign-up list fragment
 * and tiles for three exam levels, orders, status, the hotline and an external page. Clicking an
 * exam tile requires login, stores the exam type in BaseSp and starts a presenter chain.
 * validUserStatus runs first, and its reply leads to a tip dialog, the enroll-status or payment
 * route, or getAptitudeInfo, which either shows a tip or opens ApplyNoticeActivity. onResume
 * refreshes the list, re-fetches the login user id when logged in and reloads the floating notice,
 * while initData loads the banner. BaseSp holds the state that clicks and callbacks share.
 */
package com.allenex.lib.signup_module;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.signup_module.bean.AptitudeAuditBean;
import com.allenex.lib.signup_module.bean.FloatWindowBeanBean;
import com.allenex.lib.signup_module.bean.MainBannerListBean;
import com.allenex.lib.signup_module.bean.SuccessLoginBean;
import com.allenex.lib.signup_module.bean.ValidUserStatusBean;
import com.allenex.lib.signup_module.fragment.SignUpListFragment;
import com.allenex.lib.signup_module.http.SignUpHomeApiService;
import com.allenex.lib.signup_module.utils.GlideUtils;
import com.allenex.lib.signup_module.view.ScrollTextView;
import com.stx.xhb.xbanner.XBanner;

/**
 * @Description: 考试报名首页
 */
@Route(path = "/signup/signupHomeActivity")
public class SignUpActivity extends BaseMvpActivity<SignUpPresenter, SignUpContract.SignUpView> implements SignUpContract.SignUpView, View.OnClickListener {


    /**
     * Holds either the fragment restored into the container or a new instance added by initView.
     * onResume calls autoRefresh on it, so it must be set before then.
     */
    private SignUpListFragment signUpListFragment;
    private XBanner mainBannerView;
    private RelativeLayout signup_rl_primaryapply_SignUpActivity;
    private RelativeLayout signup_rl_consultphone_SignUpActivity;
    private RelativeLayout signup_rl_zhengding_SignUpActivity;
    private RelativeLayout signup_rl_applystatus_SignUpActivity;
    private RelativeLayout signup_rl_myorder_SignUpActivity;
    private RelativeLayout signup_rl_middleapply_SignUpActivity;
    private RelativeLayout signup_rl_highapply_SignUpActivity;
    private RelativeLayout signup_rl_ordermaterials_SignUpActivity;
    /**
     * Container of the floating notice; floatWindowSuccess hides or shows it.
     */
    private LinearLayout signup_ll_baywindow_SignUpActivity;
    /**
     * The tip dialog built by showTipDialog, or null once its confirm button has closed it.
     */
    private Dialog dialog;
    /**
     * Shows the floating notice as static text or as scrolling text; floatWindowSuccess fills one
     * mode and clears the other.
     */
    private ScrollTextView scroll;


    @Override
    public int getLayoutId() {
        return R.layout.signup_activity_signuphome;
    }

    @Override
    public void initView() {

        setToolBarTitle("考试报名");
        mainBannerView = findViewById(R.id.signup_banner_SignUpActivity);
        signup_rl_primaryapply_SignUpActivity = findViewById(R.id.signup_rl_primaryapply_SignUpActivity);
        signup_rl_middleapply_SignUpActivity = findViewById(R.id.signup_rl_middleapply_SignUpActivity);
        signup_rl_highapply_SignUpActivity = findViewById(R.id.signup_rl_highapply_SignUpActivity);
        signup_rl_ordermaterials_SignUpActivity = findViewById(R.id.signup_rl_ordermaterials_SignUpActivity);
        signup_rl_myorder_SignUpActivity = findViewById(R.id.signup_rl_myorder_SignUpActivity);
        signup_rl_applystatus_SignUpActivity = findViewById(R.id.signup_rl_applystatus_SignUpActivity);
        signup_rl_consultphone_SignUpActivity = findViewById(R.id.signup_rl_consultphone_SignUpActivity);
        signup_rl_zhengding_SignUpActivity = findViewById(R.id.signup_rl_zhengding_SignUpActivity);
        signup_ll_baywindow_SignUpActivity = findViewById(R.id.signup_ll_baywindow_SignUpActivity);
        scroll = findViewById(R.id.scroll);
        ButtonUtils.setClickListener(signup_rl_primaryapply_SignUpActivity, this);
        ButtonUtils.setClickListener(signup_rl_middleapply_SignUpActivity, this);
        ButtonUtils.setClickListener(signup_rl_highapply_SignUpActivity, this);
        ButtonUtils.setClickListener(signup_rl_ordermaterials_SignUpActivity, this);
        ButtonUtils.setClickListener(signup_rl_myorder_SignUpActivity, this);
        ButtonUtils.setClickListener(signup_rl_applystatus_SignUpActivity, this);
        ButtonUtils.setClickListener(signup_rl_consultphone_SignUpActivity, this);
        ButtonUtils.setClickListener(signup_rl_zhengding_SignUpActivity, this);
        // After a configuration change or a restore, the fragment manager may already hold the
        // fragment in this container. Reusing it avoids adding a second copy on top.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.signup_fragment_SignUpActivity);
        if (existing instanceof SignUpListFragment) {
            signUpListFragment = (SignUpListFragment) existing;
        } else {
            signUpListFragment = SignUpListFragment.getInstance();
            // commitAllowingStateLoss lets the add go through even if state was already saved, at
            // the cost that the transaction may be lost on restore.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.signup_fragment_SignUpActivity, signUpListFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the list each time the screen returns to the foreground, not only when it is
        // first shown.
        signUpListFragment.autoRefresh();
        // Re-queries the user id on every resume while logged in. A login made through the route
        // opened in onClick is therefore reflected in the examUserId that validUserStatusSuccess
        // later reads.
        if (BaseSp.getInstance().isLogin()) {
            mPresenter.successLogin(BaseSp.getInstance().getIDNumber(), BaseSp.getInstance().getUserName());

        }
        mPresenter.floatWindow();
    }

    @Override
    public void initData() {
        // The banner loads from initData, unlike the notice and the list, which reload on every
        // resume.
        mPresenter.findPBannerPhotos();
    }

    @Override
    public void onClick(View v) {
        // R.id values are not constant in a library module, so no switch here
        int id = v.getId();
        if (id == R.id.signup_rl_primaryapply_SignUpActivity) {//初级考试
            // When not logged in, the click opens login with argument "1" and returns before the
            // exam type is stored, so no validation request is sent.
            if (!BaseSp.getInstance().isLogin()) {
                RouterUtils.goLoginActivity("1");
                return;
            }
            // The exam type is kept in BaseSp because goValidStatus and the later getAptitudeInfo
            // call read it back from there. The three tiles use "1", "2" and "3".
            BaseSp.getInstance().setExamType("1");
            goValidStatus();
        } else if (id == R.id.signup_rl_middleapply_SignUpActivity) {//中级考试
            if (!BaseSp.getInstance().isLogin()) {
                RouterUtils.goLoginActivity("1");
                return;
            }
            BaseSp.getInstance().setExamType("2");
            goValidStatus();
        } else if (id == R.id.signup_rl_highapply_SignUpActivity) {//高级考试
            if (!BaseSp.getInstance().isLogin()) {
                RouterUtils.goLoginActivity("1");
                return;
            }
            BaseSp.getInstance().setExamType("3");
            goValidStatus();
        } else if (id == R.id.signup_rl_ordermaterials_SignUpActivity) {//补订单照片
            // Opens a fixed web page in whatever app handles ACTION_VIEW; this tile requires no
            // login.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("http://kzp.mof.gov.cn/list_warning_bmds.jsp");
            intent.setData(content_url);
            startActivity(intent);
        } else if (id == R.id.signup_rl_myorder_SignUpActivity) {//我的订单
            if (!BaseSp.getInstance().isLogin()) {
                RouterUtils.goLoginActivity("1");
                return;
            }
            RouterUtils.goMyOrder();
        } else if (id == R.id.signup_rl_applystatus_SignUpActivity) {//报名状态
            if (!BaseSp.getInstance().isLogin()) {
                RouterUtils.goLoginActivity("1");
                return;
            }
            RouterUtils.goEnrollStatus();
        } else if (id == R.id.signup_rl_consultphone_SignUpActivity) {//咨询热线
            // Like the external page, the hotline tile does not check login.
            RouterUtils.goHotline();
        } else if (id == R.id.signup_rl_zhengding_SignUpActivity) {//当前考试是否为正定用户

        }
    }

    /**
     * 报名前的前置校验
     */
    private void goValidStatus() {
        // Both values are read from BaseSp: the stored ID number and the exam type that onClick
        // has just written.
        mPresenter.validUserStatus(BaseSp.getInstance().getIDNumber(), BaseSp.getInstance().getExamType());
    }

    @Nullable
    @Override
    protected SignUpPresenter initPresenter() {
        // Retrofit creates the service from the instance that OkHttpSingleUtils returns; the
        // presenter forwards its calls to that service.
        return new SignUpPresenter(OkHttpSingleUtils.getRetrofit().create(SignUpHomeApiService.class));
    }

    @Override
    public void findPBannerPhotosSuccess(MainBannerListBean mainBannerListBean) {
        // The same photo list backs both the image loader and the click handler below, so position
        // indexes into getPhoto() in both.
        mainBannerView.setData(mainBannerListBean.getPhoto(), null);
        mainBannerView.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, View view, int position) {
                GlideUtils.loadImage(SignUpActivity.this, mainBannerListBean.getPhoto().get(position).getFilePath(), (ImageView) view);
            }
        });
        mainBannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // Passes the tapped photo's title, path and notice content as the extras "title",
                // "path" and "content" for DetailsWebViewActivity.
                Intent intent = new Intent(getApplicationContext(), DetailsWebViewActivity.class);
                intent.putExtra("title", mainBannerListBean.getPhoto().get(position).getNoticeTitle());
                intent.putExtra("path", mainBannerListBean.getPhoto().get(position).getPath());
                intent.putExtra("content", mainBannerListBean.getPhoto().get(position).getNoticeContent());

                startActivity(intent);
            }
        });
    }

    @Override
    public void successLoginSuccess(SuccessLoginBean successLoginBean) {
        // String concatenation turns the id into text, because getAptitudeInfo later reads it from
        // BaseSp as a String.
        BaseSp.getInstance().setExamUserId(successLoginBean.getUserId() + "");
    }

    @Override
    public void validUserStatusSuccess(ValidUserStatusBean bean) {
        // Both values are saved before the branching, so they are stored on every path, including
        // the tip-dialog case.
        BaseSp.getInstance().setExamExise(bean.getPersonOrig() + "");
        BaseSp.getInstance().setIsDalian(bean.getIsDalian() + "");
        // Decision order: code 0 is checked first, then controlStatus 0 or 1. Any other status
        // continues to the aptitude check; for example, code 1 with controlStatus 2 calls
        // getAptitudeInfo.
        if (bean.getCode() == 0) {
            //code 是0的情况下，弹出提示框
            showTipDialog(bean.getMsg());
        } else {
            if (bean.getControlStatus() == 0) {
                //用户控制状态为0，直接跳转到报名状态页
                RouterUtils.goEnrollStatus();
            } else if (bean.getControlStatus() == 1) {
                //用户控制状态为1，跳转到支付页面
                RouterUtils.goPay();
            } else {
                // Uses the exam user id last stored by successLoginSuccess, so the successLogin
                // result fetched in onResume feeds this request.
                mPresenter.getAptitudeInfo(BaseSp.getInstance().getExamUserId(), BaseSp.getInstance().getExamType());
            }
        }

    }

    @Override
    public void getAptitudeInfoSuccess(AptitudeAuditBean aptitudeAuditBean) {
        // Only the exact string "N" blocks sign-up. Any other value, including null, opens the
        // agreement screen.
        if ("N".equals(aptitudeAuditBean.getIsOk())) {
            //停止报名
            showTipDialog(aptitudeAuditBean.getMsg());
        } else {
            //进入报名协议
            startActivity(new Intent(this, ApplyNoticeActivity.class));
        }

    }

    @Override
    public void floatWindowSuccess(FloatWindowBeanBean bean) {
        // Hidden when the content is null or empty or the status is 0; for example, status 1 with
        // non-empty text shows the strip.
        if (TextUtils.isEmpty(bean.getPlainContent()) || bean.getStatus() == 0) {
            signup_ll_baywindow_SignUpActivity.setVisibility(View.GONE);
        } else {
            signup_ll_baywindow_SignUpActivity.setVisibility(View.VISIBLE);
            // Length is measured after &nbsp; is replaced, so "a&nbsp;b" counts as 3. Under 40
            // characters the text is shown statically and the scroll text is cleared. At 40 or
            // more it scrolls and the static text is cleared.
            if (stripHtml(bean.getPlainContent()).length() < 40) {
                scroll.setText(stripHtml(bean.getPlainContent()));
                scroll.setScrollText("");
            } else {
                scroll.setScrollText(stripHtml(bean.getPlainContent()));
                scroll.setText("");
            }
        }
    }

    /**
     * Replaces only "&nbsp;" with a space. For example, "a&nbsp;b" becomes "a b", length 3. Other
     * markup is left as is. content must not be null.
     */
    public static String stripHtml(String content) {
        content = content.replaceAll("&nbsp;", " ");
        return content;


    }


    private void showTipDialog(String msgContent) {
        // A new dialog is built only when none exists or the last one is no longer showing. A
        // message that arrives while a tip is open is therefore not shown.
        if (dialog == null || !dialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.signup_dialog_tip, null);
            BaseTextView msg = view.findViewById(R.id.signup_tv_tipmsg);
            BaseTextView sure = view.findViewById(R.id.signup_tv_sure);
            msg.setText(msgContent);
            ButtonUtils.setClickListener(sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the field to null after dismiss lets the next call build a fresh
                    // dialog with the new message.
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog = new Dialog(this, R.style.loading_dialog);
            // A tap outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            dialog.show();
        }
    }
}
