/*
 * Loads one page of profession records for a contract and hands it to a ProfessionsFragment.
 * getProfessions reads the contract id, page start and search text from the fragment. It adds
 * tenant and department from the first row of the local user table, the saved user id and token,
 * and a function id looked up by a fixed name. It then posts the map through the shared Retrofit
 * service, and the callbacks run on the main thread.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.profession.ProfessionsFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProfessionListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class ProfessionsPresenter extends ProfessionsContract.Presenter{
    /**
     * This method never calls showLoading itself; its callbacks only hide the indicator.
     */
    @Override
    public void getProfessions() {
        final ProfessionsFragment view = (ProfessionsFragment) getView();

        // An empty local user table makes get(0) throw before any request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // functionId is added only when one row matches the fixed name; with none, unique()
        // returns null and the key is left out.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("专业分包明细")).unique();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String,Object> map = new HashMap<>();
        map.put("contractId",view.getContractId());
        // Only the start comes from the view; limitEnd stays fixed at 10.
        map.put("limitStart",view.getLimitStart());
        map.put("limitEnd",10);
        map.put("searchName",view.searchName());
        map.put("tenantId", String.valueOf(tenantId));
        if (function != null)
            map.put("functionId", function.getId());
        map.put("ownerId",ownerId);
        map.put("dimDepart",departId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProfessions(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionListBean>() {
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
                    public void onNext(ProfessionListBean professions) {
                        view.hideLoading();
                        if(professions != null && "1".equals(professions.getStatusCode())){
                            view.setList(professions);
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
