/*
 * Drives a BanZu member detail screen with two server calls. One loads the detail record for the
 * fragment's getBanZuId and hands it to dataArrived. The other deletes that same id and reports
 * the server's code through deleteRes. Both read the tenant from the first local user row and the
 * token from SPTool. Both subscribe on the io scheduler, observe on the main thread, show loading
 * before sending, and hide it in onNext, onError and onCompleted.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.BanZuMemberDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.BanZuDetails;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BanZuMemberDetailsPresenter extends BanZuMemberDetailsContract.Presenter {

    @Override
    public void getBanZuMumberDetails() {
        // The hard cast means this presenter must be attached to a BanZuMemberDetailsFragment.
        BanZuMemberDetailsFragment view = (BanZuMemberDetailsFragment) getView();
        view.showLoading();
        // Takes the tenant from the first user row; an empty user table makes get(0) throw
        // IndexOutOfBoundsException before any request is made.
        int tenantId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // The id and tenant are sent as strings, functionId is the integer 0, and both status
        // values are passed as the view returns them.
        map.put("id", String.valueOf(view.getBanZuId()));
        map.put("functionId",0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("projectStatus", view.getProjectState());
        map.put("enableStatus", view.getEnableStatus());
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .projectMemberDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BanZuDetails>() {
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
                    public void onNext(BanZuDetails data) {
                        view.hideLoading();
                        // A null response is ignored, so the screen only loses its loading state.
                        if (data != null) {
                            view.dataArrived(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteProjectMember() {
        BanZuMemberDetailsFragment view = (BanZuMemberDetailsFragment) getView();
        // Unlike the load call, the tenant lookup here runs before showLoading, so an empty user
        // table fails before any loading indicator appears.
        int tenantId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The same id used to load the details is sent as ids, without the string conversion used
        // in the load call, so the delete targets the record on screen.
        map.put("ids", view.getBanZuId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .deleteProjectMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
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
                    public void onNext(BackResultBean data) {
                        view.hideLoading();
                        if (data != null) {
                            // Passes on getCode from BackResultBean, whereas the add flow reads
                            // getStatusCode from BackData.
                            String delete = data.getCode();
                            view.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
