/*
 * Fetches one contract's settlement details and deletes that contract, both keyed by the item id
 * the fragment holds. Each method reads the tenant from the first stored User and the token from
 * SPTool. Each runs its request on the io scheduler and hands the result to the fragment on the
 * main thread. Neither method shows a loader itself; each clears it from whichever callback ends
 * the request.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainClearDetailsFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionBargainClearDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class ProfessionBargainClearDetailsPresenter extends ProfessionBargainClearDetailsContract.Presenter {

    @Override
    public void getDetails() {
        final ProfessionBargainClearDetailsFragment view = (ProfessionBargainClearDetailsFragment) getView();
        // get(0) throws IndexOutOfBoundsException when no User row is stored, so both methods need
        // a user saved locally first.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        // When no function row matches, unique() gives null and functionId is left out of the
        // request.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("合同结算明细"))
                .unique();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getItemId());
        if (function != null)
            params.put("functionId", function.getId());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription st = HttpRestService.getInstance().getRetrofitService().getMaterialBargainClearingActionDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainClearActionDetailsBean>() {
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
                    public void onNext(MaterialBargainClearActionDetailsBean materialBargainClearActionDetailsBean) {
                        // hideLoading is called in onNext, onCompleted and onError alike, so the
                        // loader clears on whichever signal arrives first.
                        view.hideLoading();
                        if (materialBargainClearActionDetailsBean != null) {
                            view.setDetailsData(materialBargainClearActionDetailsBean);
                            List<MaterialBargainClearActionDetailsBean.FunctionBean> beanList = materialBargainClearActionDetailsBean.getFunction();
                            view.dataFuction(beanList);
                        }
                    }
                });
        addSubscribe(st);
    }

    @Override
    public void deleteProjectMember() {
        // No loader is shown here, and the only input taken from the view is its item id.
        final ProfessionBargainClearDetailsFragment view = (ProfessionBargainClearDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> params = new HashMap<>();
        // The same item id that getDetails sends as "id" goes out here under the key "ids".
        params.put("ids", view.getItemId());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription st = HttpRestService.getInstance().getRetrofitService().deleteContracts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackRes>() {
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
                    public void onNext(FeedBackRes feedBackRes) {
                        view.hideLoading();
                        if (feedBackRes != null) {
                            // The status code string is passed on as received; deleteRes decides
                            // what counts as a successful delete. A null bean produces no view
                            // callback at all.
                            String delete = feedBackRes.getStatusCode();
                            view.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(st);
    }
}
