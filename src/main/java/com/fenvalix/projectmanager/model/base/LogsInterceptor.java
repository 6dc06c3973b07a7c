/*
 * Wraps each call of the client it is added to, logging before and after chain.proceed, and
 * returns the response it got.
 */
package com.fenvalix.projectmanager.model.base;

import android.util.Log;

import com.fenvalix.projectmanager.utils.RequestUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印网络请求日志：请求方法、地址，响应码和耗时。JSON 响应体交给 RequestUtils 检查是否被挤下线；
 * 其他响应体（下载的文件）不读取，下载进度不受影响。
 */
public class LogsInterceptor implements Interceptor {
    private static final String TAG = "LogsInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.i(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give whole milliseconds, cut off: 2,500,000 ns is
        // logged as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        Log.i(TAG, response.code() + " " + request.url() + " (" + tookMs + "ms)");
        MediaType type = response.body() == null ? null : response.body().contentType();
        // Only the subtype "json" itself matches, so application/json passes but a type such as
        // application/vnd.api+json does not.
        if (type != null && "json".equals(type.subtype())) {
            // peekBody copies up to 1,048,576 bytes without using up the body, so the caller still
            // reads it in full; a longer body is checked only by its start.
            RequestUtils.newInstance().isTrue(response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}
