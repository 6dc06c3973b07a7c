/*
 * Loads one detail page of statistics for a project, choosing one of three remote queries by a
 * type code and handing the result bean to the detail fragment. getRecord reads the tenant id from
 * the first stored user, the session token from preferences, and the project, name, model and date
 * filters from the fragment, then builds one parameter map. The request runs on the IO scheduler
 * and its callbacks come back on the Android main thread. There the loading indicator is hidden
 * and either a dataRecordResponse method or onFailed is called on the fragment.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.contract.DataStatisticsDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMemberDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * describe : 项目机械
 */

public class DataStatisticsDetailPresenter extends DataStatisticsDetailContract.Presenter {

    /**
     * Picks the query by type: 1 asks for member detail and answers through dataRecordResponse1,
     * and 2 asks for material detail through dataRecordResponse2. Any other value, for example 3
     * or 0, falls to vehicle detail through dataRecordResponse3. The attached view must be a
     * DataStatisticsManMachineDetailsFragment, because it is cast directly.
     */
    @Override
    public void getRecord(int type) {
        // Held in a final local so the anonymous subscribers below can reach the same fragment
        // when the response arrives.
        final DataStatisticsManMachineDetailsFragment view = (DataStatisticsManMachineDetailsFragment) getView();
        view.showLoading();
        // Expects at least one user row in the local database, and only the first row's tenant id
        // is used. An empty table makes get(0) throw before any request is sent.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", ((DataStatisticsManMachineDetailsFragment) getView()).getPorjectId());
        // For member queries (type 1), the fragment's name value is sent under "id" instead of
        // "type" and "name", so one getter feeds two different server fields.
        if (type != 1) {
            map.put("type", ((DataStatisticsManMachineDetailsFragment) getView()).getType());
            map.put("name", ((DataStatisticsManMachineDetailsFragment) getView()).getName());
        } else {
            map.put("id", ((DataStatisticsManMachineDetailsFragment) getView()).getName());
        }
        // The model filter is left out when the fragment reports the literal text "null", so that
        // word is never sent as a model.
        if (!((DataStatisticsManMachineDetailsFragment) getView()).getMaterialModel().equals("null")) {
            map.put("materialModel", ((DataStatisticsManMachineDetailsFragment) getView()).getMaterialModel());
        }
        // Always requests the first page: the start is fixed at "0" and the end at "10", unlike
        // the list screens, which read the start from their view.
        map.put("limitStart", "0");
        map.put("limitEnd", "10");
        // Both dates are put in the map as the fragment gives them, with no emptiness check.
        map.put("searchStartTime", ((DataStatisticsManMachineDetailsFragment) getView()).getStartTime());
        map.put("searchEndTime", ((DataStatisticsManMachineDetailsFragment) getView()).getEndTime());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        if (type == 1) {
            // subscribeOn moves the network call onto the IO scheduler, and observeOn delivers
            // every callback on the main thread, where the fragment's views may be updated.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMemberDetail(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StatisticsMemberDetailBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        // On failure the message goes to the fragment's onFailed and the indicator
                        // is hidden, and no data method is called.
                        @Override
                        public void onError(Throwable e) {
                            ((DataStatisticsManMachineDetailsFragment) getView()).onFailed(e.getMessage());
                            Log.i("TAG", "onError" + e.getMessage());
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(StatisticsMemberDetailBean banZuList) {
                            // Hides the indicator as soon as data arrives rather than waiting for
                            // onCompleted, which hides it again.
                            view.hideLoading();
                            if (banZuList != null & banZuList != null) {
                                view.dataRecordResponse1(banZuList);
                            }

                        }
                    });
            addSubscribe(subscription);
        } else if (type == 2) {
            // The material level filter is added only for material queries and only when it is
            // non-empty. TextUtils.isEmpty treats both null and "" as empty.
            if (!TextUtils.isEmpty(((DataStatisticsManMachineDetailsFragment) getView()).getMaterialLevel())) {
                map.put("materialLevel", ((DataStatisticsManMachineDetailsFragment) getView()).getMaterialLevel());
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialDetail(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StatisticsMaterialDetailBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ((DataStatisticsManMachineDetailsFragment) getView()).onFailed(e.getMessage());
                            Log.i("TAG", "onError" + e.getMessage());
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(StatisticsMaterialDetailBean banZuList) {
                            view.hideLoading();
                            if (banZuList != null & banZuList != null) {
                                view.dataRecordResponse2(banZuList);
                            }

                        }
                    });
            addSubscribe(subscription);
        } else {
            // Reached for every type other than 1 and 2.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getVehicleDetail(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StatisticsVehicleDetailBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ((DataStatisticsManMachineDetailsFragment) getView()).onFailed(e.getMessage());
                            Log.i("TAG", "onError" + e.getMessage());
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(StatisticsVehicleDetailBean banZuList) {
                            view.hideLoading();
                            if (banZuList != null & banZuList != null) {
                                view.dataRecordResponse3(banZuList);
                            }

                        }
                    });
            addSubscribe(subscription);
        }
    }


}
