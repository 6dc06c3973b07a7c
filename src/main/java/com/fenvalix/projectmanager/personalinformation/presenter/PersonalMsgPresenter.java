/*
 * Loads one user's profile for display. It takes the user id from the fragment and the tenant id
 * from the first locally stored User, then requests the profile on an io thread. On the main
 * thread it hands a PersonalMsgBean whose body is non-null to the fragment.
 */
package com.fenvalix.projectmanager.personalinformation.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.personalinformation.fragment.PersonalMsgFragment;
import com.fenvalix.projectmanager.personalinformation.presenter.contract.PersonalMsgContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PersonalMsgPresenter extends PersonalMsgContract.Presenter {
    @Override
    public void getPersonalMsg() {
        // Requires the attached view to be a PersonalMsgFragment, or the cast throws
        // ClassCastException.
        final PersonalMsgFragment view = (PersonalMsgFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Throws IndexOutOfBoundsException before loading starts if no User row is stored locally.
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        // The user id comes from the view, as an int, not from the USER_ID preference.
        params.put("userId", view.userId());
        params.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getPersonalInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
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
                    public void onNext(PersonalMsgBean msgBean) {
                        // A null bean or body is dropped without a callback; onCompleted still
                        // hides the loading indicator.
                        if (msgBean != null && msgBean.getBody() != null) {
                            view.dataPersonalMsg(msgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
