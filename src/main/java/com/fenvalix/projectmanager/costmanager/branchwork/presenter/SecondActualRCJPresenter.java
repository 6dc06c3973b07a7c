/*
 * Searches second-level RCJ entries under a parent code and passes the result to
 * SecondActualRCJFragment. searchRCj reads the bill id, tag and parent code from the fragment,
 * adds the first stored User's tenant id as a String and the SPTool token, and calls getSecondRCJ
 * on the IO scheduler. The response is parsed into the same FirstRCJBean type used by the
 * first-level search and delivered through getSearchRCJ on the main thread. The subscription is
 * registered with addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SecondActualRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondActualRCJContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SecondActualRCJPresenter extends SecondActualRCJContract.Presenter {
    @Override
    public void searchRCj() {
        // The attached view must be a SecondActualRCJFragment, which supplies the bill id, tag and
        // parent code.
        final SecondActualRCJFragment view = (SecondActualRCJFragment) getView();
        view.showLoading();
        // Only the first stored User's tenant id is used; an empty table throws at get(0).
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("billId", view.getBillId());
        map.put("tag", view.getRCJTag());
        // parentCode is the only parameter that the first-level search does not send, and it is
        // what scopes the results to one parent entry.
        map.put("parentCode", view.getParentCode());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSecondRCJ(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<FirstRCJBean>() {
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
                    public void onNext(FirstRCJBean Data) {
                        // hideLoading also runs in onCompleted; calling it here clears the
                        // indicator before the fragment receives the data.
                        view.hideLoading();
                        // Responses that are null or have a null body are dropped, so getSearchRCJ
                        // only sees populated responses.
                        if (Data != null && Data.getBody() != null){
                            view.getSearchRCJ(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }
}
