/*
 * Fetches one page of hand-input material types for the HandInputMaterialFragment. getMaterial
 * collects the paging start and search text from that fragment, the first stored User's tenant id
 * and the saved token, and sends them through getHandInputMaterialType. The work runs on the IO
 * scheduler and the callbacks run on the main thread. A response with a body goes to
 * materialArrived and an error message goes to onFailed. Unlike the oil and other-list presenters,
 * this one sends no type entry and uses a limitEnd of 15.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.HandInputMaterialFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListBean;
import com.fenvalix.projectmanager.presenter.contract.HandInputMaterialContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class HandInputMaterialPresenter extends HandInputMaterialContract.Presenter {
    /**
     * Defaults to true and is changed only through setLoading.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loadingFlag) {
        loadingShow = loadingFlag;
    }

    @Override
    public void getMaterial() {
        // Throws ClassCastException if the attached view is not a HandInputMaterialFragment.
        HandInputMaterialFragment view = (HandInputMaterialFragment) getView();
        if (loadingShow) {
        }
        // The User table must hold a row; an empty list makes get(0) throw before the map is
        // built, and only the first row's tenant is used.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        // This is a constant 15 whatever getStartLimit returns; a start of 30, for example, still
        // sends limitEnd 15.
        map.put("limitEnd", 15);
        map.put("tenantId", tenantId);
        map.put("searchName", view.getSearchName());
        // When no token has been saved, SPTool returns the given default and the request is still
        // sent.
        map.put("token", SPTool.getString("token", ""));
        Subscription handInputMaterialList = HttpRestService.getInstance().getRetrofitService().getHandInputMaterialType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HandInputMaterialListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(HandInputMaterialListBean handInputMaterialListBean) {
                        // A null response or null body is ignored without any call to the
                        // fragment, including no onFailed call.
                        if (handInputMaterialListBean != null && handInputMaterialListBean.getBody() != null) {
                            view.materialArrived(handInputMaterialListBean);
                        }
                    }
                });
        addSubscribe(handInputMaterialList);
    }
}
