/*
 * Shows the notice that must be accepted before information registration. The agree icon toggles
 * the choose flag, which starts false for every new instance. Next is refused with a toast until
 * the flag is on, and quit just closes the screen.
 */
package com.allenex.lib.other_module;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;

/**
 * 信息登记须知：同意后下一步进入信息登记
 */
@Route(path = "/other/noticeReadActivity")
public class NoticeReadActivity extends BaseEmptyViewActivity implements View.OnClickListener {
    private BaseImageView other_iv_agree_NoticeReadActivity;//同意按钮
    private boolean choose = false;//是否同意须知

    @Override
    public int getLayoutId() {
        return R.layout.other_activity_noticeread;
    }

    @Override
    public void initView() {
        setToolBarTitle("信息登记须知");
        other_iv_agree_NoticeReadActivity = findViewById(R.id.other_iv_agree_NoticeReadActivity);
        ButtonUtils.setClickListener(findViewById(R.id.other_tv_quit_NoticeReadActivity), this);
        ButtonUtils.setClickListener(other_iv_agree_NoticeReadActivity, this);
        ButtonUtils.setClickListener(findViewById(R.id.other_tv_next_NoticeReadActivity), this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.other_tv_quit_NoticeReadActivity) {//退出
            finish();
        } else if (id == R.id.other_tv_next_NoticeReadActivity) {//下一步
            // Without agreement, the toast and the early return keep the user on this page;
            // nothing is routed.
            if (!choose) {
                showToast("您必须阅读并同意此须知后方可点击进入下一步");
                return;
            }
            RouterUtils.goApplyMessage();
            // Closing after routing means back from the registration screen does not return to
            // this notice.
            finish();
        } else if (id == R.id.other_iv_agree_NoticeReadActivity) {//同意
            // The flag and the icon are flipped together on each tap, so the picture always
            // matches choose. A second tap withdraws the agreement.
            choose = !choose;
            other_iv_agree_NoticeReadActivity.setBackgroundResource(choose ? R.mipmap.ico_chose : R.mipmap.ico_unchose);
        }
    }
}
