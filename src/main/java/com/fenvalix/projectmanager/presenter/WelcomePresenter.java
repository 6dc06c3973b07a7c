/*
 * Fetches permission flags for the welcome screen from the server and passes each answer to the
 * activity. Both methods read the tenant id saved under TENANTID, which defaults to 0 when absent,
 * along with the saved token. Each calls a REST endpoint on the IO scheduler and delivers the bean
 * on the main thread. getFuctionFlag queries getPlatformAutho and reports through dataFuctionFlag.
 * getFuctionFlag1 queries getTwoAutho with a fixed comma-separated list of function names and
 * reports through dataFuctionFlag1. Each subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.activity.WelcomeActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.presenter.contract.WelcomeContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomePresenter extends WelcomeContract.Presenter {

    @Override
    public void getFuctionFlag() {
        WelcomeActivity view = (WelcomeActivity) getView();
        int tenantId = SPTool.getInt("TENANTID", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        // Unlike getFuctionFlag1, no loading indicator is shown before this request; onNext hides
        // whatever indicator the activity currently shows.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPlatformAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // The bean is passed on without a null check, so dataFuctionFlag must
                        // handle a null response.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void getFuctionFlag1() {
        WelcomeActivity view = (WelcomeActivity) getView();
        view.showLoading();
        int tenantId = SPTool.getInt("TENANTID", 0);
        Map<String, Object> map = new HashMap<>();

        // The names go in one string separated by commas, so the server receives a single name
        // parameter rather than a list.
        map.put("name", "项目时间成本曲线分析,项目看板分析,工作动态分析");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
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
                        // hideLoading runs here and again in onCompleted, so the activity's
                        // hideLoading must tolerate repeated calls.
                        view.hideLoading();
                        view.dataFuctionFlag1(fuctionBean);

                    }
                });
        addSubscribe(subscription);

    }
}
