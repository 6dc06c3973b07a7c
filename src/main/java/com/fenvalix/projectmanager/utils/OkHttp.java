/*
 * Downloads a file with one shared OkHttpClient and writes it under a fixed preview file name in
 * the given folder, then reports the saved path or the error. The network callback runs on an
 * OkHttp worker thread. Every result is posted through a Handler on the main looper, so callers
 * can touch views inside the callbacks. Each download replaces the same file, so a folder holds
 * only the latest preview.
 */
package com.fenvalix.projectmanager.utils;

import android.os.Handler;
import android.os.Looper;

import com.fenvalix.projectmanager.engineeringspecifications.fragment.EngineeringSpecificationsDetailFragment;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * 简单的 OkHttp 下载工具，回调在主线程执行
 */
public class OkHttp {
    /**
     * Every call shares this client, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface DataCallBack {
        void requestFailure(Request request, IOException e);

        void requestSuccess(String result) throws Exception;
    }

    /**
     * 下载规范文件到 savepath 目录下的预览文件，成功时回调保存的文件路径
     */
    public static void downloadPdf_ES(String url, final String savepath, final DataCallBack callBack) {
        final Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(request, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException, so it reaches requestFailure
                        // through the same catch as write errors, and nothing is written.
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(savepath);
                    if (!dir.exists()) {
                        // The result of mkdirs is not checked; if the folder cannot be made,
                        // opening the sink throws and requestFailure is called.
                        dir.mkdirs();
                    }
                    File file = new File(dir, EngineeringSpecificationsDetailFragment.ES_PREVIEW_FILENAME);
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    try {
                        // The body is streamed to disk instead of being read into memory, and the
                        // inner finally closes the file even when the copy fails, which can leave
                        // a partial file.
                        sink.writeAll(response.body().source());
                    } finally {
                        sink.close();
                    }
                    deliverSuccess(file.getPath(), callBack);
                } catch (IOException e) {
                    deliverFailure(request, e, callBack);
                } finally {
                    // The outer finally closes the response on every path, which releases its
                    // connection.
                    response.close();
                }
            }
        });
    }

    private static void deliverSuccess(final String result, final DataCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callBack.requestSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void deliverFailure(final Request request, final IOException e, final DataCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.requestFailure(request, e);
            }
        });
    }
}
