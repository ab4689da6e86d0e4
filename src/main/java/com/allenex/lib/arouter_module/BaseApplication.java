package com.allenex.lib.arouter_module;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$convertmodule;
import com.alibaba.android.arouter.routes.ARouter$$Root$$ordermodule;
import com.alibaba.android.arouter.routes.ARouter$$Root$$othermodule;
import com.alibaba.android.arouter.routes.ARouter$$Root$$savemessagemodule;
import com.alibaba.android.arouter.routes.ARouter$$Root$$signupmodule;
import com.allenex.lib.base_module.data.BaseSp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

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
     * Registers the groups of every module's Root table (com.alibaba.android.arouter.routes), since
     * the scan above finds none. RouterUtils navigates with greenChannel(), so no interceptor
     * service is needed.
     */
    private static void addRouteGroups(ARouter router) {
        IRouteRoot[] roots = {new ARouter$$Root$$app(), new ARouter$$Root$$convertmodule(), new ARouter$$Root$$othermodule(), new ARouter$$Root$$savemessagemodule(),
                new ARouter$$Root$$signupmodule(), new ARouter$$Root$$ordermodule()};
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        for (IRouteRoot root : roots) {
            root.loadInto(groups);
        }
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                router.addRouteGroup(group.newInstance());
            } catch (ReflectiveOperationException e) {
                Log.w("BaseApplication", "route group " + group, e);
            }
        }
    }
}
