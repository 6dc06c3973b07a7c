/*
 * Saves edits to an existing unit. updateDanWei delegates to update, which takes the unit id, name
 * and remark from DanWeiUpdateFragment. It records the saved USER_ID as updateby, adds the tenant
 * of the first stored user and the token, and posts everything as strings through the Retrofit
 * service. The request runs on the IO scheduler; callbacks return on the Android main thread and
 * pass the reply's status code to updateRes.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.DanWeiUpdateFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.DanWeiUpdateContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DanWeiUpdatePresenter extends DanWeiUpdateContract.Presenter {
    @Override
    public void updateDanWei() {
        update();
    }

    private void update() {
        final DanWeiUpdateFragment v = (DanWeiUpdateFragment) getView();
        v.showLoading();
        // Defaults to -1 when no USER_ID is stored, which is then sent as updateby "-1".
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Needs at least one locally stored user; otherwise get(0) throws before the request is
        // sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("id",String.valueOf(v.getDanWeiId()));
        stringObjectMap.put("name", String.valueOf(v.getName()));
        stringObjectMap.put("remark", String.valueOf(v.getDesible()));
        stringObjectMap.put("updateby", String.valueOf(createbyId));
        stringObjectMap.put("tenantId", String.valueOf(tenantId));
        stringObjectMap.put("token",SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .updateDanwei(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for exceptions without a message, and that
                        // null is what onFailed receives.
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(BackData data) {
                        // Hides the indicator before the null check so any reply clears it;
                        // onCompleted calls hideLoading again afterwards.
                        v.hideLoading();
                        if (data != null) {
                            String update = data.getStatusCode();
                            v.updateRes(update);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
