/*
 * Drives the builders' diary list screen: it loads the tenant's project names for the filter,
 * pages through diary entries and fetches the module permission flag. Each request is a Retrofit
 * call run on the io scheduler and observed on the Android main thread. Every method reads the
 * tenant id from the first row of the local user table and the token from SPTool, and casts the
 * attached view to BuildersDiaryListFragment. Results go back through the view's data callbacks
 * and errors through onFailed, and subscriptions are handed to addSubscribe.
 */
package com.fenvalix.projectmanager.buildersdiary.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.buildersdiary.BuildersDiaryListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class BuildersDiaryListPresenter extends BuildersDiaryListContract.Presenter {

    private boolean loadingShow=true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    /**
     * Loads the project list for the tenant; tenant id and token travel in one map, and a null
     * response or body produces no dataArrived call.
     */
    @Override
    public void selectProjectName() {
        BuildersDiaryListFragment view=(BuildersDiaryListFragment) getView();
        List<User> users= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty user table makes get(0) throw before showLoading runs, and a null tenant id
        // throws on unboxing.
        int tenantId=users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId",tenantId);
        params.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                selectProjectName(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Subscriber<SelectProjectNameData>() {
                            @Override
                            public void onCompleted() {
                                Log.i("TAG","onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any request failure ends in onFailed with the exception message,
                                // then hides the indicator.
                                view.onFailed(e.getMessage());
                                Log.i("TAG","onError");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(SelectProjectNameData selectProjectNameData) {
                                boolean  isdata=selectProjectNameData!=null;
                                isdata=isdata&&selectProjectNameData.getBody()!=null;
                                if (isdata){
                                    // Only the project models are forwarded, with no null or empty
                                    // check on the list itself.
                                    List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName =selectProjectNameData.getBody().getProjectInfoModels();
                                   view.dataArrived(projectName);
                                }
                            }
                        }
                );
        addSubscribe(subscription);
    }

    /**
     * Requests one page of diary entries. Arguments are positional: token, project id, tenant id,
     * the start offset from the view, a fixed page size of "10", then start time, end time and
     * search name.
     */
    @Override
    public void getBuildersDiaryList() {
        BuildersDiaryListFragment view = (BuildersDiaryListFragment) getView();
        view.showLoading();
        List<User> users= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId=users.get(0).getTenantId();
         int userId=SPTool.getInt("USER_ID",-1);
        // The page size is fixed, so which page is returned depends only on the offset the view
        // reports through getStartLimit().
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                getBuilderDiaryList(SPTool.getString("token",""),view.getProjectId(),tenantId,view.getStartLimit(),"10", view.getStartTime(),view.getEndTime(),view.getSearchName()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Subscriber<AddBuilderDiaryActionListBean>() {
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
                            public void onNext(AddBuilderDiaryActionListBean banZuDetails) {
                                // hideLoading runs here and again in onCompleted, so the view sees
                                // it twice on success.
                                view.hideLoading();
                                // Both the response and its body must be non-null before
                                // dataListArrived is called; otherwise the view gets no list
                                // callback.
                                if (banZuDetails != null&&banZuDetails.getBody()!=null) {
                                    view.dataListArrived(banZuDetails);
                                }
                            }
                        }
                );
        addSubscribe(subscription);


    }

    /**
     * Same permission request as the detail presenter: the module name literal, tenant id and
     * token go to getTwoAutho, and the result goes to dataFuctionFlag even when null.
     */
    @Override
    public void getFuctionFlag() {
        BuildersDiaryListFragment view= (BuildersDiaryListFragment  ) getView();
        view.showLoading();
        List<User> users= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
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
                                view.dataFuctionFlag(fuctionBean);
                            }
                        }
                );
        addSubscribe(subscription);
    }


}
