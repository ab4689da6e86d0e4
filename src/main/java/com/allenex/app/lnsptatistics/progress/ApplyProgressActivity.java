/*
 * Shows the application status from two intent extras and, when it was rejected, offers to reopen
 * it. initView binds three TextViews, and initData picks one of two texts and sets whether the
 * edit link shows. On the rejected path, a tap on that link calls the presenter's edit with the
 * stored ID number. editSuccess, part of the view contract, then opens the wizard and closes this
 * screen.
 */
package com.allenex.app.lnsptatistics.progress;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.ApplyMessageActivity;
import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.http.ApplyProgressApiService;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;

/**
 * Progress of the information registration. Extras: int "type" (1 = submitted and under review,
 * -1 or 3 = rejected) and String "msg" (the server's message or the reason for the rejection).
 * A rejected application can be reopened and goes back into the application wizard.
 */
public class ApplyProgressActivity extends BaseMvpActivity<ApplyProgressPresenter, ApplyProgressContract.ApplyProgressView>
        implements ApplyProgressContract.ApplyProgressView {

    private TextView app_tv_status_ApplyProgressActivity;
    private TextView app_tv_msg_ApplyProgressActivity;
    private TextView app_tv_edit_ApplyProgressActivity;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_applyprogress;
    }

    @Nullable
    @Override
    protected ApplyProgressPresenter initPresenter() {
        // The presenter receives its API through Retrofit's create on the ApplyProgressApiService
        // interface.
        return new ApplyProgressPresenter(OkHttpUtils.getRetrofit().create(ApplyProgressApiService.class));
    }

    @Override
    public void initView() {
        setToolBarTitle("申报进度");
        app_tv_status_ApplyProgressActivity = findViewById(R.id.app_tv_status_ApplyProgressActivity);
        app_tv_msg_ApplyProgressActivity = findViewById(R.id.app_tv_msg_ApplyProgressActivity);
        app_tv_edit_ApplyProgressActivity = findViewById(R.id.app_tv_edit_ApplyProgressActivity);
    }

    @Override
    public void initData() {
        // Defaults to 1 when the extra is missing, which lands in the under-review branch; so does
        // any value other than -1 and 3, such as 0 or 2.
        int type = getIntent().getIntExtra("type", 1);
        String msg = getIntent().getStringExtra("msg");
        if (type == -1 || type == 3) {
            app_tv_status_ApplyProgressActivity.setText("您的申报信息已被驳回");
            // A null or empty msg leaves the line blank instead of showing the label alone; a msg
            // of "X" shows as "驳回原因：X".
            app_tv_msg_ApplyProgressActivity.setText(TextUtils.isEmpty(msg) ? "" : "驳回原因：" + msg);
            app_tv_edit_ApplyProgressActivity.setVisibility(View.VISIBLE);
            // The lambda reads the ID number from BaseSp at tap time, not when the listener is
            // set, so a later change to the stored value is picked up.
            ButtonUtils.setClickListener(app_tv_edit_ApplyProgressActivity,
                    v -> mPresenter.edit(BaseSp.getInstance().getIDNumber()));
        } else {
            app_tv_status_ApplyProgressActivity.setText("您的申报信息已提交，正在审核");
            app_tv_msg_ApplyProgressActivity.setText(msg);
            // GONE rather than INVISIBLE, so the hidden link takes no room in the layout.
            app_tv_edit_ApplyProgressActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public void editSuccess() {
        // The wizard shows the rejected pages stored when the status was checked.
        startActivity(new Intent(this, ApplyMessageActivity.class));
        // Finishing removes this screen from the back stack, so leaving the wizard does not return
        // to the outdated rejected status.
        finish();
    }
}
