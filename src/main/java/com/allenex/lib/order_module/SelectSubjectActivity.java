/*
 * Lets the user pick which exam subjects to enter for and sends the choice to the server. initData
 * asks the presenter for the current exam user's subjects. getDataSuccess pre-checks those already
 * signed up, shows their total price and hands the list to ThisAdapter, which flips each row's
 * checked flag in that shared list and rewrites the total. The right button validates the choice,
 * stores the chosen subject codes in BaseSp, may ask for confirmation, then asks the presenter to
 * save; a successful save opens payment and closes the screen. The back key, the toolbar home icon
 * and the left button all route to sign-up.
 */
package com.allenex.lib.order_module;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.order_module.bean.SaveSubjectBean;
import com.allenex.lib.order_module.bean.SubjectBean;
import com.allenex.lib.order_module.fragment.SelectSubjectDialog;
import com.allenex.lib.order_module.http.SelectSubjectApiService;

import java.text.DecimalFormat;
import java.util.List;

/**
 * description：选择考试科目
 */
@Route(path = "/order/SelectSubjectActivity")
public class SelectSubjectActivity extends BaseMvpActivity<SelectSubjectPresenter, SelectSubjectContract.SelectExamView> implements SelectSubjectContract.SelectExamView {
  private boolean isGetDateSuccess = false;

  @Nullable
  @Override
  protected SelectSubjectPresenter initPresenter() {
    // The presenter gets its API service from the shared Retrofit instance, so both requests go
    // through the same client.
    return new SelectSubjectPresenter(OkHttpSingleUtils.getRetrofit().create(SelectSubjectApiService.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.save_fragment_applymessageno_5;
  }

  @Override
  public void initView() {
    setToolBarTitle("选择考试科目");
    listView = findViewById(R.id.listView);
    allPrice = findViewById(R.id.savemessage_tv_allPrice_SelectExamActivity);
    left = findViewById(R.id.app_tv_left_ApplyMessageActivity);
    right = findViewById(R.id.app_tv_right_ApplyMessageActivity);
  }

  private String infoId;
  private BaseTextView allPrice;
  private BaseTextView left;
  private BaseTextView right;

  @Override
  public void initData() {
    // Comes from the launching intent and is passed unchanged to every save request; it is null
    // when the extra is missing.
    infoId = getIntent().getStringExtra("infoId");
    // Loading starts here. Until getDataSuccess arrives, bean stays null, so check() returns the
    // prompt and the right button cannot save.
    mPresenter.getData(BaseSp.getInstance().getExamUserId());

    ButtonUtils.setClickListener(left, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RouterUtils.goSignUp();
      }
    });
    ButtonUtils.setClickListener(right, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // check() must run first: besides validating, it writes the comma-joined codes of the
        // checked subjects to BaseSp, and both save calls below read that value back.
        String s = check();
        if (!TextUtils.isEmpty(s)) {
          showToast(s);
          return;
        }
        // hasJf turns true if at least one subject has isPass "Y"; only then are unchecked
        // subjects looked at.
        boolean hasJf = false;
        for (int j = 0; j < bean.getResultArr().size(); j++) {
          if ("Y".equals(bean.getResultArr().get(j).getIsPass())) {
            hasJf = true;
          }
        }
        String resultString = "";
        // Collects the names of subjects that are neither checked nor passed, comma-joined; e.g.
        // unchecked "N" subjects named A and B give "A,B". With no passed subject the string stays
        // empty and the save goes ahead without asking.
        if (hasJf) {
          for (int j = 0; j < bean.getResultArr().size(); j++) {
            SubjectBean.ResultArrBean resultArrBean = bean.getResultArr().get(j);
            if (!resultArrBean.isCheak() && "N".equals(resultArrBean.getIsPass())) {
              if ("".equals(resultString)) {
                resultString += resultArrBean.getName();
              } else {
                resultString += "," + resultArrBean.getName();
              }
            }
          }
        }
        if (!TextUtils.isEmpty(resultString)) {
          showTipDialog(resultString);
        } else {
          mPresenter.saveSubject(infoId, BaseSp.getInstance().getBKName());
        }
      }
    });
  }

  /**
   * Wraps a SelectSubjectDialog in a CenterDialog; only its sure callback saves, with the same
   * infoId and stored codes as the direct path.
   */
  private void showTipDialog(String resultString) {
    CenterDialog centerDialog = new CenterDialog();
    SelectSubjectDialog fragment = SelectSubjectDialog.getInstance(resultString + "还未报考，是否放弃报考？");
    centerDialog.setFragment(fragment);
    fragment.setOnsureListener(new SelectSubjectDialog.OnSureListener() {
      @Override
      public void onSureListener(View view) {
        mPresenter.saveSubject(infoId, BaseSp.getInstance().getBKName());
      }
    });
    centerDialog.show(getSupportFragmentManager(), "CenterDialog");
  }

  /**
   * Returns an error message, or an empty string when at least one subject is checked. Checked
   * subjects' codes are joined in list order, e.g. checked codes A and C give "A,C", and stored as
   * BKName as a side effect. No checked subject, an empty list or no data yet all yield the
   * prompt.
   */
  private String check() {
    if (bean == null) {
      return "请选择报考科目";
    }
    String value = "";
    boolean flag = false;
    for (int j = 0; j < bean.getResultArr().size(); j++) {
      SubjectBean.ResultArrBean resultArrBean = bean.getResultArr().get(j);
      if (resultArrBean.isCheak()) {
        if ("".equals(value)) {
          value += resultArrBean.getSubjectCode();
        } else {
          value += "," + resultArrBean.getSubjectCode();
        }
        flag = true;
      }
    }
    if (flag) {
      BaseSp.getInstance().setBKName(value);
      return "";
    } else {
      return "请选择报考科目";
    }
  }

  /**
   * Static so the static ThisAdapter can reach it; it holds the open passed-subject confirmation
   * dialog, or null when none is open.
   */
  private static Dialog dialog;
  private RecyclerView listView;
  private SubjectBean bean;

  @Override
  public void getDataSuccess(SubjectBean bean) {
    // Checked state is reset from isSignUp, so a subject starts checked exactly when the server
    // reports it as signed up.
    this.bean = bean;
    for (int j = 0; j < bean.getResultArr().size(); j++) {
      SubjectBean.ResultArrBean resultArrBean = bean.getResultArr().get(j);
      resultArrBean.setCheak("Y".equals(resultArrBean.getIsSignUp()));
    }
    List<SubjectBean.ResultArrBean> list = bean.getResultArr();
    // Because of the reset above, this sums the prices of signed-up subjects; e.g. a signed-up 100
    // and an unsigned 50 give "¥100.00". The sum is also handed to the adapter as its baseline.
    double allprice = 0;
    for (int j = 0; j < list.size(); j++) {
      if (list.get(j).isCheak() && "Y".equals(list.get(j).getIsSignUp())) {
        allprice += list.get(j).getPrice();
      }
    }
    allPrice.setText("¥" + new DecimalFormat("0.00").format(allprice));
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    listView.setLayoutManager(linearLayoutManager);
    // The adapter gets the same list object as bean, so its checked toggles are what check() and
    // the save path later read.
    listView.setAdapter(new ThisAdapter(this, bean.getResultArr(), allPrice, allprice));
  }

  @Override
  public void saveSubjectSuccess(SaveSubjectBean bean) {
    // A code of "0" is a failure and only shows the server message; any other code proceeds to
    // payment and closes this screen.
    if ("0".equals(bean.getCode())) {
      showToast(bean.getMsg());
    } else {
      RouterUtils.goPay();
      finish();
    }
  }

  /**
   * Rows show passed, name, price and a select icon; clicks change the shared items and rewrite
   * the total text view owned by the activity.
   */
  static class ThisAdapter extends RecyclerView.Adapter<ThisAdapter.MyViewHolder> {
    private List<SubjectBean.ResultArrBean> list;
    private LayoutInflater inflater;
    private BaseTextView allPrice;
    /**
     * Shared by all rows: binding and each click overwrite it, so it only holds the clicked row's
     * new state between the toggle and setCheak.
     */
    private boolean flag;
    private Context context;
    /**
     * Total of the signed-up subjects at load time; the plain toggle branch adjusts from it.
     */
    private double allprice;

    public ThisAdapter(Context context, List<SubjectBean.ResultArrBean> list, BaseTextView allPrice, double allprice) {
      this.list = list;
      inflater = LayoutInflater.from(context);
      this.allPrice = allPrice;
      this.context = context;
      this.allprice = allprice;
    }

    @NonNull
    @Override
    public ThisAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new MyViewHolder(inflater.inflate(R.layout.savemessage_adapter_selectexam, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ThisAdapter.MyViewHolder holder, final int position) {
      flag = list.get(position).isCheak();
      holder.isPass.setText("Y".equals(list.get(position).getIsPass()) ? "是" : "否");
      holder.name.setText(list.get(position).getName());
      holder.price.setText("¥" + new DecimalFormat("0.00").format(list.get(position).getPrice()));
      // The icon follows the checked state, also for a signed-up subject the user unchecked.
      holder.select.setBackgroundResource(list.get(position).isCheak() ? R.mipmap.ico_chose : R.mipmap.ico_unchose);
      holder.select.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // toggle the state of the clicked item, not of the last bound one
          flag = !list.get(position).isCheak();
          // Checking a passed subject needs confirmation first; unchecking it, or toggling any
          // other subject, takes the else branch directly.
          if ("Y".equals(list.get(position).getIsPass()) && !list.get(position).isCheak()) {
            // The dialog is static, so only one can be open across adapters. A dialog closed by
            // the back key is nulled once its dismissal is delivered, so isShowing is also checked.
            if (dialog == null || !dialog.isShowing()) {
              View view = LayoutInflater.from(context).inflate(R.layout.save_dialog_examdialog, null);
              BaseTextView tip = view.findViewById(R.id.save_tv_tip_examdialog);
              BaseTextView sure = view.findViewById(R.id.save_tv_sure_examdialog);
              BaseTextView cancle = view.findViewById(R.id.save_tv_cancle_examdialog);
              tip.setText(list.get(position).getName() + "去年已经通过，是否确定继续报考？");
              ButtonUtils.setClickListener(sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Confirming checks the item and recomputes the total from scratch over every
                  // checked item, not from the load baseline.
                  list.get(position).setCheak(true);
                  holder.select.setBackgroundResource(R.mipmap.ico_chose);
                  double allprice = 0;
                  for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isCheak()) {
                      allprice += list.get(j).getPrice();
                    }
                  }
                  allPrice.setText("¥" + new DecimalFormat("0.00").format(allprice));
                  dialog.dismiss();
                  dialog = null;
                }
              });

              ButtonUtils.setClickListener(cancle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // The row was unchecked to reach this branch, so the icon needs no update.
                  list.get(position).setCheak(false);
                  dialog.dismiss();
                  dialog = null;
                }
              });
              // Outside touches do not close it, so only sure, cancel or the back key end it.
              dialog = new Dialog(context, R.style.loading_dialog);
              dialog.setCanceledOnTouchOutside(false);
              dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                  if (dialog == d) {
                    dialog = null;
                  }
                }
              });
              dialog.setContentView(view);
              dialog.show();
            }
          } else {
            list.get(position).setCheak(flag);
            holder.select.setBackgroundResource(list.get(position).isCheak() ? R.mipmap.ico_chose : R.mipmap.ico_unchose);
            // Starts from the load baseline, adds checked subjects not yet signed up and subtracts
            // unchecked signed-up ones; e.g. baseline 100 with the unsigned 50 checked and the
            // signed-up 100 unchecked gives 100 + 50 - 100 = ¥50.00.
            double allprice = ThisAdapter.this.allprice;
            for (int j = 0; j < list.size(); j++) {
              if (list.get(j).isCheak() && !"Y".equals(list.get(j).getIsSignUp())) {
                allprice += list.get(j).getPrice();
              } else {
                if (!list.get(j).isCheak() && "Y".equals(list.get(j).getIsSignUp())) {
                  allprice -= list.get(j).getPrice();
                }
              }
            }
            allPrice.setText("¥" + new DecimalFormat("0.00").format(allprice));
          }
        }
      });
    }

    @Override
    public int getItemCount() {
      return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
      BaseTextView isPass;
      BaseTextView name;
      BaseTextView price;
      ImageView select;

      public MyViewHolder(View itemView) {
        super(itemView);
        this.isPass = itemView.findViewById(R.id.savemessage_tv_ispass_adapter_SelectExamActivity);
        this.name = itemView.findViewById(R.id.savemessage_tv_class_adapter_SelectExamActivity);
        this.price = itemView.findViewById(R.id.savemessage_tv_price_adapter_SelectExamActivity);
        this.select = itemView.findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity);
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Going back from the toolbar also routes to sign-up; returning true skips the default
    // handling.
    if (item.getItemId() == android.R.id.home) { // toolbar默认返回图标id 特殊处理
      RouterUtils.goSignUp();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is consumed and routed to sign-up instead of the default finish.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      RouterUtils.goSignUp();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
