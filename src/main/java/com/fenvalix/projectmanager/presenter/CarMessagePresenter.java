/*
 * Fetches one page of car data from the remote REST service and hands the result to the attached
 * CarMessageFragment. carMessage delegates to getCarMessage, which builds the query map from the
 * locally stored user's tenant, an optional function id, the fragment's paging offset and search
 * text, and the saved token. The request runs asynchronously, and its outcome comes back to the
 * fragment as either a failure message or the function list followed by the full data.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.CarMessageFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.presenter.contract.CarMessageContract;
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

public class CarMessagePresenter extends CarMessageContract.Presenter {

    private boolean loadingShow=true;

    public void setLoading(boolean loading){
        this.loadingShow=loading;
    }

    @Override
    public void carMessage() {
        getCarMessage();
    }

    private void getCarMessage() {
        final CarMessageFragment view = (CarMessageFragment) getView();
        if(loadingShow){
        }
        // Only the first stored user supplies the tenant id, so an empty user table makes get(0)
        // throw before any request is sent.
        List<User> borrowMessage=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = borrowMessage.get(0).getTenantId();
        // unique() yields null when no row matches, so functionId is sent only when a stored
        // Function has this name.
        Function manage = HongYouApplication.getDaoSession()
                .getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("车辆信息"))
                .unique();
        Map<String,Object> map = new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        // The page size is fixed at ten, while the start offset comes from the fragment.
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        if(manage!=null){
            map.put("functionId",String.valueOf(manage.getId().intValue()));
        }
        map.put("searchName",view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
     // The call runs on the io scheduler, and results are observed on the Android main thread so
     // the fragment can update its UI directly.
     Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCarMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(CarData carData) {
                        // A reply without a body is reported to the view as a failure.
                        boolean arrived = carData != null && carData.getBody() != null;
                        if(!arrived){
                            view.onFailed("no data");
                            return;
                        }
                        // The function list reaches the view before dataArrived receives the whole
                        // response.
                        List<CarData.FunctionBean> function = carData.getFunction();
                        view.dataFuction(function);
                        view.dataArrived(carData);
                    }
                });
           addSubscribe(subscription);

    }
}
