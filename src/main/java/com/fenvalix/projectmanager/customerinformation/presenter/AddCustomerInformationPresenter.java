/*
 * Sends four requests for the add/edit customer screen: add customer, edit customer, delete
 * contact and customer detail. Each method casts the attached view to
 * AddCustomerInformationFragment, reads form values and ids from it and adds the saved token. The
 * first three also add the tenant from the first locally stored User. The Retrofit call runs on
 * the IO scheduler and its callbacks run on the Android main thread, where the loading indicator
 * is hidden and a non-null reply is passed to the view's matching callback. Each subscription is
 * handed to the base presenter through addSubscribe.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.customerinformation.AddCustomerInformationFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CompanyDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class AddCustomerInformationPresenter extends AddCustomerInformationContract.Presenter{
    @Override
    public void getAddCustomerInformation() {
        // The cast throws ClassCastException if this presenter is attached to any view other than
        // AddCustomerInformationFragment.
        final AddCustomerInformationFragment view = (AddCustomerInformationFragment) getView();
        // Defaults to -1 when no USER_ID has been saved, and that -1 is then sent as ownerId.
        final int userId = SPTool.getInt("USER_ID", -1);//员工ID
        // Takes the first row of the local user table. With an empty table get(0) throws before
        // the loading indicator is shown, so no request is sent.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        final int tenantId = user.getTenantId();//租户ID
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // tenantId goes out as a String while ownerId below stays an int; the map holds Object
        // values, so both are accepted.
        map.put("tenantId",String.valueOf(tenantId));
        map.put("name",view.getCompanyName());
        map.put("cate",view.getIndustryType());
        map.put("addr",view.getAddress());
        map.put("product",view.getSaleProduct());
        map.put("remark",view.getRemark());
        map.put("deptId",view.getDepartmentId());
        map.put("ownerId",userId);
        map.put("type",view.getType());
        map.put("level",view.getLevel());
        map.put("status",view.getStatus());
        map.put("contactJ",view.getContracts());
        // An empty string is sent as the token when none has been saved.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn keeps the network work off the UI thread, and observeOn brings every
        // callback back to the main thread, since the view may only be updated from there.
        Subscription s = HttpRestService.getInstance().getRetrofitService().addCustomerInformation(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");//执行完成后调用
                        // On success RxJava calls onNext first and then onCompleted, so
                        // hideLoading runs twice. onCompleted is not called after onError, which
                        // is why onError hides the indicator itself.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {//返回错误
                        // getMessage may be null, in which case onFailed receives null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError"); //执行 出现异常，调用
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(BackResultBean backResultBean) {
                        // The indicator is hidden before the null check, so a null reply leaves
                        // the screen idle with neither a success nor a failure callback.
                        view.hideLoading();
                        if (backResultBean==null) {return;}
                        view.setAddCustomerInformation(backResultBean);

                    }
                });
        addSubscribe(s);
    }
    @Override
    public void getEditCustomerInformation() {
        final AddCustomerInformationFragment view = (AddCustomerInformationFragment) getView();
        final int userId = SPTool.getInt("USER_ID", -1);//员工ID
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        final int tenantId = user.getTenantId();//租户ID
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("id",view.getCustomerId());
        map.put("tenantId",String.valueOf(tenantId));
        map.put("name",view.getCompanyName());
        map.put("cate",view.getIndustryType());
        map.put("addr",view.getAddress());
        map.put("product",view.getSaleProduct());
        map.put("remark",view.getRemark());
        map.put("deptId",view.getDepartmentId());
        map.put("ownerId",userId);
        map.put("type",view.getType());
        map.put("level",view.getLevel());
        map.put("status",view.getStatus());
        map.put("contactJ",view.getContracts());
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().editCustomerInfo(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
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
                    public void onNext(BackResultBean backResultBean) {
                        view.hideLoading();
                        if (backResultBean==null) {return;}
                        view.editCustomerInformation(backResultBean);

                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getDelContact() {
        final AddCustomerInformationFragment view = (AddCustomerInformationFragment) getView();
        final int userId = SPTool.getInt("USER_ID", -1);//员工ID
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        final int tenantId = user.getTenantId();//租户ID
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("id",view.getContactId());
        map.put("tenantId",String.valueOf(tenantId));
        // creator gets the same USER_ID value (-1 when unset) that the add and edit requests send
        // as ownerId.
        map.put("creator",userId);
        map.put("name",view.getContactName());
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().delContactMessage(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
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
                    public void onNext(BackResultBean backResultBean) {
                        view.hideLoading();
                        if (backResultBean==null) {return;}
                        view.delContactMessage(backResultBean);

                    }
                });
        addSubscribe(s);
    }


    @Override
    public void customerDetail() {
        final AddCustomerInformationFragment view = (AddCustomerInformationFragment) getView();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("id",view.getCustomerId());
        map.put("token", SPTool.getString("token", ""));
        Subscription s= HttpRestService.getInstance().getRetrofitService().getCustomerDetail(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompanyDetailBean>() {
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
                    public void onNext(CompanyDetailBean companyDetailBean) {
                        view.hideLoading();
                        if (companyDetailBean==null) {return;}
                        view.onCompanyInfoArrived(companyDetailBean);

                    }
                });
        addSubscribe(s);
    }
}
