/*
 * Shows the candidate's order for registration payment and leads through confirmation to payment.
 * initData asks the presenter for the purchase details. Their arrival fills the text views, keeps
 * infoId and the level code, reveals the pay button and wires it to confirmPay. The confirm result
 * shows an error dialog, routes elsewhere, or shows a confirmation dialog whose buttons start
 * either the pay request, which opens PayActivity with the returned url, or the subject selection
 * check. The "type" extra read at start decides where back navigation goes.
 */
package com.allenex.lib.savemessage_module;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.savemessage_module.bean.BuyInformationBean;
import com.allenex.lib.savemessage_module.bean.ConfirmPayBean;
import com.allenex.lib.savemessage_module.bean.PayBean;
import com.allenex.lib.savemessage_module.bean.SelectSubBean;
import com.allenex.lib.savemessage_module.fragment.SureBmInfoDialog;
import com.allenex.lib.savemessage_module.fragment.SureErrorInfoDialog;
import com.allenex.lib.savemessage_module.http.ConfiemBuyApiService;

import java.text.DecimalFormat;

/**
 * 网上报名-购买
 */
@Route(path = "/save/ConfiemBuyActivity")
public class ConfiemBuyActivity extends BaseMvpActivity<ConfiemBuyPresenter, ConfiemBuyContract.ConfiemBuyView> implements ConfiemBuyContract.ConfiemBuyView {

    private BaseTextView savemessage_tv_name_ConfirmActivity;
    private BaseTextView savemessage_tv_id_ConfirmActivity;
    private BaseTextView savemessage_tv_level_ConfirmActivity;
    private BaseTextView savemessage_tv_class_ConfirmActivity;
    private BaseTextView savemessage_tv_place_ConfirmActivity;
    private BaseTextView savemessage_tv_price_ConfirmActivity;
    private BaseTextView savemessage_tv_state_ConfirmActivity;
    private BaseTextView savemessage_tv_pay_ConfirmActivity;
    /**
     * Order id from the purchase details, later sent as text to pay and to the subject selection
     * route. It is 0 until the details arrive, but the pay button's listener is only set after
     * they do.
     */
    private int infoId;
    /**
     * Read from the launching intent. "1" sends back navigation to the sign-up route instead of
     * closing the screen.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.savemessage_activity_confirmbut;
    }

    @Override
    public void initView() {
        initEmptyViewLayout(R.id.empty);
        setToolBarTitle("报名缴费");
        savemessage_tv_name_ConfirmActivity = (BaseTextView) findViewById(R.id.savemessage_tv_name_ConfirmActivity);
        savemessage_tv_id_ConfirmActivity = (BaseTextView) findViewById(R.id.savemessage_tv_id_ConfirmActivity);
        savemessage_tv_level_ConfirmActivity = (BaseTextView) findViewById(R.id.savemessage_tv_level_ConfirmActivity);
        savemessage_tv_class_ConfirmActivity = (BaseTextView) findViewById(R.id.savemessage_tv_class_ConfirmActivity);
        savemessage_tv_place_ConfirmActivity = (BaseTextView) findViewById(R.id.savemessage_tv_place_ConfirmActivity);
        savemessage_tv_price_ConfirmActivity = (BaseTextView) findViewById(R.id.savemessage_tv_price_ConfirmActivity);
        savemessage_tv_state_ConfirmActivity = (BaseTextView) findViewById(R.id.savemessage_tv_state_ConfirmActivity);
        savemessage_tv_pay_ConfirmActivity = (BaseTextView) findViewById(R.id.savemessage_tv_pay_ConfirmActivity);
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initData() {
        // The ID number and exam type come from BaseSp, not from the intent.
        mPresenter.bmBuyInformation(BaseSp.getInstance().getIDNumber(), BaseSp.getInstance().getExamType());

    }

    @Nullable
    @Override
    protected ConfiemBuyPresenter initPresenter() {
        return new ConfiemBuyPresenter(OkHttpSingleUtils.getRetrofit().create(ConfiemBuyApiService.class));
    }

    @Override
    public void bmBuyInformationSuccess(BuyInformationBean msg) {
        savemessage_tv_pay_ConfirmActivity.setVisibility(View.VISIBLE);
        savemessage_tv_name_ConfirmActivity.setText(msg.getName());
        savemessage_tv_id_ConfirmActivity.setText(msg.getCredentialsno());
        // Kept final so the click listener below can send this level code to confirmPay.
        final String  bkjb=msg.getBkjb();
        String name="";
        // Maps codes "1", "2" and "3" to the three level labels. Any other code, null included,
        // leaves the level text empty.
        if ("1".equals(bkjb)){
            name="初级";
        }else if ("2".equals(bkjb)){
            name="中级";
        }else if ("3".equals(bkjb)){
            name="高级";
        }
        savemessage_tv_level_ConfirmActivity.setText(name);
        savemessage_tv_class_ConfirmActivity.setText(msg.getBkkmName());
        savemessage_tv_place_ConfirmActivity.setText(msg.getBmddhName());
        infoId = msg.getInfoId();
        DecimalFormat df =new DecimalFormat("0.00");
        // Always shows two decimals: an order price of 120.5 becomes ¥120.50 and 80 becomes
        // ¥80.00.
        savemessage_tv_price_ConfirmActivity.setText("¥"+df.format(msg.getOrderPrice()));
        // Only status 1 sets the unpaid text. Other statuses leave whatever the layout already
        // shows.
        if (msg.getOrderStatus() == 1) {
            savemessage_tv_state_ConfirmActivity.setText("未支付");
        }
        // Each successful load replaces the listener, so a click always uses the latest level
        // code.
        ButtonUtils.setClickListener(savemessage_tv_pay_ConfirmActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.confirmPay(bkjb,BaseSp.getInstance().getIDNumber());
            }
        });

    }

    @Override
    public void paySuccess(PayBean bean) {
        Intent intent = new Intent(ConfiemBuyActivity.this, PayActivity.class);
        intent.putExtra("url", bean.getRequrl());
        startActivity(intent);
    }

    @Override
    public void confirmPaySuccess(ConfirmPayBean msg) {
        // Code 0 shows the server message in an error dialog, code 2 routes to the aptitude
        // screen, and any other code shows the registration details for confirmation.
        if (msg.getCode() == 0) {
            CenterDialog centerDialog = new CenterDialog();
            centerDialog.setFragment(SureErrorInfoDialog.getInstance(msg.getMsg()));
            centerDialog.show(getSupportFragmentManager(), "CenterDialog");
        } else if (msg.getCode() == 2) {
            RouterUtils.goAptitude();
        } else {
            CenterDialog centerDialog = new CenterDialog();
            SureBmInfoDialog fragment = SureBmInfoDialog.getInstance(msg.getName(), msg.getCredentialsno(), msg.getKqdmName(), msg.getKskmName(), msg.getBkjb());
            centerDialog.setFragment(fragment);
            fragment.setOnsureListener(new SureBmInfoDialog.OnSureListener() {
                @Override
                public void onSureListener(View view) {
                    // Pays for the order id kept from the purchase details, sent as a decimal
                    // string, so 57 becomes "57".
                    mPresenter.pay(infoId + "", BaseSp.getInstance().getIDNumber());
                }

                @Override
                public void onSelectSubListener(View view) {
                    // Asks for the subject selection check with the stored ID number and exam
                    // type. The outcome arrives in selectSubSuccess.
                    mPresenter.selectSub(BaseSp.getInstance().getIDNumber(), BaseSp.getInstance().getExamType());
                }
            });

            centerDialog.show(getSupportFragmentManager(), "CenterDialog");

        }
    }

    @Override
    public void selectSubSuccess(SelectSubBean bean) {
        // The code here is compared as the string "0", unlike the int codes in confirmPaySuccess.
        // "0" shows the message as a toast; anything else opens subject selection for this order
        // and closes this screen.
        if ("0".equals(bean.getCode())) {
            showToast(bean.getMsg());
        } else {
            RouterUtils.goSelectSub(infoId + "");
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Follows the same rule as the hardware back key: type "1" goes to the sign-up
                // route without finishing, and other types finish. Either way the event is
                // consumed.
                if ("1".equals(type)) {
                    RouterUtils.goSignUp();
                } else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(type)) {
                RouterUtils.goSignUp();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
