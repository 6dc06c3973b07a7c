/*
 * Sends create and edit requests for one management-fee entry and fetches server time for the
 * ManagerFeeAddFragment. Both send methods copy code, name, fees and remark from the fragment's
 * CustomBean, together with parentId, projectId and the time from the fragment. They then pick a
 * plain endpoint or one that carries a picture, depending on whether getPicPath() is empty.
 * Replies from both add and edit go to getAddRequestStatus, so the fragment handles them through
 * one method. Callbacks run on the main thread, loading is shown before each call and hidden in
 * the callbacks, and each Subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeAddFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.ManagerFeeAddContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManagerFeeAddPresenter extends ManagerFeeAddContract.Presenter {
    /**
     * Creates an entry; projectId and parentId come from the fragment rather than from the user's
     * default project, while tenantId and departId come from the first stored user row.
     */
    @Override
    public void sendAddRequest() {
        final ManagerFeeAddFragment mFragment = (ManagerFeeAddFragment) getView();
        mFragment.showLoading();
        // An empty user table makes get(0) throw here after showLoading has run, and no request
        // exists to hide the indicator again.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        // getBean() must return a non-null bean, since every fee field below is read from it.
        CustomBean bean = mFragment.getBean();
        map.put("parentId", mFragment.getParentId());
        map.put("projectId", mFragment.getProjectId());
        map.put("tenantId", tenantId);
        map.put("ownerid", SPTool.getInt("USER_ID", -101));
        map.put("dimdepart", departId);
        map.put("code", bean.getCode());
        map.put("name", bean.getName());
        map.put("predictfee", bean.getPredictprice());
        map.put("actualfee", bean.getActualprice());
        // A null work content is sent as an empty remark; sendEditRequest does not make this
        // substitution and puts the value in the map as it is.
        map.put("remark", bean.getWorkcontent() == null ? "" : bean.getWorkcontent());
        map.put("createby", SPTool.getInt("USER_ID", -101));
        map.put("updateby", SPTool.getInt("USER_ID", -101));
        // Both timestamps take the value of getTime(), so a new entry starts with equal creation
        // and update times.
        map.put("updateat", mFragment.getTime());
        map.put("createat", mFragment.getTime());
        map.put("token", SPTool.getString("token", ""));
        // A null or empty picture path selects the plain endpoint; otherwise the file is wrapped
        // as a multipart/form-data body and sent with the same map.
        if (TextUtils.isEmpty(mFragment.getPicPath())) {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .sendManagerFeeAddRequest(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RequestStatusBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            mFragment.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mFragment.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            mFragment.hideLoading();
                        }

                        @Override
                        public void onNext(RequestStatusBean danweiData) {
                            // A null reply is ignored after loading is hidden, so
                            // getAddRequestStatus is never called with null.
                            mFragment.hideLoading();
                            if (danweiData != null) {
                                mFragment.getAddRequestStatus(danweiData);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            File file = new File(mFragment.getPicPath());
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .sendManagerFeeWithPicAddRequest(map, requestFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RequestStatusBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            mFragment.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mFragment.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            mFragment.hideLoading();
                        }

                        @Override
                        public void onNext(RequestStatusBean danweiData) {
                            mFragment.hideLoading();
                            if (danweiData != null) {
                                mFragment.getAddRequestStatus(danweiData);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Updates the entry identified by getItemId(); owner, department, creator and creation time
     * are left out of the map, and only the update fields are sent.
     */
    @Override
    public void sendEditRequest() {
        final ManagerFeeAddFragment mFragment = (ManagerFeeAddFragment) getView();
        mFragment.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        CustomBean bean = mFragment.getBean();
        map.put("id", mFragment.getItemId());
        map.put("parentId", mFragment.getParentId());
        map.put("projectId", mFragment.getProjectId());
        map.put("tenantId", tenantId);
        map.put("code", bean.getCode());
        map.put("name", bean.getName());
        map.put("predictfee", bean.getPredictprice());
        map.put("actualfee", bean.getActualprice());
        // The remark may be null here, unlike in sendAddRequest.
        map.put("remark", bean.getWorkcontent());
        map.put("updateby", SPTool.getInt("USER_ID", -101));
        map.put("updateat", mFragment.getTime());
        map.put("token", SPTool.getString("token", ""));
        // Uses the same picture branching as sendAddRequest, but with the two edit endpoints.
        if (TextUtils.isEmpty(mFragment.getPicPath())) {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .sendManagerFeeEditRequest(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RequestStatusBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            mFragment.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mFragment.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            mFragment.hideLoading();
                        }

                        @Override
                        public void onNext(RequestStatusBean danweiData) {
                            mFragment.hideLoading();
                            if (danweiData != null) {
                                mFragment.getAddRequestStatus(danweiData);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            File file = new File(mFragment.getPicPath());
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .sendManagerFeeEditWithPicAddRequest(map, requestFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RequestStatusBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            mFragment.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mFragment.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            mFragment.hideLoading();
                        }

                        @Override
                        public void onNext(RequestStatusBean danweiData) {
                            mFragment.hideLoading();
                            if (danweiData != null) {
                                mFragment.getAddRequestStatus(danweiData);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Fetches server time the same way as the quick-fee presenter: tenantId goes as a String, it
     * is read before showLoading, and only status code "1" passes the body to onServerTimeArrived.
     */
    @Override
    public void doGetServerTimer() {
        final ManagerFeeAddFragment mFragment = (ManagerFeeAddFragment) getView();
        int tenantId;
        tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        mFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        mFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // This second onFailed follows the one carrying the exception message, so
                        // a single failure reaches the fragment as two messages.
                        mFragment.onFailed("网络不通畅，请检查网络");
                        mFragment.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        mFragment.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // Any status other than "1", including null, ends with loading hidden
                            // and no call to the fragment.
                            if ("1".equals(statusCode)) {
                                mFragment.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
