/*
 * Backs the new-payment screen: each method reads its inputs from the NewFinancePayMentFragment
 * view, the first stored User row and saved SPTool values, then sends them to the server and
 * reports the result back to that fragment. The Rx-based calls run the request on an io thread and
 * observe on the main thread, so subscribers can update the fragment directly. Each of those calls
 * is registered through addSubscribe. downLoadFile differs: it builds its own OkHttp client and
 * Retrofit instance, writes the response body to external storage on a separate thread, and posts
 * the outcome through the activity's UI thread.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayMentFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewFinancePayMentAddPic;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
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

public class NewFinancePayMentPresenter extends NewFinancePayMentContract.Presenter {
    /**
     * Posts the filled-in payment form through getAddSupplierPayMent and passes a non-null
     * AddSuccessBean to setSuccess; the loading indicator is hidden on whichever terminal event
     * arrives.
     */
    @Override
    public void AddData() {
        // list().get(0) needs at least one stored User row; with an empty table it throws
        // IndexOutOfBoundsException before any request is built, and the same holds for every
        // other get(0) read in this class.
        final User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        final NewFinancePayMentFragment newfagment = (NewFinancePayMentFragment) getView();
        final int userId = user.getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        // A missing saved token is sent as the empty-string default rather than left out of the
        // map.
        params.put("token", SPTool.getString("token", ""));
        params.put("projectId", newfagment.getProjectId());
        params.put("belongType", newfagment.getBelongType());
        params.put("payType", newfagment.getPayType());
        params.put("financialId", newfagment.getFinancialId());
        params.put("supplierId", newfagment.getSupplierId());
        params.put("content", newfagment.getContent());
        params.put("money", newfagment.getMoney());
        params.put("startTime", newfagment.getStartTime());
        params.put("endTime", newfagment.getEndTime());
        params.put("createBy", newfagment.getCreateBy());
        params.put("unit", newfagment.getUnit());
        params.put("file", newfagment.getFile());
        params.put("comment", newfagment.getComment());
        params.put("checkOutTime", newfagment.getCheckOutTime());
        // personInfoId is the User row's own id, not the USER_ID value from SPTool that
        // checkApprove and getPersonalMsg send.
        params.put("personInfoId", userId);
        params.put("discountMoney",newfagment.getRangli());
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the subscriber below call fragment view methods safely.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getAddSupplierPayMent(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddSuccessBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        newfagment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        newfagment.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
                        newfagment.hideLoading();
                    }

                    @Override
                    public void onNext(AddSuccessBean cooks) {
                        // A null item only hides the indicator; the form result is forwarded only
                        // when the bean exists.
                        newfagment.hideLoading();
                        if (cooks != null) {
                            newfagment.setSuccess(cooks);
                        }
                    }
                });
        // Every Rx request in this presenter is handed to addSubscribe in the same way;
        // downLoadFile uses a plain Retrofit Call instead.
        addSubscribe(rxSubscription);
    }



    /**
     * Uploads the single file returned by getFiles, with the token as extra parameters, and
     * reports the parsed upload result to the fragment.
     */
    @Override
    public void submitFile() {
        final NewFinancePayMentFragment newFinancePayMentFragment = (NewFinancePayMentFragment) getView();
        final  int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        newFinancePayMentFragment.showLoading();
        File file = newFinancePayMentFragment.getFiles();
        // The upload address is assembled from the saved MANAGE_URL, falling back to
        // HYConstant.DEFAULT_WEB, and the full URL is passed into the service call.
        String url= SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + "financialManagementAction/uploadImage";
        Map<String,Object> parmas=new HashMap<>();
        parmas.put("token",SPTool.getString("token",""));
        // The whole File is wrapped as one RequestBody typed multipart/form-data, so its contents
        // are read when the request is written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .submitFinancePayMentFile(url,parmas,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewFinancePayMentAddPic>() {
                    @Override
                    public void onCompleted() {
                        newFinancePayMentFragment.hideLoading();
                        Log.i("TAG",  "onCompleted");
                        newFinancePayMentFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        newFinancePayMentFragment.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
                        newFinancePayMentFragment.hideLoading();
                    }

                    @Override
                    public void onNext(NewFinancePayMentAddPic backData) {
                        newFinancePayMentFragment.hideLoading();
                        // Only statusCode "1" counts as success. Any other code goes to onFailed
                        // with the server's message; a null item only hides the indicator.
                        if (backData != null&&"1".equals(backData.getStatusCode())) {
                            newFinancePayMentFragment.submitFileSucceed(backData);
                        } else if (backData != null) {
                            newFinancePayMentFragment.onFailed(backData.getMsg());
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }







    /**
     * Asks the server for the approval settings that apply to the fragment's project and
     * definedId, and hands the result to setCheckApprove.
     */
    @Override
    public void checkApprove() {
        final  NewFinancePayMentFragment newFinancePayMentFragment = (NewFinancePayMentFragment) getView();
        newFinancePayMentFragment.showLoading();
        final  int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final int    defaultProId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", tenantId);
        // belongId is the fixed value 44, the same value submit sends, and acceptNot is always 0
        // here.
        params.put("belongId", 44);
        params.put("projectId", newFinancePayMentFragment.getProjectId());
        // The user id comes from the saved USER_ID with -1 as the default when nothing was stored.
        params.put("userId", SPTool.getInt("USER_ID", -1));
        params.put("definedId", newFinancePayMentFragment.getDefinedId());
        params.put("acceptNot", 0);
        params.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        newFinancePayMentFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        newFinancePayMentFragment.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
                        newFinancePayMentFragment.hideLoading();
                    }

                    @Override
                    public void onNext(CheckFeeApproveBean backData) {
                        newFinancePayMentFragment.hideLoading();
                        // Unlike AddData and submit, the result is forwarded without a null check.
                        newFinancePayMentFragment.setCheckApprove(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }




    /**
     * Sends the approval submission, combining the fragment's approval-flow position (back id,
     * node, step, maxStep, submitter and user ids) with the tenant id and fixed values.
     */
    @Override
    public void submit() {
       final NewFinancePayMentFragment newFinancePayMentFragment = (NewFinancePayMentFragment) getView();
        final  int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        newFinancePayMentFragment.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("backId",newFinancePayMentFragment.getBackId());                                //拒绝  id
        params.put("tenantId",tenantId);                                                                               //租户
        // belongId 44 and state 8 are constants in every submission; only the fragment-supplied
        // fields change between calls.
        params.put("belongId", 44);
        params.put("reimburseId",newFinancePayMentFragment.getReimburseId());
        params.put("listId",newFinancePayMentFragment.getListId());
        params.put("nodeId",newFinancePayMentFragment.getNodeId());                                 //当前节点id
        params.put("type",newFinancePayMentFragment.getSubmitType());
        params.put("step",newFinancePayMentFragment.getStep());                                    //当前步骤
        params.put("maxStep",newFinancePayMentFragment.getMaxStep());                       //最大步骤
        params.put("submitId",newFinancePayMentFragment.getApproveSubmitId());                                //人员id
        params.put("userIds",newFinancePayMentFragment.getUserIds());                        //用户ids
        params.put("acceptNot",newFinancePayMentFragment.getAcceptNot());
        params.put("approvalNumber",newFinancePayMentFragment.getApprovalNumber());
        params.put("state", 8);
        params.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        newFinancePayMentFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        newFinancePayMentFragment.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
                        newFinancePayMentFragment.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean data) {
                        // Logs the response through its toString before the indicator is hidden.
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");

                        newFinancePayMentFragment.hideLoading();
                        // A null response hides the indicator but does not call submitSucceed.
                        if (data != null) {
                            newFinancePayMentFragment.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Downloads the fragment's getUrl resource into a file named by getFileName and reports
     * success or failure to the fragment.
     */
    @Override
    public void downLoadFile() {
        // A one-element array lets the anonymous Thread assign a flag, because locals captured by
        // inner classes must be effectively final.
        final boolean[] isSuccess = new boolean[1];
        final NewFinancePayMentFragment newFinancePayMentFragment = (NewFinancePayMentFragment) getView();
        newFinancePayMentFragment.showLoading();
        // Files go into a hongyou folder at the external storage root; mkdirs also creates any
        // missing parent folders.
        final String FILE_PATH = Environment.getExternalStorageDirectory() + "/hongyou/";//文件下载的位置
        File dir = new File(FILE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Okio.sink on an existing File opens it without appending, so a file with the same name
        // is overwritten.
        final File file = new File(FILE_PATH, newFinancePayMentFragment.getFileName());
        // This base URL comes from the saved URL key with HYConstant.BASE_URL as the fallback,
        // separate from the MANAGE_URL used for uploads.
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A dedicated client with 90-second connect, read and write timeouts; LogsInterceptor is
        // added first, then the progress-wrapping interceptor.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Each response body is wrapped in ProgressResponseBody; the listener's
                        // onProgress is empty, so progress values are not used.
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
        // baseUrl is set again with the same value just before building, so both calls resolve to
        // one address.
        HYService api = builder.client(okHttpClient).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);
        Call<ResponseBody> call = api.upData(newFinancePayMentFragment.getUrl());
        Log.i("response", newFinancePayMentFragment.getFileName());
        Log.i("response", newFinancePayMentFragment.getUrl());
        // enqueue runs the call asynchronously and Retrofit on Android delivers the callback on
        // the main thread, which is why the body is written on a new Thread below.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 saves the file; any other code, including other 2xx codes, goes
                // straight to downLoadFailed without reading the body.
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
                                // writeAll drains the whole response source into the file before
                                // the success flag is set.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0]=true;
                            } catch (Exception e) {
                                isSuccess[0]=false;
                                e.printStackTrace();
                                // Deleting the file on any write error avoids leaving a partly
                                // written download behind.
                                file.delete();
                                final Activity activity = newFinancePayMentFragment.getActivity();
                                // When the fragment has no activity there is no UI thread to post
                                // to, so the failure is not reported.
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        newFinancePayMentFragment.hideLoading();
                                        newFinancePayMentFragment.downLoadFailed();
                                    }
                                });
                                // The return still runs the finally block, so the body is released
                                // and the sink is closed. Only a completed write reaches the UI
                                // callback below.
                                return;
                            } finally {
                                response.body().close();
                                if (sink != null)
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                            }

                            // getActivity() returns null once the fragment is detached; the UI
                            // callback is then skipped.
                            final Activity activity = newFinancePayMentFragment.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response", "6");

                                        newFinancePayMentFragment.hideLoading();
                                        newFinancePayMentFragment.downLoadSucceed();

                                }
                            });

                        }
                    }.start();
                } else {
                    // This branch already runs on the callback thread, so the fragment is updated
                    // directly without runOnUiThread.
                    newFinancePayMentFragment.hideLoading();
                    newFinancePayMentFragment.downLoadFailed();
                }
            }

            // Network errors and failures to build the call reach here; the indicator is hidden
            // and the failure reported just as for a non-200 code.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                newFinancePayMentFragment.hideLoading();
                newFinancePayMentFragment.downLoadFailed();
            }
        });
    }




    /**
     * Fetches the profile for the saved USER_ID and forwards it to dataPersonalMsg only when both
     * the bean and its body are present.
     */
    @Override
    public void getPersonalMsg() {
        final NewFinancePayMentFragment fragment = (NewFinancePayMentFragment) getView();
        int TheId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("userId", TheId);
        // The tenant id is sent here as a String, whereas checkApprove, submit and approvalCustom
        // put the int itself.
        params.put("tenantId", String.valueOf(tenantId));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    // This request shows no loading indicator, so none of its callbacks hides one.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        fragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            fragment.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
    /**
     * Sends the fragment's getData value with the tenant id to getApprovalCustom and passes the
     * result, null or not, to customBeanData.
     */
    @Override
    public void approvalCustom() {
        final NewFinancePayMentFragment fragment = (NewFinancePayMentFragment) getView();
        fragment.showLoading();
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object> params = new HashMap<>();
        params.put("tenantId",tenantId);
        params.put("data", fragment.getData());
        params.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalCustom(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        fragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        fragment.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
                        fragment.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalCustomBean backData) {
                        fragment.hideLoading();
                        fragment.customBeanData(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }


}
