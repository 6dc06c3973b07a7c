/*
 * Fetches the full record for one material by id and shows it in MaterialDetailedInfoFragment.
 * getDetailedMaterialInfo sends the id and the first locally stored user's tenant as strings, plus
 * the saved token, through the Retrofit service on the IO scheduler. It handles the reply on the
 * Android main thread. Only a reply whose status code is "1" reaches the view; any other code just
 * clears the loading indicator.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialDetailedInfoFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialDetailInfoRes;
import com.fenvalix.projectmanager.presenter.contract.DetailedMaterialContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailMaterialInfoPresenter extends DetailedMaterialContract.Presenter{
    @Override
    public void getDetailedMaterialInfo(int id) {

        final MaterialDetailedInfoFragment v = (MaterialDetailedInfoFragment) getView();

        // Requires at least one stored user row; with none, get(0) throws before showLoading.
        int tenantId = HongYouApplication.getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list()
                .get(0)
                .getTenantId();

        v.showLoading();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token", SPTool.getString("token",""));
        // The int id is sent as text, e.g. 305 becomes "305".
        stringObjectMap.put("id",String.valueOf(id));
        stringObjectMap.put("tenantId",String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getMaterialDetailInfo(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialDetailInfoRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialDetailInfoRes data) {
                        v.hideLoading();
                        Log.i("TAG", "Next");
                        if (data != null){
                            // Comparing from the literal side keeps a null status code from
                            // throwing; null simply counts as not successful.
                            boolean isSuccess = "1".equals(data.getStatusCode());
                            if (isSuccess){
                                // On success the body is read directly, so a status of "1" is
                                // expected to come with a body.
                                MaterialDetailInfoRes.BodyBean.MaterialInfoBean materialInfo = data.getBody().getMaterialInfo();
                                v.detailedMaterialInfoArrived(materialInfo);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
