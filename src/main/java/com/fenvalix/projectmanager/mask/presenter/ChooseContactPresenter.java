/*
 * Fetches the contact list for the member picker: it sends the stored tenant id, a search string
 * from ChooseMemberFragment and the stored token to getContactListData, and hands a non-null
 * ContactListBean back to the fragment. Unlike the save presenters, it shows no loading indicator.
 */
package com.fenvalix.projectmanager.mask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.contact.presenter.contract.ContactContract;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseContactPresenter extends ContactContract.Presenter {
    @Override
    public void requestListData() {
        ChooseMemberFragment view = (ChooseMemberFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        // tenantId is sent as a String here, whereas the save presenters send it as an int.
        map.put("tenantId", String.valueOf(tenantId));
        // limitStart is always 0, so each call asks for the list from its start.
        map.put("limitStart", 0);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getContactListData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContactListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only reach onFailed with the exception message; nothing else in
                        // the view is reset.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ContactListBean contactListBean) {
                        if (contactListBean != null) {
                            view.getListDataRequest(contactListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
