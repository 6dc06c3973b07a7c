/*
 * Drives the machine-rent details screen. Each request method reads the tenant from the first
 * stored User row and the token from SPTool, fills a parameter map from the fragment's getters,
 * and sends one request through HttpRestService's Retrofit service. These requests run on the
 * RxJava io scheduler and report on the Android main thread: a result bean goes to a matching
 * fragment callback, an error message goes to onFailed, and hideLoading is called; each
 * subscription is passed to addSubscribe. The approval calls read workflow values held by the
 * fragment, so the fragment must already have them when a call is made. downLoadFile instead
 * builds its own Retrofit client, saves the response into a folder on external storage from a
 * worker thread, and reports through downLoadSucceed or downLoadFailed via the fragment's
 * activity.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentDetailsFragment;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentDetailsContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.MachineRentColumnBean;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.HYConstant;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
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

import www.hy.com.User;

/**
 * Every method casts getView() to MachineRentDetailsFragment, so this presenter only works when
 * bound to that fragment; any other view type fails the cast before a request is built.
 */
public class MachineRentDetailsPresenter extends MachineRentDetailsContract.Presenter {
    @Override
    public void sendDeleteRequest() {
        final MachineRentDetailsFragment view = (MachineRentDetailsFragment) getView();
        // Reads the first stored User row; with no user saved, get(0) throws
        // IndexOutOfBoundsException before any request is built, and the same holds in every
        // method below that reads the user.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantID = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // tenantId is sent here as an int, while getDetails and getDetailsData send it as
        // String.valueOf(tenantID).
        map.put("tenantId", tenantID);
        map.put("id", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the caller's thread, and
        // observeOn(mainThread) delivers the callbacks below on the UI thread, so they can call
        // view methods directly.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .deleteMachine(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData selectProjectNameData) {
                        view.hideLoading();
                        // A null body produces no view callback beyond hiding the loading
                        // indicator.
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);

                        }
                    }
                });
        // The subscription is handed to addSubscribe from the contract's presenter base instead of
        // being kept in this method.
        addSubscribe(rxSubscription);
    }


    @Override
    public void getDetails() {
        final MachineRentDetailsFragment view = (MachineRentDetailsFragment) getView();
        //获取租户ID
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantID = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "E");
        map.put("projectId", view.getProjecrId());
        map.put("tenantId", String.valueOf(tenantID));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getMachineRentColumn(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineRentColumnBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success, hideLoading is reached from onNext and then again from
                        // onCompleted, so the fragment's hideLoading must tolerate repeated calls.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MachineRentColumnBean machineRentColumnBean) {
                        view.hideLoading();
                        if (machineRentColumnBean != null) {
                            view.setDetails(machineRentColumnBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);

    }

    @Override
    public void getDetailsData() {
        final MachineRentDetailsFragment view = (MachineRentDetailsFragment) getView();
        //获取租户ID
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantID = user.getTenantId();
        // USER_ID comes from SPTool and falls back to -1 when none was saved; that -1 is then sent
        // as ownerId.
        int userId = SPTool.getInt("USER_ID", -1);
        // This reads the same first User row again, so the tenant and the department always
        // describe the same user.
        User user1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int departid = user1.getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantID));
        map.put("ownerId", userId);
        map.put("dimDepart", departid);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getMachineRentDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineRentDetailsOneBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MachineRentDetailsOneBean machineRentDetailsOneBean) {
                        view.hideLoading();
                        if (machineRentDetailsOneBean != null) {
                            view.setDetailsData(machineRentDetailsOneBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);

    }

    @Override
    public void checkApprove() {
        final MachineRentDetailsFragment view = (MachineRentDetailsFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        int projectId = user.getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        int belongId = 47;
        int reimburseId = view.getReimburseId();
        map.put("tenantId", tenantId);
        map.put("belongId", belongId);
        map.put("projectId", view.getProjecrId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", reimburseId);
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CheckFeeApproveBean backData) {
                        view.hideLoading();
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getApproveSubmit() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        final MachineRentDetailsFragment view = (MachineRentDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        int belongId = 47;
        int reimburseId = view.getReimburseId();
        map.put("belongId", belongId);
        // The record id goes out under the key reimburseId here, while checkApprove sends the same
        // value under id.
        map.put("reimburseId",reimburseId);
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        map.put("state", 11);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            // Only a status code of exactly "1" reaches submitSucceed. Any other
                            // code, for example "0", or a null body, only hides the loading
                            // indicator, with no other view callback.
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.submitSucceed(backData);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);

    }

    @Override
    public void getApprovalUserByBelongId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        final int tenantId = user.getTenantId();
        final MachineRentDetailsFragment view = (MachineRentDetailsFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        view.hideLoading();
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void approvalCustom() {
        final MachineRentDetailsFragment view = (MachineRentDetailsFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalCustom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void downLoadFile(final String name, final String url) {
        final boolean[] isSuccess = new boolean[1];
        final MachineRentDetailsFragment view = (MachineRentDetailsFragment) getView();
        view.showLoading();
        String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dest = new File(path);
        // The result of mkdirs is not checked; if the folder cannot be made, the error surfaces
        // only when the sink tries to open the file.
        if (!dest.exists()) {//检测文件路径是否存在
            dest.mkdirs();//不存在创建路径
        }
        final File file = new File(path, name);
        // Rejects a name that resolves outside the folder, such as "../x.pdf", before any network
        // work; the view then gets hideLoading followed by downLoadFailed.
        if (!isInsideFolder(dest, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // This Retrofit and OkHttp pair is built fresh on every call. Its 90-second timeouts and
        // its interceptors belong to this client only, not to the service behind HttpRestService.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each response body is wrapped in ProgressResponseBody, but the listener
                        // given here does nothing, so no progress reaches the view.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long currentBytes, long totalBytes, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();

        // The base URL is the saved "URL" preference, or HYConstant.BASE_URL when none is saved.
        HYService api = builder
                .client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);
        final Call<ResponseBody> call = api.upData(url);
        Log.i("response", name);
        Log.i("response", url);
        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, which is why the non-200 and failure branches call the view directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 counts as success. Any other code, such as 404 or 206, goes
                // straight to downLoadFailed without touching the file.
                if (response.code() == 200) {
                    // The copy blocks on network and disk I/O, so it runs on a separate thread and
                    // posts its outcome back through runOnUiThread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole body into the file, replacing any
                                // earlier file of the same name, because Okio.sink(file) does not
                                // append.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                final Activity activity = view.getActivity();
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
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // A Fragment's getActivity() is null once it is detached; the thread
                            // then ends silently, and neither hideLoading nor downLoadSucceed is
                            // called.
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response", "6");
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
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended to
     * the folder path so that a sibling such as /hongyou2/a does not match the prefix /hongyou. An
     * IOException during canonicalization counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }




}
