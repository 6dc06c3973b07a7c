/*
 * Backs the report-form details screen: fetching the form, checking and submitting approvals,
 * sending the form, building and downloading its PDF, and loading approver and personal data. Most
 * methods read the tenant from the first stored User and the user id and token from SPTool. They
 * fill a parameter map from the fragment's getters and call one endpoint of the shared Retrofit
 * service on the IO scheduler, with callbacks on the main thread. Each Rx subscription goes to
 * addSubscribe. downLoadFile instead builds its own Retrofit client, writes the file to external
 * storage on a worker thread and posts the result back with runOnUiThread.
 */
package com.fenvalix.projectmanager.contact.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.contact.ReportFormDetailsContract;
import com.fenvalix.projectmanager.fragment.ReportFormDetailsFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.createReportFormPDFBean;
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

public class ReportFormDetailsPresenter extends ReportFormDetailsContract.Presenter {
    @Override
    public void getData() {
        // The fragment is held final so the anonymous Subscriber can use it. Because of observeOn,
        // every Subscriber callback runs on the main thread.
        final ReportFormDetailsFragment view = getView();
        view.showLoading();


        // An empty User table makes get(0) throw, after showLoading has already run.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // If USER_ID was never saved, -1 is sent as applicantId rather than the call failing.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // Here belongId is the report form id. checkApprove and submit send the constant 42, and
        // getApprovalUserByBelongId sends the reimburse id.
        map.put("belongId", view.getReportFormId());
        map.put("applicantId", userId);
        map.put("tenantId", tenantId);

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getReportFormDetailsRequest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewHomeDataDirectFeesListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError" + "----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewHomeDataDirectFeesListBean banZuDetails) {
                        // On success, onNext hides the spinner and onCompleted hides it again. On
                        // error, only onError runs.
                        view.hideLoading();
                        if (banZuDetails != null)
                            view.dataArrived(banZuDetails);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkApprove() {
        final ReportFormDetailsFragment view = getView();
        view.showLoading();


        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is the fixed value 42, the same one submit uses.
        map.put("belongId", 42);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("id", view.getReimburseId());
        // A definedId of 0 leaves the key out of the map entirely. For example, 0 sends no
        // definedId, while 15 sends definedId=15.
        if (view.getDefinedId() != 0) {
            map.put("definedId", view.getDefinedId());
        }

        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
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

                        // Unlike getData, the value is forwarded without a null check, so
                        // setCheckApprove gets whatever the service emits.
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendReportForm() {
        final ReportFormDetailsFragment view = getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        // departId uses unique() rather than list().get(0), so this line depends on the User table
        // holding a single row.
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("departId", departId);
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("applicantId", userId);
        // getStatus() must not be null because equals is called on it. Only "N" maps to state N,
        // and any other value, such as "Y" or "", sends "D".
        if (view.getStatus().equals("N")) {
            map.put("state", "N");
        } else {
            map.put("state", "D");
        }
        map.put("nextRemark", view.getRemark());
        map.put("id", view.getReportFormId());

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendReportFormRequest(map)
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
                        Log.i("TAG", "onError" + "----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null)
                            view.sendReportFormResponse(banZuDetails);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void submit() {
        final ReportFormDetailsFragment view = getView();
        // The tenant is read before showLoading, so an empty User table throws before any spinner
        // appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 42);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", view.getSubmitId());
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getSuggestion());
        // state is always 7 here, while sendReportForm sends "N" or "D".
        map.put("state", 7);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription;
        subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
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
                    public void onNext(RequestStatusBean data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");

                        view.hideLoading();

                        if (data != null)
                            view.submitSucceed(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void createReportFormPDF() {
        final ReportFormDetailsFragment view = getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // The PDF request is keyed only by the report form id and the token.
        map.put("belongId", view.getReportFormId());
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().createReportFormPDF(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<createReportFormPDFBean>() {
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
                    public void onNext(createReportFormPDFBean data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        // The returned bean goes to ReportFormPDF. Fetching the file itself is a
                        // separate step in downLoadFile, using the fragment's getUrl and
                        // getFileName.
                        if (data != null)
                            view.ReportFormPDF(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile() {
        final ReportFormDetailsFragment view = getView();
        view.showLoading();

        // A one-element array lets the anonymous Thread assign the flag, since captured locals
        // must be final.
        final boolean[] isSuccess = new boolean[1];
        // The target folder is "hongyou" under the external storage root and is created when
        // absent. The result of mkdirs is not checked, so a folder that cannot be made shows up
        // later when the sink fails to open.
        String destFileDir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File file2 = new File(destFileDir);
        if (!file2.exists()) {
            file2.mkdirs();
        }

        final File file = new File(destFileDir, view.getFileName());
        // The file name is checked before any network work, so a name that resolves outside the
        // folder ends the call at once with downLoadFailed.
        if (!isInsideDir(file2, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        // A dedicated Retrofit and OkHttpClient are built on each call, with 90-second timeouts.
        // The base URL comes from SPTool "URL", falling back to HYConstant.BASE_URL.
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)//设置连接超时时间.
                .readTimeout(90, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The interceptor replaces each response body with a ProgressResponseBody
                        // wrapping the original, so reads of the download pass through the
                        // listener below.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(),
                                        new ProgressListener() {
                                            @Override
                                            public void onProgress(long progress, long total, boolean done) {
                                            }
                                        }))
                                .build();
                    }
                })
                .build();


        //将client传入到Retrofi中
        HYService api = retrofit.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build().create(HYService.class);

        //调用请求下来方法，返回一个Cail对象
        final Call<ResponseBody> call = api.upData(view.getUrl());
        Log.i("response", view.getFileName());
        Log.i("response", view.getUrl());

        // enqueue sends the request asynchronously. Retrofit on Android delivers these callbacks
        // on the main thread, so the else branch and onFailure can call the view directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 is handled. Any other code reports a failed download.
                if (response.code() == 200) {
                    // The body is written on a new thread because writeAll streams the remaining
                    // download from the network to disk, which would block the main thread.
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
                                // Retrofit gives a non-null body for a 200 response, which is the
                                // only case that reaches this line.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");

                                isSuccess[0] = true;

                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // A null activity means the fragment is detached. In that case the
                                // thread ends without any view callback.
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
                                // Returning here skips the success callback. The finally block still
                                // closes the sink.
                                return;
                            } finally {
                                // The sink is closed on both the success and the failure path. An
                                // error on close is only printed and does not change the outcome
                                // already chosen.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // This point is reached only when the whole body was written without
                            // an exception.
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            // View methods must run on the UI thread, so the success result is
                            // posted there from the worker thread.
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
     * Checks whether file lies inside dir by comparing canonical paths, which resolves "..", "."
     * and symbolic links. For example, with dir /sdcard/hongyou, the name "a.pdf" passes, while
     * "../a.pdf" resolves to /sdcard/a.pdf and fails.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling folder from matching. Without it,
            // /sdcard/hongyou2/a.pdf would start with /sdcard/hongyou and pass.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as outside the folder, so the
            // download is refused.
            return false;
        }
    }

    @Override
    public void getPersonalMsg() {
        final ReportFormDetailsFragment view = getView();

        // The user id comes from SPTool, but the tenant is sent as a String here, whereas getData
        // sends the int.
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        // This method neither shows nor hides the spinner, so a failure changes
                        // only what onFailed displays.
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // Data is passed on only when both the bean and its body are non-null.
                        // Otherwise the response is dropped without notifying the view.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ReportFormDetailsFragment view = getView();
        int userId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<>();
        // belongId carries the reimburse id here, not the report form id.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                        // The spinner is hidden even though this method never showed it, which
                        // clears any spinner left by another request.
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

    @Override
    public void approvalCustom() {
        final ReportFormDetailsFragment view = getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // As with definedId in checkApprove, a listId of 0 leaves the key out of the request.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        // The data payload is taken from the fragment as-is and is not checked here.
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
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

                        // There is no null check here, so customBeanData must handle whatever the
                        // service emits.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
