/*
 * Builds the form map for creating or editing an other-item record and posts it through the shared
 * Retrofit service. Both methods cast getView to OtherItemAddFragment and read tenant data from
 * the first stored user. They take the user id and token from SPTool, run the call on an IO thread
 * and deliver results on the main thread. The loading indicator shown at the start is hidden on a
 * response, an error or completion. Each subscription is registered with addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.otheritem.fragment.OtherItemAddFragment;
import com.fenvalix.projectmanager.costmanager.otheritem.presenter.contract.OtherItemAddContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherItemAddPresenter extends OtherItemAddContract.Presenter {


    /**
     * Sends a create request. A non-null response goes to getAddRequestStatus, and on failure
     * onFailed gets the exception message.
     */
    @Override
    public void sendAddRequest() {
        final OtherItemAddFragment view = (OtherItemAddFragment) getView();
        view.showLoading();
        // Requires at least one row in the local user table; with none, get(0) throws
        // IndexOutOfBoundsException before any request is built.
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap();
        CustomBean bean = view.getBean();
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        map.put("tenantId", id);
        // The same USER_ID value fills ownerid, createby and updateby, with -101 passed to
        // SPTool.getInt as the fallback.
        map.put("ownerid", SPTool.getInt("USER_ID", -101));
        map.put("dimdepart", departId);
        map.put("code", bean.getCode());
        map.put("name", bean.getName());
        map.put("type", bean.getType());
        map.put("predicttotal", bean.getPredictprice());
        map.put("total", bean.getActualprice());
        map.put("remark", bean.getWorkcontent());
        map.put("createby", SPTool.getInt("USER_ID", -101));
        map.put("updateby",SPTool.getInt("USER_ID", -101));
        map.put("updateat", DateCalculator.getSpecificCurrentTime());
        map.put("createat", DateCalculator.getSpecificCurrentTime());
        map.put("token", SPTool.getString("token",""));

        // subscribeOn puts the network call on the IO scheduler and observeOn moves the callbacks
        // to the main thread, so the view methods below run on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendOtherItemAddRequest(map)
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
                    public void onNext(RequestStatusBean danweiData) {
                        // A null response is ignored without a message, but the indicator is still
                        // hidden.
                        view.hideLoading();
                        if (danweiData != null) {
                            view.getAddRequestStatus(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Edits the item given by getItemId. Unlike the create path it sends no owner, department,
     * createby or createat fields. Its result also goes to getAddRequestStatus.
     */
    @Override
    public void sendEditRequest() {

        final OtherItemAddFragment view = (OtherItemAddFragment) getView();
        view.showLoading();
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap();
        CustomBean bean = view.getBean();

        map.put("id", view.getItemId());
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        map.put("tenantId", id);
        map.put("code", bean.getCode());
        map.put("name", bean.getName());
        map.put("predicttotal", bean.getPredictprice());
        map.put("total", bean.getActualprice());
        map.put("type", bean.getType());
        // A null work content is sent as an empty string here, whereas sendAddRequest passes it
        // through unchanged.
        map.put("remark", bean.getWorkcontent() == null ? "" : bean.getWorkcontent());

        map.put("updateby", SPTool.getInt("USER_ID", -101));
        map.put("updateat", DateCalculator.getSpecificCurrentTime());
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendOtherItemEditRequest(map)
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
                    public void onNext(RequestStatusBean danweiData) {
                        view.hideLoading();
                        if (danweiData != null) {
                            view.getAddRequestStatus(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
