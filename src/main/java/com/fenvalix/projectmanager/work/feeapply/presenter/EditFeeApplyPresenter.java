/*
 * Backs a fee-application edit screen: each method builds a request map from the screen's getters,
 * the first locally stored user row and saved preferences (token, user id), then sends it through
 * the shared Retrofit service. Rx requests run on an IO thread and deliver results on the Android
 * main thread, where the screen is updated through its callbacks. Most methods show a loading
 * indicator first and hide it in whichever callback arrives. File download is separate: it builds
 * its own OkHttp client, enqueues a Retrofit call and writes the body to external storage on a
 * background thread. Upload sends selected local files as one multipart request.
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
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.feeapply.EditFeeApplyFragment;
import com.fenvalix.projectmanager.work.feeapply.presenter.contract.EditFeeApplyContract;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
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
 * Presenter for the fee-application editor; every method casts getView() to EditFeeApplyFragment,
 * so it only works while that fragment type is the attached view.
 */
public class EditFeeApplyPresenter extends EditFeeApplyContract.Presenter {
    @Override
    public void getTitleList() {
        // The view is captured by the anonymous subscriber below, so later callbacks talk to the
        // same fragment instance that started the request.
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        view.showLoading();
        // The tenant id is read from the first row of the local user table; list().get(0) throws
        // if that table holds no rows, and this pattern repeats in every request method here.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The office type is sent as a fixed Chinese label, so the server receives the literal
        // string rather than a numeric code.
        map.put("officeType", "费用申请");
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) makes onNext, onError and onCompleted run on
        // the UI thread, which is why they can touch the view directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTitleList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NewOaTitleBean>() {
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
            public void onNext(NewOaTitleBean data) {
                // Loading is hidden here and again in onCompleted; the repeat means the indicator
                // goes away even when only one of the two callbacks fires.
                view.hideLoading();
                if (data != null) {
                    view.setTitleData(data);
                }
            }
        });
        // The subscription is handed to addSubscribe from the base presenter so it is tracked
        // together with this presenter's other requests.
        addSubscribe(subscription);
    }

    //保存草稿
    @Override
    public void saveDraft() {
        // Saving a draft sends the whole form, including detail rows and state, in one map to
        // sendFeeApplyEdit.
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Project id comes from the same first user row as the tenant id, using its default
        // project rather than anything chosen on the screen.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        // The reimbursement id from the view identifies which record is saved.
        map.put("id", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("remark", view.getEtReason());
        map.put("projectId", projectId);
        // A missing stored user id is sent as -1, the default passed to SPTool.getInt.
        map.put("applicantId", SPTool.getInt("USER_ID", -1));
        map.put("departId", view.getDepartId());
        map.put("total", view.getTotal());
        map.put("state", view.status());
        map.put("feeReimburseDetails", view.getDetails());
        map.put("details", view.getEtDetail());
        map.put("useTime", view.getTime());
        map.put("title", view.getTitle());
        map.put("subtitle", view.getSubtitle());
        map.put("titleId", view.getTitle_id());
        // The urls key is left out entirely when getUrls returns an empty string, so a draft with
        // no attachments sends no urls field at all.
        if (!view.getUrls().equals("")) {
            map.put("urls", view.getUrls());
        }
        // The token is read from preferences at call time, defaulting to an empty string when none
        // is stored.
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendFeeApplyEdit(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RequestSpecialBean>() {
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
            public void onNext(RequestSpecialBean backData) {
                view.hideLoading();
                if (backData != null) {
                    // saveDraftSucceed receives the whole response bean, so the screen decides
                    // what to do with its contents; a null bean is ignored.
                    view.saveDraftSucceed(backData);
                }
            }
        });
        addSubscribe(subscription);
    }

    //提交草稿
    @Override
    public void commit() {
        // Submitting sends approval-flow fields taken from the view (back id, list, node, step
        // counts, approver ids) to sendNormalApprove.
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        // belongId is the fixed value 30, the same constant checkFeeApprove sends, so both
        // requests refer to the same kind of record.
        map.put("belongId", 30);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // State is always sent as 3 on submit, independent of the view's status(), which is used
        // only when saving a draft.
        map.put("state", 3);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RequestStatusBean>() {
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
                    // Success is recognized only when the status code string equals "1"; any other
                    // code, or a null code, hides the loading indicator without notifying the
                    // screen. The constant-first equals avoids a NullPointerException on a null
                    // code.
                    if ("1".equals(code)) {
                        view.commitDraftSucceed();
                    }
                }
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getFeeType() {
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // Fee types are requested for the current user and the department chosen in the view, so
        // the list depends on getDepartId at call time.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("departId", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFeeType(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeeTypeBean>() {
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
                    view.setFeeType(backData);
                }
            }
        });
        addSubscribe(subscription);
    }

    //检查费用审批权限
    @Override
    public void checkFeeApprove() {
        // Checks whether the user may submit this fee application, sending the view's defined id,
        // reimbursement id and acceptNot flag alongside tenant, project and user.
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 30);
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckFeeApproveBean>() {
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
                    // Only status "1" passes the response to setCheckApprove.
                    if ("1".equals(statusCode)) {
                        view.setCheckApprove(backData);
                    } else {
                        // Any other status code is passed to onFailed as the message text itself,
                        // so the screen shows the raw code rather than an exception message.
                        view.onFailed(statusCode);
                    }
                }
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getDetails() {
        // Loads a saved reimbursement by the view's id; unlike the other requests, no log lines
        // are written in these callbacks.
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("tenantId", tenantId);
        map.put("id", view.getReimburseId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFeeApplyDetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeeApplyDetailsBean>() {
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
        addSubscribe(subscription);
    }

    @Override
    public void getPersonalMsg() {
        // No loading indicator is shown for this request, so its callbacks never hide one either.
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // The tenant id is sent as a String here, while every other request in this class puts it
        // as an int.
        map.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // The screen is updated only when both the bean and its body are non-null;
                        // otherwise the response is dropped silently.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // listId is sent only when the view reports a non-zero id, so zero means the key is left
        // out of the request.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApprovalCustomBean>() {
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
                // customBeanData is called without a null check, so the screen must accept a null
                // bean.
                view.customBeanData(backData);
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The reimbursement id is sent under the key belongId for this lookup.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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
                // As in approvalCustom, the response is passed on without a null check.
                view.setApprovalUserByBelongId(backData);
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile() {
        // A one-element array lets the anonymous thread below assign the flag, since captured
        // local variables must be effectively final in Java.
        boolean isSuccess[] = new boolean[1];
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        //显示进度
        view.showLoading();
        //获取根目录,此处是获取SD卡
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        //判断目录是否存在,若不存在则创建目录
        if (!dirFile.exists()) {
            // mkdirs creates any missing parent directories; its return value is not checked, so a
            // failure shows up later when the file is opened for writing.
            dirFile.mkdirs();
        }
        // The target name comes from the view, so it may contain path segments; the check that
        // follows guards where it actually resolves.
        final File file = new File(dir, view.getFileFormName());
        // Rejects names that resolve outside the download directory, for example "../a.pdf", and
        // reports failure before any network request is made.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // The base URL is the stored URL preference, falling back to HYConstant.BASE_URL when none
        // is saved.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        //拦截器
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The interceptor lets the request proceed unchanged and then rebuilds the
                        // response with its body wrapped in ProgressResponseBody.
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
        // The file address from the view is passed to upData, whose result is the raw response
        // body to be written to disk.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // enqueue runs the call asynchronously; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so the view can be updated directly in them.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 counts as a download to save; any other code, including other 2xx
                // codes, is reported as a failure.
                if (response.code() == 200) {
                    // Writing to disk is moved to a new thread so that copying the body does not
                    // block the main thread where onResponse runs.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            //下载文件放在子线程
                            //保存到本地
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink opens the file for writing, replacing any existing
                                // file of that name.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll copies the whole response source into the file until
                                // the source is exhausted.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                //下载失败
                                e.printStackTrace();
                                // If the fragment is no longer attached and has no activity, the
                                // thread ends without posting anything to the UI.
                                final Activity activity = view.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // View updates must happen on the UI thread, so failure is posted
                                // back through runOnUiThread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                // This return skips the success notification below; the finally
                                // block still runs first and closes both streams.
                                return;
                            } finally {
                                // The sink is null when opening the file failed, so it is closed
                                // only if it was created; a close error is only printed.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The response body is closed in every case, on success and on
                                // failure.
                                response.body().close();
                            }
                            //成功后通知主线程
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
                    // Runs on the main thread, so the view is updated here without posting.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport errors such as timeouts or no connection, as opposed
                // to non-200 responses handled above.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Returns true only when the file's canonical path lies under the directory's canonical path;
     * any IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops sibling directories from matching: with base
            // "/sdcard/hongyou/", the path "/sdcard/hongyou2/x" fails, though it would pass a
            // check without the separator.
            String base = dir.getCanonicalPath() + File.separator;
            // Canonical paths resolve "." and ".." segments, so "/sdcard/hongyou/../a.pdf" becomes
            // "/sdcard/a.pdf" and fails the prefix test.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void addApprovePictureFiles() {
        EditFeeApplyFragment view = (EditFeeApplyFragment) getView();
        view.showLoading();

        // The full upload address is the stored manage URL, or HYConstant.DEFAULT_WEB when none is
        // saved, plus a fixed action path and the query "?type=1".
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.FEE_REUMBYRSE_ACTION_SAVE_FILE + "?type=1";

        //在Form表单中提交普通文本参数
        Map<String, Object> fields = new HashMap<>();

        //文件参数,key中带文件名
        Map<String, RequestBody> body = new LinkedHashMap<>();

        //逐个添加待上传的文件
        List<String> filePaths = view.getFeeFiles();
        // A null list sends no request; an empty list still sends one with no file parts.
        if (filePaths != null) {
            for (String path : filePaths) {
                File file = new File(path);
                //只获取带后缀的文件名
                String fileName = file.getName();
                //获取文件后缀名
                int i = fileName.lastIndexOf(".");
                // Names without a dot are left as they are; a name such as ".hidden" has i = 0, an
                // empty stem and stays unchanged.
                if (i >= 0) {
                    String name = fileName.substring(0, i);
                    String houZui = fileName.substring(i, fileName.length());
                    // Dots inside the stem become underscores: for "a.b.jpg", i = 3, the stem
                    // "a.b" becomes "a_b" and the result is "a_b.jpg".
                    name = name.replace(".", "_");
                    fileName = name + houZui;
                }
                // The key closes the name quote and appends a filename attribute, so when it is
                // written into a quoted name it produces name="files"; filename="a_b.jpg" and each
                // file arrives under the field "files" with its own name.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .saveFeeApplyDraftFiles(url, fields, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AddFeeApplyImageBean>() {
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
                        public void onNext(AddFeeApplyImageBean data) {
                            // draftFilesSucceed gets the response bean only when it is non-null.
                            view.hideLoading();
                            if (data != null) {
                                view.draftFilesSucceed(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }
}
