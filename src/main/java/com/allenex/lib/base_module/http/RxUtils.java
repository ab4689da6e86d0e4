/*
 * Provides RxJava transformers that turn a Retrofit call emitting BaseBean into a stream of its
 * body on the main thread, plus error consumers that map failures to view messages. A typical
 * chain is simpleTransformer. In it, checkResponseResult throws ServerError unless the result code
 * is 1, transformerResult unwraps the body, and supportSchedulers moves the work to io with
 * delivery on the main thread. simpleListTransformer instead parses a JSON string body into a
 * typed list. DealThrowable sorts a terminal error into network, server-code or other cases and
 * hands each to a subclass hook or a UserLoginOtherPlaceListener view.
 */
package com.allenex.lib.base_module.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.base_module.core.BaseEmptyView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

import timber.log.Timber;

public class RxUtils {
    /**
     * rxjava 线程调度
     */
    public static <T> ObservableTransformer<T, T> supportSchedulers() {
        // subscribeOn(io) runs the upstream call off the main thread, and observeOn moves onNext,
        // onError and onComplete to the Android main thread, so subscribers can touch views.
        return observable -> observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    private RxUtils() {
    }

    /**
     * 检查返回结果，结果为空或code不为1时抛出ServerError
     */
    public static <T extends BaseBean> ObservableTransformer<T, T> checkResponseResult() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.map(new Function<T, T>() {
                    @Override
                    public T apply(T bean) throws Exception {
                        // A missing bean or missing result is reported as ERROR_CODE, so nothing
                        // downstream dereferences a null result.
                        if (bean == null || bean.getResult() == null) {
                            throw new ServerError("服务器异常，数据为空", ResponseCode.ERROR_CODE);
                        }
                        // Only code 1 is passed on; any other code, for example 9, becomes
                        // ServerError(msg, 9), which DealThrowable later routes to
                        // userLoginOtherPlace.
                        switch (bean.getResult().getCode()){
                            case 1:
                                break;
                            default:
                                throw new ServerError(bean.getResult().getMsg(), bean.getResult().getCode());
                        }
                        return bean;
                    }
                });
            }
        };
    }

    /**
     * 取出body
     */
    public static <T> ObservableTransformer<BaseBean<T>, T> transformerResult() {
        return new ObservableTransformer<BaseBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {
                // flatMap to createData is used instead of map because RxJava 2 forbids emitting
                // null, and a body may be null.
                return upstream.flatMap(new Function<BaseBean<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final BaseBean<T> tBase) throws Exception {
                        T t = tBase.getBody();
                        return createData(t);
                    }
                });
            }
        };
    }

    /**
     * 发射数据，数据为null时发射空字符串
     */
    private static <T> Observable<T> createData(final T t) {
        return Observable.create(new ObservableOnSubscribe<T>() {

            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    // A null body is replaced with an empty String cast to T, so the stream still
                    // emits one item and completes.
                    if (t == null) {
                        try{
                            emitter.onNext((T) new String(""));
                            emitter.onComplete();
                        }catch (Exception e){
                            emitter.onError(new ServerError("服务器数据为null",ResponseCode.ERROR_CODE));
                        }
                    } else {
                        emitter.onNext(t);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * http 请求转化器
     * 线程调度
     * 结果处理
     * 内容处理
     */
    public static <T> ObservableTransformer<BaseBean<T>, T> simpleTransformer() {
        // Order matters: the result code is checked before the body is unwrapped, and scheduling
        // comes last so the call runs on io and results arrive on the main thread.
        return observable -> observable.compose(RxUtils.<BaseBean<T>>checkResponseResult())
                .compose(RxUtils.<T>transformerResult())
                .compose(RxUtils.<T>supportSchedulers());
    }

    /**
     * 加载过渡，当订阅成功得到回调时，展示加载中动画
     */
    public static <T> ObservableTransformer<T, T> showLoadingTransformer(BaseEmptyView baseEmptyView) {
        return new ObservableTransformer<T, T>(){

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // The later subscribeOn(main) is where subscription starts, so the doOnSubscribe
                // callback that calls showLoading runs on the main thread, while the earlier
                // subscribeOn(io) still decides where the upstream source subscribes.
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            baseEmptyView.showLoading();
                        }).subscribeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 获取列表
     * @param listKey 列表key
     * @param clazz 列表类型
     * @param <T> 列表类型
     */
    public static <T> ObservableTransformer<BaseBean<String>, List<T>> simpleListTransformer(final String listKey, final Class<T> clazz) {
        return new ObservableTransformer<BaseBean<String>, List<T>>(){

            @Override
            public ObservableSource<List<T>> apply(Observable<BaseBean<String>> observable) {
                return observable.compose(checkResponseResult())
                        .map(new Function<BaseBean<String>, List<T>>() {
                            @Override
                            public List<T> apply(BaseBean<String> responseBody) throws Exception {
                                // The body is a JSON object string; for example, with listKey
                                // "rows" and body {"rows":[...]}, the array under rows is parsed
                                // into a list of clazz.
                                JSONObject jsonObject = JSON.parseObject(responseBody.getBody());
                                List<T> dataList = jsonObject == null ? null : JSONObject.parseArray(jsonObject.getString(listKey), clazz);
                                if (dataList == null) {
                                    // A null body or a missing key yields an empty list rather
                                    // than null, since a map function in RxJava 2 may not return
                                    // null.
                                    dataList = Collections.emptyList();
                                }
                                return dataList;
                            }
                        })
                        .compose(supportSchedulers());
            }
        };
    }

    /**
     * 错误统一处理类
     */
    public static abstract class DealThrowable implements Consumer<Throwable>{
        /**
         * The view gets session callbacks only when it also implements
         * UserLoginOtherPlaceListener; the Simple subclasses use it to show messages.
         */
        BaseEmptyView view;
        public DealThrowable(BaseEmptyView view){
            this.view = view;
        }

        @Override
        public void accept(@NonNull Throwable e) throws Exception {
            // Network errors are checked first, so an HttpException never reaches the ServerError
            // branch, even with status 401 or 402.
            if (isNetError(e)) {//网络不给力
                Timber.tag("http request error").e(e, "-----------netError---------------------!! ");
                // An HTTP status above 400, for example 500, is shown as a server data error
                // instead of a network error.
                if (e instanceof HttpException && ((HttpException) e).code()>400) {
                    dataError(new Exception("服务器异常"));
                } else {
                    // A SocketTimeoutException gets the timeout message; connect, unknown-host and
                    // HTTP errors of status 400 or below get the generic network message.
                    netError(e instanceof SocketTimeoutException ? new Exception("请求超时，请检查网络") : new Exception("亲，网络不给力，请检查网络设置"));
                }
            } else if (e instanceof ServerError) {//数据错误
                // Session codes 9, 401, 402 and 10 call the listener and skip dataError; if the
                // view does not implement the listener, nothing further happens.
                if (((ServerError) e).code == ResponseCode.USER_IS_OTHER_LOGIN) {//用户在其他地方登录
                    if (view instanceof UserLoginOtherPlaceListener) {
                        ((UserLoginOtherPlaceListener) view).userLoginOtherPlace();
                    }
                }else if (((ServerError) e).code == ResponseCode.TOKEN_ACCESS_EXPIRED||((ServerError) e).code == ResponseCode.TOKEN_ACCESS_EXPIRE) {//token超时
                    if (view instanceof UserLoginOtherPlaceListener) {
                        ((UserLoginOtherPlaceListener) view).userTokenFailure();
                    }
                } else if (((ServerError) e).code == ResponseCode.USER_LOGOUT) {//用户退出登录
                    if (view instanceof UserLoginOtherPlaceListener) {
                        ((UserLoginOtherPlaceListener) view).userLoginout();
                    }
                } else {
                    // Any other non-1 code, such as 0 from an empty response, shows the server
                    // message through dataError.
                    Timber.tag("http request error").e(e, "-----------dataError---------------------!! ");
                    dataError(e);
                }
            }else {//其他错误
                // Anything that is neither a network error nor a ServerError, such as a JSON parse
                // exception, is passed to otherError.
                Timber.tag("http request error").e(e, "-----------otherError---------------------!! ");
                otherError(e);
            }
        }

        protected abstract void dataError(Throwable e);

        protected abstract void netError(Throwable e);

        protected abstract void otherError(Throwable e);
    }

    /**
     * 简单错误处理类
     */
    public static class SimpleDealThrowable extends DealThrowable{

        public SimpleDealThrowable(BaseEmptyView view){
            super(view);
        }

        @Override
        protected void netError(Throwable e) {
            // The base class always passes a new Exception here, so the null fallback applies only
            // when a caller passes null directly.
            if(e==null){
                e = new Exception("亲，网络不给力，请检查网络设置");
            }
            view.showNetError(e.getMessage());
            Log.e("netError", String.valueOf(e.getMessage()));
        }

        @Override
        protected void dataError(Throwable e) {
            view.showDataError(e.getMessage());
            Log.e("dataError", String.valueOf(e.getMessage()));
        }

        @Override
        protected void otherError(Throwable e) {
            view.showDataError(e.getMessage());
            Log.e("otherError", String.valueOf(e.getMessage()));
        }
    }

    /**
     * 简单消息处理类
     */
    public static class SimpleToastThrowable extends DealThrowable{

        public SimpleToastThrowable(BaseEmptyView view){
            super(view);
        }

        @Override
        protected void netError(Throwable e) {
            if(e==null){
                e = new Exception("亲，网络不给力，请检查网络设置");
            }
            view.showToast(e.getMessage());
            Log.e("netError", String.valueOf(e.getMessage()));
        }

        @Override
        protected void dataError(Throwable e) {
            view.showToast(e.getMessage());
            Log.e("dataError", String.valueOf(e.getMessage()));
        }

        @Override
        protected void otherError(Throwable e) {
            view.showToast(e.getMessage());
            Log.e("otherError", String.valueOf(e.getMessage()));
        }
    }

    /**
     * 判断是否为网络错误
     */
    private static boolean isNetError(Throwable e) {
        // Any HttpException counts as a network error here, whatever its status; accept then
        // splits out statuses above 400.
        return e instanceof HttpException || e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException;

    }

}
