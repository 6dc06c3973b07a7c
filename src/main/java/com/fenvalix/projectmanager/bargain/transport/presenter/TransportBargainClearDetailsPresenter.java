/*
 * Fetches the settlement details of one transport contract and deletes that same item on request.
 * Both methods take the item id from the fragment and the tenant from the first stored user. Each
 * sends its request on an IO thread and reports back on the main thread. The detail request also
 * carries a function id when a matching function row exists.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainClearDetailsFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportBargainClearDetailsContract;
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

public class TransportBargainClearDetailsPresenter extends TransportBargainClearDetailsContract.Presenter {


    @Override
    public void getDetails() {
        // The cast requires a TransportBargainClearDetailsFragment as the attached view.
        final TransportBargainClearDetailsFragment view = (TransportBargainClearDetailsFragment) getView();
        // An empty user table makes get(0) throw, so at least one stored user is a precondition
        // here and in deleteProjectMember.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // A null result from unique() just leaves functionId out of the detail query.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("合同结算明细")).unique();
    

        Map<String, Object> map = new HashMap<>();
        // The detail query names the item "id", while the delete request below uses "ids".
        map.put("id", view.getItemId());
        if (function != null) {
            map.put("functionId", function.getId());
        }
        // tenantId is converted to a String before sending.
        map.put("tenantId", String.valueOf(user.getTenantId()));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getMaterialBargainClearingActionDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainClearActionDetailsBean>() {
                    // onCompleted follows onNext, so on success hideLoading runs twice; the
                    // fragment's hideLoading must accept repeated calls. This method never calls
                    // showLoading itself.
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
                    public void onNext(MaterialBargainClearActionDetailsBean materialBargainClearingDetailsBean) {
                        // The indicator is cleared before the null check, so a null body hides it
                        // but leaves the view's data unchanged.
                        view.hideLoading();
                        if (materialBargainClearingDetailsBean != null) {
                            view.setDetailsData(materialBargainClearingDetailsBean);
                            List<MaterialBargainClearActionDetailsBean.FunctionBean> datafunction = materialBargainClearingDetailsBean.getFunction();
                            view.dataFuction(datafunction);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteProjectMember() {
        final TransportBargainClearDetailsFragment view = (TransportBargainClearDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);

        Map<String, Object> map = new HashMap<>();
        // The single item id goes under "ids", and no functionId is sent with the delete.
        map.put("ids", view.getItemId());
        map.put("tenantId", String.valueOf(user.getTenantId()));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .deleteContracts(map)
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
                            // The raw status code string goes to deleteRes, which decides what
                            // counts as success; a null body skips deleteRes and only clears the
                            // indicator.
                            String delete = feedBackRes.getStatusCode();
                            view.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
