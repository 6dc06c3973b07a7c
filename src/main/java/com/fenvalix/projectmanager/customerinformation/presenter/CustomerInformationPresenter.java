/*
 * Backs the customer list screen with three requests: a paged, optionally filtered customer list,
 * deletion of one customer, and a permission lookup for the customer management module. Each
 * method casts the view to CustomerInformationFragment, shows loading and reads the tenant from
 * the first locally stored User. The list request also reads the user and department from that
 * User. Each adds the saved token and runs the Retrofit call on the IO scheduler, with callbacks
 * on the main thread. Replies go to onCustomerListArrived, onDelArrived or dataFuctionFlag; errors
 * go to onFailed.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.customerinformation.CustomerInformationFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;
import com.fenvalix.projectmanager.model.bean.JianBackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CustomerInformationPresenter extends CustomerInformationContract.Presenter{
    @Override
    public void customerInfoList() {
        CustomerInformationFragment view = (CustomerInformationFragment) getView();
        // Loading is shown before the user table is read. If that table is empty, get(0) throws
        // and nothing hides the indicator.
        view.showLoading();
        // Each of these three lines runs its own query and takes row 0. All three values therefore
        // come from the same first user only while the table is unchanged between them.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("ownerId", userId);
        map.put("deptId", departId);
        // functionId is always 0 in this request, and tenantId, ownerId and deptId above are sent
        // as ints.
        map.put("functionId", 0);
        // Null filters are omitted rather than sent, so a view returning null for type, level and
        // status requests the unfiltered list; an empty string is still sent as given.
        if (view.type()!=null){
            map.put("type", view.type());
        }
        if (view.level()!=null){
            map.put("level", view.level());
        }
        if (view.status()!=null){
            map.put("status", view.status());
        }
        map.put("pageSize", view.pageSize());
        map.put("pageNum", view.pageNum());
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().getCustomerList(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomerInfoList>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");//执行完成后调用
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {//返回错误
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError"); //执行 出现异常，调用
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(CustomerInfoList data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data == null) {return;}
                        // Also stops when the payload from getData is null, so
                        // onCustomerListArrived only receives a reply that carries data.
                        if (data.getData()==null){
                            return;
                        }
                        view.onCustomerListArrived(data);
                    }
                });
        addSubscribe(s);
    }

    //删除
    @Override
    public void delCustomerInfo() {
        CustomerInformationFragment view = (CustomerInformationFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.clientInfoId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().delCustomerInfo(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JianBackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");//执行完成后调用
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {//返回错误
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError"); //执行 出现异常，调用
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(JianBackData data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data == null) {return;}
                        view.onDelArrived(data);
                    }
                });
        addSubscribe(s);
    }

    //功能权限
    @Override
    public void getFuctionFlag() {
        CustomerInformationFragment view = (CustomerInformationFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        String CHANGE_CUSTOMER_INFO= "客户管理";
        map.put("name", CHANGE_CUSTOMER_INFO);
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription s= HttpRestService.getInstance().getRetrofitService().getTwoAutho(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");//执行完成后调用
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {//返回错误
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError"); //执行 出现异常，调用
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // There is no null check here, so dataFuctionFlag must cope with a null
                        // bean.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(s);
    }
}
