package com.allenex.lib.order_module.utils;

import android.support.design.widget.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the order and enrolment screens.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Narrows the tab indicator; see the convert module's Utils.setIndicator, which the app's
     * screens use too.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        com.allenex.lib.convert_module.utils.Utils.setIndicator(tabs, leftDip, rightDip);
    }

    /**
     * An order time as shown, e.g. "2019-05-07 14:30:00".
     */
    public static String formatDateOfSubmit(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
