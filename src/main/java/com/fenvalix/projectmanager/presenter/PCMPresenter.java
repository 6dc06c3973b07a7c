/*
 * Asks the server for the user's default project name and gives it to the PCMFragment view. The
 * single request combines the tenant and branch ids from the first stored user row with the
 * USER_ID preference and the saved token. It runs on the io scheduler and delivers its result on
 * the main thread, and no loading indicator is shown or hidden.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.PCMFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.presenter.contract.PCMContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PCMPresenter extends PCMContract.Presenter {


    /**
     * 查询默认项目名称
     */
    @Override
    public void checkDefaultProjectName() {
        //请求数据
        final PCMFragment view = (PCMFragment) getView();
        // 租户id
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().
                list().get(0).getTenantId();
        // 分公司id
        final int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().
                list().get(0).getDepartId();

        // A missing USER_ID preference sends userId -1. Both user-table lookups above run first,
        // so an empty table throws IndexOutOfBoundsException before this line.
        final int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("tenantId", tenantId);
        // The branch id read from getDepartId is sent under the key dimDepart.
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkDefaultProjectName(map)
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
                        // A response with a null body is dropped, and because onCompleted only
                        // logs, the view then gets neither data nor an onFailed call.
                        if (defaultProjectNameBean != null && defaultProjectNameBean.getBody()
                                != null) {
                            view.dataArrived(defaultProjectNameBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
