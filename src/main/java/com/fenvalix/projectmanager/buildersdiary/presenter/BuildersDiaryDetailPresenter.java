/*
 * Loads, deletes and fetches the permission flag for one builder's diary entry on behalf of the
 * detail fragment, each through the same Retrofit-plus-RxJava pattern. Every method casts the
 * attached view to BuildersDiaryDetailsFragment and shows the loading indicator. It then builds a
 * request carrying the token stored under "token" in SPTool, runs it on the io scheduler and
 * delivers the result on the Android main thread. Results go back through the view's data
 * callbacks and errors through onFailed, and each subscription is passed to addSubscribe. A view
 * must be attached before any call, as the result of getView() is dereferenced at once.
 */
package com.fenvalix.projectmanager.buildersdiary.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.buildersdiary.BuildersDiaryDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BuilderDiaryDetailBean;
import com.fenvalix.projectmanager.model.bean.DeleteBuilderDiaryBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Keeps no fields of its own, so every call re-reads the local user table and the stored token.
 */
public class BuildersDiaryDetailPresenter extends BuildersDiaryDetailContract.Presenter{

    /**
     * Fetches the entry identified by view.getBuildersId(), passing token and id as separate
     * arguments to getBuilderDiaryDetail. The loading indicator is hidden only in onCompleted or
     * onError, not in onNext.
     */
    @Override
    public void getBuildersDiaryDetail() {

        BuildersDiaryDetailsFragment view=(BuildersDiaryDetailsFragment) getView();
        // Reads the first row of the local user table; an empty table makes get(0) throw
        // IndexOutOfBoundsException before the loading indicator is shown.
        List<User> users= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId=users.get(0).getTenantId().intValue();
        view.showLoading();
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                getBuilderDiaryDetail(SPTool.getString("token",""),view.getBuildersId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Subscriber<BuilderDiaryDetailBean>() {
                            @Override
                            public void onCompleted() {
                                Log.i("TAG","onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Throwable.getMessage() can be null, so onFailed may receive
                                // null.
                                view.onFailed(e.getMessage());
                                Log.i("TAG","onError");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(BuilderDiaryDetailBean selectProjectNameData) {
                                // A null response or a response with a null body is dropped, so
                                // the view gets no data callback and only onCompleted clears the
                                // indicator.
                                boolean  isdata=selectProjectNameData!=null;
                                isdata=isdata&&selectProjectNameData.getBody()!=null;
                                if (isdata){
                                    view.dataAddNoticeArrived(selectProjectNameData);
                                }
                            }
                        }
                );
        addSubscribe(subscription);
    }

    /**
     * Deletes the current entry: the id goes into the map under "ids" beside the token, and that
     * map is the only argument to deleteBuilderDiary.
     */
    @Override
    public void deleteBuildersDiary() {

        BuildersDiaryDetailsFragment view = (BuildersDiaryDetailsFragment) getView();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("ids",view.getBuildersId());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                deleteBuilderDiary(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Subscriber<DeleteBuilderDiaryBean>() {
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
                            public void onNext(DeleteBuilderDiaryBean banZuDetails) {
                                // Hides the indicator as soon as a result arrives; onCompleted
                                // hides it again afterwards, so hideLoading runs twice for one
                                // successful request.
                                view.hideLoading();
                                // Only a null response is filtered here; a response with a null
                                // body still reaches dataDeleteBuildersArrived.
                                if (banZuDetails != null) {
                                    view.dataDeleteBuildersArrived(banZuDetails);
                                }
                            }
                        }
                );
        addSubscribe(subscription);
    }

    /**
     * Requests the permission flag for this module from getTwoAutho, keyed by the fixed name
     * literal, the first stored user's tenant id and the token.
     */
    @Override
    public void getFuctionFlag() {
        BuildersDiaryDetailsFragment view= (BuildersDiaryDetailsFragment) getView();
        view.showLoading();
        List<User> users= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // getTenantId() is unboxed to int here, so a null tenant id throws NullPointerException.
        int tenantId=users.get(0).getTenantId();
        Map<String,Object> map=new HashMap<>();
        map.put("name","施工日志");
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(
                map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Subscriber<PlatformAuthoBean>() {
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
                            public void onNext(PlatformAuthoBean fuctionBean) {
                                view.hideLoading();
                                // The bean is passed on without a null check, so dataFuctionFlag
                                // can receive null.
                                view.dataFuctionFlag(fuctionBean);
                            }
                        }
                );
        addSubscribe(subscription);
    }
}
