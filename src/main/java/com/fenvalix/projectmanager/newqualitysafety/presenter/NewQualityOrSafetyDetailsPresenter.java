/*
 * Backs the details screen of one quality or safety record: it loads the record, deletes it, and
 * resubmits it with the view's current type and status. Every method reads the record id from
 * NewQualityOrSafetyDetailsFragment and tenantId from the first row of the local user table, so a
 * stored user is required. updateQualitySafety rebuilds the whole update payload from the details
 * bean the view returns, rather than from form fields. The methods share one request pattern: show
 * loading, run on the io scheduler, call back on the main thread, then addSubscribe.
 */
package com.fenvalix.projectmanager.newqualitysafety.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualityOrSafetyDetailsFragment;
import com.fenvalix.projectmanager.newqualitysafety.presenter.contract.NewQualityOrSafetyDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewQualityOrSafetyDetailsPresenter extends NewQualityOrSafetyDetailsContract.Presenter {

    @Override
    public void getDetails() {
        NewQualityOrSafetyDetailsFragment view = getView();
        // get(0) fails on an empty user table before showLoading runs, so no loading indicator is
        // left showing.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getQualitySafetyDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewQualitySafetyDetailsBean>() {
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
                    public void onNext(NewQualitySafetyDetailsBean bean) {
                        // The loading indicator is hidden here before the null check, so a null
                        // reply still clears it without calling dataArrived.
                        view.hideLoading();
                        if (bean != null) {
                            view.dataArrived(bean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void delete() {
        NewQualityOrSafetyDetailsFragment view = getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // Only tenantId, id and token identify the record to delete.
        map.put("id", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .deleteQualitySafety(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData bean) {
                        // A null reply is dropped, and the loading indicator is cleared by
                        // onCompleted or onError.
                        if (bean != null) {
                            view.deleteArrived(bean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void updateQualitySafety() {
        NewQualityOrSafetyDetailsFragment view = getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        SPTool.getInt("USER_ID", -1);
        view.showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getItemId());
        // type comes from the view, not from the stored record, so the caller can change it and
        // the responsibleUnitTag rule below follows the new value.
        map.put("type", view.getType());
        // With no details bean, only tenantId, id, type, status and token are sent. Whenever the
        // bean is present, getData() is expected to be non-null.
        if (view.getDetailsBean()!=null){
            map.put("projectId", view.getDetailsBean().getData().getProjectId());
            map.put("findDate", view.getDetailsBean().getData().getFindDate());
            map.put("questionLevel", view.getDetailsBean().getData().getQuestionLevel());
            map.put("questionType", view.getDetailsBean().getData().getQuestionType());
            map.put("checkedType", view.getDetailsBean().getData().getCheckedType());
            map.put("description", view.getDetailsBean().getData().getDescription());
            map.put("address", view.getDetailsBean().getData().getAddress());
            map.put("rectificationLimit", view.getDetailsBean().getData().getRectificationLimit());
            map.put("responsibleUnit", view.getDetailsBean().getData().getResponsibleUnit());
            // The tag is copied only when the view's type is 1. For other types it is left out
            // even if the record holds one.
            if (view.getType() == 1) {
                map.put("responsibleUnitTag", view.getDetailsBean().getData().getResponsibleUnitTag());
            }
            map.put("rectificationPeople", view.getDetailsBean().getData().getRectificationPeople());
            map.put("acceptor", view.getDetailsBean().getData().getAcceptor());
            map.put("participants", view.getDetailsBean().getData().getParticipants());
            map.put("remark", view.getDetailsBean().getData().getRemark());
            map.put("file", view.getDetailsBean().getData().getFile());
        }
        // status and token are set after the bean block, so they are sent even without a bean. The
        // token default "" is not null, so the null-stripping step keeps it.
        map.put("status", view.getStatus());
        map.put("token", SPTool.getString("token", ""));
        // Fields the record leaves empty come as null: they stay out.
        map.values().removeAll(Collections.singleton(null));
        // Example: if the record's remark is null and its address is set, only the "remark" entry
        // is removed before sending, because removal through values() deletes the whole map entry.
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .updateQualitySafety(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean baseBean) {
                        // Any non-null BaseBean is forwarded without a status check. The view
                        // decides whether the update succeeded.
                        if (baseBean != null) {
                            view.updateQualitySafety(baseBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
