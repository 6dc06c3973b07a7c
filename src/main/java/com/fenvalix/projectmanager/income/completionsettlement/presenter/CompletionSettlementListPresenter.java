/*
 * Drives the completion settlement list fragment: fetching a page of records, deleting one record
 * and requesting a permission flag. Each method reads its inputs from the fragment and adds the
 * saved token. It then sends the map through the shared Retrofit service on the IO scheduler,
 * observes on the main thread and registers the subscription with addSubscribe. The loadingShow
 * flag affects only getList; delete and getFuctionFlag always show the loading view. getList and
 * getFuctionFlag both read the first stored User, so at least one user row must exist.
 */
package com.fenvalix.projectmanager.income.completionsettlement.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementListBean;
import com.fenvalix.projectmanager.income.completionsettlement.fragment.CompletionSettlementListFragment;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.contract.CompletionSettlementListContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CompletionSettlementListPresenter extends CompletionSettlementListContract.Presenter {

    //判断有没有自定义加载
    private boolean loadingShow=true;

    /**
     * Takes effect on the next getList call and stays in force until it is changed again.
     */
    public void setLoading(boolean loading) {
        loadingShow=loading;
    }

    @Override
    public void getList() {
        final CompletionSettlementListFragment view = (CompletionSettlementListFragment) getView();
        // Takes the first row of the user table; if the table is empty, get(0) throws
        // IndexOutOfBoundsException before any request is sent.
        List<User> listsUser = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        User user = listsUser.get(0);
        int tenantId = user.getTenantId();
        if (loadingShow){
            view.showLoading();
        }
        Map<String,Object> map= new HashMap<>();
        // limitStart comes from the view and limitEnd is always 10.
        map.put("projectId",view.getProjectId());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd",10);
        // searchName is sent only when the view's value is neither null nor empty, so an empty
        // search asks for the unfiltered list.
        if (!TextUtils.isEmpty(view.getSearchName())){
            map.put("searchName",view.getSearchName());
        }
        map.put("declareType",1);
        map.put("token",SPTool.getString("token",""));

        Subscription subscription= HttpRestService.getInstance()
                .getRetrofitService()
                .getCompletionSettlementList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompletionSettlementListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CompletionSettlementListBean bean) {
                        // Unlike the detail request, no status code is checked here; every
                        // non-null bean goes to showList, and a null bean only hides loading.
                        view.hideLoading();
                        if (bean != null) {
                            view.showList(bean);
                        }
                    }

                });
        addSubscribe(subscription);



    }

    @Override
    public void delete() {
        final CompletionSettlementListFragment view = (CompletionSettlementListFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // The id comes from the view, which must hold the target record's id before delete is
        // called.
        map.put("id", view.getDeleteId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .deleteCompletionSettlement(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {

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
                    public void onNext(BaseBean bean) {
                        view.hideLoading();
                        if (bean != null) {
                            view.deleteSuccess(bean);

                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final CompletionSettlementListFragment view = (CompletionSettlementListFragment) getView();
        view.showLoading();
        // Uses the same first-user lookup as getList, and sends the tenantId together with the
        // fixed name to getTwoAutho.
        List<User> listsUser = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        User user = listsUser.get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "\u5b8c\u5de5\u7ed3\u7b97\u7ba1\u7406");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getTwoAutho(map)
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
                    public void onNext(PlatformAuthoBean bean) {
                        view.hideLoading();
                        // The bean is passed on without a null check, so dataFuctionFlag must
                        // handle null.
                        view.dataFuctionFlag(bean);

                    }
                });
        addSubscribe(subscription);
    }
}
