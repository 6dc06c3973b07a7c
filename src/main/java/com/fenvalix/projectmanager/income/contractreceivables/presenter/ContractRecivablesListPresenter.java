/*
 * Drives the contract receivables list fragment: fetching a page of records, deleting one and
 * fetching a function flag. Each call reads its inputs from the ContractReceivablesListFragment
 * and adds the stored token. The request runs on the io scheduler, and its result is observed on
 * the main thread and passed back to the fragment. getList and getFuctionFlag read the first User
 * from the DAO session, so a user must be stored before either is called.
 */
package com.fenvalix.projectmanager.income.contractreceivables.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesListBean;
import com.fenvalix.projectmanager.income.contractreceivables.fragment.ContractReceivablesListFragment;
import com.fenvalix.projectmanager.income.contractreceivables.presenter.contract.ContractRecivablesListContract;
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

public class ContractRecivablesListPresenter extends ContractRecivablesListContract.Presenter {

    /**
     * This flag only controls whether getList shows the spinner; hideLoading still runs on every
     * outcome. It starts true, so loads show the spinner until it is changed.
     */
    private boolean loadingShow = true;

    /**
     * The new value applies from the next getList call and stays until it is set again.
     */
    public void setLoading(boolean contractPayATLoading) {
        this.loadingShow = contractPayATLoading;
    }

    @Override
    public void getList() {
        final ContractReceivablesListFragment view = (ContractReceivablesListFragment) getView();
        // An empty user table throws IndexOutOfBoundsException at get(0), before any loading UI
        // appears or any request is sent.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("limitStart", view.getStartLimit());
        // The start offset comes from the fragment and limitEnd is always 10; with getStartLimit
        // returning 20, the request carries limitStart=20 and limitEnd=10.
        map.put("limitEnd", 10);
        // TextUtils.isEmpty is true for both null and "", so the searchName key is left out unless
        // there is text.
        if (!TextUtils.isEmpty(view.getSearchName())) {
            map.put("searchName", view.getSearchName());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getContractReceivablesList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractRecivablesListBean>() {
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
                    public void onNext(ContractRecivablesListBean bean) {
                        // Unlike the detail presenter, any non-null bean goes to the view without
                        // a status-code check.
                        view.hideLoading();
                        if (bean != null) {
                            view.showList(bean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void delete() {
        final ContractReceivablesListFragment view = (ContractReceivablesListFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The id sent is whatever the fragment returns from getDeleteId at the moment delete is
        // called.
        map.put("id", view.getDeleteId());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().deleteContractReceivables(map)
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
                    public void onNext(BaseBean baseBean) {
                        view.hideLoading();
                        if (baseBean != null) {
                            // deleteSuccess receives the raw BaseBean, so the fragment must read
                            // its status itself.
                            view.deleteSuccess(baseBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getFuctionFlag() {
        final ContractReceivablesListFragment view = (ContractReceivablesListFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int user_id = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A fixed function name is sent together with the stored user's tenant id to getTwoAutho.
        map.put("name", "合同收款管理");
        map.put("tenantId", user_id);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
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
                        // There is no null check here, so a null bean reaches dataFuctionFlag
                        // unchanged.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(rxSubscription);
    }


}
