/*
 * Launch screen without a toolbar that asks for missing runtime permissions on Android 6.0 and
 * later and then opens LaunchAdActivity. initView chooses the path: older versions go straight on.
 * Newer versions check each entry in PERMISSION_LIST, request the missing ones, and continue when
 * the result callback arrives. If all are already granted, it continues at once.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.allenex.lib.base_module.core.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 启动页面
 * */
public class WelcomeActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult; results arriving with any other code are
     * ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST = 100;
    public static final String[] PERMISSION_LIST = {
            READ_PHONE_STATE, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    private void checkPermission() {
        // Collects only the permissions not yet granted. For example, if storage is granted but
        // the other two are not, the request contains two entries.
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : PERMISSION_LIST) {
            int code = ContextCompat.checkSelfPermission(this, permission);
            if (code != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (listPermissionsNeeded.size() > 0) {
            // requestPermission repeats the version check, but checkPermission is only reached
            // from the Android 6.0 branch of initView, so the check passes here.
            requestPermission(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]));
        } else {
            toMainActivity();
        }
    }

    private void requestPermission(String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // grantResults is not read, so the app continues whether each permission was granted or
        // denied.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                toMainActivity();
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        } else {
            // 6.0才用动态权限
            toMainActivity();
        }

    }

    /**
     * Starts LaunchAdActivity and then finishes, so Back does not return to this screen.
     */
    private void toMainActivity() {
        startActivity(new Intent(this, LaunchAdActivity.class));
        finish();
    }

    @Override
    public void initData() {

    }
}
