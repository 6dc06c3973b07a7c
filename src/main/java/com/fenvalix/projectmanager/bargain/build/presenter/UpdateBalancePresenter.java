/*
 * Sends an edited settlement record to the server's settlement update endpoint. postContracts
 * pulls the form values from the attached UpdateBalanceFragment, adds the saved login token, and
 * posts them either with or without a file part, depending on whether the fragment holds a file.
 * The request runs on the io scheduler and its result is delivered on the Android main thread.
 * There the fragment's loading indicator is hidden and the response or the error message is passed
 * back to it.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.bargain.build.UpdateBalanceFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.UpdateBalanceContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.utils.HYConstant;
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

/**
 * 更新结算presenter
 */

public class UpdateBalancePresenter extends UpdateBalanceContract.Presenter {
    @Override
    public void postContracts() {
        // getView() is cast to UpdateBalanceFragment, so this presenter only works while attached
        // to that fragment; any other view type throws ClassCastException here.
        final UpdateBalanceFragment view = (UpdateBalanceFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The record being edited is identified by the key id, whereas UploadContractPresenter
        // sends the same value as contractId.
        map.put("id", view.getContractId());
        map.put("type", view.getType());
        map.put("clearingname", view.getClearingName());
        map.put("clearingnum", view.getClearingNum());
        map.put("payer", view.getPayer());
        map.put("remark", view.getRemark());
        map.put("tenantId", view.getTenantId());
        map.put("userId", view.getUserId());
        map.put("departId", view.getDeaprtId());
        map.put("clearingdate", view.getDate());
        // A missing token is still sent, as an empty string, so the key is always present in the
        // request.
        map.put("token", SPTool.getString("token", ""));
        File filePath = view.getFile();
        Subscription rxSubscription;
        // The base address comes from the stored MANAGE_URL setting, or HYConstant.DEFAULT_WEB
        // when none is stored, and the update path is appended by plain concatenation.
        String url = SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB) + HYConstant.CLEARING_UPDATE_URL;
        // A null file selects the two-argument updateContracts; otherwise the file is wrapped as a
        // multipart/form-data body and passed as a third argument.
        if (filePath != null){
            // 创建 RequestBody，用于封装请求RequestBody
            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
            // Work is subscribed on the io scheduler and observed on the main thread, so the
            // callbacks below may touch the fragment's views directly.
            rxSubscription = HttpRestService.getInstance().getRetrofitService()
                    .updateContracts(url, map, reqFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "onCompleted");
                            // On success hideLoading runs twice, once from onNext and again here,
                            // so it has to tolerate repeated calls.
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The message handed to onFailed can be null for exceptions created
                            // without one.
                            view.onFailed(e.getMessage());
                            Log.i(TAG, "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(FeedBackRes res) {
                            Log.d(TAG, "onNext() called with: data = [" + res + "]");
                            view.hideLoading();
                            // A null response clears the loading indicator but triggers neither
                            // dataSuccess nor onFailed.
                            if (res != null) {
                                view.dataSuccess(res);
                            }
                        }
                    });
            addSubscribe(rxSubscription);

        }else {

            // The callbacks match the file branch; only the request call differs.
            rxSubscription = HttpRestService.getInstance().getRetrofitService()
                    .updateContracts(url, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i(TAG, "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(FeedBackRes res) {
                            Log.d(TAG, "onNext() called with: data = [" + res + "]");
                            view.hideLoading();
                            if (res != null) {
                                view.dataSuccess(res);
                            }
                        }
                    });
            addSubscribe(rxSubscription);

        }

    }

    private static final String TAG = "TAG";

}
