/*
 * Loads one completion-settlement declaration for the detail form fragment. getDetails sends the
 * fragment's detail id with the stored token on the io scheduler and, on a status of "1", passes
 * the result to getDetailSuccess on the main thread.
 */
package com.fenvalix.projectmanager.income.completionsettlement.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;
import com.fenvalix.projectmanager.income.completionsettlement.fragment.CompletionSettlementDetailFormFragment;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.contract.CompletionSettlementDetailFormContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompletionSettlementDetailFormPresenter extends CompletionSettlementDetailFormContract.Presenter {

    @Override
    public void getDetails() {
        final CompletionSettlementDetailFormFragment view = (CompletionSettlementDetailFormFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        // isUpdate is always 0 here, whereas the add/edit presenter takes this flag from its
        // fragment.
        map.put("isUpdate", 0);
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .getCompletionSettlementDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompletionSettlementDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed request reaches onFailed, with the exception's message as
                        // the text.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CompletionSettlementDetailBean completionSettlementDetailBean) {
                        view.hideLoading();
                        if (completionSettlementDetailBean != null) {
                            String statusCode = completionSettlementDetailBean.getStatusCode();
                            // A null response or any status other than "1" only hides the loading
                            // indicator, so the fragment receives no error callback in those
                            // cases.
                            if ("1".equals(statusCode)) {
                                view.getDetailSuccess(completionSettlementDetailBean);
                            }
                        }
                    }
                });
        addSubscribe(s);
    }
}
