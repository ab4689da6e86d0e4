/*
 * Checks how RxUtils routes server result codes and errors. The view is a dynamic proxy
 * implementing BaseEmptyView and UserLoginOtherPlaceListener, and it records in calls every method
 * invoked on it. handle builds a BaseBean with a given code and runs it through
 * checkResponseResult, with a subscriber that records "next" and hands errors to
 * SimpleDealThrowable. It then returns the recorded calls joined with commas.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.core.BaseEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {
    /**
     * Records both the proxy's method calls and the subscriber's "next".
     */
    private final List<String> calls = new ArrayList<>();

    /** A view that is also a UserLoginOtherPlaceListener, as the base activities and fragments are. */
    private final BaseEmptyView view = (BaseEmptyView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{BaseEmptyView.class, UserLoginOtherPlaceListener.class}, (proxy, method, args) -> {
                // Each entry is the method name, plus a space and the first argument when there is
                // one; the handler returns null for every call.
                calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                return null;
            });

    /** A reply with the given result code, checked and handled the way presenters do it. */
    private String handle(int code) {
        BaseBean<String> bean = new BaseBean<>();
        bean.setResult(new BaseBean.Result());
        bean.getResult().setCode(code);
        bean.getResult().setMsg("msg" + code);
        // Cleared so that only this bean's calls are returned.
        calls.clear();
        // Observable.just emits synchronously, so every call is recorded before the join below.
        Observable.just(bean).compose(RxUtils.<BaseBean<String>>checkResponseResult())
                .subscribe(b -> calls.add("next"), new RxUtils.SimpleDealThrowable(view));
        return String.join(",", calls);
    }

    @Test
    public void serverCodesGoToTheMatchingListenerCall() {
        assertEquals("next", handle(ResponseCode.SUCCESS_CODE));
        assertEquals("userLoginOtherPlace", handle(ResponseCode.USER_IS_OTHER_LOGIN));
        assertEquals("userTokenFailure", handle(ResponseCode.TOKEN_ACCESS_EXPIRED));
        assertEquals("userTokenFailure", handle(ResponseCode.TOKEN_ACCESS_EXPIRE));
        assertEquals("userLoginout", handle(ResponseCode.USER_LOGOUT));
        // An error code goes to showDataError with the reply's own msg; "msg0" shows that
        // ERROR_CODE is 0.
        assertEquals("showDataError msg0", handle(ResponseCode.ERROR_CODE));
    }

    @Test
    public void otherErrorsGoToTheView() throws Exception {
        new RxUtils.SimpleDealThrowable(view).accept(new ConnectException());
        new RxUtils.SimpleToastThrowable(view).accept(new IllegalStateException("坏数据"));
        // A ConnectException becomes the fixed network message, while SimpleToastThrowable toasts
        // the exception's own message.
        assertEquals("showNetError 亲，网络不给力，请检查网络设置,showToast 坏数据", String.join(",", calls));
    }
}
