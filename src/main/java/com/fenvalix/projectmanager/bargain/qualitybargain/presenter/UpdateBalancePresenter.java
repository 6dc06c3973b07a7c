/*
 * Submits an edited clearing record for a contract: the fields entered in UpdateBalanceFragment,
 * plus the saved token, go to the clearing update endpoint, with the chosen file attached when
 * there is one. Both branches use the same callbacks. The loading indicator is shown before
 * sending and hidden on reply or error, and a non-null FeedBackRes is passed to dataSuccess.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.bargain.qualitybargain.UpdateBalanceFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.UpdateBalanceContract;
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

public class UpdateBalancePresenter extends UpdateBalanceContract.Presenter {

    private static final String TAG = "TAG";

    @Override
    public void postContracts() {
        // getView() must be an UpdateBalanceFragment or the cast throws ClassCastException.
        UpdateBalanceFragment view = (UpdateBalanceFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        // The record is identified by the key id, whereas UploadContractPresenter sends contractId
        // for a new record.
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
        map.put("token", SPTool.getString("token", ""));
        File filePath = view.getFile();
        // The endpoint is the base URL saved under MANAGE_URL, or HYConstant.DEFAULT_WEB when none
        // is saved, with the update path appended by plain string concatenation.
        String imgUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CLEARING_UPDATE_URL;
        // With a file, the three-argument updateContracts overload sends it as a body; with null,
        // the map-only overload is called.
        if (filePath != null) {
            // The RequestBody reads the file only when the request is written on the io thread, so
            // the file must still exist and be readable then.
            RequestBody requestAttaFile = RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                    .updateContracts(imgUrl, map, requestAttaFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "onCompleted");
                            // On success hideLoading runs from onNext and again here, so the view
                            // must accept repeated calls.
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // e.getMessage() may be null for some exceptions, so onFailed must
                            // accept a null text.
                            view.onFailed(e.getMessage());
                            Log.i(TAG, "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(FeedBackRes data) {
                            Log.d("TAG", "onNext() called with: data = [" + data + "]");
                            view.hideLoading();
                            if (data != null) {
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(rxSubscription);
        } else {
            // Same callbacks as above; only the request carries no file.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                    .updateContracts(imgUrl, map)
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
                        public void onNext(FeedBackRes data) {
                            Log.d("TAG", "onNext() called with: data = [" + data + "]");
                            view.hideLoading();
                            if (data != null) {
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(rxSubscription);
        }
    }
}
