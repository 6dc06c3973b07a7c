/*
 * Builds and sends the server requests behind the grading approval edit screen and hands each
 * result back to EditGradingApproveFragment. Each method reads request inputs from the fragment,
 * the tenant and default project from the first row of the local user table, and the user id and
 * token from SPTool preferences. Most requests run as RxJava observables: network work on the io
 * scheduler, results on the Android main thread, each subscription handed to addSubscribe. File
 * download instead uses a dedicated OkHttp client and a Retrofit Call, and writes the body to
 * external storage on a separate thread. The fragment drives the flow by calling these methods and
 * receiving results through its setter and callback methods.
 */
package com.fenvalix.projectmanager.newoa.grading.presenter;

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
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.newoa.grading.EditGradingApproveFragment;
import com.fenvalix.projectmanager.newoa.grading.contract.EditGradingApproveContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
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


/**
 * Every method casts getView() to EditGradingApproveFragment, so the attached view must be that
 * fragment class or the cast throws ClassCastException.
 */
public class EditGradingApprovePresenter extends EditGradingApproveContract.Presenter{
    //获得审批节点人数据
    @Override
    public void getApprovalUserByBelongId() {
        // The tenant id comes from the first row of the local user table, so that table must hold
        // at least one row or get(0) throws; the same lookup repeats in every request method.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditGradingApproveFragment view = (EditGradingApproveFragment) getView();
        // A missing USER_ID preference is sent as -1.
        final int userId=SPTool.getInt("USER_ID",-1);
        Map<String, Object> map = new HashMap<>();
        // The belongId parameter is filled from the fragment's reimburse id, not from getBelongId.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token",""));
        // The request runs on the io scheduler and callbacks arrive on the main thread, so the
        // subscriber can touch the view directly.
        Subscription subscription= HttpRestService.getInstance()
                .getRetrofitService()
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
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }
                    // On success RxJava 1 calls onNext and then onCompleted, so hideLoading runs
                    // twice; on error only onError runs.
                    @Override
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        view.hideLoading();
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        // The subscription is passed to the base presenter through addSubscribe rather than kept
        // in a field here.
        addSubscribe(subscription);
    }

    //自定义审批流程
    @Override
    public void approvalCustom() {
        final EditGradingApproveFragment view = (EditGradingApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A list id of 0 means no existing list, so the key is left out of the request and only
        // tenant, data and token are sent.
        if(view.getApprovalUserListId()!=0){
            map.put("listId",view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        // The custom flow content is whatever getData returns, placed into the map unchanged.
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                        Log.i("TAG","onError");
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
    //获得个人信息
    @Override
    public void getPersonalMsg() {
        final EditGradingApproveFragment view = (EditGradingApproveFragment) getView();
        //读取用户ID请求数据
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // Unlike the other requests, tenantId is sent here as a String.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    // This request never shows or hides the loading indicator, so the callbacks
                    // only log, report errors or deliver data.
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
                        // A response with a null body is dropped without telling the view.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    //获得费用报销审批数据
    @Override
    public void checkFeeApprove() {
        final EditGradingApproveFragment view = (EditGradingApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        //获得设置的默认项目id
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("id", view.getReimburseId());
        map.put("definedId", view.getDefinedId());
        // The acceptNot flag from the fragment is passed through as is; getApproveSubmit sends the
        // same value.
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                        // A null response leaves the view unchanged apart from the hidden loader.
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // Only status "1" counts as success; any other code, for example "0",
                            // is passed as the failure message to onFailed.
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            }else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获得流程附件
    @Override
    public void downLoadFile() {

        final boolean[] isSuccess = new boolean[1];
        final EditGradingApproveFragment view = (EditGradingApproveFragment) getView();
        view.showLoading();
        // Attachments go under a hongyou folder in external storage, created with its parents on
        // first use.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The target name comes from the fragment, so a name with path parts such as "../a.pdf"
        // could resolve outside the folder.
        final File file = new File(dir, view.getFileFormName());
        // If the resolved file is not inside the download folder, the download stops here and
        // reports failure without any network call.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // The base URL is the "URL" preference, falling back to HYConstant.BASE_URL when it is
        // unset.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // This method builds its own OkHttp client with 90-second connect, read and write timeouts
        // instead of the shared HttpRestService client.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The interceptor lets the request proceed, then swaps the response body
                        // for a ProgressResponseBody wrapping the original.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    // The progress callback is empty, so progress is tracked but
                                    // nothing shows it.
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        HYService api = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);
        // The call is built from HYService with the fragment's file URL, and its response body is
        // the raw file content.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // The call is enqueued directly and is not registered through addSubscribe.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // Retrofit delivers onResponse on the Android main thread, so the body is
                    // copied to disk on a separate thread. The view is then touched only through
                    // runOnUiThread. Any status other than 200 skips the write and reports a
                    // failed download.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink on a File opens it for writing from the start, so an
                                // existing file of the same name is overwritten.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole response source into the file before
                                // the success flag is set.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // A null activity means the fragment is no longer attached, so the
                                // thread ends without touching the view.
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
                                // This return still runs the finally block first, so the body and
                                // sink are closed on the failure path too.
                                return;
                            } finally {
                                // The response body is closed in every case so the connection is
                                // released, and the sink is closed separately with its own
                                // IOException catch.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The success branch is reached only when the write finished without
                            // an exception.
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
                    // Any HTTP status other than 200 ends the download here on the callback
                    // thread, with no file written.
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

    //请求审批列表数据
    @Override
    public void getTitleList() {
        final EditGradingApproveFragment view = (EditGradingApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The title list is filtered by a fixed officeType value for this approval kind.
        map.put("officeType","录用定级");
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getTitleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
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
                        view.hideLoading();
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //请求保存草稿
    @Override
    public void getApproveSaveDraft() {

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditGradingApproveFragment view = (EditGradingApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The draft is identified by the approval main id; state comes from the fragment's
        // status() value.
        map.put("id", view.getApproveMainId());
        map.put("state", view.status());
        map.put("tenantId", tenantId);
        map.put("approvalTypeName", view.getApproveTypeName());
        //申请人Id
        map.put("applicantId", view.getProposer());
        //申请人部门Id
        map.put("dimDepart", view.getDepartId());
        map.put("reason",view.getReason());
        map.put("typeTwo",view.getTypeTwo());
        //职务名称
        map.put("title",view.getTitle());
        //职务名Id
        map.put("titleId",view.getTitle_id());
        //岗位职责
        map.put("duty",view.getDuty());
        map.put("employDepartId",view.getEmployDepartId());
        //拟聘岗位名称
        map.put("employName",view.getEmployName());
        //所学专业
        map.put("employMajor",view.getEmployMajor());
        //学历学位
        map.put("employEducation",view.getEmployEducation());
        //专业技术资格等级
        map.put("employLevel",view.getEmployLevel());
        map.put("employPeriod",view.getEmployPeriod());
        map.put("employDelimit",view.getEmployDelimit());
        //拟离岗时间
        map.put("leaveDate",view.getTime());
        //拟入岗时间
        map.put("inductionDate",view.getInductionDate());
        //过桥费
        map.put("bridgeToll", view.getBridgeToll());
        //停车费
        map.put("parkingRate", view.getParkingRate());

        // The token is added last; every request in this presenter carries the stored token, or an
        // empty string when none is saved.
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .updateApproveSaveDraft(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveSaveDraftBean>() {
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
                    public void onNext(ApproveSaveDraftBean backData) {
                        view.hideLoading();
                        // A null response only hides the loader and reports nothing.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Codes other than "1" are passed to onFailed.
                            if ("1".equals(code)) {
                                view.setApproveSaveDraft(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * 保存草稿附件
     */
    @Override
    public void addApprovePictureFiles() {
        final EditGradingApproveFragment view = (EditGradingApproveFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        //上传地址
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_APPROVE_PICTURE_FILES;
        //非文件参数
        Map<String, Object> fields = new HashMap<>();
        fields.put("id",view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId",view.getProposer());

        fields.put("token", SPTool.getString("token",""));
        //图片文件(可以是多个) 参数"files"必须跟后台服务api接口一致
        Map<String, RequestBody> body = new HashMap<>();
        // A null or empty path list selects the request overload without file parts further down.
        List<String> filePaths = view.getFeeFiles();
        if (filePaths != null && filePaths.size() > 0) {
            //根据图片路径 上传图片
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // Only the last dot marks the extension; earlier dots in the base name become
                // underscores, so "a.b.c.jpg" is sent as "a_b_c.jpg" and "photo" stays "photo".
                int i = fileName.lastIndexOf(".");
                //没有扩展名的文件名保持原样
                if (i >= 0) {
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // The map key is the part name "files" followed by a quoted filename attribute, so
                // each file is sent with its cleaned name; two paths that clean to the same name
                // share one key, and only the last one is kept.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // The multipart branch sends the form fields together with the file parts.
            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .saveApprovePictureFiles(url, fields, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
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
                        public void onNext(FeedBackRes data) {
                            view.hideLoading();
                            if (data != null) {
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .saveApprovePictureFiles(url, fields)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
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
                        public void onNext(FeedBackRes data) {
                            view.hideLoading();
                            if (data != null) {
                                // Any non-null response counts as success; its status code is not
                                // checked.
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);

        }
    }


    //提交审批
    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditGradingApproveFragment view = (EditGradingApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The submit request merges flow position values from the fragment, such as list, node,
        // step and max step, with the chosen approver ids.
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // The submitter is the current user from preferences, or -1 if none is stored.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        //审批编号
        map.put("approvalNumber",view.getApprovalNumber());
        // State is fixed at 5 for every submission, whatever the draft status is.
        map.put("state", 5);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                            // Status codes other than "1" and null responses only hide the loader,
                            // with no onFailed call.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
    //草稿箱数据
    @Override
    public void getApproveDetails() {
        // The tenant and user ids are read once before the request; the user id is sent as ownerId
        // so the server looks up this user's draft.
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final int userId = SPTool.getInt("USER_ID", -1);
        final EditGradingApproveFragment view = (EditGradingApproveFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApproveDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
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
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        // As with submission, codes other than "1" leave the view without details
                        // and without an error message.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * check.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // Adding the separator stops a sibling such as "/sdcard/hongyou2/x" from matching the
            // base "/sdcard/hongyou".
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If a canonical path cannot be resolved, the file is treated as outside the folder,
            // and downLoadFile reports failure.
            return false;
        }
    }
}
