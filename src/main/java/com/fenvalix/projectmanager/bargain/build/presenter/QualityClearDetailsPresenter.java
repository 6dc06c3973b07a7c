/*
 * Presenter for the contract settlement detail screen. getDetails fetches one settlement record by
 * the fragment's item id and hands the record and its function list to the view.
 * deleteProjectMember sends the same item id to the contract delete endpoint and passes back the
 * status code. Both requests use the first stored user's tenant and the saved token, run on the IO
 * scheduler and deliver results on the main thread.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.build.QualityBargainClearDetailsFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityClearDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.QualityClearDetailsBean;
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

public class QualityClearDetailsPresenter extends QualityClearDetailsContract.Presenter {

    /**
     * The request carries the item id, the tenant as a string, the token and, when found, the id
     * of the function with this literal name.
     */
    @Override
    public void getDetails() {
        final QualityBargainClearDetailsFragment view = getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // get(0) throws if no user is stored, so a signed-in user row must exist before this is
        // called.
        int id = users.get(0).getTenantId();
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("合同结算明细")).unique();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        if (manage != null) {
            map.put("functionId", manage.getId());
        }
        map.put("tenantId", String.valueOf(id));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBargainClearingActionDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityClearDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading is called in onNext and again in onCompleted for a
                        // successful request, so the view must accept repeated calls.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(QualityClearDetailsBean selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.setDetailsData(selectProjectNameData);
                            // The function list from the same response is passed to dataFuction
                            // only when the bean is non-null; a null bean updates nothing.
                            List<QualityClearDetailsBean.FunctionBean> bean = selectProjectNameData.getFunction();
                            view.dataFuction(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteProjectMember() {

        final QualityBargainClearDetailsFragment view = getView();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int id = users.get(0).getTenantId();


        Map<String, Object> map = new HashMap<>();
        // The key is "ids", but only the single item id of this screen is sent.
        map.put("ids", view.getItemId());
        map.put("tenantId", String.valueOf(id));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteContracts(map)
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
                            // The raw status code string is passed on, and the fragment decides in
                            // deleteRes what counts as success.
                            String delete = feedBackRes.getStatusCode();
                            view.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
