/*
 * Base RxJava observer that turns a request failure into a message and an integer code for
 * onDataError; subclasses supply onDataSuceess, onDataError and onDataComplete. resolveException
 * picks one throwable from the cause chain and maps it by type. An ApiException keeps its own
 * message and code. Network exceptions get fixed messages with codes -1, -2, 404 and -4, and any
 * other throwable with a message gets -5.
 */
package com.teltevex.rrt.server;

import com.teltevex.rrt.util.ApiException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import rx.Observer;

public abstract class ApiObserver<T> implements Observer<T> {
    /**
     * Code paired with MSG_RESULT_ISNULL when an ApiException carries code 1.
     */
    private static final int HTTP_RESULT_ISNULL = -999;
    private static final String MSG_RESULT_ISNULL = "请求结果为空";
    private static final String MSG_TIME_OUT = "网络请求超时";
    private static final String MSG_NETWORK_ERROR = "网络错误";
    private static final String MSG_NETWORK_CONNECTION_ERROR = "网络连接不可用，请检查或稍后重试";
    private static final String MSG_SERVER_ERROR = "服务器错误";

    protected abstract void onDataSuceess(T o);

    protected abstract void onDataError(String msg, int callbackCode);

    protected abstract void onDataComplete();

    private   void resolveException(Throwable throwable){
        // walks the cause chain, keeping the last throwable that still has a cause
        Throwable throwable1 = throwable;
        // Example: for A caused by B caused by C, the loop ends with throwable1 = B. A throwable
        // with no cause is used as it is.
        while (throwable.getCause() != null) {

            throwable1 = throwable;
            throwable=throwable.getCause();
        }

        if(throwable1 instanceof ApiException){
            ApiException apiException = (ApiException) throwable1;
            String message = apiException.getMsg();
            int code = apiException.getCode();

            // A null or empty message is replaced by the format text with the code filled in, so
            // code 500 yields that text ending in 500.
            if(message == null || message.isEmpty()){
                message = String.format(Locale.CHINA,"出错了！错误代码：%d",apiException.getCode());
            }

            // Code 1 is reported as an empty result with -999, not with its own message.
            if (code != 1) {

                onDataError(message, code);

            } else {
                onDataError(MSG_RESULT_ISNULL, HTTP_RESULT_ISNULL);
            }


        }else if (throwable1 instanceof SocketTimeoutException){//请求超时

            onDataError(MSG_TIME_OUT,-1);
        } else if (throwable1 instanceof ConnectException) {
            onDataError(MSG_NETWORK_ERROR,-2);
        } else if (throwable1 instanceof UnknownHostException) {//网络无法连接
            onDataError(MSG_NETWORK_CONNECTION_ERROR ,404);
        } else if (throwable1 instanceof SocketException) {//服务器错误
            onDataError(MSG_SERVER_ERROR,-4);
        }else if(throwable1.getMessage() != null){
            onDataError(throwable1.getMessage(), -5);
        }
    }


}
