/*
 * Loads the paged, filtered list of quality/safety check items and a function flag for the current
 * tenant, and hands both results to NewQualitySafetyCheckFragment. Each request reads the tenant
 * id from the first stored User and the saved token, runs the Retrofit call on an io thread, and
 * delivers callbacks on the main thread. The subscription is then passed to addSubscribe. The list
 * request builds its filters from the fragment's getters. The loadingShow flag, set through
 * setLoading, decides only whether the list request shows the loading indicator.
 */
package com.fenvalix.projectmanager.newqualitysafety.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyCheckListBean;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualitySafetyCheckFragment;
import com.fenvalix.projectmanager.newqualitysafety.presenter.contract.NewQualitySafetyCheckContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewQualitySafetyCheckPresenter extends NewQualitySafetyCheckContract.Presenter {
    /**
     * Defaults to true and only affects getQualitySafetyList; getFuctionFlag shows the loading
     * indicator unconditionally.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getQualitySafetyList() {
        // Casts to the concrete fragment rather than the contract View, so a different View
        // implementation throws ClassCastException here.
        NewQualitySafetyCheckFragment view = (NewQualitySafetyCheckFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Precondition: at least one User must be stored locally, otherwise get(0) throws
        // IndexOutOfBoundsException before any request is made.
        int tenantId = users.get(0).getTenantId();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("type", view.getType());
        // A provide id of 0 means no responsible-unit filter, so the key is left out of the
        // request.
        if (view.getProvideId() != 0) {
            map.put("responsibleUnit", view.getProvideId());
        }
        // TextUtils.isEmpty is true for both null and "", so each optional text filter is sent
        // only when the view returns real text.
        if (!TextUtils.isEmpty(view.getState())) {
            map.put("state", view.getState());
        }
        if (!TextUtils.isEmpty(view.getQuestionLevel())) {
            map.put("questionLevel", view.getQuestionLevel());
        }
        if (!TextUtils.isEmpty(view.getQuestionType())) {
            map.put("questionType", view.getQuestionType());
        }
        if (!TextUtils.isEmpty(view.getCheckedType())) {
            map.put("checkedType", view.getCheckedType());
        }
        if (!TextUtils.isEmpty(view.getListFlag())) {
            map.put("listFlag", view.getListFlag());
        }
        if (!TextUtils.isEmpty(view.getSearchName())) {
            map.put("searchName", view.getSearchName());
        }
        if (!TextUtils.isEmpty(view.getStartTime())) {
            map.put("searchStartTime", view.getStartTime());
        }
        if (!TextUtils.isEmpty(view.getEndTime())) {
            map.put("searchEndTime", view.getEndTime());
        }
        // The page number is the view's string start limit, with a fixed page size of 10.
        map.put("pageNum", view.getStartLimit());
        map.put("pageSize", 10);
        map.put("token",SPTool.getString("token",""));


        // Work runs on Schedulers.io and callbacks on the Android main thread, which lets the
        // callbacks touch the fragment's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQualitySafetyCheckList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewQualitySafetyCheckListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading is called in onNext and again here; in RxJava onError ends
                        // the stream without onCompleted, so onError hides the indicator itself.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewQualitySafetyCheckListBean bean) {
                        view.hideLoading();
                        // A null bean or a bean with null data is dropped without any view
                        // callback; the indicator is still hidden above.
                        boolean result = (bean != null) &&
                                ((bean.getData() == null) ? false : true);
                        if (result) {
                            view.dataListArrived(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        NewQualitySafetyCheckFragment view = (NewQualitySafetyCheckFragment) getView();
        // Ignores loadingShow, so this request always shows the indicator.
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "质量巡查");
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // The result is passed on without the null check the list request applies.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
