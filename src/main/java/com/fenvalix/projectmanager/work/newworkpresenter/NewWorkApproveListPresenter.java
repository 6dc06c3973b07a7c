/*
 * Loads the approval list, deletes one approval entry and fetches a function flag for the approval
 * list fragment. Each uses one Retrofit call that runs on the io scheduler and is observed on the
 * main thread. Every method reads its parameters from the view at call time, adds the token saved
 * after login, and registers the subscription with addSubscribe. The view must be a
 * NewWorkApproveListFragment, since each method casts getView() to it. getApproveList and
 * getFuctionFlag read the tenant id from the first stored user record, so at least one user must
 * be saved before they run.
 */
package com.fenvalix.projectmanager.work.newworkpresenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each request calls showLoading first (getApproveList only when setLoading has not turned it off)
 * and hideLoading from onNext, onError and onCompleted.
 * Results reach the view on the main thread.
 */
public class NewWorkApproveListPresenter extends NewWorkApproveListContract.Presenter {
    /**
     * Only getApproveList reads this flag; deletaData and getFuctionFlag always show loading.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    //获取审批列表
    @Override
    public void getApproveList() {
        //获取tenantId
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // USER_ID falls back to -1 when nothing was stored, and that -1 is still sent as
        // applicantId.
        int userId = SPTool.getInt("USER_ID", -1);
        // Kept final so the subscriber callbacks can reach the fragment; the cast throws
        // ClassCastException if any other BaseView is attached.
        final NewWorkApproveListFragment view = (NewWorkApproveListFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }
        // Every value is read from the view now, so later changes on the screen do not alter a
        // request already sent.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("applicantId", userId);
        map.put("listType", view.getListType());//列表类型
        map.put("limitStart", view.getStartLimit());//起始参数
        // limitEnd is fixed and not derived from limitStart, so a view returning limitStart "20"
        // still sends limitEnd "10".
        map.put("limitEnd", "10");//结束参数
        map.put("typeList", view.getType());//功能对应的type
        map.put("searchName", view.getSearchName());//搜索名字
        map.put("searchStartTime", view.getSearchStartTime());//时间控件的数据（开始时间）
        map.put("searchEndTime", view.getSearchEndTime());//时间控件的数据（结束时间）
        map.put("token", SPTool.getString("token", ""));//登录后返回的token
        // subscribeOn moves the request to the io pool, and observeOn delivers every callback on
        // the main thread so the fragment's views can be touched.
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
                        // The message, which may be null, reaches the view before the spinner is
                        // hidden. onCompleted does not follow an error, so hiding here is
                        // required.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewAllApproveListBean headBean) {
                        // Hidden on the first item as well as in onCompleted, so the spinner goes
                        // away as soon as data arrives; a null body produces no callback.
                        view.hideLoading();
                        if (headBean != null) {
                            view.setApproveList(headBean);
                        }

                    }
                });

        addSubscribe(subscription);

    }

    //删除项
    @Override
    public void deletaData() {
        // The spinner is shown before the type is checked, for every delete type.
        final NewWorkApproveListFragment view = (NewWorkApproveListFragment) getView();
        view.showLoading();//显示加载圈
        // Only the id and token are sent; the delete type selects the endpoint and is never part
        // of the request.
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDeleteId());//要删除的id
        map.put("token", SPTool.getString("token", ""));//登录后返回的token
        // The delete type picks the endpoint by exact string match, tested in the order below.
        // Each branch then handles the response the same way, passing a non-null body to
        // deleteSucessed. A type equal to none of the listed names sends no request, and
        // getDeleteType must not return null.
        if (view.getDeleteType().equals("工作报告")) {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteOfficeReport(map)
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
                        public void onNext(AddBuilderDiaryActionBean dotBean) {
                            view.hideLoading();
                            if (dotBean != null) {
                                view.deleteSucessed(dotBean);
                            }

                        }
                    });

            addSubscribe(subscription);
        } else if (view.getDeleteType().equals("费用申请")) {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteFeeApply(map)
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
                        public void onNext(AddBuilderDiaryActionBean dotBean) {
                            view.hideLoading();
                            if (dotBean != null) {
                                view.deleteSucessed(dotBean);
                            }

                        }
                    });

            addSubscribe(subscription);
        } else if (view.getDeleteType().equals("管理费")) {
            // 管理费 goes to deleteFeeReimburse, while 费用报销 in the next branch goes to
            // deleteNewFeeReimburse.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteFeeReimburse(map)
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
                        public void onNext(AddBuilderDiaryActionBean dotBean) {
                            view.hideLoading();
                            if (dotBean != null) {
                                view.deleteSucessed(dotBean);
                            }

                        }
                    });

            addSubscribe(subscription);
        } else if (view.getDeleteType().equals("费用报销")) {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteNewFeeReimburse(map)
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
                        public void onNext(AddBuilderDiaryActionBean dotBean) {
                            view.hideLoading();
                            if (dotBean != null) {
                                view.deleteSucessed(dotBean);
                            }

                        }
                    });

            addSubscribe(subscription);
        } else if (view.getDeleteType().equals("物品领用") || view.getDeleteType().equals("物品采购")) {
            // Both goods names share deleteGoods, and the request carries only the id, not which
            // of the two it was.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteGoods(map)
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
                        public void onNext(AddBuilderDiaryActionBean dotBean) {
                            view.hideLoading();
                            if (dotBean != null) {
                                view.deleteSucessed(dotBean);
                            }

                        }
                    });

            addSubscribe(subscription);

        } else if (view.getDeleteType().equals("休假") || view.getDeleteType().equals("加班") || view.getDeleteType().equals("请假") || view.getDeleteType().equals("外出") || view.getDeleteType().equals("出差") || view.getDeleteType().equals("用印申请") || view.getDeleteType().equals("用车申请") || view.getDeleteType().equals("用证申请") || view.getDeleteType().equals("申报") || view.getDeleteType().equals("员工辞职") || view.getDeleteType().equals("录用定级") || view.getDeleteType().equals("人员增补")) {
            // All twelve names in the condition above share deleteGmApproval, again with only the
            // id and token.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteGmApproval(map)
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
                        public void onNext(AddBuilderDiaryActionBean dotBean) {
                            view.hideLoading();
                            if (dotBean != null) {
                                view.deleteSucessed(dotBean);
                            }

                        }
                    });

            addSubscribe(subscription);
        } else if (view.getDeleteType().equals("工长报告单")) {
            // 工长报告单 is the last name checked; a delete type that does not match it either gets no
            // request.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteReportForm(map)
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
                        public void onNext(AddBuilderDiaryActionBean dotBean) {
                            view.hideLoading();
                            if (dotBean != null) {
                                view.deleteSucessed(dotBean);
                            }

                        }
                    });

            addSubscribe(subscription);

        }
    }

    @Override
    public void getFuctionFlag() {
        // Shows the spinner regardless of what setLoading chose.
        final NewWorkApproveListFragment view = (NewWorkApproveListFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The view's function type is sent here as name, the same value that getApproveList sends
        // as typeList.
        map.put("name", view.getType());
        map.put("tenantId", tenantId);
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // Unlike the other callbacks in this class, the body is passed on without
                        // a null check, so dataFuctionFlag must accept null.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });

        addSubscribe(subscription);
    }

}
