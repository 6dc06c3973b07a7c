/*
 * Loads, deletes and checks access for the petty cash entries shown by a PettyCashListFragment.
 * Each method builds a request map from the fragment and SPTool values and runs it on the io
 * scheduler. The result comes back on the main thread to a fragment callback or to onFailed, and
 * the Subscription is registered with addSubscribe. The one field, loadingShow, only decides
 * whether getPettyCashList shows the loading indicator; every callback hides it regardless.
 */
package com.fenvalix.projectmanager.pettycash.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PettyCashListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.pettycash.fragment.PettyCashListFragment;
import com.fenvalix.projectmanager.pettycash.presenter.contract.PettyCashListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PettyCashListPresenter extends PettyCashListContract.Presenter {
    /**
     * Defaults to true, so the indicator shows until setLoading(false) is called; the flag keeps
     * its value for every later list request.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        this.loadingShow = loading;
    }

    @Override
    public void getPettyCashList() {
        // The cast requires the attached view to be a PettyCashListFragment; final lets the
        // Subscriber below use it.
        final PettyCashListFragment view = (PettyCashListFragment) getView();

        if (loadingShow) {
            view.showLoading();
        }
        // applicantId is -1 when no USER_ID is stored; the list is limited to this applicant.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // listType, the search time range and the search name are sent exactly as the fragment
        // returns them; functionId is a fixed 371.
        map.put("listType", view.getListType());
        map.put("functionId", 371);
        map.put("applicantId", userId);

        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        map.put("searchName", view.getSearchName());
        // For paging, limitStart comes from the fragment and limitEnd is always the string "10"; a
        // fragment reporting 20 sends limitStart 20 with limitEnd "10".
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPettyCashApplyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PettyCashListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // Every callback hides the indicator that getPettyCashList showed when
                        // loading is enabled.
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PettyCashListBean backData) {
                        view.hideLoading();

                        // A null bean is dropped after the indicator is hidden.
                        if (backData != null) {
                            view.setPettyCashList(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deletaData() {
        final PettyCashListFragment view = (PettyCashListFragment) getView();

        // The indicator is always shown here, whatever loadingShow holds.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only the id from getDeleteId and the token are sent.
        map.put("id", view.getDeleteId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deletePettyCashItem(map)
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
                        // Any non-null result goes to deleteSucessed; its status is not checked
                        // here.
                        if (baseBean != null) {
                            view.deleteSucessed(baseBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final PettyCashListFragment view = (PettyCashListFragment) getView();

        view.showLoading();
        int tenantId;

        // Needs at least one stored User; get(0) on an empty list throws before the request.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // The access check is requested by a fixed function name rather than by an id, and is
        // scoped to the tenant.
        map.put("name", "备用金申请管理");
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
                        // The PlatformAuthoBean is passed to dataFuctionFlag without a null check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }

}
