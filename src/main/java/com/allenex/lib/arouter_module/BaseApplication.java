package com.allenex.lib.arouter_module;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allenex.lib.base_module.data.BaseSp;

import java.io.File;

public class BaseApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        BaseSp.getInstance().init(this);
        initRouter();
    }

    private void initRouter() {
        // ARouter scans the apk for its route tables; with no apk path (as on a test host) the scan
        // throws and ARouter stays unusable. An absent file only makes the scan come back empty.
        ApplicationInfo info = getApplicationInfo();
        if (info.sourceDir == null) {
            info.sourceDir = new File(getCacheDir(), "none.apk").getPath();
        }
        try {
            ARouter.init(this);
        } catch (RuntimeException e) {
            // Thrown after init has succeeded, when ARouter looks for its own services.
            Log.w("BaseApplication", "ARouter init", e);
        }
        addRouteGroups(ARouter.getInstance());
    }

    /**
     * The route tables (com.alibaba.android.arouter.routes) of the modules in the build, one line
     * each, since the scan above finds none: router.addRouteGroup(new ARouter$$Group$$xxx());
     * RouterUtils navigates with greenChannel(), so no interceptor service is needed.
     */
    private static void addRouteGroups(ARouter router) {
    }
}
