/*
 * Loads the detail list under one finance payment and picks one of two endpoints by the view's pay
 * type. getList reads the tenant id from the first locally stored User, then builds a parameter
 * map from the view. It sends either the advance-payment request or the supplier-pay second-list
 * request. Both branches subscribe on the IO scheduler and deliver on the main thread. Each passes
 * a non-null bean to setList and an error message to onFailed, then hands its subscription to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.NewFinancePaySecondFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewFinanceManagerSecondListPresenter  extends NewFinanceManagerSecondListContract.Presenter{
    @Override
    public void getList() {

        // Requires the attached view to be a NewFinancePaySecondFragment; it is final so the
        // anonymous subscribers below can call it.
        final NewFinancePaySecondFragment view = (NewFinancePaySecondFragment) getView();

        //tenantId
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // get(0) needs at least one row in the local User table; an empty table throws
        // IndexOutOfBoundsException before either request is built.
        final  int tenantId = user.get(0).getTenantId();

        // Constant-first equals means a null pay type does not throw and falls to the else branch,
        // which sends the general second-list request; only the exact string 预支款 selects the
        // advance-payment endpoint.
        if("预支款".equals(view.getPayType())) {
            // This branch pages by limitStart and limitEnd instead of pageNum and pageSize: the
            // view's page number goes out as limitStart and a fixed 10 as limitEnd.
            Map<String, Object> map = new HashMap<>();

            //token
            map.put("token", SPTool.getString("token", ""));

            //tenantId
            map.put("tenantId", tenantId);

            //	预支ID
            map.put("id",view.getid());

            //供应商名称
            map.put("supplierName", view.getSupplierName());

            //项目id
            map.put("projectId", view.getProId());

            //搜索关键字
            map.put("searchName",view.getSearchName());

            //当前页起始值
            map.put("limitStart", view.getPageNum());

            //limitEnd 默认 10
            map.put("limitEnd", 10);

            Subscription rxSubscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .getAdvancePaymentList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NewFinanceSecondListBean>() {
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
                        public void onNext(NewFinanceSecondListBean cooks) {

                            //回调成功。解析成功的数据
                            if (cooks != null) {
                                view.setList(cooks);
                            }
                        }
                    });

            addSubscribe(rxSubscription);
        } else {
            // Entries reached from contract settlement are keyed by contract code and all others
            // by payment id, so the map holds exactly one of contractCode or id.
            Map<String, Object> map = new HashMap<>();

            //token
            map.put("token", SPTool.getString("token", ""));

            //如果 从合同结算进入
            if (view.getFromBargain()) {
                //合同编号
                map.put("contractCode", view.getCode());
            } else {
                //财务付款id
                map.put("id", view.getid());
            }

            //当前页
            map.put("pageNum", view.getPageNum());

            //每页显示条数
            map.put("pageSize", 10);

            //项目ID
            map.put("projectId", view.getProId());

            //支付类型
            map.put("payType", view.getPayType());

            //搜索关键字
            map.put("searchName", view.getSearchName());

            //租户ID
            map.put("tenantId", tenantId);

            Subscription rxSubscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .getSupplierPaySecondList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NewFinanceSecondListBean>() {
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
                        public void onNext(NewFinanceSecondListBean cooks) {

                            //回调成功。解析成功的数据
                            if (cooks != null) {
                                view.setList(cooks);
                            }
                        }
                    });

            addSubscribe(rxSubscription);
        }
    }
}
