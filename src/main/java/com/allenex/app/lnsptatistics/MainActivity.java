/*
 * Main screen that loads a version check, banner photos and, when a refresh token is stored, new
 * access tokens, then shows ten announcement tabs in a ViewPager and a side menu. Each tab
 * fragment asks for its content by posting an EventBus_AnnListBean with its type string on
 * MyEventBus. The subscription maps that string to a call on mainPresenter, and the matching
 * success callback hands the result back to the same fragment through refresh. The menu buttons
 * check login and call mPresenter.checkStatus with a numeric type. checkStatusSuccess then
 * branches on that type and on the returned review state, caching profile data and the head image
 * in BaseSp before it navigates or shows a toast.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.app.lnsptatistics.bean.AnnouncementXmlBean;
import com.allenex.app.lnsptatistics.bean.EventBus_AnnListBean;
import com.allenex.app.lnsptatistics.bean.LoginStateBean;
import com.allenex.app.lnsptatistics.bean.MainBannerListBean;
import com.allenex.app.lnsptatistics.bean.MainRedPointBean;
import com.allenex.app.lnsptatistics.bean.MessageChangeBean;
import com.allenex.app.lnsptatistics.bean.RefreshTokenBean;
import com.allenex.app.lnsptatistics.bean.UpdateBean;
import com.allenex.app.lnsptatistics.fragment.AnnouncementListFragment;
import com.allenex.app.lnsptatistics.http.MainApiService;
import com.allenex.app.lnsptatistics.messagechangeactivity.LeadReportActivity;
import com.allenex.app.lnsptatistics.messagechangeactivity.PersonTurnActivity;
import com.allenex.app.lnsptatistics.progress.ApplyProgressActivity;
import com.allenex.app.lnsptatistics.utils.MyEventBus;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.app.lnsptatistics.view.MainBannerView;
import com.allenex.app.lnsptatistics.view.MainMenuView;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpSingleUtils;
import com.allenex.lib.base_module.http.OkHttpXmlUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers this activity with ARouter under this path string, so path-based navigation can open
 * it.
 */
@Route(path = "/app/mainActivity")
public class MainActivity extends BaseMvpActivity<MainPresenter, MainContract.MainView> implements MainContract.MainView, View.OnClickListener {
    private DrawerLayout app_dl_MainActivity;
    private MainBannerView bannerView;
    private ImageView app_iv_menu_MainActivity;
    private MainMenuView app_mm_MainActivity;
    private RelativeLayout app_rl_messageRegister_MainActivity;
    private RelativeLayout app_rl_leadReport_MainActivity;
    private TabLayout app_tl_MainActivity;
    private ViewPager app_vp_MainActivity;
    /**
     * Holds the tabs in display order: notice, post, show, exam, teacher, student, law, guide,
     * news, question. The adapter and the named fields below both depend on this order.
     */
    private List<AnnouncementListFragment> fragmentList;
    private View app_view_redPoint_MainActivity;
    /**
     * The named fragment fields are reassigned from fragmentList in initFragements. After a
     * restore they therefore point at the fragments the pager actually shows, which is where the
     * get*Success callbacks deliver data.
     */
    private AnnouncementListFragment fragmentExam;
    private AnnouncementListFragment fragmentPost;
    private AnnouncementListFragment fragmentTeacher;
    private AnnouncementListFragment fragmentStudent;
    private AnnouncementListFragment fragmentGuide;
    private AnnouncementListFragment fragmentLaw;
    private AnnouncementListFragment fragmentNotice;
    private AnnouncementListFragment fragmentShow;
    private AnnouncementListFragment fragmentNews;
    private AnnouncementListFragment fragmentQuestion;
    private RelativeLayout app_rl_signup_MainActivity;
    private RelativeLayout app_rl_convert_MainActivity;
    /**
     * A second presenter, separate from mPresenter, built on the XML Retrofit and used only for
     * the announcement list requests. It is detached in onDestroy.
     */
    private MainPresenter mainPresenter;
    /**
     * The MyEventBus subscription that routes fragment list requests. It is disposed in onDestroy
     * so the bus stops calling into a destroyed activity.
     */
    private Disposable annListDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_main;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and replaces the default activity transition with a fade in
        // and fade out.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    @Override
    public void initView() {
        // Resets the cached "uploadImageUrl17" value to an empty string each time the views are
        // set up.
        BaseSp.getInstance().setValueForKey("uploadImageUrl17", "");
        app_dl_MainActivity = (DrawerLayout) findViewById(R.id.app_dl_MainActivity);
        bannerView = (MainBannerView) findViewById(R.id.app_bv_MainActivity);
        app_iv_menu_MainActivity = (ImageView) findViewById(R.id.app_iv_menu_MainActivity);
        app_rl_messageRegister_MainActivity = (RelativeLayout)
                findViewById(R.id.app_rl_messageRegister_MainActivity);
        app_view_redPoint_MainActivity = (View) findViewById(R.id.app_view_redPoint_MainActivity);
        app_mm_MainActivity = (MainMenuView) findViewById(R.id.app_mm_MainActivity);
        app_rl_leadReport_MainActivity = (RelativeLayout)
                findViewById(R.id.app_rl_leadReport_MainActivity);
        app_rl_signup_MainActivity = (RelativeLayout) findViewById(R.id.app_rl_signup_MainActivity);
        app_rl_convert_MainActivity = findViewById(R.id.app_rl_convert_MainActivity);
        app_tl_MainActivity = (TabLayout) findViewById(R.id.app_tl_MainActivity);
        app_vp_MainActivity = (ViewPager) findViewById(R.id.app_vp_MainActivity);
        // With ten pages and a limit of 10 on each side, no page is ever out of range. So every
        // tab fragment stays attached and refresh calls reach live fragments.
        app_vp_MainActivity.setOffscreenPageLimit(10);
        app_rl_leadReport_MainActivity.setOnClickListener(this);
        app_rl_messageRegister_MainActivity.setOnClickListener(this);
        app_iv_menu_MainActivity.setOnClickListener(this);
        app_rl_signup_MainActivity.setOnClickListener(this);
        app_rl_convert_MainActivity.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Sends the hard-coded version string to the server. pVersionSuccess decides from the
        // reply whether to open the update screen.
        mPresenter.pVersion("1.1.9", "1");
        mPresenter.findPBannerPhotos();
        // Tokens are refreshed only when a refresh token is stored. The grant type, client id and
        // client secret are read from string resources, and the result lands in
        // refreshTokenSuccess.
        if (!TextUtils.isEmpty(BaseSp.getInstance().getRefreshToken())) {
            mPresenter.refreshToken(getResources().getString(R.string.grant_type_refresh),
                    getResources().getString(R.string.client_id),
                    getResources().getString(R.string.client_secret),
                    BaseSp.getInstance().getRefreshToken());
        }
        // The fragments and the event-bus subscription must exist before the tabs post their first
        // list requests.
        initFragements();
        // Locked closed, the drawer cannot be opened by swiping. toggleDrawLayout still opens it
        // from code when the menu icon is tapped.
        app_dl_MainActivity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is re-checked on every resume, so the menu reflects logins and logouts made on
        // other screens. When logged in, the reply status that drives the red point is also
        // requested.
        if (BaseSp.getInstance().isLogin()) {
            app_mm_MainActivity.setLoginSuccess();
            mPresenter.findReplyStatus();

        } else {
            app_mm_MainActivity.setLoginGone();
        }
        // Rebinds the menu header from BaseSp on each resume, so changes to the cached name or
        // head image made elsewhere show up.
        app_mm_MainActivity.bindData(this, BaseSp.getInstance().getUserHeadImage(), BaseSp.getInstance().getUserName());
        // Closes the drawer when coming back, so the menu is not left open after one of its
        // entries started another screen.
        if (app_dl_MainActivity.isDrawerOpen(Gravity.START)) {
            colseDrawLayout();
        }
    }

    @Override
    public void onDestroy() {
        // Both the subscription and the second presenter are released before super.onDestroy. Late
        // list events or network replies then no longer touch this activity's views.
        if (annListDisposable != null) {
            annListDisposable.dispose();
        }
        if (mainPresenter != null) {
            mainPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Builds the ten tab fragments, each tagged by a "type" argument, and registers them in
     * fragmentList. It swaps in any fragments the FragmentManager restored, hooks the list up to
     * the ViewPager and TabLayout, creates mainPresenter and subscribes to list requests. The
     * "type" strings set here must match the strings checked in the subscription below.
     */
    private void initFragements() {
        fragmentList = new ArrayList<>();
        fragmentExam = new AnnouncementListFragment();
        fragmentPost = new AnnouncementListFragment();
        fragmentTeacher = new AnnouncementListFragment();
        fragmentStudent = new AnnouncementListFragment();
        fragmentGuide = new AnnouncementListFragment();
        fragmentLaw = new AnnouncementListFragment();
        fragmentNotice = new AnnouncementListFragment();
        fragmentShow = new AnnouncementListFragment();
        fragmentNews = new AnnouncementListFragment();
        fragmentQuestion = new AnnouncementListFragment();
        // Each fragment gets its own Bundle. setArguments keeps the object passed to it, so
        // reusing one Bundle would leave every fragment reading the last "type" written.
        Bundle bundle = new Bundle();

        bundle.putString("type", "fragmentExam");
        fragmentExam.setArguments(bundle);
        bundle = new Bundle();
        bundle.putString("type", "fragmentPost");
        fragmentPost.setArguments(bundle);
        bundle = new Bundle();
        bundle.putString("type", "fragmentTeacher");
        fragmentTeacher.setArguments(bundle);
        bundle = new Bundle();
        bundle.putString("type", "fragmentStudent");
        fragmentStudent.setArguments(bundle);
        bundle = new Bundle();
        bundle.putString("type", "fragmentGuide");
        fragmentGuide.setArguments(bundle);
        bundle = new Bundle();
        bundle.putString("type", "fragmentLaw");
        fragmentLaw.setArguments(bundle);
        bundle = new Bundle();
        bundle.putString("type", "fragmentNotice");
        fragmentNotice.setArguments(bundle);
        bundle = new Bundle();
        bundle.putString("type", "fragmentShow");
        fragmentShow.setArguments(bundle);
        bundle = new Bundle();
        bundle.putString("type", "fragmentNews");
        fragmentNews.setArguments(bundle);
        bundle = new Bundle();
        bundle.putString("type", "fragmentQuestion");
        fragmentQuestion.setArguments(bundle);
        // The add order fixes each tab's position. It must match the title order in ThisAdapter
        // and the indices 0 to 9 read back further down.
        fragmentList.add(fragmentNotice);
        fragmentList.add(fragmentPost);
        fragmentList.add(fragmentShow);
        fragmentList.add(fragmentExam);
        fragmentList.add(fragmentTeacher);
        fragmentList.add(fragmentStudent);
        fragmentList.add(fragmentLaw);
        fragmentList.add(fragmentGuide);
        fragmentList.add(fragmentNews);
        fragmentList.add(fragmentQuestion);
        // FragmentPagerAdapter reuses fragments stored under the tag "android:switcher:<pager
        // id>:<position>", because its default item id is the position. After a configuration
        // change or process restore, this loop replaces the newly created fragment at each
        // position with the restored one. The new fragment would never be attached and would not
        // receive refresh calls.
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + R.id.app_vp_MainActivity + ":" + i);
            if (restored instanceof AnnouncementListFragment) {
                fragmentList.set(i, (AnnouncementListFragment) restored);
            }
        }
        // Re-reads the named fields from the list, so each one points at the instance actually in
        // use, restored or new.
        fragmentNotice = fragmentList.get(0);
        fragmentPost = fragmentList.get(1);
        fragmentShow = fragmentList.get(2);
        fragmentExam = fragmentList.get(3);
        fragmentTeacher = fragmentList.get(4);
        fragmentStudent = fragmentList.get(5);
        fragmentLaw = fragmentList.get(6);
        fragmentGuide = fragmentList.get(7);
        fragmentNews = fragmentList.get(8);
        fragmentQuestion = fragmentList.get(9);
        // Declared final so the posted Runnable below can use it.
        final ThisAdapter adapter = new ThisAdapter(getSupportFragmentManager(), fragmentList);
        app_vp_MainActivity.setAdapter(adapter);
        app_tl_MainActivity.setupWithViewPager(app_vp_MainActivity);
        // Posted to the TabLayout's queue so the indicator is adjusted after the tabs are laid
        // out. The adapter is then notified again.
        app_tl_MainActivity.post(new Runnable() {
            @Override
            public void run() {
                Utils.setIndicator(app_tl_MainActivity, 15, 15);
                adapter.notifyDataSetChanged();
            }
        });
        /**初始化对象**/
        mainPresenter = new MainPresenter(OkHttpXmlUtils.getXmlRetrofit().
                create(MainApiService.class));
        // Attaching the view right after building mainPresenter lets its replies reach the
        // get*Success callbacks of this activity.
        mainPresenter.attachView(this);
        // Fragments post their own "type" string. Each known string triggers the matching
        // mainPresenter request, and the reply comes back to the fragment field of the same name.
        // A string not listed here is ignored, so a new tab type needs a branch here and a
        // matching success callback.
        annListDisposable = MyEventBus.sub.ofType(EventBus_AnnListBean.class).subscribe(
                new Consumer<EventBus_AnnListBean>() {
                    @Override
                    public void accept(EventBus_AnnListBean object) throws Exception {
                        String type = object.type;
                        if (type.equals("fragmentNotice")) {
                            mainPresenter.getNotice();
                        } else if (type.equals("fragmentPost")) {
                            mainPresenter.getPost();
                        } else if (type.equals("fragmentShow")) {
                            mainPresenter.getShow();
                        } else if (type.equals("fragmentExam")) {
                            mainPresenter.getExam();
                        } else if (type.equals("fragmentTeacher")) {
                            mainPresenter.getTeacher();
                        } else if (type.equals("fragmentStudent")) {
                            mainPresenter.getStudent();
                        } else if (type.equals("fragmentLaw")) {
                            mainPresenter.getLaw();
                        } else if (type.equals("fragmentGuide")) {
                            mainPresenter.getGuide();
                        } else if (type.equals("fragmentNews")) {
                            mainPresenter.getNews();
                        } else if (type.equals("fragmentQuestion")) {
                            mainPresenter.getQuestion();
                        }
                    }
                });
    }

    @Override
    public void findPBannerPhotosSuccess(MainBannerListBean data) {
        // Hands the banner photo list to the banner view. Nothing else here reads the banner data.
        bannerView.bindData(data.getPhoto());
    }

    /**
     * Handles the reply to checkStatus. The type argument tells which action started the check: 7
     * and 5 come from the convert and lead-report buttons, and 1 to 4 come through the public
     * checkStatus methods. data.getType() is the review state: -1, 0 and 1 show a toast, 2 means
     * approved, and for types 2 to 7 any other value shows a toast. On approval the name and a new
     * head image are cached and the menu is rebound, then the action for the type runs. Type 1
     * maps review states to the progress or notice screens instead, and an unknown type only
     * caches data.
     */
    @Override
    public void checkStatusSuccess(LoginStateBean data, int type) {
        // Area name, phone and, when present, the profile are cached before branching. So they are
        // stored even when the branch only shows a toast.
        BaseSp.getInstance().setAreaName(data.getAreaName());
        BaseSp.getInstance().setAraePhone(data.getAreaPhone());
        if (data.getMPersoninfoNetVo() != null) {
            initApplyMessage(data);
        }
        // Convert: once approved, the cached identity is refreshed and the convert screen is
        // opened through RouterUtils.
        if (type == 7) {
            if (data.getType() == -1) {
                Utils.commonToast("您的申报信息被驳回，请进入信息登记查看");
            } else if (data.getType() == 0) {
                Utils.commonToast("您还未完善信息，请进行信息登记。");
            } else if (data.getType() == 1) {
                Utils.commonToast("您的申报信息正在审核，通过后再查看");
            } else if (data.getType() == 2) {
                BaseSp.getInstance().setUserName(data.getName());
                String headImagePath = BaseSp.getInstance().getUserHeadImage();
                if (!TextUtils.isEmpty(headImagePath)) {
                    File file = new File(headImagePath.substring(7));
                    file.delete();
                }
                // The server sends the head image as a base64 string. It is decoded to a bitmap
                // and written as a JPEG into the external cache directory.
                Bitmap bitmap = Utils.base64ToBitmap(data.getHeadFilePath());
                // The millisecond timestamp at the front of "head_main.jpg" gives each saved head
                // image a file name that differs from the one just deleted.
                File file = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath()
                        + File.separator
                        + System.currentTimeMillis() + "head_main.jpg");
                Utils.storeImage(bitmap, file);
                BaseSp.getInstance().setUserHeadImage("file://" + file.getAbsolutePath());
                app_mm_MainActivity.bindData(this, BaseSp.getInstance().getUserHeadImage(), BaseSp.getInstance().getUserName());
                RouterUtils.goConvert();
            } else {
                Utils.commonToast("您有部分数据未完善，请进行信息登记");
            }
        } else if (type == 5) {
            if (data.getType() == -1) {
                Utils.commonToast("您的申报信息被驳回，请进入信息登记查看");
            } else if (data.getType() == 0) {
                Utils.commonToast("您还未完善信息，请进行信息登记。");
            } else if (data.getType() == 1) {
                Utils.commonToast("您的申报信息正在审核，通过后再查看");
            } else if (data.getType() == 2) {
                BaseSp.getInstance().setUserName(data.getName());
                String headImagePath = BaseSp.getInstance().getUserHeadImage();
                if (!TextUtils.isEmpty(headImagePath)) {
                    File file = new File(headImagePath.substring(7));
                    file.delete();
                }
                Bitmap bitmap = Utils.base64ToBitmap(data.getHeadFilePath());
                File file = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath()
                        + File.separator
                        + System.currentTimeMillis() + "head_main.jpg");
                Utils.storeImage(bitmap, file);
                BaseSp.getInstance().setUserHeadImage("file://" + file.getAbsolutePath());
                app_mm_MainActivity.bindData(this, BaseSp.getInstance().getUserHeadImage(), BaseSp.getInstance().getUserName());
                // Passes 5 as needVerifyType so the change-status reply is routed to the
                // lead-report checks.
                mPresenter.getInformationChangeStatusData(5);
            } else {
                Utils.commonToast("您有部分数据未完善，请进行信息登记");
            }
        } else if (type == 3) {
            if (data.getType() == -1) {
                Utils.commonToast("您的申报信息被驳回，请进入信息登记查看");
            } else if (data.getType() == 0) {
                Utils.commonToast("您还未完善信息，请进行信息登记。");
            } else if (data.getType() == 1) {
                Utils.commonToast("您的申报信息正在审核，通过后再查看");
            } else if (data.getType() == 2) {
                BaseSp.getInstance().setUserName(data.getName());
                String headImagePath = BaseSp.getInstance().getUserHeadImage();
                if (!TextUtils.isEmpty(headImagePath)) {
                    File file = new File(headImagePath.substring(7));
                    file.delete();
                }
                Bitmap bitmap = Utils.base64ToBitmap(data.getHeadFilePath());
                File file = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath()
                        + File.separator
                        + System.currentTimeMillis() + "head_main.jpg");
                Utils.storeImage(bitmap, file);
                BaseSp.getInstance().setUserHeadImage("file://" + file.getAbsolutePath());
                app_mm_MainActivity.bindData(this, BaseSp.getInstance().getUserHeadImage(), BaseSp.getInstance().getUserName());

                startActivity(new Intent(this, MessageChangeActivity.class));
            } else {
                Utils.commonToast("您有部分数据未完善，请进行信息登记");
            }
        } else if (type == 4) {
            if (data.getType() == -1) {
                Utils.commonToast("您的申报信息被驳回，请进入信息登记查看");
            } else if (data.getType() == 0) {
                Utils.commonToast("您还未完善信息，请进行信息登记。");
            } else if (data.getType() == 1) {
                Utils.commonToast("您的申报信息正在审核，通过后再查看");
            } else if (data.getType() == 2) {
                BaseSp.getInstance().setUserName(data.getName());
                String headImagePath = BaseSp.getInstance().getUserHeadImage();
                if (!TextUtils.isEmpty(headImagePath)) {
                    File file = new File(headImagePath.substring(7));
                    file.delete();
                }
                Bitmap bitmap = Utils.base64ToBitmap(data.getHeadFilePath());
                File file = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
                Utils.storeImage(bitmap, file);
                BaseSp.getInstance().setUserHeadImage("file://" + file.getAbsolutePath());
                app_mm_MainActivity.bindData(this, BaseSp.getInstance().getUserHeadImage(), BaseSp.getInstance().getUserName());
                Intent intent = new Intent(this, ApplyRecordActivity.class);
                // "havePoint" mirrors the red point's current visibility. findReplyStatusSuccess
                // sets that visibility on resume, so the flag reflects the last reply-status
                // reply.
                if (app_view_redPoint_MainActivity.getVisibility() == View.VISIBLE) {
                    intent.putExtra("havePoint", true);
                } else {
                    intent.putExtra("havePoint", false);
                }
                startActivity(intent);
            } else {
                Utils.commonToast("您有部分数据未完善，请进行信息登记");
            }
        } else if (type == 2) {
            if (data.getType() == -1) {
                Utils.commonToast("您的申报信息被驳回，请进入信息登记查看");
            } else if (data.getType() == 0) {
                Utils.commonToast("您还未完善信息，请进行信息登记。");
            } else if (data.getType() == 1) {
                Utils.commonToast("您的申报信息正在审核，通过后再查看");
            } else if (data.getType() == 2) {
                BaseSp.getInstance().setUserName(data.getName());
                String headImagePath = BaseSp.getInstance().getUserHeadImage();
                if (!TextUtils.isEmpty(headImagePath)) {
                    File file = new File(headImagePath.substring(7));
                    file.delete();
                }
                Bitmap bitmap = Utils.base64ToBitmap(data.getHeadFilePath());
                File file = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath()
                        + File.separator
                        + System.currentTimeMillis() + "head_main.jpg");
                Utils.storeImage(bitmap, file);
                BaseSp.getInstance().setUserHeadImage("file://" + file.getAbsolutePath());
                app_mm_MainActivity.bindData(this, BaseSp.getInstance().getUserHeadImage(), BaseSp.getInstance().getUserName());
                RouterUtils.goBasicInfo();
            } else {
                Utils.commonToast("您有部分数据未完善，请进行信息登记");
            }
        } else if (type == 1) {
            if (data.getType() == -1) {
                Intent intent = new Intent(this, ApplyProgressActivity.class);
                intent.putExtra("type", -1);
                intent.putExtra("msg", data.getRejectMessage());
                startActivity(intent);
            } else if (data.getType() == 0) {//跳转阅读须知
                RouterUtils.goReadNotice();
            } else if (data.getType() == 1) {//审核中
                Intent intent = new Intent(this, ApplyProgressActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("msg", data.getMessage());
                startActivity(intent);
            } else if (data.getType() == 2) {//审核通过
                Utils.commonToast("您已完成信息登记，如需修改，请点击信息变更。");
                BaseSp.getInstance().setUserName(data.getName());
                String headImagePath = BaseSp.getInstance().getUserHeadImage();
                if (!TextUtils.isEmpty(headImagePath)) {
                    File file = new File(headImagePath.substring(7));
                    file.delete();
                }
                Bitmap bitmap = Utils.base64ToBitmap(data.getHeadFilePath());
                File file = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "head_main.jpg");
                Utils.storeImage(bitmap, file);
                BaseSp.getInstance().setUserHeadImage("file://" + file.getAbsolutePath());
                app_mm_MainActivity.bindData(this, BaseSp.getInstance().getUserHeadImage(), BaseSp.getInstance().getUserName());
            } else if (data.getType() == 3) {
                Intent intent = new Intent(this, ApplyProgressActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("msg", data.getRejectMessage());
                startActivity(intent);
            }
        }
    }

    /**
     * Copies the server profile into BaseSp under fixed keys, mostly as a display name plus a code
     * per field. Numbers are stored as strings and yes or no flags as text, so other screens can
     * read them without another request. It is called only when getMPersoninfoNetVo() is not null.
     */
    private void initApplyMessage(LoginStateBean data) {
        BaseSp.getInstance().setValueForKey("name", data.getMPersoninfoNetVo().getName());
        BaseSp.getInstance().setValueForKey("credentialstype", data.getMPersoninfoNetVo().getCredentialstypeName());
        BaseSp.getInstance().setValueForKey("credentialstypeCode", data.getMPersoninfoNetVo().getCredentialstypeCode());
        BaseSp.getInstance().setValueForKey("mobile", data.getMPersoninfoNetVo().getMobile());
        BaseSp.getInstance().setValueForKey("email", data.getMPersoninfoNetVo().getEmail());
        BaseSp.getInstance().setValueForKey("nation", data.getMPersoninfoNetVo().getNationName());
        BaseSp.getInstance().setValueForKey("nationCode", data.getMPersoninfoNetVo().getNationCode());
        BaseSp.getInstance().setValueForKey("sex", data.getMPersoninfoNetVo().getSexName());
        BaseSp.getInstance().setValueForKey("sexCode", data.getMPersoninfoNetVo().getSexCode() + "");
        BaseSp.getInstance().setValueForKey("birthdaydate", data.getMPersoninfoNetVo().getBirthdaydate() + "");
        BaseSp.getInstance().setValueForKey("country", data.getMPersoninfoNetVo().getCountryName());
        BaseSp.getInstance().setValueForKey("countryCode", data.getMPersoninfoNetVo().getCountryCode());
        BaseSp.getInstance().setValueForKey("politicalface", data.getMPersoninfoNetVo().getPoliticalfaceName());
        BaseSp.getInstance().setValueForKey("politicalfaceCode", data.getMPersoninfoNetVo().getPoliticalfaceCode());
        // Dates are written only when non-zero. A zero leaves the key untouched, so any value
        // stored earlier stays. The same rule applies to hireDate, graduatedate, jobgraduatedate,
        // qualificationsgetdate and technicaldutyhiredate below.
        if (data.getMPersoninfoNetVo().getAccountstartdate() != 0) {
            BaseSp.getInstance().setValueForKey("accountstartdate", data.getMPersoninfoNetVo().getAccountstartdate() + "");
        }
        // The "isatwork" keys take their values from getGetWay(), and the "isAccountWork" keys
        // below from getIsatwork(). In both cases 1 stores the yes text and any other value the no
        // text.
        BaseSp.getInstance().setValueForKey("isatworkCode", data.getMPersoninfoNetVo().getGetWay() + "");
        if (data.getMPersoninfoNetVo().getGetWay() == 1) {
            BaseSp.getInstance().setValueForKey("isatwork", "是");
        } else {
            BaseSp.getInstance().setValueForKey("isatwork", "否");
        }
        BaseSp.getInstance().setValueForKey("isAccountWorkCode", data.getMPersoninfoNetVo().getIsatwork() + "");
        if (data.getMPersoninfoNetVo().getIsatwork() == 1) {
            BaseSp.getInstance().setValueForKey("isAccountWork", "是");
        } else {
            BaseSp.getInstance().setValueForKey("isAccountWork", "否");
        }
        BaseSp.getInstance().setValueForKey("workunitcode", data.getMPersoninfoNetVo().getWorkunitcode());
        BaseSp.getInstance().setValueForKey("workunitname", data.getMPersoninfoNetVo().getWorkunitname());
        if (data.getMPersoninfoNetVo().getHireDate() != 0) {
            BaseSp.getInstance().setValueForKey("hireDate", data.getMPersoninfoNetVo().getHireDate() + "");
        }
        // getGetWay() also chooses which key set receives the address. 1 fills the work*,
        // CompanyAddress, workAddress, area2 and areaCode2 keys; anything else fills the area*,
        // address, area and areaCode keys. The other set is not cleared, so values from an earlier
        // profile stay. City and county names are joined with two spaces, for example "A" and "B"
        // give "A  B".
        if (data.getMPersoninfoNetVo().getGetWay() == 1) {
            BaseSp.getInstance().setValueForKey("workAreacityCode", data.getMPersoninfoNetVo().getAreacityCode());
            BaseSp.getInstance().setValueForKey("workAreacountyCode", data.getMPersoninfoNetVo().getAreacountyCode());
            BaseSp.getInstance().setValueForKey("CompanyAddress",
                    data.getMPersoninfoNetVo().getAreacityName() + "  "
                            + data.getMPersoninfoNetVo().getAreacountyName());
            BaseSp.getInstance().setValueForKey("workAddress", data.getMPersoninfoNetVo().getAddress());
            BaseSp.getInstance().setValueForKey("area2", data.getMPersoninfoNetVo().getAreaName());
            BaseSp.getInstance().setValueForKey("areaCode2", data.getMPersoninfoNetVo().getAreaCode());
        } else {
            BaseSp.getInstance().setValueForKey("areacityCode", data.getMPersoninfoNetVo().getAreacityCode());
            BaseSp.getInstance().setValueForKey("areacountyCode", data.getMPersoninfoNetVo().getAreacountyCode());
            BaseSp.getInstance().setValueForKey("areaAddress",
                    data.getMPersoninfoNetVo().getAreacityName() + "  "
                            + data.getMPersoninfoNetVo().getAreacountyName());
            BaseSp.getInstance().setValueForKey("address", data.getMPersoninfoNetVo().getAddress());
            BaseSp.getInstance().setValueForKey("area", data.getMPersoninfoNetVo().getAreaName());
            BaseSp.getInstance().setValueForKey("areaCode", data.getMPersoninfoNetVo().getAreaCode());
        }
        BaseSp.getInstance().setValueForKey("workuniteconomytype", data.getMPersoninfoNetVo().getWorkuniteconomytypeName());
        BaseSp.getInstance().setValueForKey("workuniteconomytypeCode", data.getMPersoninfoNetVo().getWorkuniteconomytypeCode());
        BaseSp.getInstance().setValueForKey("phone", data.getMPersoninfoNetVo().getPhone());
        BaseSp.getInstance().setValueForKey("accountpost", data.getMPersoninfoNetVo().getAccountpostName());
        BaseSp.getInstance().setValueForKey("accountpostCode", data.getMPersoninfoNetVo().getAccountpostCode());
        BaseSp.getInstance().setValueForKey("administrativeduty", data.getMPersoninfoNetVo().getAdministrativedutyName());
        BaseSp.getInstance().setValueForKey("administrativedutyCode", data.getMPersoninfoNetVo().getAdministrativedutyCode());

        BaseSp.getInstance().setValueForKey("culture", data.getMPersoninfoNetVo().getCultureName());
        BaseSp.getInstance().setValueForKey("cultureCode", data.getMPersoninfoNetVo().getCultureCode());
        BaseSp.getInstance().setValueForKey("degree", data.getMPersoninfoNetVo().getDegreeName());
        BaseSp.getInstance().setValueForKey("degreeCode", data.getMPersoninfoNetVo().getDegreeCode());
        if (data.getMPersoninfoNetVo().getGraduatedate() != 0) {
            BaseSp.getInstance().setValueForKey("graduatedate", data.getMPersoninfoNetVo().getGraduatedate() + "");
        }
        BaseSp.getInstance().setValueForKey("educertno", data.getMPersoninfoNetVo().getEducertno());
        BaseSp.getInstance().setValueForKey("profession", data.getMPersoninfoNetVo().getProfessionName());
        BaseSp.getInstance().setValueForKey("professionCode", data.getMPersoninfoNetVo().getProfessionCode());
        BaseSp.getInstance().setValueForKey("school", data.getMPersoninfoNetVo().getSchool());

        BaseSp.getInstance().setValueForKey("jobculture", data.getMPersoninfoNetVo().getJobcultureName());
        BaseSp.getInstance().setValueForKey("jobcultureCode", data.getMPersoninfoNetVo().getJobcultureCode());
        BaseSp.getInstance().setValueForKey("jobdegree", data.getMPersoninfoNetVo().getJobdegreeName());
        BaseSp.getInstance().setValueForKey("jobdegreeCode", data.getMPersoninfoNetVo().getJobdegreeCode());
        if (data.getMPersoninfoNetVo().getJobgraduatedate() != 0) {
            BaseSp.getInstance().setValueForKey("jobgraduatedate", data.getMPersoninfoNetVo().getJobgraduatedate() + "");
        }
        BaseSp.getInstance().setValueForKey("jobeducertno", data.getMPersoninfoNetVo().getJobeducertno());
        BaseSp.getInstance().setValueForKey("jobprofession", data.getMPersoninfoNetVo().getJobprofessionName());
        BaseSp.getInstance().setValueForKey("jobprofessionCode", data.getMPersoninfoNetVo().getJobprofessionCode());

        BaseSp.getInstance().setValueForKey("jobschool", data.getMPersoninfoNetVo().getJobschool());


        BaseSp.getInstance().setValueForKey("qualificationslevel", data.getMPersoninfoNetVo().getQualificationslevelName());
        BaseSp.getInstance().setValueForKey("qualificationslevelCode", data.getMPersoninfoNetVo().getQualificationslevelCode());
        BaseSp.getInstance().setValueForKey("qualificationstype", data.getMPersoninfoNetVo().getQualificationstypeName());
        BaseSp.getInstance().setValueForKey("qualificationstypeCode", data.getMPersoninfoNetVo().getQualificationstypeCode());
        BaseSp.getInstance().setValueForKey("qualificationsgetmode", data.getMPersoninfoNetVo().getQualificationsgetmodeName());
        BaseSp.getInstance().setValueForKey("qualificationsgetmodeCode", data.getMPersoninfoNetVo().getQualificationsgetmodeCode());
        if (data.getMPersoninfoNetVo().getQualificationsgetdate() != 0) {
            BaseSp.getInstance().setValueForKey("qualificationsgetdate", data.getMPersoninfoNetVo().getQualificationsgetdate() + "");
        }
        BaseSp.getInstance().setValueForKey("qualificationsfileno", data.getMPersoninfoNetVo().getQualificationsfileno());
        BaseSp.getInstance().setValueForKey("technicalduty", data.getMPersoninfoNetVo().getTechnicaldutyName());
        BaseSp.getInstance().setValueForKey("technicaldutyCode", data.getMPersoninfoNetVo().getTechnicaldutyCode());
        if (data.getMPersoninfoNetVo().getTechnicaldutyhiredate() != 0) {
            BaseSp.getInstance().setValueForKey("technicaldutyhiredate", data.getMPersoninfoNetVo().getTechnicaldutyhiredate() + "");
        }

        BaseSp.getInstance().setValueForKey("pAbacuslevel", data.getMPersoninfoNetVo().getPAbacuslevelName());
        BaseSp.getInstance().setValueForKey("pAbacuslevelCode", data.getMPersoninfoNetVo().getPAbacuslevelCode());
        BaseSp.getInstance().setValueForKey("abacusno", data.getMPersoninfoNetVo().getAbacusno());
        // The iscpa, iscta and iscpv flags follow the same pattern: the raw number goes under the
        // *Code key, and 1 maps to the yes text, anything else to the no text.
        BaseSp.getInstance().setValueForKey("iscpaCode", data.getMPersoninfoNetVo().getIscpa() + "");
        if (data.getMPersoninfoNetVo().getIscpa() == 1) {
            BaseSp.getInstance().setValueForKey("iscpa", "是");
        } else {
            BaseSp.getInstance().setValueForKey("iscpa", "否");
        }
        BaseSp.getInstance().setValueForKey("isctaCode", data.getMPersoninfoNetVo().getIscta() + "");
        if (data.getMPersoninfoNetVo().getIscta() == 1) {
            BaseSp.getInstance().setValueForKey("iscta", "是");
        } else {
            BaseSp.getInstance().setValueForKey("iscta", "否");
        }
        BaseSp.getInstance().setValueForKey("iscpvCode", data.getMPersoninfoNetVo().getIscpv() + "");
        if (data.getMPersoninfoNetVo().getIscpv() == 1) {
            BaseSp.getInstance().setValueForKey("iscpv", "是");
        } else {
            BaseSp.getInstance().setValueForKey("iscpv", "否");
        }
        String url1 = BaseSp.getInstance().getValueForKey("uploadImageUrl1");
        if (!TextUtils.isEmpty(url1)) {
            File file = new File(url1.substring(7));
            file.delete();
        }
        // An empty head image string clears the key. Otherwise the base64 image is decoded and
        // saved under a new timestamped "head.jpg" name.
        if (TextUtils.isEmpty(data.getMPersoninfoNetVo().getHeadFilePath())) {
            BaseSp.getInstance().setValueForKey("uploadImageUrl1", "");
        } else {
            Bitmap bitmap = Utils.base64ToBitmap(data.getMPersoninfoNetVo().getHeadFilePath());
            File file = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath()
                    + File.separator
                    + System.currentTimeMillis() + "head.jpg");
            Utils.storeImage(bitmap, file);

            BaseSp.getInstance().setValueForKey("uploadImageUrl1", "file://" + file.getAbsolutePath());
        }
        // These image values are stored exactly as the server returns them. No file is written,
        // unlike uploadImageUrl1 above.
        BaseSp.getInstance().setValueForKey("uploadImageUrl2", data.getMPersoninfoNetVo().getPapersImgFilePath());
        BaseSp.getInstance().setValueForKey("uploadImageUrl3", data.getMPersoninfoNetVo().getHandIdCardFilePath());
        BaseSp.getInstance().setValueForKey("uploadImageUrl4", data.getMPersoninfoNetVo().getProfessionFilepath());
        BaseSp.getInstance().setValueForKey("uploadImageUrl5", data.getMPersoninfoNetVo().getJobprofessionFilepath());
        BaseSp.getInstance().setValueForKey("uploadImageUrl7", data.getMPersoninfoNetVo().getPQualificationslevelFilepath());
        BaseSp.getInstance().setValueForKey("uploadImageUrl6", data.getMPersoninfoNetVo().getWorkunitFilepath());
        BaseSp.getInstance().setValueForKey("uploadImageUrl16", data.getMPersoninfoNetVo().getBusinessLicensePath());
        BaseSp.getInstance().setValueForKey("uploadImageUrl19", data.getMPersoninfoNetVo().getIdentityPath());
        // Stores true only when getIsNotAllowChangeStartWorkTime() is 1, and false for any other
        // value.
        BaseSp.getInstance().setCanChangeWorkDate(data.getMPersoninfoNetVo().getIsNotAllowChangeStartWorkTime() == 1 ? true : false);
        // The reject list is rewritten before it is stored. A null getRejectNo() would throw here,
        // since trim() is called on it. An empty value or "0" stores an empty string. Otherwise
        // every "5" and "6" is dropped and "5,6" is appended once at the end. For example, "3,5,2"
        // becomes "3,2,5,6" and "5" or "6" becomes "5,6".
        String rejectNo = data.getMPersoninfoNetVo().getRejectNo().trim();
        StringBuilder needFragmentArraySb = new StringBuilder();
        if (!TextUtils.isEmpty(rejectNo) && !rejectNo.equals("0")) {
            String[] rejectNoArray = rejectNo.split(",");
            for (int i = 0; i < rejectNoArray.length; i++) {
                // Skipping "5" and "6" here and appending "5,6" below keeps them from appearing
                // twice. Entries are compared exactly, so " 5" with a space would survive as a
                // separate entry.
                if (!rejectNoArray[i].equals("5") && !rejectNoArray[i].equals("6")) {
                    needFragmentArraySb.append(rejectNoArray[i] + ",");
                }
            }
            needFragmentArraySb.append("5,6");
        }
        // Stored even when empty, so a profile without reject numbers clears the previous list.
        BaseSp.getInstance().setHaveFragmentArray(needFragmentArraySb.toString());
    }

    /**
     * A status of 1 shows the red point on the message entry, and any other value hides it. The
     * visibility is later read by the type 4 branch of checkStatusSuccess. The area code is saved
     * only when non-zero, so a zero keeps the stored code.
     */
    @Override
    public void findReplyStatusSuccess(MainRedPointBean entity) {
        if (entity.getStatus() == 1) {
            app_view_redPoint_MainActivity.setVisibility(View.VISIBLE);
        } else {
            app_view_redPoint_MainActivity.setVisibility(View.GONE);
        }
        if (entity.getAreaCode() != 0) {
            BaseSp.getInstance().setAreaCode(entity.getAreaCode() + "");
        }
    }

    /**
     * Only getIsUpdate() == 1 opens the update screen. getIsForce() == 1 passes true to request a
     * forced update. The content and download URL are passed through unchanged.
     */
    @Override
    public void pVersionSuccess(UpdateBean data) {
        if (data.getIsUpdate() == 1) {
            if (data.getIsForce() == 1) {
                RouterUtils.goVersionUpdate(true,data.getContent(),data.getAppUrl());
            } else {
                RouterUtils.goVersionUpdate(false,data.getContent(),data.getAppUrl());
            }
        }
    }

    /**
     * Runs after the approved-state check for lead report (5) or a transfer (6). For 5, a pending
     * leading-talent review or a pending transfer each block with a toast. For 6, any pending
     * culture, work, qualification, transfer or leading-talent change blocks. The target screen
     * opens only when nothing is pending, and any other needVerifyType does nothing.
     */
    @Override
    public void getInformationChangeStatusDataSuccess(MessageChangeBean data, int needVerifyType) {
        MessageChangeBean.MApplyStatusBean mApplyStatus = data.getMApplyStatus();
        if (needVerifyType == 5) {
            if (mApplyStatus.isLeadingTalent()) {
                Utils.commonToast("您的领军人才信息正在审核，通过后再查看");
            } else {
                if (mApplyStatus.isChangeRD()) {
                    Utils.commonToast("人员调转申请处理中，暂时不能领军申报");
                } else {
                    app_mm_MainActivity.bindData(this, BaseSp.getInstance().getUserHeadImage(), BaseSp.getInstance().getUserName());
                    startActivity(new Intent(this, LeadReportActivity.class));
                }
            }
        } else if (needVerifyType == 6) {
            if (mApplyStatus.isChangeCulture() || mApplyStatus.isChangeWork() || mApplyStatus.isChangeQU() || mApplyStatus.isChangeRD() || mApplyStatus.isLeadingTalent()) {
                Utils.commonToast("存在未审核的信息变更，暂时不能调转");
            } else {
                app_mm_MainActivity.bindData(this, BaseSp.getInstance().getUserHeadImage(), BaseSp.getInstance().getUserName());
                startActivity(new Intent(this, PersonTurnActivity.class));
            }
        }
    }

    /**
     * Builds the presenter used through mPresenter for the version, banner, token, status and
     * reply requests, on the Retrofit from OkHttpSingleUtils. Announcement lists go through
     * mainPresenter on the XML Retrofit instead.
     */
    @Nullable
    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter(OkHttpSingleUtils.getRetrofit().
                create(MainApiService.class));
    }

    /**
     * Always opens the drawer, never closes it. Opening from code works even though initData locks
     * the drawer closed.
     */
    private void toggleDrawLayout() {
        app_dl_MainActivity.openDrawer(Gravity.START);
    }

    @Override
    public void refreshTokenSuccess(RefreshTokenBean data) {
        // Both tokens are saved only when the reply carries no error text. A failed refresh leaves
        // the stored tokens as they were.
        if (TextUtils.isEmpty(data.getError()) && data.getError() == null) {
            BaseSp.getInstance().setRefreshToken(data.getRefresh_token());
            BaseSp.getInstance().setAccessToken(data.getAccess_token());
        }
    }

    /**
     * Each list reply goes to the fragment field of the same type. After initFragements these
     * fields point at the fragments actually in the pager, restored ones included.
     */
    @Override
    public void getLawSuccess(AnnouncementXmlBean data) {
        fragmentLaw.refresh(data);
    }

    @Override
    public void getGuideSuccess(AnnouncementXmlBean data) {
        fragmentGuide.refresh(data);
    }

    @Override
    public void getNoticeSuccess(AnnouncementXmlBean data) {
        fragmentNotice.refresh(data);
    }

    @Override
    public void getPostSuccess(AnnouncementXmlBean data) {
        fragmentPost.refresh(data);
    }

    @Override
    public void getShowSuccess(AnnouncementXmlBean data) {
        fragmentShow.refresh(data);
    }

    @Override
    public void getExamSuccess(AnnouncementXmlBean data) {
        fragmentExam.refresh(data);
    }

    @Override
    public void getTeacherSuccess(AnnouncementXmlBean data) {
        fragmentTeacher.refresh(data);
    }

    @Override
    public void getStudentSuccess(AnnouncementXmlBean data) {
        fragmentStudent.refresh(data);
    }

    @Override
    public void getNewsSuccess(AnnouncementXmlBean data) {
        fragmentNews.refresh(data);
    }

    /**
     * The last of the ten list callbacks. Each one pairs with one branch of the event-bus
     * subscription in initFragements.
     */
    @Override
    public void getQuestionSuccess(AnnouncementXmlBean data) {
        fragmentQuestion.refresh(data);
    }

    /**
     * Public so it can be called from outside this class. Here it is used by onResume to close an
     * open drawer.
     */
    public void colseDrawLayout() {
        app_dl_MainActivity.closeDrawer(Gravity.START);
    }

    /**
     * The message register, lead report and convert buttons send logged-out users to
     * LoginActivity. Users for whom getIsDalianRen() is true get a toast instead of the action.
     * Sign-up opens without a login check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_iv_menu_MainActivity:
                toggleDrawLayout();
                break;
            case R.id.app_rl_messageRegister_MainActivity://个人信息
                if (!BaseSp.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (BaseSp.getInstance().getIsDalianRen()) {
                        showToast("大连市会计人员请前往大连市会计人员信息管理平台操作");
                    } else {
                        startActivity(new Intent(this, InformationCollectionActivity.class));
                    }
                }
                break;
            case R.id.app_rl_leadReport_MainActivity:
                if (!BaseSp.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (BaseSp.getInstance().getIsDalianRen()) {
                        showToast("大连市会计人员请前往大连市会计人员信息管理平台操作");
                    } else {
                        // Starts a status check of type 5. checkStatusSuccess continues the
                        // lead-report flow when the reply arrives.
                        mPresenter.checkStatus(5);

                    }
                }
                break;
            case R.id.app_rl_signup_MainActivity://报名
                RouterUtils.goSignUp();
                break;
            case R.id.app_rl_convert_MainActivity:
                if (!BaseSp.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (BaseSp.getInstance().getIsDalianRen()) {
                        showToast("大连市会计人员请前往大连市会计人员信息管理平台操作");
                    } else {
                        // Type 7 routes the reply to the convert branch of checkStatusSuccess.
                        mPresenter.checkStatus(7);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Public entry point for starting a status check with any type. The reply is handled by the
     * matching type branch in checkStatusSuccess.
     */
    public void checkStatus(int type) {
        mPresenter.checkStatus(type);
    }

    /**
     * Same as above, but also passes an electronicCertificate string to the presenter.
     */
    public void checkStatus(int type, String electronicCertificate) {
        mPresenter.checkStatus(type, electronicCertificate);
    }

    /**
     * Static, so it holds no reference to the activity. Titles are looked up by position and must
     * stay in the same order as fragmentList from initFragements. getCount uses the fragment list
     * while titles come from the ten fixed entries, so both lists must keep the same length.
     */
    public static class ThisAdapter extends FragmentPagerAdapter {
        private List<String> list = new ArrayList<>();
        private List<AnnouncementListFragment> fragmentList;

        public ThisAdapter(FragmentManager fm, List<AnnouncementListFragment> fList) {
            super(fm);
            this.fragmentList = fList;
            list.add("通知公告");
            list.add("政策发布");
            list.add("公示专区");
            list.add("初、中级考试");
            list.add("高师考评");
            list.add("学会专区");
            list.add("政策法规");
            list.add("事务所办事指引");
            list.add("行业资讯");
            list.add("问题答疑");
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment is registered for the position's
         * tag. That is why initFragements swaps restored fragments into the list first.
         */
        @Override
        public Fragment getItem(int arg0) {
            return fragmentList.get(arg0);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes the fixed title list. A position of ten or more would throw,
            // because the list has exactly ten titles.
            return list.get(position);
        }
    }
}
