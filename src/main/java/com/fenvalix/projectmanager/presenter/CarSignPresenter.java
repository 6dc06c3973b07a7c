/*
 * Drives the vehicle sign-in screen by turning view state into server requests and pushing the
 * replies back into the view. Each request reads the tenant from the first locally stored user row
 * and builds a string-keyed parameter map carrying the saved token. It then fires one
 * Retrofit/RxJava call that runs on the io scheduler and reports on the Android main thread.
 * Results go to the CarSignFragment obtained by casting getView(), so the attached view must be
 * that fragment, and every subscription is handed to addSubscribe. getCarSign builds its whole
 * payload from the view's getters, so the project, bill, server time, approver and stockyard
 * values must already be set on the view when it runs.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.fragment.CarSignFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.presenter.contract.CarSignContract;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.SPTool;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;
import www.hy.com.User;

public class CarSignPresenter extends CarSignContract.Presenter {

    /**
     * Each of the six overrides at the top only forwards to a private worker below, so any change
     * to request parameters or callbacks belongs in those workers, not here.
     */
    @Override
    public void selectProjectName() {
        getProjectName();
    }

    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    @Override
    public void CarSign() {
        getCarSign();
    }

    @Override
    public void servertime() {
        getServerTime();
    }

    @Override
    public void materialStocks() {
        getMaterialStocks();
    }

    @Override
    public void getExamers() {
        doGetExamers();
    }

    //获取审批人
    private void doGetExamers() {
        // The cast throws ClassCastException if a different view is attached. The tenant lookup
        // takes element 0 of the user list, so it throws IndexOutOfBoundsException when the local
        // user table is empty; the same two steps repeat in every request in this class.
        final CarSignFragment view = (CarSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        // tenantId goes in as an int here, while some other requests send it as a string built
        // with tenantId + ""; each request keeps its own form.
        map.put("tenantId",tenantId);
        map.put("belongId","20");
        map.put("projectId",view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", 0);
        // billId is sent only when a bill is chosen: a null id or the string "0" leaves the key
        // out of the map entirely, rather than sending 0.
        if (view.getQingDanId() != null && !view.getQingDanId().equals("0")){
            map.put("billId", view.getQingDanId());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view receives two messages back to back, first the raw
                        // exception text and then the fixed connectivity message, so onFailed must
                        // cope with consecutive calls.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CheckFeeApproveBean backData) {
                        // After a successful emission hideLoading runs here and again in
                        // onCompleted, so the view's hideLoading must tolerate being called twice
                        // in a row; the same pattern appears in most handlers below.
                        view.hideLoading();
                        if (backData != null){
                            String code = backData.getStatusCode();
                            if ("1".equals(code)){
                                view.setCheckApprove(backData);
                            }else {
                                // A non-"1" status is not turned into a message: the raw status
                                // code string itself is handed to onFailed, e.g. a reply with
                                // statusCode "0" shows just "0".
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取料场
    private void getMaterialStocks() {
        final CarSignFragment view = (CarSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        map.put("token", SPTool.getString("token",""));
        map.put("projectId", view.getProjectId());

        map.put("tenantId", tenantId+"");
        // Both status filters are fixed values sent unchanged on every stockyard query; only the
        // project id from the view and the tenant vary between calls.
        map.put("projectStatus", 3);
        map.put("enableStatus", 1);



        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMaterialStocks(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialStock>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Like doGetExamers, this reports both the raw exception text and the
                        // fixed connectivity message, one after the other.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialStock data) {
                        view.hideLoading();
                        if (data != null){
                            final String statusCode = data.getStatusCode();
                            // Only status "1" reaches onStockArrived; any other status, or a null
                            // reply, ends silently with the loading indicator hidden and no
                            // message shown.
                            if ("1".equals(statusCode)){
                                view.onStockArrived(data.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取工程名称

    private void getProjectName() {
        final CarSignFragment view = (CarSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();

        // Project names are requested with the fixed type flag "Y" and the tenant only, with no
        // project or paging filter, so the whole list for the tenant comes back in one reply.
        map.put("type", "Y");
        map.put("tenantId", tenantId + "");
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError, ok");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        // Both the reply and its body must be non-null; the project list inside is
                        // passed to dataArrived as it comes, so an empty or null list still
                        // reaches the view.
                        if (selectProjectNameData!=null&&selectProjectNameData.getBody()!=null){
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody()
                                    .getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    //获取清单

    private void getQingDanName() {
        final CarSignFragment view = (CarSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().
                getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();

        // Bills are loaded for whatever project id the view currently holds, sent as a string, so
        // the project must be chosen on the view before this call.
        map.put("id", String.valueOf(view.getProjectId()));
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        // Paging is fixed at limitStart 0 and limitEnd 10; no later page is ever requested from
        // this presenter.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        // The user table is queried a second time for uid; the same first row supplies both
        // tenantId and uid, with the user id narrowed to int by intValue().
        map.put("uid", HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list().get(0).getUserId().intValue());
        map.put("tenantId", tenantId+"");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception text is shown here, without the fixed connectivity
                        // message that doGetExamers and getMaterialStocks add.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        view.hideLoading();
                        // As long as reply and body are non-null, the bill list is passed to
                        // dataBack unchanged, even when it is empty or null.
                        if (selectQingDanNameData!=null&&selectQingDanNameData.getBody()!=null){
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName =
                                    selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取服务器时间
    private void getServerTime() {
        final CarSignFragment view = (CarSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().
                getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();

        map.put("tenantId", tenantId + "");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {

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
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        // dataserverTime may throw ParseException while handling the returned
                        // time; it is only printed, so no error reaches onFailed and loading has
                        // already been hidden.
                        try {
                            view.dataserverTime(serverTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Saves part of the current form to the local cache first and then posts the sign-in. Because
     * the database write comes before the request is even built, it persists even when the request
     * later fails.
     */
    private void getCarSign() {
        final CarSignFragment view = (CarSignFragment) getView();
        view.showLoading();

        // Only cache rows of type "clqd" are read. When rows exist the first one returned is
        // refilled and updated, and any others are left as they are; a new row is inserted only
        // when none exists.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao()
                .queryBuilder().where(SigncacheDao.Properties.Type.eq("clqd")).list();
        if (list != null && list.size()>0){

            Signcache f = fillSignCache(list.get(0),view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(f);
        }else {
            // The type is set before filling so that the next call finds this row with the same
            // query and updates it instead of inserting another.
            Signcache f = new Signcache();
            f.setType("clqd");
            fillSignCache(f,view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(f);
        }


        int tenantId = HongYouApplication.getDaoSession().
                getUserDao().queryBuilder().list().get(0).getTenantId();
        // createbyId falls back to -1 when USER_ID was never stored, and that value is then sent
        // as both createby and updateby.
        int createbyId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<>();

        map.put("projectId", view.getProjectId());//项目Id
        map.put("buildDepartId", view.getQingDanId());//清单Id
        map.put("tenantId", tenantId + "");// 	租户id-
        map.put("signway", view.getSignedflag());// 	签到方式-
        // A single server time value fills signeddate, updateat and createat, so all three carry
        // identical timestamps; getServerTime must have delivered that value to the view before
        // this request.
        map.put("signeddate", view.getSeverTime());//服务器时间
        map.put("updateat", view.getSeverTime());//修改时间
        map.put("createat", view.getSeverTime());//创建时间-
        map.put("startpilenum", view.getStartZhuanghao());//开始桩号-
        map.put("endpilenum", view.getEndStack());//结束桩号-
        map.put("roll", view.getRollTag());//左右standard-就一个
        map.put("signedaddress", view.getAddress());//签到地址-
        map.put("latitude", view.getLatitude() + "");// 	纬度-
        map.put("longitude", view.getLongtitude() + "");// 	经度-
        map.put("hauldistance", view.getDistance());// 	运输距离-
        map.put("realitycapacity", view.getActualNumber());// 	卸料量-
        map.put("vehicleId",view.getCarId());//车辆id-
        map.put("vehiclecode",view.getCarCoden());//车编码
        map.put("vehiclename", view.getCarName());//车编名
        map.put("vehiclenumber", view.getCarNumber());// 	车牌-
        map.put("ratedload", view.getRatedLoad());// 	额定荷载-
        map.put("createby", String.valueOf(createbyId));// 	签到人id-
        map.put("updateby", String.valueOf(createbyId));// 	修改人id-
        map.put("transportprice", view.getUnitPrice());// 	车辆单价-
        map.put("type", view.getTransportType());// 	车辆类型-
        map.put("weight", view.getLoad());// 	运量-
        map.put("addinfo", view.getInfo());// 	签到状况-
        map.put("userId", view.getExamers());//审批人ID
        map.put("dumpId", view.getStockId());//料场Id
        // The key is spelled belongid here, while the approval requests use belongId; keys go into
        // the map verbatim, so each spelling must be kept as written.
        map.put("belongid", "20");
        map.put("fleetId",view.getFleetId());//车队id
        map.put("contractCode",view.contractCode());
        map.put("thinFat",view.getThinFat());

        // zhang and industry are added only when non-empty. equals("") is called on the getter's
        // result, so both getters must return a non-null string, such as "" when there is no
        // value.
        if (!view.getZhang().equals("")){
            map.put("zhang",view.getZhang());//合同章
        }
        if (!view.getIndustry().equals("")){
            map.put("industry", view.getIndustry());//行业
        }
        // The department comes from the first stored user row, not from anything chosen on the
        // view.
        map.put("dimdepart", HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getDepartId());//签到部门
        map.put("providerId", view.getSupplierId());// 	供应商-
        // signedAgain=1 is sent only when timeChoice is exactly 1; any other value leaves the key
        // out.
        if(view.getTimeChoice() == 1 ){
            map.put("signedAgain",1);
        }

        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCarSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RengGongSign>() {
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
                    public void onNext(RengGongSign cooks) {
                        view.hideLoading();
                        // Any non-null reply is forwarded to dataSignSuccess without checking its
                        // status code, so telling a successful sign-in from a rejected one is left
                        // to the view.
                        if (cooks!=null){
                            RengGongSign signSuccess = cooks;
                            view.dataSignSuccess(signSuccess);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Copies project, bill, stake range, stockyard and side from the view into the given row and
     * returns that same object, which is why the insert path can ignore the return value and still
     * insert the filled row.
     */
    private Signcache fillSignCache(Signcache f,CarSignFragment view){
        f.setProName(view.getProTrueName());
        f.setProId(view.getProjectId());
        f.setQingDanId(view.getQingDanId());
        f.setQingDanName(view.getQingDanName());

        f.setStartStack(view.getStartZhuanghao());
        f.setEndStack(view.getEndStack());
        f.setDumpId(view.getStockId());
        f.setDumpName(view.getStockName());
        f.setRoll(view.getRollTag());
        return f;
    }

    @Override
    public void getApproveSubmit() {
        // Submits one approval step. All workflow position values (backId, reimburseId, listId,
        // nodeId, type, step, maxStep, approvalNumber) are read from the view, state is fixed at
        // 25, and submitId is the stored user id or -1.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        final CarSignFragment view = (CarSignFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId",tenantId);
        map.put("belongId", "20");
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        // userIds is taken from view.approveIds() as it is, with no conversion in this presenter.
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("state", 25);

        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null){
                            String code = backData.getStatusCode();
                            // Only status "1" reaches setSaveApproveSubmit; a different status or
                            // a null reply ends with the loading indicator hidden and no message
                            // shown.
                            if ("1".equals(code)){
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPersonalMsg() {
        // Runs without a loading indicator: nothing is shown or hidden, errors still reach
        // onFailed, and only a reply with a non-null body reaches dataPersonalMsg.
        final CarSignFragment view = (CarSignFragment) getView();
        int selfId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", selfId);
        map.put("tenantId", tenantId + "");
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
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
                    public void onNext(PersonalMsgBean bean) {
                        if (bean != null&&bean.getBody()!=null) {
                            view.dataPersonalMsg(bean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final CarSignFragment view = (CarSignFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // listId is left out when the view reports 0, so 0 stands for no list; any other value,
        // including a negative one, is sent.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalCustom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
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
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        // The reply is forwarded without a null or status check, so customBeanData
                        // receives failed replies too and must handle them.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        // belongId here comes from the view's detail id instead of the fixed "20" used by other
        // requests. The callbacks call hideLoading even though this method never calls
        // showLoading.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        final CarSignFragment view = (CarSignFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getDetailId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalUserByBelongId(map)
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
                        view.hideLoading();
                        // The reply goes to the view unchanged, with no null or status check.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetail() {
        final CarSignFragment view = (CarSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // Loads a single sign-in record by the view's main id.
        map.put("id", view.getMainId());
        map.put("tenantId", tenantId);

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCarRecordDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarRecordInfo>() {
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
                    public void onNext(CarRecordInfo cooks) {
                        // onNext does not hide loading here; that is left to onCompleted or
                        // onError.
                        Log.i("TAG", "onNext");
                        // Only a status "1" reply is forwarded, and then only the vehicleSigned
                        // part of its body, so a status "1" reply must carry a non-null body.
                        if (cooks != null && "1".equals(cooks.getStatusCode())) {
                            view.datailArrived(cooks.getBody().getVehicleSigned());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void uploadTicket() {
        final CarSignFragment view = (CarSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", tenantId);
        map.put("belongId", "20");
        // The user id comes from unique() rather than the first list element used elsewhere. With
        // greenDAO, unique() returns null when no row exists and throws when more than one row
        // matches, so this call needs exactly one stored user.
        map.put("userId", HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .unique().getUserId());
        map.put("receiptCode", view.getReceiptCode());
        // printNumber is always 1, and createAt is the current time from DateCalculator rather
        // than the server time fetched by getServerTime.
        map.put("printNumber", 1);
        map.put("createAt", DateCalculator.getSpecificCurrentTime());
        map.put("tenantId", tenantId);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .uploadTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TicketRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    // The reply is only logged, and no loading indicator is involved; a successful
                    // upload shows nothing on the view, while errors still reach onFailed.
                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i("TAG", "onNext");

                    }
                });
        addSubscribe(subscription);
    }

    //车的详细信息
    @Override
    public void carMessageDetails() {
        final CarSignFragment view = (CarSignFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // Details are fetched for the vehicle id the view currently holds, with functionId fixed
        // at 0.
        map.put("id", view.getCarId());
        map.put("functionId", 0);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCarMessageDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarDetails>() {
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
                    public void onNext(CarDetails carDetails) {
                        view.hideLoading();
                        // A reply with a body goes to the dataArrived overload that takes
                        // CarDetails, which is separate from the project-list overload that
                        // getProjectName calls.
                        if (carDetails!=null&&carDetails.getBody()!=null) {
                            view.dataArrived(carDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
