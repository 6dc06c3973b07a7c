/*
 * Loads the signed-in user's profile for the phone-change screen and passes it to the fragment.
 * getPersonalMsg reads the tenant id from the first stored user record, and the user id and token
 * from SPTool, then puts all three into the request map. It runs the Retrofit call on an IO thread
 * and delivers results on the main thread. The loading indicator goes up before the call and comes
 * down on completion or error, and the subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.modification.modificationphone.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.modification.modificationphone.ModificationPhoneFragment;
import com.fenvalix.projectmanager.modification.modificationphone.presenter.contract.ModificationPhoneContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class ModificationPhonePresenter extends ModificationPhoneContract.Presenter {
    @Override
    public void getPersonalMsg() {
        // The cast ties this presenter to ModificationPhoneFragment rather than to any
        // implementation of the contract's View; another view type fails here with
        // ClassCastException.
        final ModificationPhoneFragment view = ((ModificationPhoneFragment) getView());

        // get(0) throws when the user table is empty, so a user must already be stored before this
        // runs.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        // When no id has been saved, -1 is sent as userId.
        int userId = SPTool.getInt("USER_ID", -1);
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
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
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // A response with no body is dropped, so the view gets neither data nor an
                        // error, although onCompleted still hides the loading indicator.
                        if (personalMsgBean != null &&
                                personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

}
