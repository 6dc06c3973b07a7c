/*
 * Drives the quick management-fee screen: each public method reads the current user from the local
 * database and stored preferences, builds a parameter map, and fires one Retrofit call through
 * HttpRestService. Every call runs on the IO scheduler and reports back on the Android main thread
 * to the FastManagerFragment returned by getView(), which each method casts and uses at once, so
 * the view must already be attached. Loading is shown before each call and hidden from the result
 * callbacks, and each Subscription is passed to addSubscribe. Results go to dataSuccess, setList,
 * setAddItem, setAddRequest or onServerTimeArrived, and failures go to onFailed.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.managerfee.FastManagerFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.FastManagerFeeContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FastManagerListBean;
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

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class FastManagerFeePresenter extends FastManagerFeeContract.Presenter {

    /**
     * Uploads every path in list as one multipart request with an empty body_map; the
     * LinkedHashMap keeps the parts in the same order as the list.
     */
    @Override
    public void uploadPic(List<String> list) {

        final FastManagerFragment mFragment = (FastManagerFragment) getView();
        mFragment.showLoading();
        // The base address comes from the MANAGE_URL preference, or HYConstant.DEFAULT_WEB when it
        // is unset, with the contract-file action path appended.
        String Url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CONTRACTFILEACTION;
        Map<String, Object> body_map = new HashMap<>();
        Map<String, RequestBody> files = new LinkedHashMap<>();
        // An empty list makes no request, so loading is hidden again at once.
        if (list.size() == 0) {
            mFragment.hideLoading();
        }
        if (list.size() != 0) {
            RequestBody requestBody;
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get(i));
                String fileName = file.getName();
                // Splits the name at its last dot; with no dot the whole name becomes the base and
                // the extension is empty.
                int dotIndex = fileName.lastIndexOf(".");
                if (dotIndex < 0) {
                    dotIndex = fileName.length();
                }
                String baseName = fileName.substring(0, dotIndex);
                String extension = fileName.substring(dotIndex, fileName.length());
                // Dots left in the base become underscores and the loop index goes before the
                // extension, so a.b.jpg at index 2 becomes a_b2.jpg and scan at index 0 becomes
                // scan0; the index also stops two files with the same name from sharing one map
                // key and overwriting each other.
                baseName = baseName.replace(".", "_");
                fileName = baseName + i + extension;
                // Every part is sent with the same multipart/form-data media type, whatever the
                // file's real type.
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // the part key carries the multipart filename
                files.put("files\"; filename=\"" + fileName, requestBody);
            }
            // subscribeOn runs the upload on the IO scheduler and observeOn delivers the callbacks
            // on the main thread, so the fragment may touch its views inside them.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .saveReimbursementDraftFiles(Url, body_map, files)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            mFragment.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // onError ends the stream without onCompleted, so loading has to be
                            // hidden here as well.
                            mFragment.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            mFragment.hideLoading();
                        }

                        @Override
                        public void onNext(FeedBackRes data) {
                            // On success hideLoading runs here and again in onCompleted; a null
                            // result is dropped without calling the fragment.
                            mFragment.hideLoading();
                            if (data != null) {
                                mFragment.dataSuccess(data);
                            }
                        }
                    });
            // addSubscribe receives a subscription only when the list was non-empty and a request
            // was actually made.
            addSubscribe(subscription);
        }

    }

    /**
     * Loads the quick management-fee list for the user's default project and tenant, and passes a
     * non-null reply to setList.
     */
    @Override
    public void getList() {
        final FastManagerFragment mFragment = (FastManagerFragment) getView();
        mFragment.showLoading();
        // Takes the first stored user row; if there is no user row, get(0) throws
        // IndexOutOfBoundsException after showLoading has run and before any request exists to
        // hide it.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("管理费用")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("tenantId", tenantId);
        // A missing USER_ID preference sends -101 and a missing token sends an empty string; the
        // other methods here use the same defaults.
        map.put("userId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getManagerFastRunList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FastManagerListBean>() {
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
                    public void onNext(FastManagerListBean danweiData) {
                        mFragment.hideLoading();
                        if (danweiData != null) {
                            mFragment.setList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Creates a new item named by the fragment's getItemName() under the user's default project
     * and tenant, and passes the reply to setAddItem.
     */
    @Override
    public void addItem() {
        final FastManagerFragment mFragment = (FastManagerFragment) getView();
        mFragment.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("tenantId", tenantId);
        map.put("name", mFragment.getItemName());
        map.put("userId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addManagerFastRun(map)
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
                            mFragment.setAddItem(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addRequest() {
        final FastManagerFragment mFragment = (FastManagerFragment) getView();
        mFragment.showLoading();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // departId stays -1 unless unique() finds a user row; unlike the two get(0) lookups above,
        // this lookup checks for null.
        int departId = -1;
        if (HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique() != null) {
            departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("tenantId", tenantId);
        map.put("ownerid", SPTool.getInt("USER_ID", -101));
        map.put("dimdepart", departId);
        // The fields are taken from the fragment as they are, with creation and update times read
        // from two separate getters; USER_ID fills ownerid, createby and updateby alike.
        map.put("name", mFragment.getName());
        map.put("actualfee", mFragment.getTotalMoney());
        map.put("remark", mFragment.getRemark());
        map.put("createby", SPTool.getInt("USER_ID", -101));
        map.put("updateby", SPTool.getInt("USER_ID", -101));
        map.put("updateat", mFragment.getUpdateTime());
        map.put("createat", mFragment.getTime());
        map.put("token", SPTool.getString("token", ""));
        // TextUtils.isEmpty treats both a null and an empty path as no picture and picks the plain
        // request; otherwise the file at that path is attached as a multipart body. Both branches
        // send the same map and report to setAddRequest.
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
                            mFragment.hideLoading();
                            if (danweiData != null) {
                                mFragment.setAddRequest(danweiData);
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
                                mFragment.setAddRequest(danweiData);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Asks the server for its current time for the user's tenant; tenantId is sent as a String
     * here, while the other methods send it as an int.
     */
    @Override
    public void doGetServerTimer() {
        final FastManagerFragment mFragment = (FastManagerFragment) getView();
        int tenantId;
        // The tenant lookup runs before showLoading, so a missing user row fails before the
        // indicator appears.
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
                        // On error onFailed runs twice: first with the exception message, then
                        // with a fixed network message.
                        mFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        mFragment.onFailed("网络不通畅，请检查网络");
                        mFragment.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        mFragment.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // Only status code "1" forwards the body; any other code, or a null
                            // one, hides loading without telling the fragment anything, and
                            // "1".equals keeps a null code from throwing.
                            if ("1".equals(statusCode)) {
                                mFragment.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
