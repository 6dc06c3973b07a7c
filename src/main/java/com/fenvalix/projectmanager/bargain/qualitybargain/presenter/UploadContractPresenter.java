/*
 * Creates a new clearing record for a contract: the fields from UploadBalanceFragment and the
 * saved token go to the clearing endpoint, with the chosen file attached when one is set. Either
 * path shows loading before sending and hides it on reply or error. It passes a non-null
 * FeedBackRes to dataSuccess, or the error message to onFailed.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.bargain.qualitybargain.UploadBalanceFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.UploadContract;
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

public class UploadContractPresenter extends UploadContract.Presenter {

    private static final String TAG = "TAG";

    @Override
    public void postContracts() {
        // getView() must be an UploadBalanceFragment or the cast throws ClassCastException.
        UploadBalanceFragment view = (UploadBalanceFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        // A new record is keyed by contractId, while UpdateBalancePresenter sends id for an
        // existing one.
        map.put("contractId", view.getContractId());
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
        // Endpoint: the saved MANAGE_URL, falling back to HYConstant.DEFAULT_WEB, joined directly
        // with the clearing path.
        String imgUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CLEARING_URL;
        // A file selects the three-argument postContracts overload with the file body; null
        // selects the overload that sends only the map.
        if (filePath != null) {
            // The file is read when the request body is written on the io thread, so it must still
            // be present then; this single part is typed multipart/form-data.
            RequestBody requestAttaFile = RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                    .postContracts(imgUrl, map, requestAttaFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "onCompleted");
                            // On success hideLoading runs twice, once in onNext and once here.
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error text may be null, so onFailed must handle a null message.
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
            // Identical callbacks to the branch above; only the request differs, carrying the map
            // alone.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                    .postContracts(imgUrl, map)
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
