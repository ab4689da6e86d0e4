/*
 * Callbacks a view implements so that DealThrowable can report session-ending result codes.
 */
package com.allenex.lib.base_module.http;

public interface UserLoginOtherPlaceListener {
    void userLoginOtherPlace();
    void userLoginout();
    void userTokenFailure();
}
