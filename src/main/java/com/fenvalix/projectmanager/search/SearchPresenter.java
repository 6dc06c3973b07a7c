/*
 * Runs the paged keyword searches behind the search screen. Each public method reads the page
 * offset, search text and any filters from the attached SearchFragment, adds the tenant id of the
 * first locally stored user and the saved token, and calls one Retrofit endpoint. A reply that
 * passes a non-null check goes to a matching SearchFragment callback, and any failure goes to the
 * shared view.onFailed with the throwable's message. Every request runs on the RxJava io scheduler
 * and is observed on the Android main thread, so view callbacks run on the UI thread. Apart from
 * the loadingShow flag the methods share no fields, so callers may invoke them in any order once a
 * fragment is attached and a user row is stored.
 */
package com.fenvalix.projectmanager.search;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BanZuList;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
import com.fenvalix.projectmanager.model.bean.CarStatisticsRes;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.MachineRentListBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.MaterialRecordRes;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticRes;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.fenvalix.projectmanager.model.bean.OilRecordsRes;
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean;
import com.fenvalix.projectmanager.model.bean.OilStatisticRes;
import com.fenvalix.projectmanager.model.bean.ProfessionContractBean;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.QualityListBean;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;
import com.fenvalix.projectmanager.model.bean.TransportListBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkerData;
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

/**
 * Implements SearchContract.Presenter with one request-building method per search category. Every
 * method casts getView() to SearchFragment, so this presenter only works when attached to that
 * fragment type; any other view fails with ClassCastException before a request is built.
 */
public class SearchPresenter extends SearchContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    /**
     * Searches the project list. Unlike the other searches it calls getProjestList with positional
     * arguments instead of a parameter map: page start from the fragment, page size "10", tenant
     * id, token, search text, the local function id and a trailing empty string, in that order.
     */
    @Override
    public void searchMethod() {
        // Loads every stored user only to read the first. With no stored user, get(0) throws
        // IndexOutOfBoundsException and no request is sent; every method in this class has the
        // same requirement.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // Looks up the local Function row whose name equals this literal. greenDAO's unique()
        // returns null when no row matches. The later unique.getId() call needs that row to exist,
        // whereas several later searches test for null first and leave functionId out.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("项目信息")).unique();
        // The local is effectively final, so the anonymous subscriber captures it and its
        // callbacks reach the fragment that was attached when this search started.
        SearchFragment view = (SearchFragment) getView();
        if (loadingShow){
        }

        // subscribeOn(io) makes the network call off the main thread. observeOn(mainThread)
        // delivers onNext, onError and onCompleted on the UI thread, which the fragment callbacks
        // rely on. intValue narrows the Long function id to the int this endpoint takes.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getProjestList(view.getStartLimit(),"10",tenantId, SPTool.getString("token",""), view.getSearchName(), unique.getId().intValue(),"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectInfo>() {
                    @Override
                    public void onCompleted() {
                        // Only logs. A successful page reaches the view through onNext, never
                        // through completion.
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the throwable's message unchanged. For exceptions created without
                        // a message this is null, so onFailed must cope with a null argument.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ProjectInfo bean) {
                        // A reply whose body is null is dropped. Neither dataArrived nor onFailed
                        // is called, so the fragment gets no signal for that page.
                        if (bean != null && bean.getBody() !=null) {
                           view.dataArrived(bean);
                        }
                    }
                });

        // Passes the subscription to the inherited addSubscribe. Every search method in this class
        // ends the same way.
        addSubscribe(subscription);


    }

    /**
     * Searches members of the current project. The project id comes from SPTool key "id" rather
     * than from the fragment, so it follows whatever project id was last saved there, not the
     * fragment's getProjectId.
     */
    @Override
    public void serachProjectMember() {

        SearchFragment view = (SearchFragment) getView();
        if (loadingShow){
        }
        // Falls back to 0 when no id has been saved, and 0 is then sent as projectId.
        int mProjectId =  SPTool.getInt("id" ,0);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Parameters travel as a String-to-Object map. Values mix Integer (tenantId, projectId)
        // and String (limitEnd "10", token), and how they are encoded is decided by the service
        // method that receives the map.
        Map<String , Object> map = new HashMap<>();
        // Page offset supplied by the fragment. Each call fetches the next slice, with "10" sent
        // alongside as limitEnd.
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("projectId",mProjectId);
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .projectMemberList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BanZuList>() {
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
                    public void onNext(BanZuList banZuList) {
                        // Forwards only when the pager's data list is non-null. The check reads it
                        // through getData() and getPager(), so a reply is expected to carry both
                        // of those levels. The other searches test getBody() instead.
                        if (banZuList != null && banZuList.getData().getPager().getData() !=null) {
                            view.dataProjectMember(banZuList);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Searches units across the whole tenant. The map carries only paging, tenant, search text and
     * token, with no project or department filter.
     */
    @Override
    public void serachUnit() {
        SearchFragment view = (SearchFragment) getView();
        if (loadingShow){
        }
        // Same first-user tenant lookup as every other search. An empty user table stops the
        // method here.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String , Object> map = new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));

        // Calls getDanWei and expects a DanweiData reply.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getDanWei(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DanweiData>() {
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
                    public void onNext(DanweiData danweiData) {

                        // Replies with a null body are ignored, as in the other body-checked list
                        // searches, and no failure is reported.
                        if (danweiData != null && danweiData.getBody() !=null) {
                            view.dataUnitMessage(danweiData);
                        }
                    }
                });

        addSubscribe(subscription);


    }

    /**
     * Searches vehicles with the same tenant-wide parameter set as serachUnit. Only the endpoint
     * getCarMessage, the reply type CarData and the callback dataCarMessage differ.
     */
    @Override
    public void serachCar() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String , Object> map = new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));

        // No project or date filter is sent, so results cover every vehicle visible to the tenant
        // that matches searchName.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCarMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarData>() {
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
                    public void onNext(CarData carData) {
                        // Forwards to dataCarMessage only when the reply and its body are present.
                        if (carData != null && carData.getBody() !=null) {
                            view.dataCarMessage(carData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Searches workers tenant-wide. Parameters match serachUnit and serachCar; the reply is
     * WorkerData and goes to dataWorkerMessage.
     */
    @Override
    public void serachWorker() {

        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String , Object> map = new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));

        // Calls getWorker with the same five keys as the other tenant-wide searches.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getWorker(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerData>() {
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
                    public void onNext(WorkerData workerData) {
                        // Replies with a null body are dropped without notifying the fragment.
                        if (workerData != null && workerData.getBody() !=null) {
                            view.dataWorkerMessage(workerData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Searches the shared list endpoint getList for the category selected by the "type" literal.
     * searchMachine and searchOil call the same endpoint with other type literals, and all three
     * parse the reply as MaterialMachineOilData.
     */
    @Override
    public void searchMaterial() {
        // Here the tenant lookup runs before the view cast, so with an empty user table the method
        // fails before getView is touched. Otherwise the order has no effect.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        Map<String , Object>map = new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        // The type value is the only parameter that separates this search from searchMachine and
        // searchOil. Changing it changes which items dataMaterialMessage receives.
        map.put("type","材料");
        map.put("tenantId",tenantId);
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));

        // Calls the shared getList endpoint. The same call appears in the machine and oil
        // searches.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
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
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        if (materialMachineOilData != null && materialMachineOilData.getBody() !=null) {
                            // Routed to dataMaterialMessage. The sibling methods send the same
                            // reply type to dataMachineMessage and dataOilMessage, so the
                            // callback, not the reply type, tells the fragment which search
                            // produced the data.
                            view.dataMaterialMessage(materialMachineOilData);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Machine variant of the shared getList search. It is identical to searchMaterial except for
     * the type literal and the dataMachineMessage callback.
     */
    @Override
    public void searchMachine() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }

        // The tenant is read after the view cast here, the reverse of searchMaterial. Both orders
        // produce the same request.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String , Object>map = new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        // This type literal selects the machine category on the shared endpoint.
        map.put("type","设备");
        map.put("tenantId",tenantId);
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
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
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        if (materialMachineOilData != null && materialMachineOilData.getBody() !=null) {
                            // Delivers to dataMachineMessage only when both the reply and its body
                            // are non-null.
                            view.dataMachineMessage(materialMachineOilData);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Oil variant of the shared getList search, differing from searchMaterial only in the type
     * literal and the dataOilMessage callback.
     */
    @Override
    public void searchOil() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String , Object>map = new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        // This type literal selects the oil category on the shared endpoint.
        map.put("type","油料");
        map.put("tenantId",tenantId);
        map.put("searchName",view.getSearchName());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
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
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        if (materialMachineOilData != null && materialMachineOilData.getBody() !=null) {
                            // Same body check as the other two getList searches, then
                            // dataOilMessage.
                            view.dataOilMessage(materialMachineOilData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Searches work-day statistics for a date range, project and build department, all read from
     * the fragment at call time, together with search text and paging.
     */
    @Override
    public void searchWorkDayStatistic() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        // The tenant is needed by every dated search. The user table must hold at least one row.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
            Map<String ,Object>map= new HashMap<>();
            // The start key takes getOtherTime() and the end key takes getStartTime(). The same
            // pairing repeats in every dated search in this class, so changing either getter
            // affects all of them.
            map.put("searchStartTime",view.getOtherTime());
            map.put("searchEndTime",view.getStartTime());
            // projectId is put as returned by getProjectId. searchMonthMachine and some other
            // searches convert it to a string first.
            map.put("projectId",view.getProjectId());
            // The build department comes from the fragment, so the query is limited to whatever
            // department it currently has selected.
            map.put("buildDepartId",view.getBuildDepartId());
            map.put("searchName",view.getSearchName());
            map.put("limitStart",view.getStartLimit());
            map.put("limitEnd","10");
            map.put("tenantId",tenantId);
            map.put("token",SPTool.getString("token",""));
        // Calls getWorkDayStatistics. The reply type is shared with searchWorkDayRecord.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getWorkDayStatistics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkDayStatisticsData>() {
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
                    public void onNext(WorkDayStatisticsData workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Forwards to dataWorkDayStatistic when a body is present.
                            view.dataWorkDayStatistic(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Same parameters as searchWorkDayStatistic but calls getWorkDayRecord. The reply is parsed
     * into the same WorkDayStatisticsData type and delivered to dataWorkDayRecord instead.
     */
    @Override
    public void searchWorkDayRecord() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // Same getOtherTime-to-start and getStartTime-to-end pairing as the statistics search.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
             // Only the endpoint differs from the statistics request. A change to the shared reply
             // type affects both searches.
             Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getWorkDayRecord(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkDayStatisticsData>() {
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
                    public void onNext(WorkDayStatisticsData workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Routed to the record callback. The statistics search uses
                            // dataWorkDayStatistic for the same type.
                            view.dataWorkDayRecord(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Searches equipment statistics with the dated, project and department parameter set used by
     * the work-day searches, calling getEquipmentStatistics.
     */
    @Override
    public void searchEquipmentStatistic() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // Date range keys follow the shared pairing: getOtherTime as the start and getStartTime as
        // the end.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getEquipmentStatistics(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentStatisticsData>() {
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
                    public void onNext(EquipmentStatisticsData workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Forwards an EquipmentStatisticsData body to dataEquipmentStatistic.
                            view.dataEquipmentStatistic(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Equipment record search. It sends the same map as searchEquipmentStatistic to
     * getEquipmentRecord and reuses EquipmentStatisticsData as the reply type.
     */
    @Override
    public void searchEquipmentRecord() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token",""));
        // Only the endpoint and the callback distinguish this from the statistics search.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getEquipmentRecord(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentStatisticsData>() {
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
                    public void onNext(EquipmentStatisticsData workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Delivered to dataEquipmentRecord when a body is present.
                            view.dataEquipmentRecord(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Searches vehicle usage statistics with the dated project and department parameters. The
     * reply is CarStatisticsRes and goes to dataCarUseStatistic.
     */
    @Override
    public void searchCarUseStatistic() {

        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // The same start and end getter pairing as the other dated searches.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        // Calls getCarStatistics with the full dated parameter map.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCarStatistics(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarStatisticsRes>() {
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
                    public void onNext(CarStatisticsRes workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Null-body replies are dropped without notifying the fragment.
                            view.dataCarUseStatistic(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Vehicle usage record search. It has the same parameters as searchCarUseStatistic, but the
     * endpoint is getCarRecords and the reply type is CarRecordRes.
     */
    @Override
    public void searchCarUseRecord() {

        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // The same start and end getter pairing as the other dated searches.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCarRecords(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarRecordRes>() {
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
                    public void onNext(CarRecordRes workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Forwards to dataCarUseRecord.
                            view.dataCarUseRecord(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Searches work-amount statistics with the dated project and department parameter set. The
     * reply is WorkAmountStatisticsData and goes to dataWorkAmountStatistic.
     */
    @Override
    public void searchWorkAmountStatis() {

        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // The same start and end getter pairing as the other dated searches.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        // Calls getWorkAmountStatistics.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getWorkAmountStatistics(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkAmountStatisticsData>() {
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
                    public void onNext(WorkAmountStatisticsData workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Only body-bearing replies reach the fragment.
                            view.dataWorkAmountStatistic(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Work-amount record search. It sends the same map as the statistics variant to
     * getWorkAmountRecord and parses the reply as WorkAmountRecordData.
     */
    @Override
    public void searchWorkAmountRecord() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // The same start and end getter pairing as the other dated searches.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getWorkAmountRecord(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkAmountRecordData>() {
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
                    public void onNext(WorkAmountRecordData workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Forwards to dataWorkAmountRecord.
                            view.dataWorkAmountRecord(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Searches material stock levels. Unlike the statistics and record searches it sends no
     * searchStartTime or searchEndTime, only project, department, text, paging, tenant and token.
     */
    @Override
    public void searchMaterialRepertory() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // Project and department come from the fragment, as in the dated searches.
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        // Calls getMaterialRepertory and expects MaterialRepertoryBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMaterialRepertory(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialRepertoryBean>() {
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
                    public void onNext(MaterialRepertoryBean materialRepertoryBean) {
                        if (materialRepertoryBean != null && materialRepertoryBean.getBody() !=null) {
                            // Forwards to dataMaterialRepertory when a body is present.
                            view.dataMaterialRepertory(materialRepertoryBean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Oil stock search with the same undated parameter set as searchMaterialRepertory, calling
     * getOilRepertory.
     */
    @Override
    public void searchOilRepertory() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        // The reply is OilRepertoryBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getOilRepertory(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilRepertoryBean>() {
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
                    public void onNext(OilRepertoryBean oilRepertoryBean) {
                        if (oilRepertoryBean != null && oilRepertoryBean.getBody() !=null) {
                            // Null-body replies are ignored.
                            view.dataOilRepertory(oilRepertoryBean);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Searches material statistics with the dated project and department parameters. The reply is
     * MaterialStatisticRes and goes to dataMaterialStatistics.
     */
    @Override
    public void searchMaterialStatistic() {

        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // The same start and end getter pairing as the other dated searches.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        // Calls getMaterialStatics.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMaterialStatics(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialStatisticRes>() {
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
                    public void onNext(MaterialStatisticRes workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Forwards only when a body is present.
                            view.dataMaterialStatistics(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Material record search. It has the same parameters as searchMaterialStatistic, but the
     * endpoint is getMaterialRecords and the reply type is MaterialRecordRes.
     */
    @Override
    public void searchMaterialRecord() {

        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // The same start and end getter pairing as the other dated searches.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMaterialRecords(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialRecordRes>() {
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
                    public void onNext(MaterialRecordRes workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Delivered to dataMaterialRecord.
                            view.dataMaterialRecord(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);

        }

    /**
     * Searches oil statistics with the dated project and department parameters. The reply is
     * OilStatisticRes and goes to dataOilStatistics.
     */
    @Override
    public void searchOilStatistic() {

        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // The same start and end getter pairing as the other dated searches.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        // Calls getOilStatistics.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getOilStatistics(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilStatisticRes>() {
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
                    public void onNext(OilStatisticRes workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Null-body replies are dropped.
                            view.dataOilStatistics(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Oil record search. It has the same parameters as searchOilStatistic, but the endpoint is
     * getOilRecords and the reply type is OilRecordsRes.
     */
    @Override
    public void searchOilRecord() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        // The same start and end getter pairing as the other dated searches.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("searchName",view.getSearchName());
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getOilRecords(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilRecordsRes>() {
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
                    public void onNext(OilRecordsRes workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() !=null) {
                            // Forwards to dataOilRecord.
                            view.dataOilRecord(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Searches project documents. It filters by the fragment's project and search text but sends
     * no build department or date range.
     */
    @Override
    public void searchProjectDocument() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        // projectId goes in unconverted here.
        map.put("projectId",view.getProjectId());
        map.put("searchName",view.getSearchName());
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        // Calls getProjectDocument and expects ProjectDocumentList.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getProjectDocument(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectDocumentList>() {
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
                    public void onNext(ProjectDocumentList projectDocumentList) {
                        if (projectDocumentList != null && projectDocumentList.getBody() !=null) {
                            // Only body-bearing replies reach dataProjectDocument.
                            view.dataProjectDocument(projectDocumentList);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Searches monthly machine entries for the fragment's project, with paging, tenant, search
     * text and token.
     */
    @Override
    public void searchMonthMachine() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String ,Object>map= new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        // The project id is converted to a String before it is put, so for a project id of 42 the
        // map holds "42" rather than the Integer 42.
        map.put("projectId",String.valueOf(view.getProjectId()));
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));
        // Calls getMonthMachineList and expects MonthMachineBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMonthMachineList(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MonthMachineBean>() {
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
                    public void onNext(MonthMachineBean monthMachineBean) {
                        if (monthMachineBean != null && monthMachineBean.getBody() !=null) {
                            // Forwards to dataMonthMachine when a body is present.
                            view.dataMonthMachine(monthMachineBean);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Searches stock grounds for the fragment's project. When a matching Function row exists it
     * also sends that row's id as functionId.
     */
    @Override
    public void searchStockGround() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // unique() returns null when no Function row has this name. The null case is handled below
        // instead of being dereferenced.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("料场信息")).unique();
        Map<String ,Object>map= new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        // The project id is stringified, as in searchMonthMachine.
        map.put("projectId",String.valueOf(view.getProjectId()));
        // With no matching row the functionId key is left out entirely. When present, the value is
        // the Long returned by getId(), not an int or string as in the car-team and contract
        // searches.
        if (unique != null){
            map.put("functionId",unique.getId());
        }
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));
        // Calls stockGroundList with the map.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .stockGroundList(map) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockGroundListBean>() {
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
                    public void onNext(StockGroundListBean stockGroundListBean) {
                        if (stockGroundListBean != null && stockGroundListBean.getBody() !=null) {
                            // Forwards to dataStockGround only when a body is present.
                            view.dataStockGround(stockGroundListBean);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Searches car teams for the fragment's project. The function filter uses the same name
     * literal as searchStockGround, but the row is found through list() instead of unique().
     */
    @Override
    public void searchCarTeam() {
        SearchFragment view = (SearchFragment) getView();
        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // list() accepts any number of matching rows, where greenDAO's unique() throws when more
        // than one row matches. The first row is used below.
        List<Function> functions = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("料场信息")).list();
        // -1 marks "no function found". For example, an empty list leaves it at -1, and the
        // functionId key is then not put in the map.
        int functionId = -1;
        if (functions != null && functions.size() > 0){
            // getId() returns a Long. intValue narrows it to int, and it is later sent as its
            // decimal string.
            functionId = functions.get(0).getId().intValue();
        }
        Map<String ,Object> map= new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("projectId",String.valueOf(view.getProjectId()));
        if (functionId != -1){
            // functionId is sent as a String, for example "7" for id 7.
            map.put("functionId",String.valueOf(functionId));
        }
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));
        // Calls carTeamList with the assembled map.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .carTeamList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarTeamListBean>() {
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
                    public void onNext(CarTeamListBean carTeamListBean) {
                        if (carTeamListBean != null && carTeamListBean.getBody() !=null) {
                            // Forwards to dataCarTeam when a body is present.
                            view.dataCarTeam(carTeamListBean);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Searches quality contracts. It builds the car-team style query and adds ownerId from the
     * saved user id and dimDepart from the first stored user's department.
     */
    @Override
    public void searchQualityBargain() {
        SearchFragment view = (SearchFragment) getView();
        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Uses the same function name literal as the stock-ground and car-team searches, so all
        // three send the same functionId.
        List<Function> functions = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("料场信息")).list();
        // Same -1 sentinel as searchCarTeam: the key is omitted when no row matches.
        int functionId = -1;
        if (functions != null && functions.size() > 0){
            functionId = functions.get(0).getId().intValue();
        }
        // Falls back to -1 when no user id is saved, and that is then sent as the string "-1".
        int createbyId = SPTool.getInt("USER_ID",-1);
        // A second query over the full user table, this time for the department id. It also needs
        // at least one stored user.
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String ,Object> map= new HashMap<>();
        // ownerId is stringified while dimDepart below stays an Integer.
        map.put("ownerId",String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("projectId",String.valueOf(view.getProjectId()));
        if (functionId != -1){
            map.put("functionId",String.valueOf(functionId));
        }
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));
        // Calls getQualityList and expects QualityListBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getQualityList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityListBean>() {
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
                    public void onNext(QualityListBean carTeamListBean) {
                        // Only the reply object is null-checked, not its body, so
                        // dataQualityBargain receives a reply even when its body is null.
                        if (carTeamListBean != null ) {
                            view.dataQualityBargain(carTeamListBean);
                        }
                    }
                });

        addSubscribe(subscription);



    }

    /**
     * Searches material purchase contracts by owner, department, tenant and project. The function
     * id comes from the Function row named by the literal below and is sent only when that row
     * exists.
     */
    @Override
    public void searchMaterialBargain() {

        SearchFragment view = (SearchFragment) getView();

        // The saved user id defaults to -1 and is sent as the string "-1" in that case.
        int createbyId = SPTool.getInt("USER_ID",-1);
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // unique() yields null when no row matches. The null check before functionId handles that
        // case.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder().where(FunctionDao.Properties.FunctionName.eq("材料采购合同")).unique();
        if (loadingShow){
        }


        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("tenantId",tenantId);
        // projectId goes in unconverted, unlike the stringified value in the car-team and quality
        // searches.
        map.put("projectId",view.getProjectId());
        map.put("limitStart", view.getStartLimit());
        // limitEnd is the Integer 10 here, not the String "10" used by the non-contract searches.
        // How the two forms differ on the wire depends on the service method.
        map.put("limitEnd", 10);
        if (unique != null){
            // intValue narrows the Long id. For example, row id 12 is sent as the Integer 12.
            map.put("functionId", unique.getId().intValue());
        }
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));


        // Calls getMaterialBargainList and expects MaterialBargainListBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMaterialBargainList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainListBean>() {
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
                    public void onNext(MaterialBargainListBean materialBargainListBean) {
                        // Only the reply itself is null-checked, so replies with a null body still
                        // reach dataMaterialBargian.
                        if (materialBargainListBean != null ) {
                           view.dataMaterialBargian(materialBargainListBean);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Searches specialist subcontract contracts with the same owner, department, tenant, project
     * and paging parameters as searchMaterialBargain. Only the function name literal, the endpoint
     * and the callback differ.
     */
    @Override
    public void searchProfessionBargain() {
        SearchFragment view = (SearchFragment) getView();

        // The saved user id defaults to -1 when absent.
        int createbyId = SPTool.getInt("USER_ID",-1);
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The function id comes from the Function row with this name. A missing row leaves
        // functionId out of the map.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder().where(FunctionDao.Properties.FunctionName.eq("专业分包合同")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("tenantId",tenantId);
        map.put("projectId",view.getProjectId());
        map.put("limitStart", view.getStartLimit());
        // limitEnd is an Integer here, as in the other contract searches.
        map.put("limitEnd", 10);
        if (unique != null){
            map.put("functionId", unique.getId().intValue());
        }
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));

        // Calls getProfessionList and expects ProfessionContractBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getProfessionList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionContractBean>() {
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
                    public void onNext(ProfessionContractBean detailsBean) {
                        // Only the reply object is checked, so a null body is passed on to
                        // dataProfessionBargain.
                        if (detailsBean != null ) {
                            view.dataProfessionBargain(detailsBean);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Searches equipment rental contracts with the same contract parameter set as
     * searchMaterialBargain, using its own function name literal and the getMachineRentList
     * endpoint.
     */
    @Override
    public void searchMachineRent() {
        SearchFragment view = (SearchFragment) getView();

        // The saved user id defaults to -1 when absent.
        int createbyId = SPTool.getInt("USER_ID",-1);
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // A missing Function row yields null, and the null check below then omits functionId.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder().where(FunctionDao.Properties.FunctionName.eq("设备租赁合同")).unique();

        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("tenantId",tenantId);
        map.put("projectId",view.getProjectId());
        map.put("limitStart", view.getStartLimit());
        // limitEnd is the Integer 10, as in the other contract searches.
        map.put("limitEnd", 10);
        if (unique != null){
            map.put("functionId", unique.getId().intValue());
        }
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));

        // Calls getMachineRentList and expects MachineRentListBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMachineRentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineRentListBean>() {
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
                    public void onNext(MachineRentListBean machineRentListBean) {
                        // The body is not checked, so dataMachineRent also receives replies whose
                        // body is null.
                        if (machineRentListBean != null ) {
                            view.dataMachineRent(machineRentListBean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Searches transport contracts with the contract parameter set shared by the searches above,
     * using its own function name literal, the getTransportList endpoint and the
     * dataTransportBargain callback.
     */
    @Override
    public void searchTransportBargain() {

        SearchFragment view = (SearchFragment) getView();

        // The saved user id defaults to -1 when absent.
        int createbyId = SPTool.getInt("USER_ID", -1);
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The function id comes from the Function row with this name, and a missing row leaves
        // functionId out of the map.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder().where(FunctionDao.Properties.FunctionName.eq("运输合同")).unique();

        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("limitStart", view.getStartLimit());
        // limitEnd is the Integer 10, as in the other contract searches.
        map.put("limitEnd", 10);
        if (unique != null) {
            map.put("functionId", unique.getId().intValue());
        }
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));

        // Calls getTransportList and expects TransportListBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTransportList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransportListBean>() {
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
                    public void onNext(TransportListBean detailsBean) {
                        // Only the reply object is null-checked before dataTransportBargain is
                        // called.
                        if (detailsBean != null) {
                            view.dataTransportBargain(detailsBean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Searches contract plans for the fragment's project. When a Function row with this name
     * exists, its id is sent as functionId, and the reply must have a body to reach the fragment.
     */
    @Override
    public void searchBargainPlan() {
        SearchFragment view = (SearchFragment) getView();

        if (loadingShow){
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // unique() returns null when no row matches, and the null case is handled below.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("合同计划")).unique();
        Map<String ,Object> map= new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        // projectId goes in unconverted.
        map.put("projectId",view.getProjectId());
        if (unique != null){
            // When present, functionId is the Long from getId(), as in searchStockGround, not an
            // int or string.
            map.put("functionId",unique.getId());
        }
        map.put("searchName",view.getSearchName());
        map.put("token",SPTool.getString("token",""));
        // Calls getAllPlans and expects BargainPlanListBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getAllPlans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainPlanListBean>() {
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
                    public void onNext(BargainPlanListBean bargainPlanListBean) {
                        if (bargainPlanListBean != null && bargainPlanListBean.getBody() !=null) {
                            // Unlike the contract searches, this one checks the body before
                            // forwarding to dataBargainPlan.
                            view.dataBargainPlan(bargainPlanListBean);
                        }
                    }
                });

        // Registers the last subscription through the inherited addSubscribe, like every other
        // search method.
        addSubscribe(subscription);

    }


}
