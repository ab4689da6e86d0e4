/*
 * Subject-selection step of the application wizard. selected() asks SelectExamPresenter for the
 * current exam user's subjects until one load succeeds, and getDataSuccess keeps the result in
 * bean and hands its subjects to ThisAdapter. The adapter flips each subject's checked flag when
 * its icon is tapped and rewrites the total price label. check() and tipUnSelectedSubject() later
 * read those flags from bean. Subjects already signed up start checked, and checking a subject
 * already passed goes through a confirmation dialog held in the static dialog field.
 */
package com.allenex.lib.savemessage_module.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.SelectExamContract;
import com.allenex.lib.savemessage_module.SelectExamPresenter;
import com.allenex.lib.savemessage_module.bean.SubjectBean;
import com.allenex.lib.savemessage_module.http.SelectExamApiService;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 选择科目
 */
public class ApplyMessageNo_5Fragment extends BaseMvpFragment<SelectExamPresenter, SelectExamContract.SelectExamView> implements SelectExamContract.SelectExamView,BaseApplyMessageFragment{

    /**
     * Builds the fragment with an empty arguments Bundle, so nothing is passed in.
     */
    public static ApplyMessageNo_5Fragment getInstance() {
        ApplyMessageNo_5Fragment activity = new ApplyMessageNo_5Fragment();
        Bundle bundle = new Bundle();
        activity.setArguments(bundle);
        return activity;
    }

    /**
     * 页面布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.save_fragment_applymessageno_5;
    }

    /**
     * Both views are looked up in initView and used by getDataSuccess and the adapter, so initView
     * must have run before data arrives.
     */
    private RecyclerView listView;
    private BaseTextView allPrice;
    /**
     * 初始化view
     */
    @Override
    public void initView() {
        initEmptyViewLayout(R.id.empty);
        listView = (RecyclerView)mView.findViewById(R.id.listView);
        allPrice = (BaseTextView)mView.findViewById(R.id.savemessage_tv_allPrice_SelectExamActivity);
        // The layout's own buttons serve the order module's subject screen; in the form the
        // wizard's bar pages on.
        ((View) mView.findViewById(R.id.app_tv_right_ApplyMessageActivity).getParent()).setVisibility(View.GONE);
    }

    /**
     * 设置数据
     */
    @Override
    public void initData() {
    }

    /**
     * 获取p
     */
    @Nullable
    @Override
    protected SelectExamPresenter initPresenter() {
        // The presenter talks to a SelectExamApiService built from the shared Retrofit instance of
        // OkHttpSingleUtils.
        return new SelectExamPresenter(OkHttpSingleUtils.getRetrofit().create(SelectExamApiService.class));
    }

    /**
     * 请求成功
     */
    private SubjectBean bean;
    /**
     * Callback for a successful load. It sets isGetDateSuccess so later selected() calls skip the
     * request, then marks each subject checked exactly when its isSignUp is "Y".
     */
    @Override
    public void getDataSuccess(SubjectBean bean) {
        isGetDateSuccess = true;
        this.bean = bean;
        for (int j = 0; j < bean.getResultArr().size(); j++) {
            SubjectBean.ResultArrBean resultArrBean = bean.getResultArr().get(j);
            resultArrBean.setCheak("Y".equals(resultArrBean.getIsSignUp())?true:false);
        }

        // After the loop above a subject is checked only if it is signed up, so this sums the
        // signed-up prices. For example, signed-up prices of 100 and 50.5 give 150.5, shown as
        // "¥150.50".
        List<SubjectBean.ResultArrBean> resultArr = bean.getResultArr();
        double aprice =  0;
        for (int i = 0; i < resultArr.size(); i++) {
            if(resultArr.get(i).isCheak()&&"Y".equals(resultArr.get(i).getIsSignUp())){
                aprice =  aprice + resultArr.get(i).getPrice();
            }
        }
        allPrice.setText("¥" + new DecimalFormat("0.00").format(aprice));


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // This starting total becomes the adapter's baseline for its price recalculation.
        listView.setAdapter(new ThisAdapter(getActivity(),bean.getResultArr(),allPrice,aprice));
    }


    /**
     * Shows one row per subject with its pass status, name, price and a select icon. Tapping the
     * icon changes that subject's checked flag and refreshes the total label it was given.
     */
    static class ThisAdapter extends RecyclerView.Adapter<ThisAdapter.MyViewHolder> {
        private List<SubjectBean.ResultArrBean> list;
        private LayoutInflater inflater;
        private BaseTextView allPrice;
        private Context context;
        /**
         * Total of the signed-up subjects at load time. The toggle path without a dialog adjusts
         * from this value instead of keeping a running sum.
         */
        private double allprice;
        public ThisAdapter(Context activity, List<SubjectBean.ResultArrBean> list,BaseTextView allPrice,double allprice) {
            this.list = list;
            this.inflater = LayoutInflater.from(activity);
            this.allPrice = allPrice;
            this.context = activity;
            this.allprice = allprice;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyViewHolder(inflater.inflate(R.layout.savemessage_adapter_selectexam, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // An isPass of "Y" shows 是, and any other value, including null, shows 否.
            holder.isPass.setText("Y".equals(list.get(position).getIsPass())?"是":"否");
            holder.name.setText(list.get(position).getName());
            holder.price.setText("¥" + new DecimalFormat("0.00").format(list.get(position).getPrice()));

            // The icon follows the checked state, also for a signed-up subject the user unchecked.
            holder.select.setBackgroundResource(list.get(position).isCheak() ? R.mipmap.ico_chose : R.mipmap.ico_unchose);
            // The listener captures the position bound here and reads list.get(position) when
            // clicked.
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only checking a subject already passed asks for confirmation. Unchecking it,
                    // or toggling any other subject, takes the else branch at once.
                    if("Y".equals(list.get(position).getIsPass())&&!list.get(position).isCheak()){
                        // dialog is static, so while one confirmation is showing, further taps on
                        // any row do nothing.
                        if(dialog==null||(!dialog.isShowing())){
                            View examdialog = LayoutInflater.from(context).inflate(R.layout.save_dialog_examdialog, null);
                            BaseTextView save_tv_tip_examdialog = examdialog.findViewById(R.id.save_tv_tip_examdialog);
                            save_tv_tip_examdialog.setText(list.get(position).getName()+"去年已经通过，是否确定继续报考？");
                            ButtonUtils.setClickListener((BaseTextView) examdialog.findViewById(R.id.save_tv_sure_examdialog), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // On confirm, marks the subject checked and recomputes the
                                    // total from scratch as the sum of all checked prices,
                                    // ignoring the allprice baseline.
                                    list.get(position).setCheak(true);
                                    holder.select.setBackgroundResource(R.mipmap.ico_chose);
                                    double aprice =  0;
                                    for (int i = 0; i < list.size(); i++) {

                                        if(list.get(i).isCheak()){
                                            aprice =  aprice + list.get(i).getPrice();
                                        }
                                    }
                                    allPrice.setText("¥" + new DecimalFormat("0.00").format(aprice));
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            });
                            ButtonUtils.setClickListener((BaseTextView) examdialog.findViewById(R.id.save_tv_cancle_examdialog), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The subject was already unchecked to reach this branch, so
                                    // cancel only closes the dialog and leaves it unchecked.
                                    list.get(position).setCheak(false);
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            });
                            dialog = new Dialog(context, R.style.loading_dialog);//创建自定义样式dialog
                            // Touches outside don't close it, so the user must answer with the
                            // buttons or the back key.
                            dialog.setCanceledOnTouchOutside(false);
                            // Clears the static field when this dialog closes by another path,
                            // such as the back key, so the next tap can open a new one. The
                            // identity check leaves a newer dialog's reference untouched.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    if (dialog == dialogInterface) {
                                        dialog = null;
                                    }
                                }
                            });
                            dialog.setContentView(examdialog);
                            dialog.show();//显示dialog

                        }
                    }else {
                        list.get(position).setCheak(!list.get(position).isCheak());
                        holder.select.setBackgroundResource(list.get(position).isCheak() ? R.mipmap.ico_chose : R.mipmap.ico_unchose);
                        // Total = baseline + prices of checked subjects not signed up − prices of
                        // unchecked signed-up ones. For example, take a baseline of 150 from
                        // signed-up A (100) and B (50) and an unsigned C (30): checking C gives
                        // 180, then unchecking A gives 80.
                        double aprice = allprice;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isCheak()&&!"Y".equals(list.get(i).getIsSignUp())) {
                                aprice = aprice + list.get(i).getPrice();
                            }else if(!list.get(i).isCheak()&&"Y".equals(list.get(i).getIsSignUp())){
                                aprice = aprice - list.get(i).getPrice();
                            }
                        }
                        allPrice.setText("¥" + new DecimalFormat("0.00").format(aprice));
                    }
                }
            });



        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the four row views, looked up once when the row is inflated.
         */
        static class MyViewHolder extends RecyclerView.ViewHolder {

            BaseTextView isPass;
            BaseTextView name;
            BaseTextView price;
            ImageView select;

            public MyViewHolder(View itemView) {
                super(itemView);

                isPass=itemView.findViewById(R.id.savemessage_tv_ispass_adapter_SelectExamActivity);
                name=itemView.findViewById(R.id.savemessage_tv_class_adapter_SelectExamActivity);
                price=itemView.findViewById(R.id.savemessage_tv_price_adapter_SelectExamActivity);
                select=itemView.findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity);
            }
        }
    }

    /**
     * Static, so one confirmation dialog is shared by every adapter and fragment instance; null
     * means none is open.
     */
    private static Dialog dialog;
    @Override
    public String check() {
        // Before getDataSuccess (bean still null) it returns the prompt. It joins the codes of checked
        // subjects with commas, e.g. "A,B", and saves them. It returns "" when at least one
        // subject is checked.
        String bk = "";
        // Set when any subject is checked; the codes are stored in BaseSp only in that case.
        boolean flag = false;
        if (bean == null) {
            return "请选择报考科目";
        }
        for (int i = 0; i < bean.getResultArr().size(); i++) {
            SubjectBean.ResultArrBean resultArrBean = bean.getResultArr().get(i);
            if(resultArrBean.isCheak()){
                bk = "".equals(bk)?bk+resultArrBean.getSubjectCode():bk+","+resultArrBean.getSubjectCode();
                flag = true;
            }
        }
        if(flag) {
            BaseSp.getInstance().setBKName(bk);
            return "";
        }else {
            return "请选择报考科目";
        }
    }

    /**
     * Set only by getDataSuccess; until then, every selected() call sends a new request.
     */
    private boolean isGetDateSuccess = false;
    @Override
    public void selected() {
        if(!isGetDateSuccess) {
            // Loads subjects for the exam user id stored in BaseSp, and the response arrives
            // through getDataSuccess.
            mPresenter.getData(BaseSp.getInstance().getExamUserId());
        }
    }

    /**
     * Reads bean without a null check, so it must run only after getDataSuccess. If any subject
     * has isPass "Y", it joins the names of unchecked subjects whose isPass is "N". For example, A
     * "Y", B "N" unchecked and C "N" checked give "B". Without a passed subject it returns "".
     */
    @Override
    public String tipUnSelectedSubject() {
        boolean flag = false;
        for (int i = 0; i < bean.getResultArr().size(); i++) {
            SubjectBean.ResultArrBean resultArrBean = bean.getResultArr().get(i);
            if("Y".equals(resultArrBean.getIsPass())){
                flag = true;
            }
        }
        String a = "";
        if(flag){
            for (int i = 0; i < bean.getResultArr().size(); i++) {
                SubjectBean.ResultArrBean resultArrBean = bean.getResultArr().get(i);
                if(!resultArrBean.isCheak()&&"N".equals(resultArrBean.getIsPass())){
                    a = "".equals(a)?a+resultArrBean.getName():a+","+resultArrBean.getName();
                }
            }

        }
        if(!TextUtils.isEmpty(a)){
            return a;
        }else return "";
    }
}
