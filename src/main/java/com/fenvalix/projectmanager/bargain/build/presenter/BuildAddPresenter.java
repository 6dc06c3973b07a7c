/*
 * Presenter behind the build-contract add and edit screen, turning fragment input into server
 * requests and handing each reply back to the same fragment. Nearly every method reads the first
 * user row from the local database for the tenant id, collects field values from the view into a
 * parameter map together with the stored token, and subscribes to the shared Retrofit service on
 * an IO thread with callbacks delivered on the main thread. Each subscription is passed to
 * addSubscribe. Attachment upload builds multipart parts from local file paths. File download
 * builds its own HTTP client, writes the body to external storage on a separate thread and reports
 * back to the UI through postResult. Every method assumes getView() is a BuildBargainAddFragment
 * and that at least one user row is stored.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.bargain.build.BuildBargainAddFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.BuildAddContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Holds no fields of its own; each method fetches the view again with getView() and keeps it in a
 * final local so the anonymous subscriber can reach it after the request returns.
 */
public class BuildAddPresenter extends BuildAddContract.Presenter {
    @Override
    public void selectProject() {

        // The cast throws ClassCastException if the attached view is any other implementation of
        // the contract.
        final BuildBargainAddFragment view = (BuildBargainAddFragment)getView();

        // Only the first stored user is used; list().get(0) throws IndexOutOfBoundsException when
        // the user table is empty, so this must not run before a login has saved a user.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);


        int tenantId = user.getTenantId();


        Map<String,Object> params = new HashMap<>();

        // The tenant id goes out as a String here and in getPersonalMsg, while the other requests
        // put the int itself.
        params.put("tenantId",String.valueOf(tenantId));
        // The token comes from shared preferences and is an empty string when none has been saved.
        params.put("token",SPTool.getString("token",""));


        // Work runs on the IO scheduler and the callbacks are observed on the main thread, which
        // is required because every callback touches the fragment's views.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .selectProjectName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is passed straight to the view; it may be null for
                        // exceptions that carry no message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");

                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {

                        // This method never shows a loading indicator itself, so this call only
                        // clears one left visible by another request.
                        view.hideLoading();

                        // A null reply or a reply without a body is dropped silently, and the view
                        // is not told that no projects arrived.
                        if (selectProjectNameData !=null&&selectProjectNameData.getBody()!= null) {

                            // Only the list of project info models inside the body is handed on,
                            // not the whole reply.
                            view.projectList(selectProjectNameData.getBody().getProjectInfoModels());

                        }

                    }
                });
        // Registering the subscription hands it to the base presenter, so it is not kept only as a
        // local.
        addSubscribe(subscription);

    }

    @Override

    public void sendAddRequest(String choseType) {

        // Reads every contract field from the form at call time, so the form must be filled in
        // before this runs.
        final BuildBargainAddFragment v = (BuildBargainAddFragment) getView();

        //从数据库查数据
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);

        int tenantId = user.getTenantId();

        int userId = SPTool.getInt("USER_ID", -1);//userId

        int departId = user.getDepartId();

        // The indicator shown here is hidden in onNext, onError and onCompleted; on success it is
        // hidden twice, so hideLoading must tolerate repeated calls.
        v.showLoading();



        // Values keep the types the getters return, since the map holds Object; unlike
        // selectProject, the tenant id is put as an int.
        Map<String,Object> params = new HashMap<>();
        params.put("tenantId",tenantId);
        params.put("projectId",v.getProjectId());
        params.put("engineeringName",v.getEngineeringName());
        params.put("employer",v.getEmployer());
        params.put("contractor",v.getContractor());
        params.put("contractMoney",v.getContractMoney());
        params.put("planStartDate",v.getStartTime());
        params.put("planEndDate",v.getEndTime());
        params.put("engineeringContent",v.getEngineeringContent());
        params.put("projectScope",v.getProjectScope());
        params.put("remark",v.getComment());
        params.put("signDate",v.getSignDate());
        //如果选的是草稿，传C，提交传D
        if (choseType.equals("caogao")){
            params.put("status","C");
        }else {
            params.put("status","D");
        }

        //如果没有照片不需要传参数
        if (!v.getUrls().equals("")) {
            params.put("imgUrl", v.getUrls());
        }
        //没有附件不需要传
        if (!v.getFileUrls().equals("")) {
            params.put("fileUrl", v.getFileUrls());
        }

        // The token is added last, but map order does not matter to the request.
        params.put("token",SPTool.getString("token",""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .addBuild(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(RequestSpecialBean requestSpecialBean) {
                        v.hideLoading();

                        // A null reply is not forwarded, so the view only hears about outcomes
                        // that carry a bean.
                        if (requestSpecialBean!=null ) {
                            v.AddResponse(requestSpecialBean);

                        }

                    }
                });
        addSubscribe(subscription);



    }

    /**
     * Asks for the first page of plans for the currently chosen project, so the fragment's project
     * id must already be set.
     */
    @Override
    public void getContractPlans() {
        final BuildBargainAddFragment v = (BuildBargainAddFragment) getView();

        //从数据库查数据
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);

        int tenantId = user.getTenantId();

        Map<String, Object> params = new HashMap<>();

        // The type code, the zero start and the end of "10" are fixed; the end is sent as a String
        // while the start is an int.
        params.put("type", "L");
        params.put("limitStart", 0);
        params.put("limitEnd", "10");
        params.put("tenantId", tenantId);
        params.put("projectId", v.getProjectId());
        params.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getSortedPlans(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainPlanListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(BargainPlanListBean bargainPlanListBean) {
                        // As in selectProject, this method does not show a loading indicator
                        // itself, so hiding clears whatever another request showed.
                        v.hideLoading();

                        // Plans reach the view only when both the reply and its body are present;
                        // the whole bean is passed, not just the body.
                        if (bargainPlanListBean != null && bargainPlanListBean.getBody() != null) {
                            v.contractPlansArrived(bargainPlanListBean);
                        }

                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void sendEditRequest(String choseType) {

        final BuildBargainAddFragment v = (BuildBargainAddFragment) getView();

        //从数据库查数据
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);

        int tenantId = user.getTenantId();

        int userId = SPTool.getInt("USER_ID", -1);//userId

        int departId = user.getDepartId();

        v.showLoading();



        Map<String,Object> params = new HashMap<>();
        params.put("id",v.getItemId());
        params.put("tenantId",tenantId);
        params.put("projectId",v.getProjectId());
        params.put("engineeringName",v.getEngineeringName());
        params.put("employer",v.getEmployer());
        params.put("contractor",v.getContractor());
        params.put("contractMoney",v.getContractMoney());
        params.put("planStartDate",v.getStartTime());
        params.put("planEndDate",v.getEndTime());
        params.put("engineeringContent",v.getEngineeringContent());
        params.put("projectScope",v.getProjectScope());
        params.put("remark",v.getComment());
        //如果选的是草稿，传C，提交传D
        if (choseType.equals("caogao")){
            params.put("status","C");
        }else {
            params.put("status","D");
        }
        // Unlike sendAddRequest, imgUrl is always sent here, even when it is an empty string.
        params.put("imgUrl",v.getUrls());
        //如果没有附件不传，有则传
        if (!v.getFileUrls().equals("")){
            params.put("fileUrl",v.getFileUrls());
        }

        params.put("token",SPTool.getString("token",""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .editBuild(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        v.hideLoading();

                        // A null reply is not forwarded to EditResponse.
                        if (backData!=null) {
                            v.EditResponse(backData);

                        }

                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void getDetailsData() {

        final BuildBargainAddFragment v = (BuildBargainAddFragment) getView();
        //从数据库查数据
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);

        int tenantId = user.getTenantId();

        int userId = SPTool.getInt("USER_ID", -1);//userId

        int departId = user.getDepartId();

        v.showLoading();



        // Only the record id and the token are sent; the tenant id and user fields read above are
        // not put into this request.
        Map<String,Object> params = new HashMap<>();
        params.put("id",v.getItemId());
        params.put("token",SPTool.getString("token",""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getBuildDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BuildDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(BuildDetailsBean detailsBean) {
                        v.hideLoading();

                        if (detailsBean!=null) {
                            v.setDetailsData(detailsBean);

                        }

                    }
                });
        addSubscribe(subscription);


    }

    @Override
    public void checkApprove() {
        final BuildBargainAddFragment v = (BuildBargainAddFragment) getView();

        v.showLoading();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        // intValue() throws NullPointerException if the stored user has no default project id.
        int defaultProjectId = user.getDefaultProjectId().intValue();

        Map<String, Object> params = new HashMap<>();

        params.put("tenantId", tenantId);
        //固定的belongId
        params.put("belongId", 73);
        params.put("projectId", v.getProjectId());
        // The user id falls back to -1 when none has been saved in preferences.
        params.put("userId", SPTool.getInt("USER_ID", -1));
        params.put("definedId", v.getDefinedId());
        params.put("id", v.getReimburseId());
        params.put("acceptNot", v.getAcceptNot());
        params.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getNormalCheckApprove(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(CheckFeeApproveBean backData) {
                        v.hideLoading();

                        // Unlike most callbacks here, the reply is forwarded without a null check,
                        // so setCheckApprove must accept null.
                        v.setCheckApprove(backData);

                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void submit() {

        final BuildBargainAddFragment v = (BuildBargainAddFragment) getView();
        // The tenant id is read inline from the first stored user, with the same empty-table
        // precondition as the other methods.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        v.showLoading();

        Map<String, Object> params = new HashMap<>();

        params.put("backId", v.getBackId());

        params.put("tenantId", tenantId);
        //固定值
        params.put("belongId", 73);
        params.put("reimburseId", v.getReimburseId());
        params.put("listId", v.getListId());
        params.put("nodeId", v.getNodeId());
        params.put("type", v.getSubmitType());
        params.put("step", v.getStep());
        params.put("maxStep", v.getMaxStep());
        params.put("submitId", v.getApproveSubmitId());
        params.put("userIds", v.getUserIds());
        params.put("acceptNot", v.getAcceptNot());
        params.put("approvalNumber", v.getApprovalNumber());
        // The state is the fixed number 37 for every submission from this screen.
        params.put("state", 37);
        params.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .sendNormalApprove(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean data) {
                        // The whole reply is logged through its toString before it is forwarded.
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        v.hideLoading();

                        if (data != null) {
                            // A non-null reply is reported as success without looking inside it;
                            // deciding on the reply's status is left to submitSucceed.
                            v.submitSucceed(data);
                        }

                    }
                });
        addSubscribe(subscription);


    }

    @Override
    public void updatePlanStatus() {
        final BuildBargainAddFragment v = (BuildBargainAddFragment) getView();

        v.showLoading();





        Map<String, Object> params = new HashMap<>();


        params.put("planId", v.getPlanId());
        params.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .updatePlanStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        v.hideLoading();

                        if (data != null) {
                            // The same submitSucceed callback as in submit is used, so the view
                            // cannot tell from the call alone which of the two requests finished.
                            v.submitSucceed(data);
                        }

                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void getPersonalMsg() {

        final BuildBargainAddFragment view = (BuildBargainAddFragment) getView();

        int userId = SPTool.getInt("USER_ID", -1);//userId

        //从数据库查数据
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);

        int tenantId = user.getTenantId();

        Map<String, Object> params = new HashMap<>();

        params.put("token", SPTool.getString("token", ""));
        params.put("userId", userId);
        // The tenant id is sent as a String, as in selectProject.
        params.put("tenantId", String.valueOf(tenantId));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getPersonalInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    // This method neither shows nor hides a loading indicator, so it can run
                    // alongside other requests without changing the indicator.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {

                        // The profile reaches the view only when both the reply and its body are
                        // non-null.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {

                            view.dataPersonalMsg(personalMsgBean);

                        }
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void approvalCustom() {

        final BuildBargainAddFragment v = (BuildBargainAddFragment) getView();

        v.showLoading();


        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();


        Map<String, Object> params = new HashMap<>();
        // A list id of 0 means none is selected, so the key is left out; any other value, such as
        // 12, is sent as listId.
        if(v.getApprovalUserListId()!=0){
            params.put("listId", v.getApprovalUserListId());
        }
        params.put("tenantId", tenantId);
        params.put("data", v.getData());
        params.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApprovalCustom(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalCustomBean backData) {
                        v.hideLoading();

                        // The reply is forwarded without a null check, so customBeanData must
                        // accept null.
                        v.customBeanData(backData);

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();


        final BuildBargainAddFragment view = (BuildBargainAddFragment) getView();

        //userId
        int userId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> params = new HashMap<>();

        params.put("belongId", view.getReimburseId());
        params.put("tenantId", tenantId);
        params.put("userId", userId);
        params.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApprovalUserByBelongId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        // The reply goes to the view even when it is null.
                        view.hideLoading();
                        view.setApprovalUserByBelongId(backData);


                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void uploadPic() {

        final BuildBargainAddFragment v = (BuildBargainAddFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        //提交中
        v.showLoading();

        //拼装URL

        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.BUILD_CONTRACT_FILES;

        // No entries are ever put into this map, so both branches send an empty set of plain
        // fields.
        Map<String, Object> params = new HashMap<>();

        Map<String, RequestBody> files = new HashMap<>();

        // A null or empty path list takes the else branch and uploads without file parts.
        List<String> path = v.getPath();
        if (path != null && path.size() > 0) {
            for (String s : path) {
                // Each part is created straight from the file on disk with the multipart/form-data
                // media type; the file must exist and be readable when the request body is
                // written.
                File file = new File(s);
                String name = file.getName();
                // Each file name must contain a dot: with none, lastIndexOf returns -1 and
                // substring(0, -1) throws StringIndexOutOfBoundsException before any request is
                // sent.
                int index = name.lastIndexOf(".");
                // Only the last dot is kept; for "scan.v2.jpg", left is "scan.v2" and right is
                // ".jpg", and the replace below gives "scan_v2.jpg".
                String left = name.substring(0, index);
                String right = name.substring(index, name.length());
                left = left.replace(".", "_");
                // The rebuilt name goes into the map key below, whose embedded quote and filename
                // fragment makes the part header read name="files"; filename="scan_v2.jpg"; two
                // paths that end up with the same name share one key, so the later file replaces
                // the earlier.
                name = left + right;
                //文件名写进 files 的 key 中
                files.put("files\"; filename=\"" + name, RequestBody.create(MediaType.parse("multipart/form-data"), file));

            }
            //有文件
            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .saveFeeApplyDraftFiles(url, params, files)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AddFeeApplyImageBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            v.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            v.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            v.hideLoading();
                        }

                        @Override
                        public void onNext(AddFeeApplyImageBean data) {
                            // Success is passed to dataSuccess only for a non-null reply; a
                            // failure goes to onFailed.
                            v.hideLoading();
                            if (data != null) {
                                v.dataSuccess(data);
                            }

                        }
                    });
            addSubscribe(subscription);

        } else {
            //无文件的上传
            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .saveApprovePictureFiles(url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Subscriber<? super FeedBackRes>) (Subscriber) new Subscriber<AddFeeApplyImageBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            v.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            v.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            v.hideLoading();
                        }

                        @Override
                        public void onNext(AddFeeApplyImageBean data) {
                            // This branch handles the reply the same way as the file branch,
                            // hiding the indicator and forwarding non-null data to dataSuccess.
                            v.hideLoading();
                            if (data != null) {
                                v.dataSuccess(data);
                            }

                        }
                    });
            addSubscribe(subscription);

        }


    }

    @Override
    public void downLoadFile(String name, String url) {
        // A one-element array is used so that the anonymous thread below can assign to it while
        // the local stays final.
        final boolean[] success = new boolean[1];
        final BuildBargainAddFragment view = (BuildBargainAddFragment) getView();
        //提交中
        view.showLoading();

        // The target folder is fixed as "hongyou" under the external storage root.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        final File dirFile = new File(dir);
        //如果不存在文件夹，新建
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The name comes from the caller and may contain separators or "..", so the resulting path
        // is checked before anything is written.
        final File file = new File(dir, name);
        // For a name of "../a.pdf" the canonical path resolves to the storage root rather than the
        // folder, so the check fails and the download stops here with a failure before any request
        // is made.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A separate client is built for downloads with 90-second connect, read and write
        // timeouts, instead of the shared service instance.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    // Every response passes through this interceptor, which rebuilds it with its
                    // body wrapped in a ProgressResponseBody around the original.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {

                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {

                                    }
                                }))
                                .build();
                    }
                })
                .build();
        // The same stored URL, or the default base URL, is applied again as the base when the
        // service is built.
        String root = SPTool.getString("URL", HYConstant.BASE_URL);
        HYService api = retrofit.client(client).baseUrl(root).build().create(HYService.class);

        Call<ResponseBody> downLog = api.upData(url);
        Log.i("response", name);
        Log.i("response", url);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread by default, so the view can be updated directly in them.
        downLog.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {

                //文件下载到本地

                if (response.code() == 200) {

                    // Writing the body is blocking disk and network IO, so it runs on a new thread
                    // rather than inside the callback.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink bufferedSink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Opening the sink on the file replaces any file that already has
                                // this name.
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll copies the whole body source into the file.
                                bufferedSink.writeAll(response.body().source());
                                Log.i("response", "5");

                                success[0] = true;

                            } catch (Exception e) {
                                // On any exception the failure is posted and the thread returns;
                                // the finally block still closes the sink first, and the success
                                // report further down is skipped.
                                success[0] = false;
                                e.printStackTrace();
                                postResult(view, false);
                                return;
                            } finally {

                                if (bufferedSink != null) {

                                    try {
                                        // A failure while closing is only logged, so the success
                                        // posted next is still sent.
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                            // Reached only when the write finished without throwing; the result
                            // goes to the UI thread through postResult.
                            postResult(view, true);

                        }
                    }.start();
                } else {
                    // Any status other than exactly 200, for example 404 or 206, is reported as a
                    // failed download and no file is written.
                    view.hideLoading();
                    view.downLoadFailed();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures and exceptions while making the call end here and are reported
                // as a failed download.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });


    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links, to decide
     * whether the file lies under the folder.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as "/hongyou2/x" from matching the
            // prefix "/hongyou"; with it, the base must be "/hongyou/".
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as outside the folder and the
            // download is refused.
            return false;
        }
    }

    /**
     * Called from the download thread, which may not touch views, so the result is moved onto the
     * activity's UI thread.
     */
    private static void postResult(final BuildBargainAddFragment view, final boolean success) {
        Activity activity = view.getActivity();
        // When the fragment is detached there is no activity, so nothing is reported and the
        // loading indicator stays as it was.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.hideLoading();
                if (success) {
                    view.downLoadSucceed();
                } else {
                    view.downLoadFailed();
                }
            }
        });
    }
}
