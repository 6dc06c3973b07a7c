/*
 * Builds and posts the full project-information record, both to create a project and to edit one,
 * reading every field from the add/edit fragment. Both methods fill the same keys from the
 * fragment getters, take the tenant id from the first locally stored user and send the stored
 * token. Editing also sends a record id from the fragment and posts to a different endpoint. Each
 * request runs on an IO thread, with callbacks on the main thread that hide the loading indicator
 * and hand the result to the fragment: the status code string after adding, the whole response
 * after editing.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProjectMsgAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.ProjectMsgAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectMsgAddPresenter extends ProjectMsgAddContract.Presenter {



    /**
     * Creates a new project; here the creator id comes from the first stored user's userId,
     * whereas editProjectMember reads it from shared preferences.
     */
    @Override
    public void addProjectMember() {

        // This query and the tenant query below both take get(0) on the local user table, so an
        // empty table throws before the request is built.
        int createbyId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        final ProjectMsgAddFragment view = (ProjectMsgAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Values keep the types the fragment getters return, and the tenant id stays an int here,
        // because the map is typed Map<String, Object> and passed as-is to addProjectMsg.
        map.put("tenantId",tenantId);
        map.put("projectName", view.getProjectName() );//项目名称
        map.put("projectStatus",view.getProjectState());//项目状态0:进行中1已完工
        map.put("enableStatus",view.getProjectStartState());//启用态0:停用1:启用
        map.put("predictBeginDate",view.getParedictStartTime());//预计开工时间
        map.put("predictEndDate",view.getParedictEndTime());//预计完工时间
        map.put("beginDate",view.getActualStartTime());//实际开工日期
        map.put("endDate",view.getActualEndTime() );//实际完工日期
        map.put("predictProjectCost",view.getParedictCost());//预计工程造价
        map.put("tenderProjectCost",view.getBidCost());//中标工程造价
        map.put("actualProjectCost",view.getActualCost() );//实际归属工程造价
        map.put("contractPile",view.getBargainZhuanghao() );//所属合同桩号
        map.put("owner",view.getOwnerName());//业主
        map.put("ownerMobile",view.getOwnerPhone());//业主电话
        map.put("buildUnit",view.getShigongTeam());//建设单位
        map.put("developOrganization",view.getBuildTeam());//施工单位
        map.put("designerUnit",view.getDesignTeam());//设计单位
        map.put("constructionControlUnit",view.getJianliTeam());//监理单位
        map.put("reconnaissanceUnit",view.getKanCeTeam() );//勘察单位
        map.put("projectManager",view.getProjectManager());//项目经理
        map.put("productManager",view.getShengChanManager());//生产经理
        map.put("projectEngineer",view.getTotalManager());//项目总工
        map.put("manageRate",view.getManagerFee());//管理费率
        map.put("profitRate",view.getProfitFee());//利润率
        map.put("feeRate",view.getGuiFeiFee());//规费率
        map.put("taxRate",view.getShuiJinFee());//税金率
        // One user id fills ownerId, createBy and updateBy, so a new project is owned, created and
        // last updated by the same current user.
        map.put("ownerId",String.valueOf(createbyId));//权限所属人
        map.put("dimDepart",view.getDepartment());//权限所属部门
        map.put("createBy", String.valueOf(createbyId));
        map.put("updateBy", String.valueOf(createbyId));
        // An empty string is sent as the token when none is stored.
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addProjectMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // Only a non-null response reaches the fragment, and only its status code
                        // string is passed on through addRes.
                        if (backData!=null){
                            String add = backData.getStatusCode();
                            view.addRes(add);
                        }
                    }
                });
        // Registered through the base presenter's addSubscribe, as every request in these
        // presenters is.
        addSubscribe(subscription);
    }

    /**
     * POST:项目信息编辑
     */
    @Override
    public void editProjectMember() {
        int projectId = SPTool.getInt("id",0);//项目Id
        // With no stored user id this defaults to -1, so ownerId, createBy and updateBy all go out
        // as "-1".
        int createbyId = SPTool.getInt("USER_ID",-1);//创建者Id

        final ProjectMsgAddFragment view = (ProjectMsgAddFragment) getView();
        view.showLoading();
        // Same precondition as when adding: at least one stored user row is needed to read the
        // tenant id.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The one key the add request lacks; it names the record being edited and comes from the
        // fragment's getItemId.
        map.put("id", view.getItemId());
        map.put("tenantId",tenantId);
        map.put("projectName", view.getProjectName() );//项目名称
        map.put("projectStatus",view.getProjectState());//项目状态0:进行中1已完工
        map.put("enableStatus",view.getProjectStartState());//启用态0:停用1:启用
        map.put("predictBeginDate",view.getParedictStartTime());//预计开工时间
        map.put("predictEndDate",view.getParedictEndTime());//预计完工时间
        map.put("beginDate",view.getActualStartTime());//实际开工日期
        map.put("endDate",view.getActualEndTime() );//实际完工日期
        map.put("predictProjectCost",view.getParedictCost());//预计工程造价
        map.put("tenderProjectCost",view.getBidCost());//中标工程造价
        map.put("actualProjectCost",view.getActualCost() );//实际归属工程造价
        map.put("contractPile",view.getBargainZhuanghao() );//所属合同桩号
        map.put("owner",view.getOwnerName());//业主
        map.put("ownerMobile",view.getOwnerPhone());//业主电话
        map.put("buildUnit",view.getShigongTeam());//建设单位
        map.put("developOrganization",view.getBuildTeam());//施工单位
        map.put("designerUnit",view.getDesignTeam());//设计单位
        map.put("constructionControlUnit",view.getJianliTeam());//监理单位
        map.put("reconnaissanceUnit",view.getKanCeTeam() );//勘察单位
        map.put("projectManager",view.getProjectManager());//项目经理
        map.put("productManager",view.getShengChanManager());//生产经理
        map.put("projectEngineer",view.getTotalManager());//项目总工
        map.put("manageRate",view.getManagerFee());//管理费率
        map.put("profitRate",view.getProfitFee());//利润率
        map.put("feeRate",view.getGuiFeiFee());//规费率
        map.put("taxRate",view.getShuiJinFee());//税金率
        map.put("ownerId",String.valueOf(createbyId));//权限所属人
        map.put("dimDepart",view.getDepartment());//权限所属部门
        map.put("createBy", String.valueOf(createbyId));
        map.put("updateBy", String.valueOf(createbyId));
        map.put("token", SPTool.getString("token",""));
        // Posts the same field set as addProjectMsg, plus "id", to the update endpoint.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateProjectMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData!=null){
                            // Unlike adding, the whole BackData is handed to editResponse, so the
                            // fragment reads the status itself.
                            view.editResponse(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }


}
