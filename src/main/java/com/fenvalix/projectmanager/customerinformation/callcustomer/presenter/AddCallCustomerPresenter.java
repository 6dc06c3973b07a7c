/*
 * Sends the picture-upload, create, detail and edit requests for a customer visit on behalf of an
 * AddCallCustomerFragment. Each method casts getView to that fragment, shows loading, and builds a
 * parameter map from the view getters, the saved token and the first stored User row. It then runs
 * the Retrofit call on the io scheduler with callbacks on the Android main thread. Replies go back
 * through draftFilesSucceed, setSubmit, dataArrived or setEditSubmit, and errors through onFailed
 * with the exception message.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.customerinformation.callcustomer.AddCallCustomerFragment;
import com.fenvalix.projectmanager.customerinformation.callcustomer.contract.AddCallCustomerContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionDetailBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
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

/*添加拜访请求*/
public class AddCallCustomerPresenter extends AddCallCustomerContract.Presenter {
    @Override
    public void addPictureFiles() {
        // Requires the attached view to be AddCallCustomerFragment; any other view throws
        // ClassCastException before loading is shown.
        final AddCallCustomerFragment view = (AddCallCustomerFragment) getView();
        view.showLoading();
        // The base address comes from the MANAGE_URL preference, falling back to
        // HYConstant.DEFAULT_WEB, with the visit file path appended.
        String MANAGER_URL = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        String url = MANAGER_URL + HYConstant.CUSTOMER_VISIT_FILE;
        Map<String, Object> stringParams = new HashMap<String, Object>();
        // LinkedHashMap keeps parts in file-list order; two files whose cleaned names match share
        // one key, so only the later one is sent.
        Map<String, RequestBody> fileParams = new LinkedHashMap<>();
        List<String> fileList = view.getFeeFiles();
        // A null list builds and subscribes no request.
        if (fileList != null) {
            for (String path : fileList) {
                File file = new File(path);
                /**得到文件名称*/
                String fileName1 = file.getName();
                /**获取其后缀名*/
                int dot = fileName1.lastIndexOf(".");
                // A name without a dot gets an empty suffix: for photo, dot becomes 5 and the name
                // stays photo.
                if (dot < 0) {
                    dot = fileName1.length();
                }
                // For scan.v2.jpg the last dot gives scan.v2 and .jpg, and the replacement below
                // yields scan_v2.jpg, with only the extension dot left.
                String file_name = fileName1.substring(0, dot);
                String file_fix = fileName1.substring(dot, fileName1.length());
                /**将文件名称中的点替换为下划线*/
                String nameAfterSP = file_name.replace(".", "_");
                /**拼接nameAfterSP和file_fix*/
                String filename = nameAfterSP + file_fix;
                // The key is the field name files followed by a quoted filename parameter, so the
                // cleaned name travels in the part key; each body is the whole file typed
                // multipart/form-data.
                fileParams.put("files\"; filename=\"" + filename, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // stringParams stays empty, so only the file parts carry data.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraftFiles(url, stringParams, fileParams).subscribeOn(Schedulers.io())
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
                            // On success loading is hidden here and again in onCompleted. A
                            // failure reaches only onError, which hides it too. A null reply skips
                            // draftFilesSucceed.
                            view.hideLoading();
                            if (data != null) {
                                view.draftFilesSucceed(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void getSubmit() {
        // An empty User table makes get(0) throw before loading shows; the query is repeated for
        // departId and userId, so all three values come from that first row.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0); //租户id
        int tenantId = user.getTenantId();
        final AddCallCustomerFragment view = (AddCallCustomerFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("departId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());
        map.put("userId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId());
        // Form values are read from the fragment at call time, so they must be filled in before
        // getSubmit runs.
        map.put("customerId", view.getCustomerId());
        map.put("customerContactId", view.getCustomerContactId());
        map.put("longitude", view.getLongitude());
        map.put("latitude", view.getLatitude());
        map.put("signedAddress", view.getSignedAddress());
        map.put("remark", view.getRemark());
        // imageUrls comes from getUrls, not from the upload reply, so it carries whatever image
        // string the view holds now.
        map.put("imageUrls", view.getUrls());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendCustomerVisitActionSave(map)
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
                        // The reply reaches setSubmit without a null check; loading is hidden
                        // again in onCompleted.
                        view.hideLoading();
                        view.setSubmit(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /*拜访详情请求数据*/
    @Override
    public void getDetail() {
        final AddCallCustomerFragment view = (AddCallCustomerFragment) getView();
        // Only the token, the view's item id and the tenant id are sent.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0); //租户id
        int tenantId = user.getTenantId();
        view.showLoading();
        //调用网络请求
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getCustomerVisitActionDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomerVisitActionDetailBean>() {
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
                    public void onNext(CustomerVisitActionDetailBean selectProjectNameData) {
                        // Loading stays shown here until onCompleted or onError clears it, unlike
                        // the submit replies.
                        view.dataArrived(selectProjectNameData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getEditSubmit() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0); //租户id
        int tenantId = user.getTenantId();
        final AddCallCustomerFragment view = (AddCallCustomerFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The edit map is the submit map plus id from getItemId, which picks the visit to change;
        // the other fields are read just as in getSubmit.
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("departId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());
        map.put("userId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId());
        map.put("customerId", view.getCustomerId());
        map.put("customerContactId", view.getCustomerContactId());
        map.put("longitude", view.getLongitude());
        map.put("latitude", view.getLatitude());
        map.put("signedAddress", view.getSignedAddress());
        map.put("remark", view.getRemark());
        map.put("imageUrls", view.getUrls());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendCustomerVisitActionEdit(map)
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
                        // The edit reply goes to setEditSubmit, keeping it apart from the create
                        // reply in setSubmit.
                        view.setEditSubmit(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
