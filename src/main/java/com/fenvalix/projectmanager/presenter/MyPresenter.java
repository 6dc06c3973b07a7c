/*
 * Loads the signed-in user's personal details and default department for MyFragment, using two
 * independent RxJava requests. Each request builds its parameters from the saved user id, the
 * tenant id in the first stored user row and the saved token. It runs on the io scheduler and
 * delivers to the main thread. Unlike the other presenters here, neither request shows or hides a
 * loading indicator; failures reach the fragment only through onFailed.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MyFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DefaultDepartmentNameBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.presenter.contract.MyContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


/**
 * 需要获取个人信息
 */
public class MyPresenter extends MyContract.Presenter{

    @Override
    public void getPersonalMsg() {
        // The view must be a MyFragment for this cast to succeed.
        final MyFragment view = (MyFragment) getView();
        // -1 is sent as the user id when none has been saved.
        int userId=SPTool.getInt("USER_ID",-1);
        // Row 0 of the user table must exist, or get(0) throws before any request starts.
        int tenantId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map=new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("userId",userId);
        // The tenant id is sent as a string here but as an int in checkDefaultDepartment.
        map.put("tenantId",String.valueOf(tenantId));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());

                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // The whole bean is passed on, but only when both the bean and its body
                        // are non-null.
                        if(personalMsgBean != null
                                && personalMsgBean.getBody() != null){
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkDefaultDepartment() {
        final MyFragment view = (MyFragment) getView();
        int tenantId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId=SPTool.getInt("USER_ID",-1);
        Map<String,Object> map=new HashMap<>();
        map.put("userId",userId);
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService()
                .getDefaultDepartmentName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultDepartmentNameBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(DefaultDepartmentNameBean defaultProjectNameBean) {
                        // Only the bean itself is null-checked, not its body, so the fragment
                        // receives whatever the server returned.
                        if(defaultProjectNameBean !=null){
                            view.dataDepartmentArrived(defaultProjectNameBean);
                        }
                    }
                });
        // Each call adds a new subscription, so calling this repeatedly starts overlapping
        // requests.
        addSubscribe(subscription);
    }
}
