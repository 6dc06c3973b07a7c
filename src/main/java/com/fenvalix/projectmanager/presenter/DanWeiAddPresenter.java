/*
 * Creates a new unit record on the server from the add form. addDanWei delegates to add, which
 * reads the name and remark from the DanWeiAddFragment view. It combines them with the saved
 * USER_ID, the tenant of the first locally stored user and the saved token, then posts the map
 * through the Retrofit service. The call runs on the IO scheduler and its callbacks return on the
 * Android main thread, where the reply's status code goes to addRes.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.DanWeiAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.DanWeiAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DanWeiAddPresenter extends DanWeiAddContract.Presenter{

    @Override
    public void addDanWei() {
        add();
    }

    private void add() {
        // getView must return a DanWeiAddFragment; any other view type makes this cast throw
        // ClassCastException.
        final DanWeiAddFragment v = (DanWeiAddFragment) getView();
        v.showLoading();

        // Falls back to -1 when no USER_ID is saved, so createby and updateby are then both sent
        // as "-1".
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Needs at least one user row in the local DAO; with none, get(0) throws
        // IndexOutOfBoundsException and no request is sent.
        int tenantId = HongYouApplication.getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list()
                .get(0)
                .getTenantId();

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("name", String.valueOf(v.getName()));
        stringObjectMap.put("remark", String.valueOf(v.getDesible()));
        // tenantId goes in as a number, while every other field here is sent as a string.
        stringObjectMap.put("tenantId", tenantId);
        stringObjectMap.put("createby", String.valueOf(createbyId));
        stringObjectMap.put("updateby", String.valueOf(createbyId));
        stringObjectMap.put("token", SPTool.getString("token", ""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .addDanwei(stringObjectMap)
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
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(BackData data) {
                        // On success hideLoading runs here and again in onCompleted, so the view
                        // must accept repeated calls; a null reply only hides the indicator.
                        v.hideLoading();
                        if (data != null) {
                            String add = data.getStatusCode();
                            v.addRes(add);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
