/*
 * Presenter for a fee reimbursement detail screen. It turns the screen's actions (save draft,
 * submit for approval, revoke, delete, load details, fee types, approvers and approval checks,
 * download an attachment) into HTTP calls and hands each result back to the fragment. Every
 * request builds a parameter map from three sources: the fragment's getters, the first row of the
 * local user table (tenant, project and sometimes user id), and SPTool preferences (USER_ID and
 * token). The RxJava calls subscribe on the io scheduler, observe on the Android main thread, and
 * pass their Subscription to addSubscribe. downLoadFile instead builds its own Retrofit client and
 * writes the body to external storage on a separate thread.
 */
package com.fenvalix.projectmanager.work.feeapply.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.feeapply.FeeApplyDetailsFragment;
import com.fenvalix.projectmanager.work.feeapply.presenter.contract.FeeApplyDetailsContract;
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

/**
 * Each public method reads its inputs from the fragment at call time, so the fragment must hold
 * current values before a method is called. Each method is independent; none reads state left by
 * another.
 */
public class FeeApplyDetailsPresenter extends FeeApplyDetailsContract.Presenter {
    @Override
    public void saveDraft() {
        // The cast assumes the attached view is a FeeApplyDetailsFragment; any other
        // implementation throws ClassCastException here. The variable is final so the anonymous
        // Subscriber below can call it.
        final FeeApplyDetailsFragment view = (FeeApplyDetailsFragment) getView();
        view.showLoading();

        //获取租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        //获取项目ID
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        // tenantId and projectId above come from get(0) on the full user table. If no user row is
        // stored, get(0) throws IndexOutOfBoundsException before any request is sent.
        Map<String, Object> map = new HashMap<String, Object>();
        // The existing item id is sent so the server can tell which record this save applies to;
        // state is taken from view.status() instead of being fixed as in commit.
        map.put("id",view.getItemId());
        map.put("tenantId",tenantId);
        map.put("remark",view.getRemark());
        map.put("projectId",projectId);
        // When USER_ID was never saved, SPTool returns the default -1, and that value is sent as
        // the applicant.
        map.put("applicantId",SPTool.getInt("USER_ID", -1));
        map.put("departId",view.getDepartId());
        map.put("total",view.getTotal());
        map.put("state",view.status());
        // All expense rows go as one map value, so their serialized form depends on how
        // sendFeeApplyEdit encodes the map.
        map.put("feeReimburseDetails",view.getDetails());
        map.put("token",SPTool.getString("token",""));

        // Scheduler order matters: the network call runs on io, while observeOn(mainThread) makes
        // the callbacks that touch the fragment run on the UI thread.
        Subscription s = HttpRestService.getInstance().getRetrofitService().sendFeeApplyEdit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading is called in every terminal path. On success it runs twice,
                        // once in onNext and again in onCompleted, so it must tolerate repeat
                        // calls.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message can be null for some exceptions; it is passed on
                        // unchanged.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestSpecialBean backData) {
                        view.hideLoading();
                        // A null body only hides the spinner, and the fragment gets no success or
                        // failure callback.
                        if (backData != null) {
                            view.saveDraftSucceed(backData);
                        }
                    }
                });
        // Without this registration the subscription would not be tracked by the base presenter.
        addSubscribe(s);
    }

    /**
     * Sends the reimbursement into the approval flow. The values come from the fragment's current
     * approval node (list, node, step, maxStep) together with the approver ids chosen on screen.
     */
    @Override
    public void commit() {
        final FeeApplyDetailsFragment view = (FeeApplyDetailsFragment) getView();
        view.showLoading();

        //获取租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        // The tenant id above comes from the same first user row, with the same empty-table
        // exception.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("backId",view.getBackId());
        map.put("tenantId",tenantId);
        // belongId is fixed at 30, the value revoke labels as reimbursement.
        map.put("belongId",30);
        map.put("reimburseId",view.getReimburseId());
        map.put("listId",view.getListId());
        map.put("nodeId",view.getNodeId());
        map.put("type",view.getType());
        map.put("step",view.getStep());
        map.put("maxStep",view.getMaxStep());
        map.put("submitId",SPTool.getInt("USER_ID", -1));
        // The selected approver ids are sent as a single value; their format is whatever
        // approveIds() returns.
        map.put("userIds",view.approveIds());
        map.put("acceptNot",view.getAcceptNot());
        map.put("approvalNumber",view.getApprovalNumber());
        map.put("remark",view.getApproveRemark());
        // state is always 3 here, whatever the fragment holds.
        map.put("state",3);
        map.put("token",SPTool.getString("token",""));

        Subscription s = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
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
                            // Only status code "1" counts as success. Any other code hides the
                            // spinner and reports nothing, so the user gets no error message.
                            if ("1".equals(code)) {
                                view.commitDraftSucceed();
                            }
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Loads the fee type choices for the current user in the department the fragment reports.
     */
    @Override
    public void getFeeType() {
        final FeeApplyDetailsFragment view = (FeeApplyDetailsFragment) getView();
        view.showLoading();

        //获取租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId",tenantId);
        map.put("userId",SPTool.getInt("USER_ID", -1));
        map.put("departId",view.getDepartId());
        map.put("token",SPTool.getString("token",""));

        Subscription s = HttpRestService.getInstance().getRetrofitService().getFeeType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeTypeBean>() {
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
                    public void onNext(FeeTypeBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            // setFeeType receives the whole bean; the list inside is not checked
                            // here.
                            view.setFeeType(backData);
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Asks the server whether, and how, this reimbursement can be approved. The request carries
     * the fragment's defined-flow id, the reimbursement id and its acceptNot value, along with the
     * tenant and the default project.
     */
    @Override
    public void checkFeeApprove() {
        final FeeApplyDetailsFragment view = (FeeApplyDetailsFragment) getView();
        view.showLoading();

        //获取租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        //获取项目ID
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        // The "id" key carries getReimburseId(), not getItemId() as in saveDraft and getDetails.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId",tenantId);
        map.put("belongId",30);
        map.put("projectId",projectId);
        map.put("userId",SPTool.getInt("USER_ID", -1));
        map.put("definedId",view.getDefinedId());
        map.put("id",view.getReimburseId());
        map.put("acceptNot",view.getAcceptNot());
        map.put("token",SPTool.getString("token",""));

        Subscription s = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // A non-"1" status code is passed to onFailed as the message text. For
                            // example, a code "0" shows "0" rather than a server message.
                            if ("1".equals(statusCode)){
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }

                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Loads a single application by the fragment's item id. Unlike the other calls, this one does
     * not log.
     */
    @Override
    public void getDetails() {
        final FeeApplyDetailsFragment view = (FeeApplyDetailsFragment) getView();
        view.showLoading();

        //获取租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId",SPTool.getInt("USER_ID", -1));
        map.put("tenantId",tenantId);
        // If getItemId() is not yet set, the request goes out with whatever value it returns.
        map.put("id",view.getItemId());
        map.put("token",SPTool.getString("token",""));

        Subscription s = HttpRestService.getInstance().getRetrofitService().getFeeApplyDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeApplyDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FeeApplyDetailsBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            view.setDetails(backData);
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Fetches the approvers for this reimbursement. The id sent under "belongId" is the
     * reimbursement id, not the constant 30 that the other calls send.
     */
    @Override
    public void getApprovalUserByBelongId() {
        // tenantId is read before getView(), so an empty user table throws before the view is
        // touched.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        // This method never calls showLoading, but its callbacks still call hideLoading.
        final FeeApplyDetailsFragment view = (FeeApplyDetailsFragment) getView();

        //获取当前用户ID
        int userId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId",userId);
        map.put("token",SPTool.getString("token",""));

        Subscription s = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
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
                        // backData is forwarded even when null, so setApprovalUserByBelongId has
                        // to handle null itself.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(s);

    }

    /**
     * Sends the user's custom approval record for the approver list id the fragment holds.
     */
    @Override
    public void approvalCustom() {
        final FeeApplyDetailsFragment view = (FeeApplyDetailsFragment) getView();
        view.showLoading();

        //获取租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId",tenantId);
        map.put("listId",view.getApprovalUserListId());
        map.put("data",view.getData());  //定制记录
        map.put("token",SPTool.getString("token",""));

        Subscription s = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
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
                        // As with the approver lookup, a null bean reaches customBeanData
                        // unchecked.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(s);
    }

    /**
     * Downloads the attachment named by the fragment into the app folder on external storage. The
     * result is reported through downLoadSucceed or downLoadFailed, not through onFailed.
     */
    @Override
    public void downLoadFile() {
        // A one-element array lets the anonymous thread below assign a flag that is captured as
        // final.
        final boolean[] isSuccess = new boolean[1];
        final FeeApplyDetailsFragment view = (FeeApplyDetailsFragment) getView();
        view.showLoading();
        // The target folder is a fixed subfolder of the external storage root, so this needs
        // access to that storage.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        //判断路径是否存在，如果不存在就创建一个
        if (!dirFile.exists()) {
            // Missing parent folders are created together with the target folder.
            dirFile.mkdirs();
        }
        final File file = new File(dir, view.getFileFormName());
        // Rejects file names that resolve outside the folder before any network call is made. For
        // example, with the folder /sdcard/hongyou/, the name "../a.txt" resolves to
        // /sdcard/a.txt, which fails the prefix test, so the download fails straight away.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // The base URL is read from the "URL" preference, with HYConstant.BASE_URL as the
        // fallback. It is set again with the same value when the service is built below.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A new client is built for each download, with 90-second connect, read and write timeouts
        // to allow for large files.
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
                                    public void onProgress(long progress, long total, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        HYService api = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);
        // getFileFormUrl() is passed directly to upData, so the Call fetches whatever path or URL
        // the fragment supplies.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        //回调
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 is treated as success; other codes, including other 2xx codes,
                // go to downLoadFailed.
                if (response.code() == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(file) creates or truncates the file, so an earlier
                                // download with the same name is overwritten.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll streams the whole body from the network into the file
                                // on this worker thread.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // If the fragment is detached, getActivity() returns null. The
                                // thread then returns without hiding the spinner or reporting the
                                // failure.
                                final Activity activity = view.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // View methods must run on the UI thread, so the failure report is
                                // posted to the activity.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                // The return leaves run() after the failure has been posted. The
                                // finally block still closes the sink and the body first.
                                return;
                            } finally {
                                if (sink != null) {
                                    try {
                                        // A close failure is only printed, so a download that has
                                        // already been reported keeps its result.
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Closing the body releases the underlying connection whether or
                                // not the write succeeded.
                                response.body().close();
                            }
                            // This point is reached only when no exception was thrown. The
                            // activity is checked again because the fragment may have detached
                            // during the write.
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
                // Covers transport failures such as timeouts or no connection, which are reported
                // the same way as a non-200 status.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Withdraws this reimbursement through backApproval. Unlike most calls here, userId comes from
     * the first user row rather than from the USER_ID preference.
     */
    @Override
    public void revoke() {
        final FeeApplyDetailsFragment view = (FeeApplyDetailsFragment) getView();
        view.showLoading();

        //获取租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        //获取userId
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();

        // revoke and delete send the same map except for acceptNot: 3 here, 4 in delete.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId",tenantId);
        map.put("userId",userId);
        map.put("belongId",30);  //30 报销
        map.put("reimburseId",view.getReimburseId());  //待审批此条报销的id
        map.put("state",3);  //3 作废   5 撤回
        map.put("acceptNot",3);  //1 同意   2 拒绝  3 作废  4  删除
        map.put("token",SPTool.getString("token",""));

        Subscription s = HttpRestService.getInstance().getRetrofitService().backApproval(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                // Status "1" reports success. Any other code shows a fixed failure
                                // toast, and the server's code is not shown.
                                view.revokeSuccess();
                            } else {
                                ToastUtil.showToast(view.getContext(),"撤回失败");;
                            }
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Removes this reimbursement through the same backApproval endpoint that revoke uses, with
     * acceptNot set to 4.
     */
    @Override
    public void delete() {
        final FeeApplyDetailsFragment view = (FeeApplyDetailsFragment) getView();
        view.showLoading();

        //获取租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        //获取userId
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId",tenantId);
        map.put("userId",userId);
        map.put("belongId",30);  //30 报销
        map.put("reimburseId",view.getReimburseId());  //待审批此条报销的id
        map.put("state",3);  //3 作废   5 撤回
        map.put("acceptNot",4);  //1 同意   2 拒绝  3 作废  4  删除
        map.put("token",SPTool.getString("token",""));

        Subscription s = HttpRestService.getInstance().getRetrofitService().backApproval(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                // On status "1" the fragment handles the deletion. Other codes
                                // give only a toast, and a null bean gives nothing beyond hiding
                                // the spinner.
                                view.deleteSuccess();
                            } else {
                                ToastUtil.showToast(view.getContext(),"删除失败");
                            }
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Tests containment on canonical paths, so ".." segments and symbolic links are resolved
     * before the comparison.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            // The trailing separator stops a sibling from matching by prefix. For example,
            // /sdcard/hongyou2/a.txt does not start with /sdcard/hongyou/.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as outside the folder, so the
            // download is refused.
            return false;
        }
    }

}
