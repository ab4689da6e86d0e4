/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.allenex.app.lnsptatistics;

public final class Manifest {

    public final static class permission {
        public static final String MIPUSH_RECEIVE = "com.allenex.app.lnsptatistics.permission.MIPUSH_RECEIVE";
    }
}
