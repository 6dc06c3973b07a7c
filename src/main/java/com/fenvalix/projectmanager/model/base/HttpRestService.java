package com.fenvalix.projectmanager.model.base;

import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit services of the app. The server address is the one stored in SPTool under
 * "URL" (chosen in SetLoginAddressActivity), HYConstant.BASE_URL when none is stored. It is read
 * on every call, so a newly chosen address takes effect on the next request.
 */
public class HttpRestService {
    private static final int TIME_OUT = 30;

    private final OkHttpClient client;
    private String baseUrl;
    private HYService retrofitService;
    private HFService hfRetrofitService;
    private JHService jhRetrofitService;

    private HttpRestService() {
        client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .build();
    }

    private static class HttpRestServiceHolder {
        private static final HttpRestService INSTANCE = new HttpRestService();
    }

    public static HttpRestService getInstance() {
        return HttpRestServiceHolder.INSTANCE;
    }

    public HYService getRetrofitService() {
        checkBaseUrl();
        return retrofitService;
    }

    /**
     * 和风天气，与业务接口使用同一服务器地址
     */
    public HFService getHFRetrofitService() {
        checkBaseUrl();
        return hfRetrofitService;
    }

    /**
     * 聚合天气，与业务接口使用同一服务器地址
     */
    public JHService getJHRetrofitService() {
        checkBaseUrl();
        return jhRetrofitService;
    }

    /**
     * Rebuilds the services when the stored address differs from the one they were built on; the files and
     * pictures (HYConstant.NEW_IMAGE_URL) are fetched from that server too.
     */
    private synchronized void checkBaseUrl() {
        String url = SPTool.getString("URL", HYConstant.BASE_URL);
        if (retrofitService != null && url.equals(baseUrl)) {
            return;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofitService = retrofit.create(HYService.class);
        hfRetrofitService = retrofit.create(HFService.class);
        jhRetrofitService = retrofit.create(JHService.class);
        baseUrl = url;
        HYConstant.NEW_IMAGE_URL = url;
    }
}
