/*
 * Drives the revenue-contract form screen. Each public method reads its inputs from the attached
 * RecenueContractAddFragment and builds a parameter map that includes the stored token. It then
 * calls one endpoint of the shared Retrofit service through RxJava, doing the work on the io
 * scheduler and calling back into that fragment on the Android main thread. The view must be that
 * fragment, and several methods also read the tenant from the first user row of the local
 * database. File upload sends multipart parts built from local paths. File download builds its own
 * OkHttp client, streams the body to external storage on a worker thread and posts the result back
 * to the UI thread.
 */
package com.fenvalix.projectmanager.income.revenuecontract.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractAddFragment;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.contract.RecenueContractAddContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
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
 * Holds no fields of its own. Every input is read from the view at call time, so each request
 * sends whatever the fragment's getters return at that moment.
 */
public class RecenueContractAddPresenter extends RecenueContractAddContract.Presenter {
    @Override
    public void getPersonalMsg() {
        // getView() is cast to the concrete fragment so its form getters can be called, and
        // attaching any other view type fails here with ClassCastException. The final local lets
        // the anonymous subscriber reach the view.
        final RecenueContractAddFragment view = (RecenueContractAddFragment) getView();

        // The user id defaults to -1 when none has been saved, and that value is sent unchanged.
        int userId = SPTool.getInt("USER_ID", -1);
        // The tenant comes from the first row of the locally stored user table. If that table is
        // empty, get(0) throws IndexOutOfBoundsException before any request is made, and the same
        // holds in every method that reads the tenant this way.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String ,Object> map = new HashMap<>();
        map.put("token" , SPTool.getString("token",""));
        map.put("userId" , userId);
        // Here tenantId goes out as a String, whereas the other methods put the int directly.
        map.put("tenantId" , String.valueOf(tenantId));

        // The request runs on the io scheduler and the subscriber is called on the main thread,
        // which is why every callback in this class can touch the view directly.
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
                        // onError is terminal in RxJava, so onCompleted does not follow it, and
                        // any failure handling has to happen here.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // A response or body that is null is dropped with no callback to the view.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        // Each request's subscription is passed to addSubscribe from the base presenter rather
        // than kept in this class.
        addSubscribe(subscription);
    }

    @Override
    public void checkApprove() {
        final RecenueContractAddFragment view = (RecenueContractAddFragment) getView();
        // Loading is shown before the request and hidden in all three callbacks. On success
        // hideLoading runs in onNext and again in onCompleted.
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        Map<String ,Object> param = new HashMap<>();
        param.put("tenantId" ,tenantId);
        // belongId is the fixed value 62 here and in commit, while update and
        // getApprovalUserByBelongId take it from the view.
        param.put("belongId" ,62);
        param.put("projectId" ,view.getProjectId());
        param.put("userId" ,SPTool.getInt("USER_ID" , -1));
        param.put("definedId" ,view.getDefinedId());
        param.put("acceptNot" ,view.getAcceptNot());

        // Only when isApprovalar() is true is the view's belong id sent as id; otherwise that key
        // is absent from the map.
        if(view.isApprovalar()){
            param.put("id" ,view.getBelongId());
        }

        param.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(param)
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
                        if(backData != null){
                            String code = backData.getStatusCode();
                            // Status "1" counts as success. Any other code, including null, is
                            // passed to onFailed as the message, so the view receives the raw code
                            // rather than an error text.
                            if("1".equals(code)){
                                view.setCheckApprove(backData);
                            }else{
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final RecenueContractAddFragment view = (RecenueContractAddFragment) getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String ,Object> param = new HashMap<>();
        param.put("tenantId" ,tenantId);
        // data is whatever object getData() returns, put into the map unchanged.
        param.put("data" ,view.getData());

        if(view.isApprovalar()){
            // With isApprovalar() the defined id is sent under listId; without it, no listId is
            // sent.
            param.put("listId" ,view.getDefinedId());
        }

        param.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(param)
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
                        // Unlike the other calls, the response is handed over with no null or
                        // status-code check, so the fragment must handle both.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void commit() {
        final RecenueContractAddFragment view = (RecenueContractAddFragment) getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        // Builds the approval submission from the view's workflow fields: list, node, type, step
        // and maxStep, the chosen approver ids and the approval number.
        Map<String ,Object> map = new HashMap<>();
        map.put("backId" , view.getBackId());
        map.put("tenantId" , tenantId);
        // belongId 62 and state 32 are fixed values. Every other field comes from the view or from
        // stored preferences.
        map.put("belongId" , 62);
        map.put("reimburseId" , view.getReimburseId());
        map.put("listId" , view.getListId());
        map.put("nodeId" ,view.getNodeId());
        map.put("type" , view.getType());
        map.put("step" ,view.getStep());
        map.put("maxStep",view.getMaxStep());
        // The submitter is the stored user id, or -1 when none is saved.
        map.put("submitId" , SPTool.getInt("USER_ID" , -1));
        map.put("userIds" ,view.approveIds());
        map.put("acceptNot" ,view.getAcceptNot());
        map.put("approvalNumber" ,view.getApprovalNumber());
        map.put("state" , 32);

        // remark is added only when isApprovalar() is true.
        if(view.isApprovalar()){
            map.put("remark" , view.getApproveRemark());
        }

        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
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
                        if(backData != null){
                            String code = backData.getStatusCode();
                            // Only status "1" reaches commitSucceed. Other codes and a null
                            // response end with hideLoading alone and no message to the view, and
                            // add, postFileList, getDetails and update follow the same rule.
                            if("1".equals(code)){
                                view.commitSucceed(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void add() {
        final RecenueContractAddFragment view = (RecenueContractAddFragment) getView();
        view.showLoading();

        // Copies every form field from the fragment into one flat map. update sends the same
        // fields plus id and belongId, so a new field has to be added in both.
        Map<String ,Object> map = new HashMap<>();
        map.put("projectId" ,view.getProjectId());
        map.put("contractName" ,view.getContractName());
        map.put("contractType" ,view.getContractType());
        map.put("startDate" ,view.getStartDate());
        map.put("endDate" ,view.getEndDate());
        map.put("contractMoney" ,view.getContractMoney());
        map.put("otherMoney" ,view.getOtherMoney());
        map.put("firstParty" ,view.getFirstParty());
        map.put("paymentType" ,view.getPaymentType());
        map.put("settlementType" ,view.getSettlementType());
        map.put("advancePayment" ,view.getAdvancePayment());
        map.put("cautionMoney" ,view.getCautionMoney());
        map.put("fileImg" ,view.getFile());
        map.put("collectionTerms" ,view.getCollectionTerms());
        map.put("mainProvisions" ,view.getMainProvisions());
        map.put("remark" ,view.getRemark());
        map.put("billList" ,view.getBillList());
        map.put("status" ,view.getStatus());

        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addRevenueContract(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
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
                    public void onNext(RequestSpecialBean requestSpecialBean) {
                        view.hideLoading();
                        if(requestSpecialBean != null){
                            String code = requestSpecialBean.getStatusCode();
                            if("1".equals(code)){
                                // On status "1" the returned RequestSpecialBean is passed to
                                // addSuccess.
                                view.addSuccess(requestSpecialBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void postFileList() {
        final RecenueContractAddFragment view = (RecenueContractAddFragment) getView();
        view.showLoading();

        // The upload URL is the stored manage URL, falling back to HYConstant.DEFAULT_WEB, with
        // the upload path appended by plain concatenation. A base without a trailing slash
        // therefore runs straight into the path.
        String tempUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        final String url = tempUrl + "revenueContractFileAction/uploadFiles";

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));


        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        List<String> fileList = view.getFilePathList();
        // No request is made when the path list is null. An empty list still sends a request
        // carrying only the token.
        if(fileList != null){
            for(String file : fileList){
                File files = new File(file);
                // 获取文件名(不带后缀名)
                String fileName = files.getName();
                // Dots inside the base name become underscores and the last extension is kept. For
                // example, "a.b.pdf" has its last dot at index 3, giving "a_b" + ".pdf" =
                // "a_b.pdf". A name with no dot is sent unchanged.
                int index = fileName.lastIndexOf(".");
                String fileNames = fileName;
                if (index >= 0) {
                    String name = fileName.substring(0, index);
                    String nameHZ = fileName.substring(index, fileName.length());
                    name = name.replace(".", "_");
                    fileNames = name + nameHZ;
                }

                // Every part is typed multipart/form-data, whatever the file's real type.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files);
                // The key closes the part name and adds a filename, so Retrofit's part header
                // reads name="files"; filename="a_b.pdf" and all files arrive under one field.
                // Because map keys are unique, two paths with the same cleaned name send only the
                // later file.
                requestBodyMap.put("files\"; filename=\"" + fileNames , requestBody);
            }

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().postFileList(url, map ,requestBodyMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UrlsStringListBean>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();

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
                        public void onNext(UrlsStringListBean urlsStringListBean) {
                            view.hideLoading();
                            if(urlsStringListBean != null){
                                String code = urlsStringListBean.getStatusCode();
                                if("1".equals(code)){
                                    // On status "1" the returned URL list goes to
                                    // postFileListSuccess.
                                    view.postFileListSuccess(urlsStringListBean);
                                }
                            }

                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void getDetails() {
        final RecenueContractAddFragment view = (RecenueContractAddFragment) getView();
        view.showLoading();

        Map<String ,Object> map = new HashMap<>();
        // Only the detail id and the token are sent. RecenueContractDetailFormPresenter makes the
        // same request to the same endpoint.
        map.put("id" , view.getDetailId());
        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getRecenueContractDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecenueContractDetailBean>() {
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
                    public void onNext(RecenueContractDetailBean recenueContractDetailBean) {
                        view.hideLoading();
                        if(recenueContractDetailBean != null){
                            String code = recenueContractDetailBean.getStatusCode();
                            if("1".equals(code)){
                                // On status "1" the detail bean is passed to getDetailSuccess for
                                // filling the form.
                                view.getDetailSuccess(recenueContractDetailBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void update() {
        final RecenueContractAddFragment view = (RecenueContractAddFragment) getView();
        view.showLoading();

        Map<String ,Object> map = new HashMap<>();
        // Sends the same fields as add, plus the record id and the belong id from the view, so the
        // server can tell which contract to change.
        map.put("id" , view.getDetailId());
        map.put("belongId" , view.getBelongId());
        map.put("projectId" ,view.getProjectId());
        map.put("contractName" ,view.getContractName());
        map.put("contractType" ,view.getContractType());
        map.put("startDate" ,view.getStartDate());
        map.put("endDate" ,view.getEndDate());
        map.put("contractMoney" ,view.getContractMoney());
        map.put("otherMoney" ,view.getOtherMoney());
        map.put("firstParty" ,view.getFirstParty());
        map.put("paymentType" ,view.getPaymentType());
        map.put("settlementType" ,view.getSettlementType());
        map.put("advancePayment" ,view.getAdvancePayment());
        map.put("cautionMoney" ,view.getCautionMoney());
        map.put("fileImg" ,view.getFile());
        map.put("collectionTerms" ,view.getCollectionTerms());
        map.put("mainProvisions" ,view.getMainProvisions());
        map.put("remark" ,view.getRemark());
        map.put("billList" ,view.getBillList());
        map.put("status" ,view.getStatus());

        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateRevenueContract(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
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
                    public void onNext(RequestSpecialBean requestSpecialBean) {
                        view.hideLoading();
                        if(requestSpecialBean != null){
                            String code = requestSpecialBean.getStatusCode();
                            if("1".equals(code)){
                                // On status "1" the response is passed to updateSuccess.
                                view.updateSuccess(requestSpecialBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {

        // The tenant is read before the view is fetched, so an empty user table throws before
        // anything is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        final RecenueContractAddFragment view = (RecenueContractAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);

        Map<String ,Object> map = new HashMap<>();
        // Unlike checkApprove and commit, belongId here comes from the view.
        map.put("belongId" , view.getBelongId());
        map.put("tenantId" , tenantId);
        map.put("userId" , userId);
        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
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
                        // The response goes to the view with no null or status-code check.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Resolves both paths canonically, which collapses ".." segments and symlinks, then checks the
     * prefix. The separator appended to the base stops a sibling such as /hongyou2/x from matching
     * /hongyou. For example, a name of "../x.pdf" resolves outside /hongyou/ and returns false. An
     * IOException also returns false, so a path that cannot be resolved is refused.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 异步方式使用*/
    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final RecenueContractAddFragment view = (RecenueContractAddFragment) getView();
        view.showLoading();

        // Files are saved under a hongyou folder on external storage, created when missing. If it
        // cannot be created, opening the sink below throws and the failure path runs.
        String saveDir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File mFile = new File(saveDir);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        // The target name comes from the view, so it is checked against the folder before anything
        // is fetched. A name that escapes the folder ends the call with downLoadFailed and sends
        // no request.
        final File file = new File(saveDir, view.getFileFormName());
        if (!isInsideDir(mFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        // A separate client with 90-second connect, read and write timeouts is built on every
        // call, rather than using the HttpRestService instance the other methods use.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Wraps each response body in ProgressResponseBody. The listener given
                        // here ignores every progress update.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                    }
                                }))
                                .build();
                    }
                }).build();
        HYService service = retrofitBuilder
                .client(httpClient)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);

        /**文件下载更新UI*/
        Call<ResponseBody> call = service.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // enqueue runs the call asynchronously, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread. That is why the file write below is moved to a new thread.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 counts as success. Any other status, including other 2xx codes,
                // ends in downLoadFailed without the body being read.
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
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll streams the whole body into the file through the
                                // buffered sink. Any exception while opening or writing takes the
                                // failure path below.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // A fragment no longer attached to an activity returns null here,
                                // and then no result is posted, so the view stays in its loading
                                // state.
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
                                // Returning from catch still runs finally, so the body and the
                                // sink are closed on the failure path too.
                                return;
                            } finally {
                                // The response body is closed on both paths, before the sink.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Success is reported only after finally has closed the sink, and
                            // closing a buffered Okio sink flushes it, so the file is complete
                            // when downLoadSucceed runs.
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
                // Reached on network failures, before any response exists.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }

        });


    }
}
