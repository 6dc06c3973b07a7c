/*
 * Loads, deletes and fetches permission flags for a single record shown in
 * ChoseUnitDetailFragment. Each of the three methods reads the tenant id from the first stored
 * User row and the token from SPTool, then sends one service call on the io scheduler. It hands
 * the parsed response to a fragment callback on the main thread: dataArrived for details,
 * deleteRes for deletion and dataFuctionFlag for permissions. Each method shows the loading
 * indicator before its request and hides it in every terminal callback, so on success hideLoading
 * runs from both onNext and onCompleted. Details and delete both take the record id from the
 * fragment's getDanWeiId().
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseUnitDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiDetails;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.presenter.contract.ChoseUnitDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 描述：计量单位详情的Presener
 */

public class ChoseUnitDetailsPresenter extends ChoseUnitDetailsContract.Presenter {
    @Override
    public void getDanWeiDetails() {
        // The fragment must be the attached view or the cast throws; making it final lets the
        // subscriber call back into it.
        final ChoseUnitDetailFragment view=(ChoseUnitDetailFragment) getView();

        // An empty User table makes get(0) throw IndexOutOfBoundsException; here that happens
        // before showLoading, so no indicator is left on screen.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0);
        final int tenantId = user.getTenantId();
        view.showLoading();


            Map<String, Object> map = new HashMap<>();
            map.put("id",view.getDanWeiId());
            // functionId is sent as the fixed integer 0 on every details request, while tenantId
            // goes in as a string.
            map.put("functionId",0);
            map.put("tenantId", String.valueOf(tenantId));
            map.put("token", SPTool.getString("token", ""));

            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .getDanWeiDetails(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DanweiDetails>() {
                        // onCompleted follows onNext only on success; on failure onError alone
                        // runs, reporting the message and hiding the indicator.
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
                        public void onNext(DanweiDetails danweiDetails) {
                            view.hideLoading();
                            // A null response is skipped, so the fragment is only notified when
                            // details actually arrive.
                            if (danweiDetails!=null) {
                                view.dataArrived(danweiDetails);
                            }
                        }
                    });
            addSubscribe(subscription);
        }

    @Override
    public void delete() {
        final ChoseUnitDetailFragment view=(ChoseUnitDetailFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0);
        final int tenantId = user.getTenantId();
        view.showLoading();


            Map<String, Object> map = new HashMap<>();
            // The delete call carries the record id under the key "list", so one request removes
            // just the id the fragment currently holds.
            map.put("list",view.getDanWeiId());
            map.put("tenantId", String.valueOf(tenantId));
            map.put("token", SPTool.getString("token", ""));

            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .deleteDanwei(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BackData>() {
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
                        public void onNext(BackData backData) {
                            view.hideLoading();
                            // The fragment receives only the status code string from the response,
                            // not the whole BackData object.
                            if (backData!=null) {
                                String delete = backData.getStatusCode();
                                view.deleteRes(delete);
                            }
                        }
                    });
            addSubscribe(subscription);

        }

    /**
     * 获取权限信息
     */
    @Override
    public void getFuctionFlag() {
        final ChoseUnitDetailFragment view = (ChoseUnitDetailFragment) getView();
        view.showLoading();
        // Here showLoading runs before the User lookup, so an empty User table throws with the
        // indicator already visible.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0);
        final int tenantId = user.getTenantId();
            Map<String, Object> map = new HashMap<>();
            // The permission lookup is keyed by this fixed name and the tenant id, which goes in
            // as an int rather than the string form the other two methods send.
            map.put("name", "计量单位信息");
            map.put("tenantId", tenantId);
            map.put("token", SPTool.getString("token", ""));

            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                        public void onNext(PlatformAuthoBean fuctionBean) {
                            view.hideLoading();
                            // The whole PlatformAuthoBean is forwarded without a null check,
                            // unlike the details and delete responses.
                            view.dataFuctionFlag(fuctionBean);
                        }
                    });
            addSubscribe(subscription);
        }
}
