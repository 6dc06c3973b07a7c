/*
 * Presenter for the specialised contract details fragment. Every request method reads the tenant
 * from the first locally stored User, gathers ids from the fragment and the saved token into a
 * map, and sends one Retrofit call through RxJava. The call runs on the io scheduler, and its
 * result is handed to a matching fragment callback on the main thread. Each subscription is passed
 * to addSubscribe. downLoadFile works differently: it builds its own OkHttp client, streams the
 * response into external storage on a worker thread, and reports back to the fragment through
 * postResult on the UI thread.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionTotalDetailsContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;
import com.fenvalix.projectmanager.model.bean.ProfessionTwoBean;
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
 * 专项合同详情
 */
public class ProfessionTotalDetailsPresenter extends ProfessionTotalDetailsContract.Presenter {

    /**
     * Asks the server to delete the contract given by the fragment's getItemId. Here tenantId goes
     * into the map as an int, while getDetails and getDetailsData send it as a String.
     */
    @Override
    public void sendDeleteRequest() {
        final ProfessionBargainDetailsFragment view = (ProfessionBargainDetailsFragment) getView();
        // The tenant comes from the first row of the User table. If that table is empty, get(0)
        // throws IndexOutOfBoundsException before any request is sent.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) moves the network call off the main thread. observeOn(mainThread)
        // delivers the callbacks on the thread that may touch the fragment's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .deleteProfession(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        // After a successful response, onNext runs first and onCompleted follows,
                        // so hideLoading is called twice and the view must accept repeated hide
                        // calls.
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can be null, for example for some IOExceptions, so
                        // onFailed may receive null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData selectProjectNameData) {
                        view.hideLoading();
                        // A null body is skipped, so deleteResponse only ever sees a non-null
                        // BackData.
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        // Hands the subscription to addSubscribe, inherited from the contract's presenter base.
        addSubscribe(subscription);
    }

    /**
     * Loads the contract analysis: contractAnalysis with the contract id, the project id and the
     * fixed type "P". The result goes to setDetails.
     */
    @Override
    public void getDetails() {
        final ProfessionBargainDetailsFragment view = (ProfessionBargainDetailsFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "P");
        // getProjecrId is the fragment's method name as it stands.
        map.put("projectId", view.getProjecrId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .contractAnalysis(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionTwoBean>() {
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
                    public void onNext(ProfessionTwoBean selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.setDetails(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the contract detail through getProfessionDetail, scoped by the current user as owner
     * and by their department. The result goes to setDetailsData.
     */
    @Override
    public void getDetailsData() {
        final ProfessionBargainDetailsFragment view = (ProfessionBargainDetailsFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        // USER_ID falls back to -1 when it was never saved, and that -1 is sent as the ownerId.
        int ownerId = SPTool.getInt("USER_ID", -1);
        // Queries the User table a second time. It reads the same first row as the tenantId line
        // above, so both values come from one stored user.
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        // functionId is always sent as 0.
        map.put("functionId", 0);
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getProfessionDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionDetailBean>() {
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
                    public void onNext(ProfessionDetailBean professionDetailBean) {
                        view.hideLoading();
                        if (professionDetailBean != null) {
                            view.setDetailsData(professionDetailBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 校验是否可以提交审批
     */
    @Override
    public void checkApprove() {
        // Asks the server whether this record may enter approval. The answer goes to
        // setCheckApprove. The fixed belongId 49 matches the one getApproveSubmit sends, so both
        // calls address the same approval kind.
        final ProfessionBargainDetailsFragment view = (ProfessionBargainDetailsFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        int currentProject = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 49);
        map.put("projectId", view.getProjecrId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // The record id is taken from getReimburseId, the same getter getApproveSubmit sends as
        // reimburseId.
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                        // The bean is passed to setCheckApprove as received, without the null
                        // check that the detail methods apply.
                        view.hideLoading();
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSubmit() {
        // Submits the approval step. Apart from the tenant, the user id and the fixed belongId 49
        // and state 13, every field comes from state the fragment holds: back id, list id, node
        // id, step, maxStep, chosen user ids, approval number and remark.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ProfessionBargainDetailsFragment view = (ProfessionBargainDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 49);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // submitId is the logged-in user's id, or -1 if none was saved.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        map.put("state", 13);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches submitSucceed. With a null bean or any
                            // other code, for example "0", the subscriber only hides the loading
                            // indicator and reports nothing else.
                            if ("1".equals(code)) {
                                view.submitSucceed(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取自定义审批人员
     */
    @Override
    public void getApprovalUserByBelongId() {
        // Fetches the approvers configured for this record. Unlike checkApprove and
        // getApproveSubmit, belongId here is the fragment's getReimburseId, not the fixed 49.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ProfessionBargainDetailsFragment view = (ProfessionBargainDetailsFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(subscription);
    }

    /**
     * 查询自定义的审批人员
     */
    @Override
    public void approvalCustom() {
        // Queries the custom approver setup. It sends the list id from getApprovalUserListId and
        // the fragment's getData payload, and passes the result to customBeanData.
        final ProfessionBargainDetailsFragment view = (ProfessionBargainDetailsFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(subscription);
    }

    /**
     * Downloads url into a file named name under the external storage directory. It ends with
     * exactly one downLoadSucceed or downLoadFailed, unless the fragment has no Activity when the
     * worker thread finishes.
     */
    @Override
    public void downLoadFile(String name, String url) {
        // A one-element array is used so the anonymous Thread below can assign the flag. A
        // captured local variable must be effectively final.
        final boolean[] isSuccess = new boolean[1];
        final ProfessionBargainDetailsFragment view = (ProfessionBargainDetailsFragment) getView();
        view.showLoading();
        // The target directory is "hongyou" under the external storage root. It is created on
        // first use, including any missing parents.
        final String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        final File file = new File(dir, name);
        // name may contain separators or "..". A name such as "../x.pdf" resolves to the storage
        // root itself, fails isInsideDir, and reports downLoadFailed without any network request.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }


        // The base URL is the saved "URL" preference, falling back to HYConstant.BASE_URL.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));


        // Connect, read and write each get a 90-second timeout, so a stalled transfer fails after
        // 90 seconds without progress on that phase.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long currentBytes, long contentLength, boolean done) {
                                    }
                                }))
                                .build();
                    }

                })
                .build();


        // The client above is attached here, and the same base URL is set again before HYService
        // is created.
        HYService api = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        Log.i("response", name);
        Log.i("response", url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 is treated as success. Any other code, such as 404 or 206, takes
                // the else branch and reports failure.
                if (response.code() == 200) {
                    // Retrofit on Android runs enqueue callbacks on the main thread, so the body
                    // is written on a new thread to keep file I/O off the UI thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink on a File creates the file or truncates an existing
                                // one with the same name.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole response source into the buffered sink
                                // until the body ends.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // Deleting the partly written file means a failed download leaves
                                // no truncated copy behind under that name.
                                file.delete();
                                // On failure the thread posts downLoadFailed and returns, so
                                // downLoadSucceed follows only a complete write. The finally block
                                // still closes the sink.
                                postResult(view, false);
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

                            // Reached only after the try block completes, because the catch block
                            // returns. The sink has already been closed in finally.
                            postResult(view, true);
                        }
                    }.start();
                } else {
                    // This callback runs on the main thread, so the view is updated directly
                    // without postResult.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport errors such as timeouts or no connection, as opposed
                // to HTTP error codes.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Both paths are made canonical, resolving "." , ".." and symlinks, before the prefix test.
     * The separator is appended so that a sibling such as "/sd/hongyou2/a" does not pass as inside
     * "/sd/hongyou". An IOException is treated as outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves the download outcome from the worker thread to the UI thread. If the fragment is no
     * longer attached and getActivity returns null, the result is dropped and hideLoading is not
     * called.
     */
    private static void postResult(final ProfessionBargainDetailsFragment view, final boolean success) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.hideLoading();
                if (success) {
                    view.downLoadSucceed();
                } else {
                    view.downLoadFailed();
                }
            }
        });
    }
}
