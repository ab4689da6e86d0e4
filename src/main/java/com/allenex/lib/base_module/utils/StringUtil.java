/*
 * isEmpty treats null and zero-length strings as empty; whitespace counts as content.
 */
package com.allenex.lib.base_module.utils;

public class StringUtil {

    private StringUtil() {
    }

    /**
     * null或""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
