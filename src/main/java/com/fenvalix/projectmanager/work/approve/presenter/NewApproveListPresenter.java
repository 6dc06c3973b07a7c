/*
 * Presenter for the approval list screen. Each request builds a parameter map from the stored
 * tenant, user id and token plus the view's getters, runs the Retrofit call on the io scheduler,
 * and delivers the result on the main thread to a matching view callback. Failures go to
 * view.onFailed. Every subscription is handed to addSubscribe. The loadingShow flag lets a single
 * list request skip the loading circle.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.model.bean.NewApprovealTypeBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.RedDotBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 审批列表：列表分页、删除草稿、审批类型、红点和功能权限，参数取自 View 的 getter。
 * Requests that show the loading circle hide it again from onNext, onError and onCompleted.
 */
public class NewApproveListPresenter extends NewApproveListContract.Presenter {
    /**
     * One-shot switch: setLoading(false) hides the circle for the next getApproveList only, which
     * sets it back to true.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    private int tenantId() {
        // Tenant of the first user in the local user table, so at least one stored user is needed.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
    }

    //获取审批列表
    @Override
    public void getApproveList() {
        // getView is cast to the list contract's View, so the attached view must implement it.
        final NewApproveListContract.View view = (NewApproveListContract.View) getView();
        // A refresh or load-more turns the loading circle off for its own request.
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId());
        // -1 is sent when no user id is stored.
        map.put("applicantId", SPTool.getInt("USER_ID", -1));
        map.put("listType", view.getListType());//列表类型
        map.put("state", view.getState());//审批状态
        map.put("limitStart", view.getStartLimit());//起始参数
        // Sent as the fixed string "10", whatever start offset the view gives.
        map.put("limitEnd", "10");//结束参数
        map.put("typeList", view.getType());//功能对应的type
        map.put("searchName", view.getSearchName());//搜索名字
        map.put("searchStartTime", view.getSearchStartTime());//时间控件的数据（开始时间）
        map.put("searchEndTime", view.getSearchEndTime());//时间控件的数据（结束时间）
        map.put("token", SPTool.getString("token", ""));//登录后返回的token
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNewAllApproveList(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewAllApproveListBean>() {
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
                    public void onNext(NewAllApproveListBean bean) {
                        // On success hideLoading runs here and again in onCompleted; on failure it
                        // runs once in onError.
                        view.hideLoading();
                        if (bean != null) {
                            view.setApproveList(bean);
                        }
                    }
                });
        // Reset after subscribing, so only the call made right after setLoading(false) skips the
        // circle.
        loadingShow = true;
        addSubscribe(subscription);
    }

    //删除草稿
    @Override
    public void deletaData() {
        final NewApproveListContract.View view = (NewApproveListContract.View) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDeleteId());//要删除的id
        map.put("token", SPTool.getString("token", ""));//登录后返回的token
        // The endpoint follows the approval's display name; a name of no known kind sends nothing.
        Observable<AddBuilderDiaryActionBean> request = deleteRequest(view.getDeleteType(), map);
        if (request == null) {
            return;
        }
        // The circle is shown only once a matching endpoint is known, so an unknown kind leaves it
        // untouched.
        view.showLoading();
        Subscription subscription = request
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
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
                    public void onNext(AddBuilderDiaryActionBean bean) {
                        view.hideLoading();
                        if (bean != null) {
                            view.deleteSucessed(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Picks the delete endpoint by the approval's display name. The two goods kinds share
     * deleteGoods, and the leave, outing, trip, seal, car, certificate, declaration and staffing
     * kinds all share deleteGmApproval.
     */
    private Observable<AddBuilderDiaryActionBean> deleteRequest(String type, Map<String, Object> map) {
        switch (type) {
            case "工作报告":
                return HttpRestService.getInstance().getRetrofitService().deleteOfficeReport(map);
            case "费用申请":
                return HttpRestService.getInstance().getRetrofitService().deleteFeeApply(map);
            case "管理费":
                return HttpRestService.getInstance().getRetrofitService().deleteFeeReimburse(map);
            case "费用报销":
                return HttpRestService.getInstance().getRetrofitService().deleteNewFeeReimburse(map);
            case "物品领用":
            case "物品采购":
                return HttpRestService.getInstance().getRetrofitService().deleteGoods(map);
            case "休假":
            case "加班":
            case "请假":
            case "外出":
            case "出差":
            case "用印申请":
            case "用车申请":
            case "用证申请":
            case "申报":
            case "员工辞职":
            case "录用定级":
            case "人员增补":
                return HttpRestService.getInstance().getRetrofitService().deleteGmApproval(map);
            case "工长报告单":
                return HttpRestService.getInstance().getRetrofitService().deleteReportForm(map);
            default:
                return null;
        }
    }

    //获取审批类型
    @Override
    public void getApproveTypeList() {
        // Type list request with no loading circle. Errors still go to onFailed, and a null bean
        // is ignored.
        final NewApproveListContract.View view = (NewApproveListContract.View) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovealType(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApprovealTypeBean>() {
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
                    public void onNext(NewApprovealTypeBean bean) {
                        if (bean != null) {
                            view.setApproveTypeList(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取红点提示
    @Override
    public void getRedDot() {
        final NewApproveListContract.View view = (NewApproveListContract.View) getView();
        Map<String, Object> map = new HashMap<>();
        // The red dots are fetched per applicant within the tenant.
        map.put("applicantId", SPTool.getInt("USER_ID", -1));
        map.put("tenantId", tenantId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getRedDot(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RedDotBean>() {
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
                    public void onNext(RedDotBean bean) {
                        if (bean != null) {
                            view.onRedDotArrived(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //标记已读
    @Override
    public void updateReadState(int spid) {
        final NewApproveListContract.View view = (NewApproveListContract.View) getView();
        Map<String, Object> map = new HashMap<>();
        // Marks one item read by its spid for the current applicant; the reply comes back as a
        // RedDotBean.
        map.put("spid", spid);
        map.put("applicantId", SPTool.getInt("USER_ID", -1));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateReadState(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RedDotBean>() {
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
                    public void onNext(RedDotBean bean) {
                        if (bean != null) {
                            view.onUpdateArrived(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取功能权限
    @Override
    public void getFuctionFlag() {
        final NewApproveListContract.View view = (NewApproveListContract.View) getView();
        // Shown on every call, regardless of loadingShow.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // the modules whose 查看 rights the view's dataFuctionFlag turns into its list's types
        map.put("name", "管理费用,工长报告单采集,费用申请,请假,外出,出差,加班,用车申请,用印申请,物品采购,物品领用,"
                + "供应商结算管理,分包商结算管理,供应商付款管理,分包商付款管理,供应商预支款管理,分包商预支款管理,劳务分包合同,"
                + "专业分包合同,材料采购合同,其他合同,设备租赁合同,车辆运输合同,施工合同,备用金申请管理,二维码采集,施工承包合同管理,"
                + "进度款申报管理,完工结算管理,合同收款管理,员工辞职,录用定级,人员增补,费用报销,申报,用证申请");
        map.put("tenantId", tenantId());
        map.put("token", SPTool.getString("token", ""));//登录后返回的token
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(PlatformAuthoBean bean) {
                        view.hideLoading();
                        // The bean is handed over as it arrives, without the null check the other
                        // requests make.
                        view.dataFuctionFlag(bean);
                    }
                });
        addSubscribe(subscription);
    }
}
