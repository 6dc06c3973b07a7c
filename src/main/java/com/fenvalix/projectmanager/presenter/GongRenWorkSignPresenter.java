/*
 * Builds and sends the worker-sign screen's server requests (project list, bill list, server time
 * and the sign itself), each reading the tenant from the first locally stored User row and the
 * token from SPTool. Every request runs on the io scheduler and reports back on the Android main
 * thread to the GongRenWorkSignFragment from getView(). That fragment supplies the request fields
 * through its getters and receives the results through dataArrived, dataBack, dataserverTime and
 * dataSignSuccess. Before sending, rengongSign also writes the current selections into the local
 * sign cache row of type "rgsb" through fillSignCache.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.GongRenWorkSignFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.presenter.contract.GongRenWorkSignContract;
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

public class GongRenWorkSignPresenter extends GongRenWorkSignContract.Presenter {

    @Override
    public void selectProjectName() {
        // Casting to the concrete fragment is what gives access to its getters and callbacks; a
        // view of any other type makes this line throw ClassCastException.
        final GongRenWorkSignFragment view = (GongRenWorkSignFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant is taken from the first User row, so the local user table must hold at least
        // one row; otherwise get(0) throws IndexOutOfBoundsException before the loading indicator
        // is shown.
        int tenantid = userList.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The type flag and the tenant id are sent as strings, and the token falls back to an
        // empty string when none is stored.
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantid));
        map.put("token", SPTool.getString("token", ""));
        // The Retrofit call runs on the io scheduler and its callbacks run on the main thread, so
        // the view methods below can update the UI directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                               // Either onCompleted or onError ends the stream, and both hide the
                               // loading indicator; onNext also hides it as soon as data arrives.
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
                               public void onNext(SelectProjectNameData selectProjectNameData) {
                                   view.hideLoading();
                                   // A null response or a missing body is dropped without notice:
                                   // the indicator is already hidden, but the view gets neither a
                                   // list nor an error.
                                   if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                                       List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectModelsBeanList = selectProjectNameData.getBody().getProjectInfoModels();
                                       view.dataArrived(projectModelsBeanList);
                                   }
                               }
                           }
                );
        addSubscribe(subscription);
    }

    @Override
    public void selectQingdanName() {
        final GongRenWorkSignFragment view = (GongRenWorkSignFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantid = userList.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The project id comes from the fragment, so a project has to be chosen before this call;
        // it is sent as a string.
        map.put("id", String.valueOf(view.getProjectId()));
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        // This method always asks for the window from offset 0 to 10, starting at the current time
        // sent as searchStartTime; it never requests a later page.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantid));
        // The user table is read again here for uid, and the id is unboxed to int, so a null user
        // id throws NullPointerException at this point.
        map.put("uid",HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId().intValue());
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
                                   view.onFailed(e.getMessage());
                                   Log.i("TAG", "onError");
                                   view.hideLoading();
                               }

                               @Override
                               public void onNext(SelectQingDanNameData selectQingDanNameData) {
                                   view.hideLoading();
                                   if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                                       List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> projectModelsBeanList = selectQingDanNameData.getBody().getItemBillModels();
                                       view.dataBack(projectModelsBeanList);
                                   }
                               }
                           }
                );
        addSubscribe(subscription);
    }

    @Override
    public void servertime() {
        final GongRenWorkSignFragment view = (GongRenWorkSignFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantid = userList.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantid));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                               // Unlike the other requests, completion here does not hide the
                               // loading indicator shown above; only onError hides it.
                               @Override
                               public void onCompleted() {
                                   Log.i("TAG", "onCompleted");
                               }

                               @Override
                               public void onError(Throwable e) {
                                   view.onFailed(e.getMessage());
                                   Log.i("TAG", "onError");
                                   view.hideLoading();
                               }

                               @Override
                               public void onNext(ServerTime serverTime) {
                                   // dataserverTime declares ParseException. It is caught here and
                                   // only printed, so the user sees no error message for it.
                                   try {
                                       view.dataserverTime(serverTime);
                                   } catch (ParseException e) {
                                       e.printStackTrace();
                                   }
                               }
                           }
                );
        addSubscribe(subscription);
    }

    @Override
    public void rengongSign() {
        final GongRenWorkSignFragment view = (GongRenWorkSignFragment) getView();
        view.showLoading();
        //存储缓存
        List<Signcache> list=HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where( SigncacheDao.Properties.Type.eq("rgsb")).list();
        if(list!=null&&list.size()>0){//如果表中有该记录
            // When several rows match, only the first one is refreshed.
            Signcache signcache=list.get(0);
            signcache=fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        }else{//插入数据
            // A new row gets its type before it is filled, so the next call finds it with the same
            // query and updates it instead of inserting another.
            Signcache signcache=new Signcache();
            signcache.setType("rgsb");
            signcache=fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }
        //人工签到请求网络
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        // The creator id defaults to -1 when no USER_ID is stored, and "-1" is then sent as
        // createby.
        int createbyId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // Here tenantId goes in as an int, not as a string as in the other requests of this
        // presenter.
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("dimDepart", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());
        map.put("projectMemberId", view.getBanZuId());
        map.put("buildDepartId", view.getQingDanId());
        map.put("signedtype", view.getSignedType());
        map.put("signedflag", view.getSignedflag());
        map.put("worktype", view.getWorkType());
        map.put("startpilenum", view.getStartZhuanghao());
        map.put("createby", String.valueOf(createbyId));
        map.put("belongid", "18");
        map.put("name", view.getWorkerName());
        map.put("dayMoney", view.getMoney());
        map.put("thinFat", view.getThinFat());
        // signeddate, updateat and createat all receive the same getSeverTime() value.
        map.put("signeddate", view.getSeverTime());
        map.put("updateat", view.getSeverTime());
        map.put("createat", view.getSeverTime());
        map.put("signedaddress", view.getAddress());
        map.put("latitude", String.valueOf(view.getLatitude()));
        map.put("longitude", String.valueOf(view.getLongtitude()));
        map.put("remark", view.getExPlain());
        map.put("contractCode", view.contractCode());
        // zhang and industry are sent only when they are non-empty. Their getters must not return
        // null, because equals is called on the result.
        if (!(view.getZhang()).equals("")) {
            map.put("zhang", view.getZhang());
        }
        if (!(view.getIndustry()).equals("")) {
            map.put("industry", view.getIndustry());
        }
        // signedAgain=1 is added only when getTimeChoice() returns 1; for any other value the key
        // is left out.
        if(view.getTimeChoice()==1){

            map.put("signedAgain",1);
        }

        map.put("token", SPTool.getString("token", ""));
        final Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .renGongWorkSign(map)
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

                               // dataSignSuccess runs only for a non-null response; a null
                               // response just hides the indicator.
                               @Override
                               public void onNext(RengGongSign rengGongSign) {
                                   view.hideLoading();
                                   Log.i("TAG", "onNext");
                                   if (rengGongSign != null) {
                                       view.hideLoading();
                                       view.dataSignSuccess(rengGongSign);
                                   }
                               }
                           }
                );
        addSubscribe(subscription);
    }

    /**
     * 填充SignCache
     */
    private Signcache fillSignCache(Signcache signcache, final GongRenWorkSignFragment view) {
        //存储缓存
        signcache.setWorkTypeId(view.getSignedType());
        // Copies the fragment's current selections onto the passed row and returns that same
        // instance. The caller persists it; nothing is written to the database here. The work type
        // id comes from getSignedType(), the same value that is sent as signedtype.
        signcache.setWorkTypeName(view.getTypeName());
        signcache.setProName(view.getProTrueName());
        signcache.setProId(view.getProjectId());
        signcache.setQingDanId(view.getQingDanId());
        signcache.setQingDanName(view.getQingDanName());
        signcache.setStartStack(view.getStartZhuanghao());
        signcache.setPricingCode(view.getPricingCode());//定额Code
        signcache.setIndustryType(view.getIndustryTypeCode());//行业类型
        return signcache;
    }
}
