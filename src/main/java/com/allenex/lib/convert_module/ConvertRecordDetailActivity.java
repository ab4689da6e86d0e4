/*
 * Shows one credit conversion application. initData reads the creditApplyId extra and asks the
 * presenter for that record. getDataSuccess fills in the year, credit name, credit hours and note,
 * then styles the status badge. Status 3 shows passed in green and 2 shows pending in yellow; any
 * other value shows rejected and makes the panel of joined audit messages visible.
 */
package com.allenex.lib.convert_module;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.convert_module.bean.ConvertRecordDetailBean;
import com.allenex.lib.convert_module.http.ConvertOkHttpUtils;
import com.allenex.lib.convert_module.http.ConvertRecordDetailApiService;

public class ConvertRecordDetailActivity extends BaseMvpActivity<ConvertRecordDetailPresenter, ConvertRecordDetailContract.ConvertRecordDetailView> implements ConvertRecordDetailContract.ConvertRecordDetailView {

    private BaseTextView app_tv_noPassMessage_convertRecorderDetailsActivity;
    private BaseTextView app_tv_title_ConvertRecorderDetailsActivity;
    private LinearLayout app_ll_noPassMessage_ConvertRecorderDetailsActivity;
    private BaseTextView app_tv_year_ConvertRecorderDetailsActivity;
    private BaseTextView app_tv_creditName_ConvertRecorderDetailsActivity;
    private BaseTextView app_tv_score_ConvertRecorderDetailsActivity;
    private BaseTextView app_tv_creditNote_ConvertRecorderDetailsActivity;

    //获取layout
    @Override
    public int getLayoutId() {
        return R.layout.app_activity_convertrecorddetail;
    }

    //初始化view
    @Override
    public void initView() {
        setToolBarTitle("详情");
        app_tv_noPassMessage_convertRecorderDetailsActivity = (BaseTextView) findViewById(R.id.app_tv_noPassMessage_ConvertRecorderDetailsActivity);
        app_tv_title_ConvertRecorderDetailsActivity = (BaseTextView) findViewById(R.id.app_tv_title_ConvertRecorderDetailsActivity);
        app_ll_noPassMessage_ConvertRecorderDetailsActivity = (LinearLayout) findViewById(R.id.app_ll_noPassMessage_ConvertRecorderDetailsActivity);
        app_tv_year_ConvertRecorderDetailsActivity = (BaseTextView) findViewById(R.id.app_tv_year_ConvertRecorderDetailsActivity);
        app_tv_creditName_ConvertRecorderDetailsActivity = (BaseTextView) findViewById(R.id.app_tv_creditName_ConvertRecorderDetailsActivity);
        app_tv_score_ConvertRecorderDetailsActivity = (BaseTextView) findViewById(R.id.app_tv_score_ConvertRecorderDetailsActivity);
        app_tv_creditNote_ConvertRecorderDetailsActivity = (BaseTextView) findViewById(R.id.app_tv_creditNote_ConvertRecorderDetailsActivity);
    }

    //初始化数据
    @Override
    public void initData() {
        // A missing extra yields 0, which is still sent to the presenter.
        long creditAppl = getIntent().getLongExtra("creditApplyId", 0);
        mPresenter.getData(creditAppl);
    }

    @Override
    public void getDataSuccess(ConvertRecordDetailBean bean) {
        app_tv_year_ConvertRecorderDetailsActivity.setText(bean.getYear());
        app_tv_creditName_ConvertRecorderDetailsActivity.setText(bean.getCreditName());
        // Concatenated with "" so that setText receives text.
        app_tv_score_ConvertRecorderDetailsActivity.setText(bean.getCreditHour() + "");
        // A null or empty note leaves the note view unchanged; any other note is rendered as HTML.
        if (!TextUtils.isEmpty(bean.getCreditNote())) {
            app_tv_creditNote_ConvertRecorderDetailsActivity.setText(Html.fromHtml(bean.getCreditNote()));
        }
        // Codes 2 and 3 match the pending and passed tab codes in ConvertRecordActivity. Every
        // other code, including 4, falls into the rejected branch.
        if (bean.getCreditStatus() == 3) {
            app_tv_title_ConvertRecorderDetailsActivity.setText("已通过");
            app_tv_title_ConvertRecorderDetailsActivity.setTextColor(getResources().getColor(R.color.c2AC));
            app_tv_title_ConvertRecorderDetailsActivity.setBackground(getResources().getDrawable(R.drawable.convert_detail_green));
            // The audit message panel is hidden for passed and pending records.
            app_ll_noPassMessage_ConvertRecorderDetailsActivity.setVisibility(View.GONE);
        } else if (bean.getCreditStatus() == 2){
            app_tv_title_ConvertRecorderDetailsActivity.setText("待审核");
            app_tv_title_ConvertRecorderDetailsActivity.setTextColor(getResources().getColor(R.color.cFFC));
            app_tv_title_ConvertRecorderDetailsActivity.setBackground(getResources().getDrawable(R.drawable.convert_detail_yellow));
            app_ll_noPassMessage_ConvertRecorderDetailsActivity.setVisibility(View.GONE);
        } else {
            app_tv_title_ConvertRecorderDetailsActivity.setText("已驳回");
            app_tv_title_ConvertRecorderDetailsActivity.setTextColor(getResources().getColor(R.color.cFA4));
            app_tv_title_ConvertRecorderDetailsActivity.setBackground(getResources().getDrawable(R.drawable.convert_detail_bg));
            app_ll_noPassMessage_ConvertRecorderDetailsActivity.setVisibility(View.VISIBLE);
            // Each non-null audit message is followed by ";", and the final ";" is cut off
            // afterwards. For messages "A", null and "B" this builds "A;B;" and then "A;B"; with
            // no usable messages the text stays empty.
            String auditMessageAll = "";
            for (int i = 0; i < bean.getCreditApplyAuditlogs().size(); i++) {
                if (bean.getCreditApplyAuditlogs().get(i).getAuditMessage() != null) {
                    auditMessageAll += bean.getCreditApplyAuditlogs().get(i).getAuditMessage() + ";";
                }
            }
            String auditMessage = "";
            if (auditMessageAll.length() > 0) {
                auditMessage = auditMessageAll.substring(0, auditMessageAll.length() - 1);
            }
            app_tv_noPassMessage_convertRecorderDetailsActivity.setText(auditMessage);
        }
    }

    @Nullable
    @Override
    protected ConvertRecordDetailPresenter initPresenter() {
        // Builds the presenter from a ConvertRecordDetailApiService created by the Retrofit
        // instance from ConvertOkHttpUtils.
        return new ConvertRecordDetailPresenter(ConvertOkHttpUtils.getRetrofit().create(ConvertRecordDetailApiService.class));
    }
}
