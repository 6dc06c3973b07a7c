/*
 * Loads the list of actual RCJ entries for one bill and project and passes it to the list
 * fragment. searchRCj takes the tenant ID from the first stored user and adds the bill and project
 * IDs from the fragment and the saved token. It then calls getActualRCJ on the io scheduler and
 * delivers the callbacks on the main thread. Unlike the bid list presenter, it sends projectId and
 * no tag.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.ActualRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.ActualRCJContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActualRCJPresenter extends ActualRCJContract.Presenter {
    @Override
    public void searchRCj() {
        final ActualRCJFragment view = (ActualRCJFragment) getView();
        view.showLoading();
        //查询TenantId
        int mTenantId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list()
                .get(0).getTenantId();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId", String.valueOf(mTenantId));
        map.put("billId", view.getBillId());
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getActualRCJ(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FirstRCJBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only onError runs, so it both reports the message and hides
                        // loading.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FirstRCJBean bean) {
                        // hideLoading also runs in onCompleted after a successful onNext. A bean
                        // without a body is dropped without reaching getSearchRCJ.
                        view.hideLoading();
                        if(bean != null && bean.getBody() != null){
                            view.getSearchRCJ(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
