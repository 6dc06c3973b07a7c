/*
 * Presenter for the first machine-rent contract detail tab. getDetails loads one contract by id
 * and hands the bean to MachineRentDetailsOneFragment. The request carries the tenant and
 * department from the first stored User, the owner id and token from SPTool, and, when one exists,
 * the id of the local Function row matched by name.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentDetailsOneFragment;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentDetailsOneContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class MachineRentDetailsOnePresenter extends MachineRentDetailsOneContract.Presenter {
    @Override
    public void getDetails() {
        final MachineRentDetailsOneFragment view = (MachineRentDetailsOneFragment) getView();
        //登录状态
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId(); //租户id
        // The owner id comes from preferences rather than from the User row, and -1 is sent when
        // 'USER_ID' was never stored.
        int ownerId = SPTool.getInt("USER_ID", -1); //用户id
        // The user table is queried a second time, and its first row again supplies the
        // department, so the tenant and the department come from the same user.
        List<User> ownerids = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int departId = ownerids.get(0).getDepartId(); //所属部门id
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("设备租赁合同")).unique();
        // The spinner is shown before the request, and every callback below hides it, so after a
        // normal reply hideLoading runs twice.
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getItemId());
        if (function!=null) {
            // The id is narrowed with intValue before it is sent, so ids above Integer.MAX_VALUE
            // would wrap to a different number.
            params.put("functionId", function.getId().intValue());
        }
        params.put("tenantId", String.valueOf(tenantId));
        params.put("ownerId", ownerId);
        params.put("dimDepart", departId);
        params.put("token", SPTool.getString("token", ""));
        Subscription sbs=HttpRestService.getInstance().getRetrofitService().getMachineRentDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineRentDetailsOneBean>() {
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
                    public void onNext(MachineRentDetailsOneBean machineRentDetailsOneBean) {
                        view.hideLoading();
                        // A null bean leaves the view's current data in place.
                        if (machineRentDetailsOneBean != null) {
                            view.setDetailsData(machineRentDetailsOneBean);

                        }

                    }
                });
        addSubscribe(sbs);
    }
}
