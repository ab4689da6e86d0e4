/*
 * Builds the side drawer menu of the main screen: it inflates a fixed layout, sends every menu row
 * to one click handler, and shows or hides the logout and change-password rows from the login flag
 * stored in BaseSp. For the business rows, a click first sends a logged-out user to LoginActivity,
 * then stops users flagged by getIsDalianRen with a toast, and otherwise hands control to the
 * hosting MainActivity through checkStatus with a code for that row. The Context must be a
 * MainActivity for those rows and for logout, because the handler casts it. The host fills in the
 * avatar and name through bindData, and keeps row visibility in step with later login changes
 * through setLoginSuccess and setLoginGone.
 */
package com.allenex.app.lnsptatistics.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.allenex.app.lnsptatistics.ChangePasswordActivity;
import com.allenex.app.lnsptatistics.LoginActivity;
import com.allenex.app.lnsptatistics.MainActivity;
import com.allenex.app.lnsptatistics.R;
import com.allenex.lib.signup_module.utils.GlideUtils;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

/****************************************
 * 功能说明:主界面侧边菜单
 * Function description: 主界面侧边菜单
 ****************************************/
public class MainMenuView extends FrameLayout implements View.OnClickListener{
    /**
     * Stored by init and used later in onClick, both to start activities and to be cast to
     * MainActivity.
     */
    private Context context;
    private BaseImageView app_headImage_MainMenuView;
    private BaseTextView app_tv_name_MainMenuView;
    private RelativeLayout app_rl_register_MainMenuView;
    private RelativeLayout app_rl_file_MainMenuView;
    private RelativeLayout app_rl_change_MainMenuView;
    private RelativeLayout app_rl_record_MainMenuView;
    private RelativeLayout app_rl_version_MainMenuView;
    private RelativeLayout app_rl_logout_MainMenuView;
    private BaseTextView app_tv_version_MainMenuView;
    private RelativeLayout  app_rl_password_MainMenuView;


    public MainMenuView(@NonNull Context context) {
        super(context);
        init(context);

    }
    /**
     * Reached from the one-argument and three-argument constructors; the two-argument constructor
     * gets here through the three-argument one. Every view field is looked up here, so the public
     * methods depend on this having run.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.app_view_mainmenu, this);
        app_headImage_MainMenuView = (BaseImageView) findViewById(R.id.app_headImage_MainMenuView);
        app_tv_name_MainMenuView = (BaseTextView) findViewById(R.id.app_tv_name_MainMenuView);
        app_rl_register_MainMenuView = (RelativeLayout) findViewById(R.id.app_rl_register_MainMenuView);
        app_rl_file_MainMenuView = (RelativeLayout) findViewById(R.id.app_rl_file_MainMenuView);
        app_rl_change_MainMenuView = (RelativeLayout) findViewById(R.id.app_rl_change_MainMenuView);
        app_rl_record_MainMenuView = (RelativeLayout) findViewById(R.id.app_rl_record_MainMenuView);
        app_rl_version_MainMenuView = (RelativeLayout) findViewById(R.id.app_rl_version_MainMenuView);
        app_rl_logout_MainMenuView = (RelativeLayout) findViewById(R.id.app_rl_logout_MainMenuView);
        app_tv_version_MainMenuView = (BaseTextView) findViewById(R.id.app_tv_version_MainMenuView);
        app_rl_password_MainMenuView = (RelativeLayout) findViewById(R.id.app_rl_password_MainMenuView);
        app_rl_register_MainMenuView.setOnClickListener(this);
        app_rl_file_MainMenuView.setOnClickListener(this);
        app_rl_change_MainMenuView.setOnClickListener(this);
        app_rl_record_MainMenuView.setOnClickListener(this);
        app_rl_version_MainMenuView.setOnClickListener(this);
        app_rl_logout_MainMenuView.setOnClickListener(this);
        app_rl_password_MainMenuView.setOnClickListener(this);
        // The version label is a literal set in code, not read from the installed package.
        app_tv_version_MainMenuView.setText("1.1.9");
        // Login visibility is decided only once, at construction; after that it changes only
        // through setLoginGone, setLoginSuccess or the logout click.
        if (BaseSp.getInstance().isLogin()) {
            app_rl_logout_MainMenuView.setVisibility(View.VISIBLE);
            app_rl_password_MainMenuView.setVisibility(View.VISIBLE);
        }else{
            app_rl_logout_MainMenuView.setVisibility(View.GONE);
            app_rl_password_MainMenuView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the logout and change-password rows; the avatar and name stay as they are until
     * bindData is called again.
     */
    public void setLoginGone() {
        app_rl_logout_MainMenuView.setVisibility(View.GONE);
        app_rl_password_MainMenuView.setVisibility(View.GONE);
    }


    public MainMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public MainMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The same default head icon resource is passed twice to GlideUtils.loadImage along with the
     * URL; the name text is set directly with no null handling.
     */
    public void bindData(Context context, String headImage, String name) {
        GlideUtils.loadImage(context,headImage, app_headImage_MainMenuView, R.mipmap.icon_head_default, R.mipmap.icon_head_default);
        app_tv_name_MainMenuView.setText(name);
    }

    @Override
    public void onClick(View view) {
            // The record, file, change and register rows share the same guard order, login check
            // first and then the flag check, so a logged-out user is always sent to login even
            // when the flag is set.
            switch (view.getId()){
                case R.id.app_rl_record_MainMenuView:
                    if (!BaseSp.getInstance().isLogin()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if(BaseSp.getInstance().getIsDalianRen()){
                        Utils.commonToast("大连市会计人员请前往大连市会计人员信息管理平台操作");
                       return;
                    }
                    ((MainActivity)context).checkStatus(4);
                    break;
                case R.id.app_rl_file_MainMenuView:
                    if (!BaseSp.getInstance().isLogin()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if(BaseSp.getInstance().getIsDalianRen()){
                        Utils.commonToast("大连市会计人员请前往大连市会计人员信息管理平台操作");
                        return;
                    }
                    ((MainActivity)context).checkStatus(2);
                    break;
                case R.id.app_rl_change_MainMenuView:
                    if (!BaseSp.getInstance().isLogin()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if(BaseSp.getInstance().getIsDalianRen()){
                        Utils.commonToast("大连市会计人员请前往大连市会计人员信息管理平台操作");
                        return;
                    }
                    ((MainActivity)context).checkStatus(3);
                    break;
                case R.id.app_rl_password_MainMenuView:
                    // This row has no login check of its own; it relies on the row being hidden
                    // while logged out.
                    Intent intent = new Intent(context, ChangePasswordActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.app_rl_logout_MainMenuView:
                    //退出登录
                    BaseSp.getInstance().clearAll();
                    Utils.commonToast("您已退出登录");
                    app_rl_logout_MainMenuView.setVisibility(View.GONE);
                    app_rl_password_MainMenuView.setVisibility(View.GONE);
                    ((MainActivity)context).colseDrawLayout();
                    // Reads the head image and name back from the cleared store, so the drawer
                    // shows whatever BaseSp returns once cleared, not the old user's data.
                    bindData(context, BaseSp.getInstance().getUserHeadImage(),BaseSp.getInstance().getUserName());
                    break;
                case R.id.app_rl_register_MainMenuView:
                    if (!BaseSp.getInstance().isLogin()) {
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        context.startActivity(intent1);
                        return;
                    }
                    if(BaseSp.getInstance().getIsDalianRen()){
                        Utils.commonToast("大连市会计人员请前往大连市会计人员信息管理平台操作");
                        return;
                    }
                    ((MainActivity) context).checkStatus(1, "1");
                default:
                    break;
            }
    }


    /**
     * Counterpart of setLoginGone, for the host to call once a login succeeds, since the
     * constructor checked login state only once.
     */
    public void setLoginSuccess() {
        app_rl_password_MainMenuView.setVisibility(View.VISIBLE);
        app_rl_logout_MainMenuView.setVisibility(View.VISIBLE);
    }
}
