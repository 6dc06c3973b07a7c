/*
 * Presenter for the project information form backed by NewAddProjectMessageFragment. It loads one
 * project's details, submits the edited project, and asks the server whether a government filing
 * code is already in use. Each method reads the tenant from the first stored User row and builds
 * its request from the fragment's getters and the SPTool token. The request runs on the io
 * scheduler and its result is delivered on the main thread. On a response the loading state is
 * hidden and the matching view callback receives the data; on an error the exception message goes
 * to onFailed. Subscriptions are passed to addSubscribe, and no fields are kept between calls.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewAddProjectMessageContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewAddProjectMessagePresenter extends NewAddProjectMessageContract.Presenter{
    @Override
    public void editProjectMember() {
        // The user id comes from SPTool and defaults to -1. It fills ownerId, createBy and
        // updateBy, so a saved id of 12 becomes "12" in all three.
        int uid = SPTool.getInt("USER_ID", -1);
        final NewAddProjectMessageFragment view = (NewAddProjectMessageFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // As in every method here, an empty User table makes get(0) throw before the request,
        // after the loading state has already been shown.
        int tenantId = users.get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        // Every form value is put into the map exactly as the fragment's getter returns it. Only
        // the user-id fields are converted with String.valueOf.
        map.put("id",view.getProjectId());
        map.put("tenantId",tenantId);
        map.put("projectName",view.getProjectName());
        map.put("governmentCode",view.getProjectJudgeCode());
        map.put("projectStatus",view.getProjectState());
        map.put("enableStatus",view.getProjectStartState());
        map.put("predictBeginDate",view.getParedictStartTime());
        map.put("predictEndDate",view.getParedictEndTime());
        map.put("tenderProjectCost",view.getProjectBidMoney());
        map.put("owner",view.getOwnerName());
        map.put("ownerMobile",view.getOwnerPhone());
        map.put("buildUnit",view.getShigongTeam());
        map.put("developOrganization",view.getBuildTeam());
        map.put("designerUnit",view.getDesignTeam());
        map.put("constructionControlUnit",view.getJianliTeam());
        map.put("reconnaissanceUnit",view.getKanCeTeam());
        map.put("projectManager",view.getProjectManager());
        map.put("productManager",view.getShengChanManager());
        map.put("projectEngineer",view.getTotalManager());
        map.put("ownerId",String.valueOf(uid));
        map.put("dimDepart",view.getDepartment());

        map.put("createBy", String.valueOf(uid));
        map.put("updateBy", String.valueOf(uid));

        map.put("area", view.getArea());
        map.put("token",SPTool.getString("token",""));
        Observable<BackData> data = HttpRestService.getInstance().getRetrofitService().updateProjectMsg(map);
        Subscription rxSubscription = data.subscribeOn(Schedulers.io())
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
                        if (backData != null) {
                            view.editResponse(backData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getProjectMsgDetails() {
        final NewAddProjectMessageFragment view = (NewAddProjectMessageFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // Here the user id and department id come from the first User row rather than from SPTool,
        // as editProjectMember does.
        int uid = users.get(0).getUserId();
        int dimsc = users.get(0).getDepartId();
        view.showLoading();
        // projectById takes positional arguments instead of a map: project id, user id, department
        // id, token, a fixed 0L and the tenant id, in that order.
        Observable<ProjectItem> data = HttpRestService.getInstance().getRetrofitService().projectById(view.getProjectId(),uid,dimsc,SPTool.getString("token",""), 0L, tenantId);
        Subscription rxSubscription = data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectItem>() {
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
                    public void onNext(ProjectItem projectItem) {
                        view.hideLoading();
                        // Both the item and its body must be non-null before dataArrived runs. A
                        // response whose body is null only hides the loading state.
                        if (projectItem != null && projectItem.getBody() != null) {
                            view.dataArrived(projectItem);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    // 判断项目备案编号是否重复
    @Override
    public void justProjectJudgeCode() {
        int uid = SPTool.getInt("USER_ID", -1);
        final NewAddProjectMessageFragment view = (NewAddProjectMessageFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        // The duplicate check sends just the filing code currently typed in the form and the saved
        // token.
        map.put("governmentCode",view.getProjectJudgeCode());
        map.put("token",SPTool.getString("token",""));
        Observable<BackData> judgeCode = HttpRestService.getInstance().getRetrofitService().justProjectJudgeCode(map);
        Subscription rxSubscription = judgeCode.subscribeOn(Schedulers.io())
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
                        if (backData != null) {
                            // The raw BackData goes to dataProjectJudgeCode, and no status code is
                            // inspected here.
                            view.dataProjectJudgeCode(backData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
