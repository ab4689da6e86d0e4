/*
 * Gives the current time as milliseconds since the epoch, as decimal text.
 */
package com.allenex.lib.base_module.utils.fragment.navigator;

public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
