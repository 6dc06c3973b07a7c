/*
 * Drives the screen that adds a construction worker to a project, edits one, loads one worker's
 * details and uploads a head photo. Each request reads field values from the NewWorkerAddFragment
 * view, builds a string-keyed parameter map that ends with the stored token, and sends it through
 * the Retrofit service from HttpRestService. Work runs on the IO scheduler and results arrive on
 * the Android main thread, where the loading dialog is hidden and the result is handed back to the
 * view. Add and update build the same fields; they differ only in the id key, how daymoney is
 * parsed, and the endpoint called. Every method casts getView() to NewWorkerAddFragment, so this
 * presenter only works attached to that fragment.
 */
package com.fenvalix.projectmanager.projectmessage.worker.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.StaffHeadBean;
import com.fenvalix.projectmanager.model.bean.WorkerDetails;
import com.fenvalix.projectmanager.projectmessage.worker.NewWorkerAddFragment;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class NewWorkerAddPresenter extends NewWorkerAddContract.Presenter {


    /**
     * The contract entry points below only delegate, so a change to request building belongs in
     * the routines further down.
     */
    @Override
    public void addProjectMember() {
        add();
    }

    @Override
    public void postHeadImg() {
        saveHeadImg();
    }

    @Override
    public void getBanZuMumberDetails() {
        banZuDetails();

    }

    @Override
    public void updateBuildingMember() {
        update();
    }

    //添加项目成员
    private void add() {
        int id = SPTool.getInt("id", 0);
        // Falls back to -1 when no user id has been stored; that value is then sent as createdBy.
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Takes the tenant from the first row of the local user table, so an empty table makes
        // get(0) throw before the loading dialog appears.
        int tenantId = HongYouApplication.getDaoSession().
                getUserDao().queryBuilder().list().get(0).getTenantId();
        final NewWorkerAddFragment view = (NewWorkerAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("name", view.getName());
        map.put("sex", Integer.valueOf(view.getSex()));
        map.put("cardid", view.getCardId());
        // Passed through exactly as the view returns it, unlike update, which turns null or empty
        // into 0 and parses the rest as a Double.
        map.put("daymoney", view.getDaymoney());//工资标准
        map.put("projectId", view.getProjectId());
        // A null education is sent as 0 rather than left out.
        map.put("education", view.getEducation() == null ? 0 : Integer.valueOf(view.getEducation()));
        map.put("telphone", view.getPhone());
        // Optional values are left out of the map when null, so the server sees a missing key
        // rather than a null value.
        if (view.getHeaderImage() != null) {
            map.put("headerImage", view.getHeaderImage());
        }
        if (view.getPersonnelCategory() != null) {
            map.put("workerCategory", view.getPersonnelCategory());
        }
        if (view.getWorkPostId() != null) {
            map.put("workPostId", view.getWorkPostId() == null ? 0 : Integer.valueOf(view.getWorkPostId()));
        }
        if (view.getsaftyHatId() != null) {
            map.put("saftyHatId", view.getsaftyHatId() == null ? 0 : Integer.valueOf(view.getsaftyHatId()));
        }
        // Stamped with the current date at send time.
        map.put("createdAt", DateUtils.getCompleteCurrentDate());
        map.put("createdBy", createbyId);
        map.put("tenantId", tenantId);
        //人员类型为SG时才提交以下字段
        if ("SG".equals(view.getPersonnelCategory())) {
            if (view.getContractCode() != null) {
                map.put("contractCode", view.getContractCode());
            }
            if (view.getWorkTypeId() != null) {
                // The same work type id goes under two keys, workTypeId and workerTypeId, together
                // with its display name.
                map.put("workTypeId", Integer.valueOf(view.getWorkTypeId()));
                //工种id
                map.put("workerTypeId", Integer.valueOf(view.getWorkTypeId()));
                map.put("worktype", view.getWorkType());
            }
            map.put("buildtype", view.getBuildtype());
            map.put("buildTypeName", view.getBuildTypeName());
            if (view.getWorkerGroupId() != null) {
                map.put("workerGroupId", Integer.valueOf(view.getWorkerGroupId()));
            }
            map.put("isLeader", Integer.valueOf(view.getIsLeader()));
            map.put("joinDate", view.getJoinDate());
            if (view.getLeaveDate() != null) {
                map.put("leaveDate", view.getLeaveDate());
            }
            map.put("status", view.getJobStatus());
            // The certificate number is only sent when the flag is set: a tower worker gets
            // towerMember 1 plus towerCertificateNo, anyone else just towerMember 0. The lift
            // fields below follow the same pattern.
            if (view.getIsTower()) {
                map.put("towerMember", 1);
                map.put("towerCertificateNo", view.getTower());
            } else {
                map.put("towerMember", 0);
            }
            if (view.getIsLift()) {
                map.put("elevatorMember", 1);
                map.put("elevatorCetificateNo", view.getLift());
            } else {
                map.put("elevatorMember", 0);
            }

        }
        // Added last with an empty-string default, so a missing login still sends the key.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // the callbacks touch the view.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                saveBuildingMember(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onCompleted never follows onError, so the dialog must be
                        // hidden here as well.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        // The BackData is forwarded without inspection; the view decides whether
                        // it means success.
                        view.hideLoading();
                        view.addRes(backData);
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Uploads the file from view.getLogoFile() as a multipart body. Only a response whose status
     * code is "1" reaches postHeadImgSuccess; any other code, or a null body, only hides the
     * dialog.
     */
    public void saveHeadImg() {
        final NewWorkerAddFragment view = (NewWorkerAddFragment) getView();
        view.showLoading();
        File headFile = view.getLogoFile();
        // Concatenated directly, so the stored base must end with a separator: a base of "X/"
        // gives "X/personPhotoAction/uploadFile".
        final String headUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + "personPhotoAction/uploadFile";
        Map<String, Object> map = new HashMap<>();
        // Unlike the other requests, the token goes in a separate map next to the file part rather
        // than in a field map.
        map.put("token", SPTool.getString("token", ""));
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), headFile);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                saveStaffHeadImg(headUrl, map, requestFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<StaffHeadBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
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
                    public void onNext(StaffHeadBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            if ("1".equals(backData.getStatusCode())) {
                                view.postHeadImgSuccess(backData);

                            }

                        }
                    }
                });
        addSubscribe(subscribe);

    }


    //项目班组成员详情
    public void banZuDetails() {
        final NewWorkerAddFragment view = (NewWorkerAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().
                getUserDao().queryBuilder().list().get(0).getTenantId();
        Function functionName = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.
                Properties.FunctionName.eq("\u4eba\u6750\u673a\u4fe1\u606f")).unique();
        Map<String, Object> map = new HashMap<>();
        // Here both id and tenantId are sent as strings, whereas add and update send tenantId as
        // an int.
        map.put("id", String.valueOf(view.getBanZuId()));
        if (functionName != null) {
            map.put("functionId", functionName.getId().intValue());
        }
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                getWorkerDetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<WorkerDetails>() {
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
                    public void onNext(WorkerDetails workerDetails) {
                        view.hideLoading();
                        // Only delivers when both the response and its body are non-null; a null
                        // projectMember inside a body is still passed to the view.
                        if (workerDetails != null && (workerDetails.getBody() == null ? false : true)) {
                            WorkerDetails.BodyBean.ProjectMemberBean projectMember = workerDetails.getBody().getProjectMember();
                            workerDetails.getFunction();
                            view.dataArrived(projectMember);

                        }

                    }
                });
        addSubscribe(subscribe);

    }

    //修改建筑工人信息
    private void update() {
        int id = SPTool.getInt("id", 0);
        int createbyId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().
                getUserDao().queryBuilder().list().get(0).getTenantId();
        final NewWorkerAddFragment view = (NewWorkerAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getBanZuId());
        map.put("name", view.getName());
        map.put("sex", Integer.valueOf(view.getSex()));
        map.put("cardid", view.getCardId());
        // Null or "" becomes the Integer 0, otherwise the text is parsed as a Double: "150"
        // becomes 150.0. Non-numeric text throws NumberFormatException before any request is made.
        map.put("daymoney", view.getDaymoney() == null || view.getDaymoney().isEmpty() ? 0 : Double.valueOf(view.getDaymoney()));
        map.put("projectId", view.getProjectId());
        map.put("education", view.getEducation() == null ? 0 : Integer.valueOf(view.getEducation()));
        map.put("telphone", view.getPhone());
        if (view.getHeaderImage() != null) {
            map.put("headerImage", view.getHeaderImage());
        }
        if (view.getPersonnelCategory() != null) {
            map.put("workerCategory", view.getPersonnelCategory());
        }
        if (view.getWorkPostId() != null) {
            map.put("workPostId", view.getWorkPostId() == null ? 0 : Integer.valueOf(view.getWorkPostId()));
        }
        if (view.getsaftyHatId() != null) {
            map.put("saftyHatId", view.getsaftyHatId() == null ? 0 : Integer.valueOf(view.getsaftyHatId()));
        }
        map.put("createdAt", DateUtils.getCompleteCurrentDate());
        map.put("createdBy", createbyId);
        map.put("tenantId", tenantId);
        //人员类型为SG时才提交以下字段
        if ("SG".equals(view.getPersonnelCategory())) {
            if (view.getContractCode() != null) {
                map.put("contractCode", view.getContractCode());
            }
            if (view.getWorkTypeId() != null) {
                map.put("workTypeId", Integer.valueOf(view.getWorkTypeId()));
                //工种id
                map.put("workerTypeId", Integer.valueOf(view.getWorkTypeId()));
                map.put("worktype", view.getWorkType());
            }
            map.put("buildtype", view.getBuildtype());
            map.put("buildTypeName", view.getBuildTypeName());
            if (view.getWorkerGroupId() != null) {
                map.put("workerGroupId", Integer.valueOf(view.getWorkerGroupId()));
            }
            map.put("isLeader", Integer.valueOf(view.getIsLeader()));
            map.put("joinDate", view.getJoinDate());
            if (view.getLeaveDate() != null) {
                map.put("leaveDate", view.getLeaveDate());
            }
            map.put("status", view.getJobStatus());
            if (view.getIsTower()) {
                map.put("towerMember", 1);
                map.put("towerCertificateNo", view.getTower());
            } else {
                map.put("towerMember", 0);
            }
            if (view.getIsLift()) {
                map.put("elevatorMember", 1);
                map.put("elevatorCetificateNo", view.getLift());
            } else {
                map.put("elevatorMember", 0);
            }

        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                updateBuildingMember(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BackData>() {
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
                        view.addRes(backData);

                    }
                });
        addSubscribe(subscribe);
    }

}
