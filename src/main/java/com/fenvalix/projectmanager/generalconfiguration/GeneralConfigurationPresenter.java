/*
 * Runs the general-configuration screen's server calls. Each method reads the first locally stored
 * User for a tenant, user or department id, gathers values from the attached
 * GeneralConfigurationFragment, adds the saved token, and sends the map through the shared
 * Retrofit service. Requests run on the RxJava io scheduler and their results arrive on the
 * Android main thread, where the matching fragment callback receives the bean or the error
 * message. Every method except getGeneralConfigurationType shows the loading indicator first and
 * hides it when the call ends. The methods keep no state of their own and rely only on the view,
 * the local database and the token store.
 */
package com.fenvalix.projectmanager.generalconfiguration;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoBean;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoByProjectIdBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * 通用配置Presenter
 */

public class GeneralConfigurationPresenter extends GeneralConfigurationContract.Presenter {

    @Override
    public void getGeneralConfiguration() {
        // getView is cast to GeneralConfigurationFragment, so this presenter must be attached to
        // that fragment or the cast throws. The final local lets the subscriber callbacks below
        // reach the view.
        final GeneralConfigurationFragment view = (GeneralConfigurationFragment) getView();
        view.showLoading();

        // Takes row 0 of the User table as the signed-in user. With no stored user, get(0) throws
        // before any request is sent.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tanetId = user.getTenantId().intValue();


        Map<String, Object> interfaceMap = new HashMap<>();
        // The tenant id is sent as a decimal string here, so tenant 12 becomes "12". The token
        // falls back to the empty string when none was saved.
        interfaceMap.put("tenantId", String.valueOf(tanetId));
        interfaceMap.put("token",SPTool.getString("token",""));
        // The request runs on Schedulers.io and its callbacks run on the main thread, which the
        // view calls inside them need.
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .getGeneralConfiguration(interfaceMap)//rx接口
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GeneralConfigurationBean>() {//此处定义想要的类型

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success both onNext and onCompleted call hideLoading, so the view
                        // must accept being hidden twice. onError ends the stream without
                        // onCompleted.
                        view.hideLoading();

                    }

                    // Only the throwable's message reaches the view, and getMessage may return
                    // null for some exceptions.
                    @Override
                    public void onError(Throwable e) {
                        //此处对应失败后的回调
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(GeneralConfigurationBean generalConfigurationBean) {

                        //此处为解析bean，成功后的回调。
                        view.hideLoading();
                        view.dataArrived(generalConfigurationBean);

                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getProjectCommonInfo() {
        final GeneralConfigurationFragment view = (GeneralConfigurationFragment) getView();
        view.showLoading();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tanetId = user.getTenantId().intValue();

        Map<String, Object> interfaceMap = new HashMap<>();
        interfaceMap.put("tenantId", String.valueOf(tanetId));
        // The area code is read from the fragment when this runs, so the view must hold it before
        // this method is called.
        interfaceMap.put("code", view.getAreaCode());
        interfaceMap.put("token",SPTool.getString("token",""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .getProjectCommonInfo(interfaceMap)//rx接口
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectCommonInfoBean>() {//此处定义想要的类型

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        //此处对应失败后的回调
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProjectCommonInfoBean generalConfigurationBean) {

                        //此处为解析bean，成功后的回调。
                        view.hideLoading();
                        view.dataProjectCommonInfo(generalConfigurationBean);

                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getProjectCommonInfoSave() {
        final GeneralConfigurationFragment view = (GeneralConfigurationFragment) getView();
        view.showLoading();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tanetId = user.getTenantId().intValue();
        // The local named userId holds getDepartId(), which is sent below as departId. The tenant
        // id read above is not put into this request's map.
        int userId = user.getDepartId();

        Map<String, Object> interfaceMap = new HashMap<>();
        // The fragment's getJsonData and getKeepWatching results are passed through exactly as
        // returned.
        interfaceMap.put("projectCommonJson", view.getJsonData());
        interfaceMap.put("keepWatching",view.getKeepWatching());
        interfaceMap.put("departId",userId);
        interfaceMap.put("token",SPTool.getString("token",""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .getProjectCommonInfoSave(interfaceMap)//rx接口
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {//此处定义想要的类型

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        //此处对应失败后的回调
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData generalConfigurationBean) {

                        //此处为解析bean，成功后的回调。
                        view.hideLoading();
                        view.dataSave(generalConfigurationBean);

                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getProjectCommonInfoByProjectId() {


        final GeneralConfigurationFragment view = (GeneralConfigurationFragment) getView();
        view.showLoading();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tanetId = user.getTenantId().intValue();
        // Looks up the local Function row named "通用配置". When the lookup yields null, the
        // functionId key is left out of the request and the call still goes ahead.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("通用配置")).unique();

        // Reads row 0 of the User table again, the same row as above, and sends its user id as
        // createBy.
        User user1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int userId = user1.getUserId();


        Map<String, Object> interfaceMap = new HashMap<>();
        interfaceMap.put("tenantId", String.valueOf(tanetId));
        interfaceMap.put("projectId", view.getPorjectId());
        if (manage != null) {
            interfaceMap.put("functionId", manage.getId().intValue());
        }
        interfaceMap.put("createBy", userId);
        interfaceMap.put("token",SPTool.getString("token",""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .getProjectCommonInfoDetails(interfaceMap)//rx接口
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectCommonInfoByProjectIdBean>() {//此处定义想要的类型

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        //此处对应失败后的回调
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProjectCommonInfoByProjectIdBean generalConfigurationBean) {

                        //此处为解析bean，成功后的回调。
                        view.hideLoading();
                        view.dataProjectCommonInfoDetails(generalConfigurationBean);

                    }
                });
        addSubscribe(s);
    }


    @Override
    public void getGeneralConfigurationType() {
        // Unlike the other requests, this one shows no loading indicator, and its callbacks never
        // hide one.
        final GeneralConfigurationFragment view = (GeneralConfigurationFragment) getView();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tanetId = user.getTenantId().intValue();


        Map<String, Object> interfaceMap = new HashMap<>();
        // The tenant id goes in as an Integer here, not as the decimal string used by
        // getGeneralConfiguration, next to the fragment's project id.
        interfaceMap.put("tenantId", tanetId);
        interfaceMap.put("projectId", view.getPorjectId());
        interfaceMap.put("token",SPTool.getString("token",""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .getGeneralConfigurationChoseType(interfaceMap)//rx接口
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GeneralConfigurationChoseTypeBean>() {//此处定义想要的类型

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        //此处对应失败后的回调
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(GeneralConfigurationChoseTypeBean generalConfigurationBean) {
                        // On success the bean goes to dataArrived1. Errors only reach onFailed.
                        view.dataArrived1(generalConfigurationBean);
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void addProjectMember() {
        // Row 0 of the User table is read twice, first for the creator's user id and then for the
        // tenant id. An empty table throws before the loading indicator appears.
        User user1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int createbyId = user1.getUserId();
        final GeneralConfigurationFragment view = (GeneralConfigurationFragment) getView();
        view.showLoading();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tanetId = user.getTenantId().intValue();


        Map<String, Object> interfaceMap = new HashMap<>();
        // Builds the project record from the fragment's form getters. Each value is sent as the
        // view returns it, with no checks here.
        interfaceMap.put("tenantId", tanetId);
        interfaceMap.put("projectName", view.getProjectName());
        interfaceMap.put("governmentCode", view.getProjectJudgeCode());
        interfaceMap.put("projectStatus", view.getProjectState());
        interfaceMap.put("enableStatus", view.getProjectStartState());
        interfaceMap.put("predictBeginDate", view.getParedictStartTime());
        interfaceMap.put("predictEndDate", view.getParedictEndTime());
        interfaceMap.put("tenderProjectCost", view.getProjectBidMoney());
        interfaceMap.put("owner", view.getOwnerName());
        interfaceMap.put("ownerMobile", view.getOwnerPhone());
        interfaceMap.put("buildUnit", view.getShigongTeam());
        interfaceMap.put("developOrganization", view.getBuildTeam());
        interfaceMap.put("designerUnit", view.getDesignTeam());
        interfaceMap.put("constructionControlUnit", view.getJianliTeam());
        interfaceMap.put("reconnaissanceUnit", view.getKanCeTeam());
        interfaceMap.put("projectManager", view.getProjectManager());
        interfaceMap.put("productManager", view.getShengChanManager());
        interfaceMap.put("projectEngineer", view.getTotalManager());
        interfaceMap.put("area", view.getArea());
        // The signed-in user's id fills ownerId, createBy and updateBy alike, each as a decimal
        // string, so user 7 gives "7" for all three.
        interfaceMap.put("ownerId", String.valueOf(createbyId));
        interfaceMap.put("dimDepart", view.getDepartment());
        interfaceMap.put("createBy", String.valueOf(createbyId));
        interfaceMap.put("updateBy", String.valueOf(createbyId));

        interfaceMap.put("token",SPTool.getString("token",""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .addProjectMsg(interfaceMap)//rx接口
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {//此处定义想要的类型

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //此处对应失败后的回调
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(BackData backData) {
                        //此处为解析bean，成功后的回调。
                        view.hideLoading();
                        // A null BackData is dropped without notice, so addRes only ever receives
                        // a non-null result. The loading indicator is hidden either way.
                        if (backData != null) {
                            view.addRes(backData);
                        }
                    }
                });
        addSubscribe(s);
    }
}
