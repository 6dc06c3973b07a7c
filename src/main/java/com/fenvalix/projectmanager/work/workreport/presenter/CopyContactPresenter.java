/*
 * Loads contacts for the copy-recipient picker. It builds a request from the stored user's tenant,
 * the picker's search text and the saved token, and runs it off the main thread. The result goes
 * back to the picker fragment.
 */
package com.fenvalix.projectmanager.work.workreport.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.workreport.CopyChooseMemberFragment;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.CopyContactContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * <pre>
 *    desc   : 选择抄送人P层
 * </pre>
 */
public class CopyContactPresenter extends CopyContactContract.Presenter {

    @Override
    public void requestListData() {
        // getView() must be a CopyChooseMemberFragment or this cast fails.
        final CopyChooseMemberFragment view = (CopyChooseMemberFragment) getView();


        // Takes the first locally stored user, so at least one user row must exist or get(0)
        // throws.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        final int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();//拼凑成Map上传到服务器
        map.put("tenantId", String.valueOf(tenantId));
        // Always starts from the first record, because this method sends no paging offset.
        map.put("limitStart", 0);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token",""));
        // The request runs on the io scheduler and callbacks arrive on the main thread so the
        // fragment can touch views. A null result is dropped, and errors pass their message to
        // onFailed.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getContactListData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContactListBean>() {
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
                    public void onNext(ContactListBean contactListBean) {
                        if (contactListBean != null)
                            view.getListDataRequest(contactListBean);
                    }
                });

        addSubscribe(subscription);

    }
}
