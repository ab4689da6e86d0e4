/*
 * Shows the qualification-check screen: the registration conditions for the stored exam type, and
 * a list of the user's qualification fields returned by the server. initView binds the views and
 * gives the RecyclerView a vertical layout manager. initData starts the fetch by exam user id and
 * exam type, fills the title and requirement text, handles the Dalian case, and wires the
 * update-info button to RouterUtils.goMessageChangeActivity. getAptitudeInfoSuccess turns the bean
 * into "label,value" strings in the info list, and the nested InfoAdapter splits each one back
 * into two columns.
 */
package com.allenex.lib.signup_module;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.signup_module.bean.AptitudeAuditBean;
import com.allenex.lib.signup_module.http.ApplyNoticeApiService;

import java.util.ArrayList;
import java.util.List;

/**
 * 资质审核
 */
@Route(path = "/signup/AptitudeAuditActivity")
public class AptitudeAuditActivity extends BaseMvpActivity<AptitudeAuditPresenter,AptitudeAuditContract.AptitudeAuditView> implements AptitudeAuditContract.AptitudeAuditView{
    private BaseTextView signup_tv_updateinfo_AutitActivity;//修改信息按钮
    private RecyclerView signup_rv_errorinfo_AutitActivity;//报错信息
    private BaseTextView signup_tv_typename_AuditActivity;//报名资质名称
    private BaseTextView signup_tv_request_AutitActivity;//资质要求
    private BaseTextView sign_tv_topmsg_AuditActivity;//资质审核错误提示信息
    /**
     * Holds the "label,value" rows; the adapter keeps a reference to this same list, so these are
     * exactly the rows it shows.
     */
    List<String> info=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.signup_activity_aptitudeaudit;
    }

    @Override
    public void initView() {
        setToolBarTitle("资质审核");
        signup_tv_updateinfo_AutitActivity=findViewById(R.id.signup_tv_updateinfo_AutitActivity);
        signup_rv_errorinfo_AutitActivity=findViewById(R.id.signup_rv_errorinfo_AutitActivity);
        signup_tv_typename_AuditActivity=findViewById(R.id.signup_tv_typename_AuditActivity);
        signup_tv_request_AutitActivity=findViewById(R.id.signup_tv_request_AutitActivity);
        sign_tv_topmsg_AuditActivity=findViewById(R.id.sign_tv_topmsg_AuditActivity);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Without a layout manager the RecyclerView lays out no rows.
        signup_rv_errorinfo_AutitActivity.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        // The request starts before the texts are set; the texts below depend only on the stored
        // exam type, not on the answer.
        mPresenter.getAptitudeInfo(BaseSp.getInstance().getExamUserId(),BaseSp.getInstance().getExamType());
        // Exam type "1" picks the primary conditions and "2" the intermediate ones; any other
        // value falls to the senior branch, so type "3" or an unexpected string both show the
        // senior title and R.string.hignsignup.
        if(BaseSp.getInstance().getExamType().equals("1")){
            signup_tv_typename_AuditActivity.setText("初级会计技术资格考试报名条件");
            signup_tv_request_AutitActivity.setText(getResources().getString(R.string.primarysignup));
        }else if(BaseSp.getInstance().getExamType().equals("2")){
            signup_tv_typename_AuditActivity.setText("中级会计技术资格考试报名条件");
            signup_tv_request_AutitActivity.setText(getResources().getString(R.string.middlesignup));
        }else {
            signup_tv_typename_AuditActivity.setText("高级会计技术资格考试报名条件");
            signup_tv_request_AutitActivity.setText(getResources().getString(R.string.hignsignup));
        }
        // 1:大连资格审核，显示大连专用提示并隐藏修改信息按钮
        if ("1".equals(BaseSp.getInstance().getIsDalian())) {
            sign_tv_topmsg_AuditActivity.setText(getResources().getString(R.string.dalian_errortip));
            // GONE also frees the button's layout space; the click listener below is still
            // attached but cannot be tapped while the button is hidden.
            signup_tv_updateinfo_AutitActivity.setVisibility(View.GONE);
        }
        ButtonUtils.setClickListener(signup_tv_updateinfo_AutitActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.goMessageChangeActivity();
            }
        });
    }

    @Nullable
    @Override
    protected AptitudeAuditPresenter initPresenter() {
        return new AptitudeAuditPresenter(OkHttpSingleUtils.getRetrofit().create(ApplyNoticeApiService.class));
    }

    @Override
    public void getAptitudeInfoSuccess(AptitudeAuditBean bean) {
        // Each row is a Chinese label, a comma, then the bean value, and the add order is the
        // display order; a null value becomes the text "null" through string concatenation.
        info.add("学历,"+bean.getCultureName());
        info.add("从事会计工作时间,"+bean.getAccountstartdate());
        info.add("专业资格级别,"+bean.getQualificationsValue());
        info.add("专业资格类型,"+bean.getQualificationsType());
        info.add("资格取得方式,"+bean.getQualificationsgetmodeName());
        info.add("资格取得时间,"+bean.getQualificationsgetdate());
        // The adapter is built over the info list the activity holds, so it shows whatever rows
        // that list contains.
        signup_rv_errorinfo_AutitActivity.setAdapter(new InfoAdapter(this,info));
    }

    /**
     * Binds each "label,value" string to a two-column item; as a static class it keeps no hidden
     * reference to the activity, only the context it is given.
     */
    static class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.Holder>{
        private LayoutInflater inflater;
        private Context context;
        List<String> value;
        /**
         * Keeps the list reference rather than a copy, and creates the inflater once so
         * onCreateViewHolder can reuse it.
         */
        public InfoAdapter(Context context,List<String> value){
            this.context=context;
            this.value=value;
            inflater=LayoutInflater.from(context);
        }
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the item layout params from the parent
            // while leaving the attaching to the RecyclerView.
            return new Holder(inflater.inflate(R.layout.signup_adapter_errorinfo,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // "学历,本科" gives the name 学历 and the value 本科; a value holding commas of its own is
            // shown whole. With no comma, the value is cleared so a recycled holder never keeps an old
            // value.
            String[] values=value.get(position).split(",", 2);
            holder.infoName.setText(values[0]);
            if (values.length>1){
                holder.infoValue.setText(values[1]);
            }else {
                holder.infoValue.setText("");
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the list size, so an empty list shows no rows.
            return value.size();
        }
        /**
         * Caches the two text views so binding does no view lookups.
         */
        static class Holder extends RecyclerView.ViewHolder{
            private BaseTextView infoName;
            private BaseTextView infoValue;
            public Holder(View itemView) {
                super(itemView);
                infoName=itemView.findViewById(R.id.signup_tv_infoname);
                infoValue=itemView.findViewById(R.id.signup_tv_infovalue);
            }
        }
    }
}
