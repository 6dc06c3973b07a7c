/*
 * Presenter for the machine-rent attachment screen. It loads a page of contract attachments and
 * downloads a chosen attachment to external storage, reporting each outcome to
 * MachineRentAttachmentFragment. getDetails reads the tenant from the first locally stored User,
 * builds a query map and runs the Rx call on the IO scheduler, then delivers the result on the
 * main thread. downLoadDocument builds its own OkHttp/Retrofit client, checks that the target name
 * stays inside the download folder, enqueues the request and writes the body to disk on a worker
 * thread before switching back to the UI thread. Every download path ends in hideLoading paired
 * with downLoadSucceed or downLoadFailed, unless the fragment has lost its activity.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentAttachmentFragment;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentAttachmentContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.MaterialAttachmentBean;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.HYConstant;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class MachineRentAttachmentPresenter extends MachineRentAttachmentContract.Presenter {

    @Override
    public void getDetails() {
        // The cast ties this presenter to MachineRentAttachmentFragment, and the view is captured
        // as final so the subscriber callbacks can reach it later.
        final MachineRentAttachmentFragment view = (MachineRentAttachmentFragment) getView();
        //登录状态
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Only the first stored user is read, so an empty user table makes get(0) throw
        // IndexOutOfBoundsException before any request is sent.
        User user = users.get(0);
        int tenantId = user.getTenantId();
        // The function row is looked up by its display name, and when no row matches, functionId
        // is left out of the request.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("签署合同附件")).unique();
        Map<String, Object> params = new HashMap<>();
        params.put("contractId", view.getItemId());
        params.put("type", "E");
        // limitStart follows the view's paging offset, while limitEnd is always sent as 10
        // whatever that offset is.
        params.put("limitStart", view.getLimitStart());
        params.put("limitEnd", 10);
        if (function!=null) {
            params.put("functionId", function.getId());
        }
        params.put("searchName", view.getSearchName());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        // subscribeOn moves the network call to the IO scheduler and observeOn delivers the
        // callbacks on the main thread, so the view methods below can touch widgets directly.
        Subscription sbs=HttpRestService.getInstance().getRetrofitService().getMaterialAttachment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialAttachmentBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives only the throwable's message, which may be null for
                        // some exceptions.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");

                    }

                    @Override
                    public void onNext(MaterialAttachmentBean materialAttachmentBean) {
                        // A null bean is ignored; otherwise the data is handed over before the
                        // function list, which is read from the same bean.
                        if (materialAttachmentBean != null) {
                            List<MaterialAttachmentBean.FunctionBean> functionBeen = materialAttachmentBean.getFunction();
                            view.setDetailsData(materialAttachmentBean);
                            view.dataFuction(functionBeen);
                        }

                    }
                });
        addSubscribe(sbs);
    }
    //下载文件获取数据流

    @Override
    public void downLoadDocument() {
        downloadingFile();
    }

    /**
     * 向服务器请求文件下载
     */

    private void downloadingFile() {
        final MachineRentAttachmentFragment view = (MachineRentAttachmentFragment) getView();
        // The loading indicator is shown before any file or network work, so each exit below has
        // to hide it again.
        view.showLoading();

        //定义一个SD卡路径  并创建出来
        String downLoadFolderPath = Environment.getExternalStorageDirectory() + "/hongyou/";
        File rootPathFile = new File(downLoadFolderPath);//定义文件夹
        if(!rootPathFile.exists()){
            rootPathFile.mkdirs();//文件夹不存在就创建
        }
        // The file name comes from the view, and the check below rejects any name that resolves
        // outside the folder: for example, '../x.pdf' resolves to x.pdf in the parent folder and
        // the download stops with downLoadFailed.
        final File file = new File(downLoadFolderPath,view.getFileName());
        if (!isInsideFolder(rootPathFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        //用带进度监听的响应体包装原始响应
        Retrofit.Builder mBuilder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A separate client is built for each download, with 90-second connect, read and write
        // timeouts; the second interceptor wraps every response body in ProgressResponseBody with
        // an empty listener.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90,TimeUnit.SECONDS)
                .writeTimeout(90,TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor()).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response orginalResponse = chain.proceed(request);
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(),new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                    }
                                })).build();
                    }
                }).build();


        // The base URL is read from SPTool's 'URL' entry and falls back to HYConstant.BASE_URL,
        // and the file address from view.getUrl() is passed to HYService.upData.
        HYService api = mBuilder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);
        Call<ResponseBody> call = api.upData(view.getUrl());
        // enqueue runs the call asynchronously, and on Android Retrofit delivers these callbacks
        // on the main thread. That is why the body is written on a new thread below, while the
        // failure branches can call the view directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                //走成功
                if (response.code() == 200) {
                    // Only status 200 counts as success, so any other code, including other 2xx
                    // codes, ends in downLoadFailed. The body is streamed to disk on a plain
                    // thread to keep the file write off the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            final boolean[] isSuccess = {false};
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(file) creates or truncates the target file and
                                // writeAll copies the whole body into it, so a second download
                                // with the same name replaces the earlier file.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // A failed write deletes the partial file, so no truncated
                                // document is left in the folder.
                                file.delete();
                                final Activity activity = view.getActivity();
                                // A null activity means the fragment is no longer attached. The
                                // thread then ends without touching the view, which leaves the
                                // loading indicator as it is.
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                return;
                            } finally {
                                // The sink is closed in finally on both the success and failure
                                // paths, and an error while closing is only printed.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Success is reported only after the finally block has closed the
                            // sink, so the file is complete when downLoadSucceed runs.
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.hideLoading();
                                    view.downLoadSucceed();
                                }
                            });

                        }
                    }.start();
                } else {
                    view.hideLoading();
                    view.downLoadFailed();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection or a timeout end the same way as a
                // non-200 status.
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Returns true only when the file's canonical path lies strictly below the folder. Canonical
     * paths resolve '..' and symbolic links. Appending the separator stops a sibling such as
     * /x/hongyou2/a from matching /x/hongyou, and the length test rejects the folder itself. Any
     * IOException while resolving the paths counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return filePath.startsWith(folderPath) && filePath.length() > folderPath.length();
        } catch (IOException e) {
            return false;
        }
    }

}
