/*
 * Loads the contact list for the signed-in user and passes it to the fragment. requestListData
 * reads tenant and user ids from the local User table and the token from SPTool, then calls
 * getContactListData on the shared Retrofit service. The request runs on the IO scheduler and the
 * callbacks run on the main thread. No loading indicator is shown or hidden here.
 */
package com.fenvalix.projectmanager.contact.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.contact.ContactFragment;
import com.fenvalix.projectmanager.contact.presenter.contract.ContactContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ContactPresenter extends ContactContract.Presenter {
    @Override
    public void requestListData() {
        final ContactFragment view = getView();

        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Both ids come from the first stored User, and the table is queried twice to get them. An
        // empty table makes get(0) throw before the request is sent.
        int tenantId = list.get(0).getTenantId();
        // The user id is read from the database here, while the report-form presenter reads
        // USER_ID from SPTool.
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("searchName", view.getSearchName());
        map.put("userId", userId);
        // When no token is saved, SPTool returns the empty default, and that value is still sent.
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getContactListData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContactListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets only the message text. No list callback follows
                        // an error.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ContactListBean contactListBean) {
                        // A null response is dropped silently, so the view receives neither a list
                        // nor a failure.
                        if (contactListBean != null)
                            view.getListDataRequest(contactListBean);
                    }
                });
        addSubscribe(subscription);
    }

}
