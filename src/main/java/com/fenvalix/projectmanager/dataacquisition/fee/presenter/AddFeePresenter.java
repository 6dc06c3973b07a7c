/*
 * Sends the fee form held by AddFeeFragment to the server: creating a fee, editing one by its id,
 * uploading attached image files for a fee id, and fetching the server time. Each method casts the
 * view, shows the loading indicator and builds a request map from the view's getters plus the
 * token stored in SPTool. The call runs on the io scheduler with callbacks on the main thread;
 * every callback hides the indicator, and the subscription is registered through addSubscribe.
 * Create, edit and the time lookup also read the tenant from the first locally stored user.
 */
package com.fenvalix.projectmanager.dataacquisition.fee.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.dataacquisition.fee.AddFeeFragment;
import com.fenvalix.projectmanager.dataacquisition.fee.presenter.contract.AddFeeContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class AddFeePresenter extends AddFeeContract.Presenter {

    @Override
    public void addFeeRequest() {
        final AddFeeFragment view = (AddFeeFragment) getView();
        List<User> users = HongYouApplication
                .getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list();
        // tenantId and userId both come from the first row of the local user table, which is
        // queried twice; an empty table makes get(0) throw IndexOutOfBoundsException before the
        // loading indicator appears.
        int tenantId = users.get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list().get(0).getUserId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // tenantId is sent as a string while userId and type stay integers; type is always 0 in
        // this presenter.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("projectId", view.getProjectId());
        map.put("name", view.getName());
        map.put("type", 0);
        map.put("money", view.getMoney());
        map.put("userId", userId);
        map.put("time", view.getTime());
        map.put("remark", view.getRemark());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().addFeeOrTax(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeOrTaxBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    // onError is never followed by onCompleted, so it hides the indicator on its
                    // own.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(FeeOrTaxBean cooks) {
                        view.hideLoading();
                        // Unlike the upload and time callbacks there is no null check here, so
                        // addFeeResponse receives the response exactly as delivered.
                        view.addFeeResponse(cooks);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void editFeeRequest() {
        final AddFeeFragment view = (AddFeeFragment) getView();
        List<User> users = HongYouApplication
                .getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list();
        int tenantId = users.get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list().get(0).getUserId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // Edit sends the fee id from getFeeId in place of projectId, plus the same fields as
        // create, to a different endpoint that answers with a RequestStatusBean.
        map.put("id", view.getFeeId());
        map.put("name", view.getName());
        map.put("type", 0);
        map.put("money", view.getMoney());
        map.put("userId", userId);
        map.put("time", view.getTime());
        map.put("remark", view.getRemark());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().editFeeOrTaxDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean cooks) {
                        view.hideLoading();
                        view.editFeeResponse(cooks);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void uploadPic() {
        final AddFeeFragment view = (AddFeeFragment) getView();
        view.showLoading();
        // The upload URL is the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is stored,
        // with the fee-or-tax upload path appended and passed to the call at run time.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+ HYConstant.UPLOAD_FEE_OR_TAX_FILES;
        Map<String, Object> fields = new HashMap<>();
        // taxFeesId is the same fee id that edit uses, sent as a plain field in both branches
        // below.
        fields.put("taxFeesId", view.getFeeId());
        // LinkedHashMap keeps the parts in the order getPathList returns them.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        List<String> filePaths = view.getPathList();
        // An empty path list switches to the endpoint that takes only the fields, so a fee with no
        // pictures still gets a request; a null list would throw at size().
        if (filePaths.size() != 0) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // Retrofit places a part-map key inside name="..." of the Content-Disposition
                // header. So the key for /sdcard/a.jpg produces name="files"; filename="a.jpg".
                // Two paths with the same file name get extra spaces before filename=, so each
                // key stays distinct and every file is sent.
                String keyPrefix = "files\";";
                // Trace for a.jpg taken from three different folders: the first key has one space
                // before filename=, the second two, the third three.
                while (body.containsKey(keyPrefix + " filename=\"" + fileName)) {
                    keyPrefix += " ";
                }
                // RequestBody.create with a File reads the file from disk when the request body is
                // written, so each file must still exist when the call runs on the io thread.
                body.put(keyPrefix + " filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraftFiles(url, fields, body)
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
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            // Same callbacks as the upload branch; both report success through dataSuccess.
            Subscription subscription1 = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraftFilesWithOutPic(url, fields)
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
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription1);
        }
    }

    @Override
    public void doGetServerTimer() {
        final AddFeeFragment view = (AddFeeFragment) getView();
        List<User> users = HongYouApplication
                .getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list();
        // The time lookup reads only the tenant, from the first stored user, and needs a non-empty
        // user table like the other requests.
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports the throwable's message, then a fixed message asking the user to
                        // check the network.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // Only statusCode "1" passes the body to onServerTimeArrived; any
                            // other code ends with just the loading indicator hidden.
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

}
