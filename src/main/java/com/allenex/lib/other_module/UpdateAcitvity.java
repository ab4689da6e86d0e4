/*
 * Full-window update screen. It reads a force flag, changelog text and download URL from its
 * launch intent and shows one of two button bars. On update it starts DownLoadService with the URL
 * and a ResultReceiver whose progress updates progressTxt. A local downloadComplete broadcast then
 * shows bottom3 (state 0), or for state 1 either installs the APK or shows the retry bar. On
 * Android O and later, installing first needs the unknown-sources permission; if it is refused,
 * the settings screen opens and the install is retried on return.
 */
package com.allenex.lib.other_module;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.view.BaseTextView;

import java.io.File;

@Route(path = "/other/versionUpdate_activity")
public class UpdateAcitvity extends BaseActivity {

    /**
     * Set from the launch intent. When true, the back key is ignored and only the btnUpdate2
     * button is wired.
     */
    private boolean isForceUpdate;
    private String updateContent;
    private String updateUrl;
    private BaseTextView updateContentTxt;
    /**
     * decorateViewByData shows bottom1 for optional updates and bottom2 for forced ones. The
     * download receiver shows bottom3 for state 0 and swaps it for bottom4 when a download fails.
     */
    private RelativeLayout bottom1;
    private RelativeLayout bottom2;
    private RelativeLayout bottom3;
    private RelativeLayout bottom4;
    private BroadcastReceiver localReceiver;
    private BaseTextView progressTxt;
    private BaseTextView cancelUpdateBtn;
    private BaseTextView downloadAgainBtn;
    private BaseTextView forceUpdateBtn;
    /**
     * Path of the downloaded APK, kept so the install can be retried after the permission or
     * settings round trip.
     */
    private String apkFilePath;


    @Override
    public int getLayoutId() {
        return R.layout.update_info;
    }

    @Override
    public void initView() {
        bottom1 = (RelativeLayout)findViewById(R.id.areabtm1);
        bottom2 = (RelativeLayout)findViewById(R.id.areabtm2);
        bottom3 = (RelativeLayout)findViewById(R.id.areabtm3);
        bottom4 = (RelativeLayout)findViewById(R.id.areabtm4);
        updateContentTxt = (BaseTextView)findViewById(R.id.update_intro);
        progressTxt = (BaseTextView)findViewById(R.id.progressTxt);
        downloadAgainBtn = (BaseTextView)findViewById(R.id.downloadAgain);

        // -1 is MATCH_PARENT for width and height, so the window fills the screen. Clearing
        // FLAG_FULLSCREEN keeps the status bar visible.
        getWindow().setLayout(-1,-1);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so a forced update can't be dismissed. Optional updates
        // and all other keys use the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            if(isForceUpdate){
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void initData() {
        /**
         * 注册下载广播
         */
            Intent intent = getIntent();
            // These extras must be read before addOnClick and decorateViewByData, which both
            // branch on isForceUpdate. A missing flag means an optional update.
            isForceUpdate = intent.getBooleanExtra("isForceUpdate",false);
            updateContent = intent.getStringExtra("updateContent");
            updateUrl = intent.getStringExtra("updateUrl");

        addOnClick();
        decorateViewByData();

        // Handles the download service's local broadcast. downloadState 0 shows only bottom3; 1
        // means the download finished, and downloadSuc defaults to true when absent.
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent1) {
                if(intent1 != null && intent1.getAction().equals("downloadComplete")){

                    int state = intent1.getIntExtra("downloadState",0);
                    if(state == 0 ){
                        bottom1.setVisibility(View.GONE);
                        bottom2.setVisibility(View.GONE);
                        bottom3.setVisibility(View.VISIBLE);
                        bottom4.setVisibility(View.GONE);
                    }else if(state == 1){
                        boolean downloadSuc = intent1.getBooleanExtra("downloadSuc",true);
                        if(downloadSuc){
                            apkFilePath = intent1.getStringExtra("downloadFile");
                            //apk下载完成后,调用系统的安装方法
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // On O and later the app must be allowed to install packages.
                                // Otherwise the result of the permission request continues in
                                // onRequestPermissionsResult.
                                if (getPackageManager().canRequestPackageInstalls()) {
                                    install(apkFilePath);
                                } else {
                                    ActivityCompat.requestPermissions(UpdateAcitvity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_INSTALL_PACKAGES);
                                }
                            } else {
                                install(apkFilePath);
                            }
                        }else {
                            // A failed download swaps bottom3 for bottom4, so the user can start
                            // again through downloadAgainBtn.
                            bottom3.setVisibility(View.GONE);
                            bottom4.setVisibility(View.VISIBLE);
                        }
                    }

                }

            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach it.
        // onDestroy unregisters the same receiver.
        IntentFilter intentFilter = new IntentFilter("downloadComplete");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(localReceiver,intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(localReceiver);
    }
    /**
     * Sets the changelog text and resets to the first state: bottom3 and bottom4 hidden, and
     * bottom2 or bottom1 shown according to isForceUpdate.
     */
    public void decorateViewByData(){
        updateContentTxt.setText(updateContent);
        bottom3.setVisibility(View.GONE);
        bottom4.setVisibility(View.GONE);
        if(isForceUpdate){
            bottom1.setVisibility(View.GONE);
            bottom2.setVisibility(View.VISIBLE);
        }else {
            bottom1.setVisibility(View.VISIBLE);
            bottom2.setVisibility(View.GONE);
        }
    }

    public void addOnClick(){

        // A forced update uses btnUpdate2 and has no cancel button, so cancelUpdateBtn stays null
        // and gets no listener. The update and download-again buttons both start the download.
        if(!isForceUpdate){
            cancelUpdateBtn = (BaseTextView)findViewById(R.id.btnCanel);
            forceUpdateBtn = (BaseTextView)findViewById(R.id.btnUpdate);
        }else {
            forceUpdateBtn = (BaseTextView)findViewById(R.id.btnUpdate2);
            cancelUpdateBtn = null;
        }

        if(cancelUpdateBtn != null){
            cancelUpdateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelUpdate();
                }
            });
        }
        forceUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceUPdate();
            }
        });

        downloadAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceUPdate();
            }
        });
    }

    public void cancelUpdate(){
        finish();
    }
    /**
     * The Handler is created on the clicking (UI) thread, so DownloadReceiver callbacks run there
     * and can change progressTxt directly.
     */
    public void forceUPdate(){
        Intent intent = new Intent(UpdateAcitvity.this, DownLoadService.class);
        intent.putExtra("download_url",updateUrl);
        intent.putExtra("receiver",new DownloadReceiver(new Handler()));
        startService(intent);

    }
    /**
     * On N and later the APK is passed as a FileProvider content URI with read access granted to
     * the installer, because a file URI can't be shared with other apps there. On older versions a
     * file URI is used and this process is killed after the installer starts.
     */
    private void install(String filePath) {
        File apkFile = new File(filePath);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.allenex.app.lnsptatistics.fileProvider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    /**
     * Request code shared by the install-permission request and the unknown-sources settings
     * screen.
     */
    private static final int REQUEST_CODE_INSTALL_PACKAGES = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen retries the install whenever an APK path is known,
        // whatever the result code.
        if(requestCode == REQUEST_CODE_INSTALL_PACKAGES && !TextUtils.isEmpty(apkFilePath)){
            install(apkFilePath);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_CODE_INSTALL_PACKAGES){
            // Granted: install now. Denied, or an empty result: open the unknown-sources settings
            // screen, whose return comes back through onActivityResult with the same request code.
            if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                install(apkFilePath);
            }else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent,REQUEST_CODE_INSTALL_PACKAGES);
            }
        }
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }
    /**
     * Receives progress from DownLoadService. Only results with code 8344 are read, and a progress
     * of 100 switches the text to the installing message.
     */
    private class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == 8344) {
                int progress = resultData.getInt("progress");
                if(progress == 100){
                    progressTxt.setText("安装启动中,请稍后...");
                }else {
                    progressTxt.setText("下载中,请稍后...");

                }
            }
        }
    }

}
