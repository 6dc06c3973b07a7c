/*
 * Asks the backend for the user's default project and passes it to HomeReplaceFragment when the
 * response carries a body. The request combines the saved user id and token with the tenant id and
 * department id of the first stored user. It runs on the IO scheduler and reports on the main
 * thread. No loading indicator is shown for this request.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.presenter.contract.HomeReplaceContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class HomeReplacePresenter extends HomeReplaceContract.Presenter {

    @Override
    public void checkDefaultProjectName() {
        final HomeReplaceFragment view = getView();
        // Both ids come from the first local user row, so an empty user table makes get(0) throw
        // before the request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // userId is -1 when USER_ID was never saved, and it is sent as is.
        int userId = SPTool.getInt("USER_ID", -1);
        int dimDepart = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("dimDepart",dimDepart);
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().checkDefaultProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultProjectNameBean>() {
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
                    public void onNext(DefaultProjectNameBean defaultProjectNameBean) {
                        // A null response or one without a body is dropped silently; only request
                        // errors reach onFailed.
                        if (defaultProjectNameBean!=null && defaultProjectNameBean.getBody()!=null) {
                            view.dataArrived(defaultProjectNameBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
