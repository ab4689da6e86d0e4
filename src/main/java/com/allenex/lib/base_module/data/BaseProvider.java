/*
 * Read-only source of the stored tokens and user identity values, implemented by BaseSp.
 */
package com.allenex.lib.base_module.data;

public interface BaseProvider {

    String getToken();

    String getAccessToken();

    String getUserId();

    String getPersoninfoType();

    String getUniqueId();

    /**
     * 登录名
     */
    String getLoginName();
}
