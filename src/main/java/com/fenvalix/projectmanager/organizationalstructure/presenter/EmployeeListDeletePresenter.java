/*
 * Backs the employee list screen that supports deletion. getEmployeeList fetches the employees of
 * the department given by the view's getDimdepartId(). deleteEmployeeList sends the ids from
 * partInId(). Both read tenantId from the first locally stored User and the saved token, run the
 * request on the IO scheduler and report on the main thread. The two methods share only the view:
 * deleting does not reload the list, so a fresh list needs another getEmployeeList call.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.organizationalstructure.EmployeeListDeleteFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class EmployeeListDeletePresenter extends EmployeeListDeleteContract.Presenter {
    @Override
    public void getEmployeeList() {
        // The cast requires the attached view to be an EmployeeListDeleteFragment, or it throws
        // ClassCastException before loading is shown.
        final EmployeeListDeleteFragment view = (EmployeeListDeleteFragment) getView();
        view.showLoading();
        //查询数据库获取用户信息
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //取出该用户的tenantId
        int tenantId = list.get(0).getTenantId();
        // If the user table is empty, list.get(0) above throws before this map is built, with the
        // loading indicator already shown.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // The department id is sent under "departId" but read from getDimdepartId().
        map.put("departId",view.getDimdepartId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().
                getRetrofitService().
                getEmployeeList(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<EmployeeListBean>() {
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
                    public void onNext(EmployeeListBean banZuDetails) {
                        view.hideLoading();
                        // The whole EmployeeListBean is forwarded, not just its body, yet a null
                        // body stops the callback.
                        if (banZuDetails != null && banZuDetails.getBody() != null){
                            // 在这里处理服务器返回的数据
                            view.dataEmployeeListArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteEmployeeList() {
        // Same cast rule as getEmployeeList, and an empty user table fails the same way.
        final EmployeeListDeleteFragment view = (EmployeeListDeleteFragment) getView();
        view.showLoading();
        //查询数据库获取用户信息
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //取出该用户的tenantId
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // The single String from partInId() is sent unchanged as userIds. This presenter neither
        // parses nor checks it.
        map.put("userIds",view.partInId());
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().
                getRetrofitService().
                deleteEmployeeList(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<FeedBackRes>() {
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
                    public void onNext(FeedBackRes banZuDetails) {
                        view.hideLoading();
                        // Here success depends on getMsg(), not on a body. A reply with a null
                        // message produces no callback, and any non-null message is forwarded
                        // whatever it says.
                        if (banZuDetails != null && banZuDetails.getMsg() != null){
                            // 在这里处理服务器返回的数据
                            view.dataDeleteEmployeeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
