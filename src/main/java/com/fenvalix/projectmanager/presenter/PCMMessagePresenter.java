/*
 * Fetches the data that PCMMessageFragment shows: project sign-in records, module permissions by
 * name, elevator action data for the view's project, a smart-site permission flag, a separate
 * ShiJiaZhuang function set and alarm check info. Each method casts getView() to the fragment and
 * builds a parameter map ending with the saved token. It then runs the Retrofit call on the io
 * scheduler, observes on the main thread and passes the result to a fragment callback, registering
 * the subscription through addSubscribe. Tenant-scoped calls read the tenant id from the first
 * stored user row, while the elevator call sends only the view's project id. Every call except
 * getCheckAlarmInfo shows and hides the loader.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CheckAlarmInfoBean;
import com.fenvalix.projectmanager.model.bean.ConstructionElevatorActionBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ShiJiaZhuangBean;
import com.fenvalix.projectmanager.model.bean.SignMessageData;
import com.fenvalix.projectmanager.presenter.contract.PCMMessageContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PCMMessagePresenter extends PCMMessageContract.Presenter {

    /**
     * pcmMessage, getSignMsg and getSmartSite only delegate to private methods, while the
     * remaining public methods hold their request code directly.
     */
    @Override
    public void pcmMessage() {
        getPCMMessage();
    }

    @Override
    public void getSignMsg() {
        signMessage();
    }

    @Override
    public void getSmartSite() {
        getConstructionElevatorAction();
    }

    //获取项目签到信息
    private void signMessage() {
        final PCMMessageFragment view = (PCMMessageFragment) getView();
        // The tenant id is read from the first user row before showLoading, so an empty user table
        // throws IndexOutOfBoundsException with no loader shown.
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().
                list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // tenantId is sent as a string here, but the other tenant-scoped requests in this class
        // put the raw int.
        map.put("tenantId", tenantId + "");
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSignMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignMessageData>() {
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
                    public void onNext(SignMessageData signMessageData) {
                        view.hideLoading();
                        // A null body is reported through onFailed with a no-data message instead
                        // of reaching dataArrived1. An empty list is not treated that way and
                        // still goes to dataArrived1.
                        List<SignMessageData.BodyBean> signMessage = signMessageData.getBody();
                        if (signMessage == null) {
                            view.onFailed("查询无数据");
                        } else {
                            view.dataArrived1(signMessage);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * 获取各平台功能模块的权限
     */
    private void getPCMMessage() {
        final PCMMessageFragment view = (PCMMessageFragment) getView();
        view.showLoading();
        // 租户id
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().
                list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // All module names travel in one comma-separated string under name, so a single call asks
        // about every module. getFuctionFlag uses the same getTwoAutho endpoint with a single
        // name.
        map.put("name", "项目成本管理,数据采集管理,项目进度管理,项目质量管理," +
                "项目安全管理,项目财务管理,项目合同管理,项目绩效管理,"
                + "项目监控管理,项目管理,项目资金管理,BIM建模管理,计量支付管理,工程资料规范,预警中心管理");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        view.dataArrived(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }


    //获取塔框升降机
    private void getConstructionElevatorAction() {
        final PCMMessageFragment view = (PCMMessageFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only the view's project id and the token are sent. No tenant lookup happens, so this
        // call does not need a stored user row.
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getConstructionElevatorAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConstructionElevatorActionBean>() {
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
                    public void onNext(ConstructionElevatorActionBean pcmData) {
                        view.hideLoading();
                        view.constructionArrived(pcmData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Its result goes to dataFuctionFlag rather than dataArrived, so it and getPCMMessage reach
     * different fragment callbacks even though both call getTwoAutho. Nothing here stops both
     * requests from being in flight at once.
     */
    @Override
    public void getFuctionFlag() {//获取智慧工地功能（如果有，显示此项）
        final PCMMessageFragment view = (PCMMessageFragment) getView();
        view.showLoading();
        // 租户id
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().
                list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "智慧工地管理");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getShiJiaZhuangFuction() {
        final PCMMessageFragment view = (PCMMessageFragment) getView();
        view.showLoading();
        // 租户id
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().
                list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        // No module name is sent: the tenant id and token alone select the data passed to
        // dataShiJiaZhuangFuction.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShiJiaZhuang(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShiJiaZhuangBean>() {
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
                    public void onNext(ShiJiaZhuangBean fuctionBean) {
                        view.hideLoading();
                        view.dataShiJiaZhuangFuction(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getCheckAlarmInfo() {
        final PCMMessageFragment view = (PCMMessageFragment) getView();
        // 租户id
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().
                list().get(0).getTenantId();
        // The user id comes from the first user row here, not from the USER_ID preference that
        // PCMPresenter reads. The project id below is that same row's default project rather than
        // the view's project id. Each of the three values comes from its own full query of the
        // user table.
        final int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().
                list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("tenantId", tenantId);
        map.put("projectId", HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list().get(0).getDefaultProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCheckAlarmInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckAlarmInfoBean>() {
                    // This request shows no loader, so onCompleted and onError have nothing to
                    // hide and only log or report the error.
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
                    public void onNext(CheckAlarmInfoBean data) {
                        view.setCheckAlarmInfo(data);
                    }
                });
        addSubscribe(subscription);
    }
}
