/*
 * Stores the data from a login response in the local database on the IntentService worker thread.
 * Permission entries go to the Function table, the user to the User table, and the tenant's
 * company name to the TenantModel table. Each table is emptied before its rows are inserted, so it
 * holds only the most recent login's data. A part is skipped, and its old rows kept, only when the
 * data it needs is null.
 */
package com.fenvalix.projectmanager.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.bean.LoginRes;

import java.util.List;

import www.hy.com.Function;
import www.hy.com.TenantModel;
import www.hy.com.User;

public class DBServcie extends IntentService {

    private static final String TAG = "TAG";

    /**
     * The name passed to super names the worker thread that IntentService uses to run
     * onHandleIntent.
     */
    public DBServcie() {
        super("saveDataToDB");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // 取出Intent中的登录信息
        // 将权限数据保存到数据库Function表中
        // 将用户信息保存到User表中
        // 将TenantModel保存到数据库TenantModel表中
        LoginRes.BodyBean bodyBean = (LoginRes.BodyBean) intent.getSerializableExtra("data_login");

        LoginRes.BodyBean.UserBean user = bodyBean.getUser();
        List<LoginRes.BodyBean.FunctionBean> functions = bodyBean.getFunction();
        // Permissions are written only when both the list and the user exist; with no user, none
        // of the three tables is touched.
        if (functions != null && user != null) {
            saveFunctionToDB(functions, user.getId());
        }
        if (user != null) {
            saveUserToDB(user);
        }
        // The tenant table is rewritten only when the user has a tenant model; otherwise its
        // previous row stays.
        if (user != null && user.getTenantModel() != null) {
            saveTeanantToDB(user.getTenantModel());
        }

        Log.d(TAG, "哈哈哈...保存数据成功, 在取出来看看是啥数据：");
    }

    private void saveFunctionToDB(List<LoginRes.BodyBean.FunctionBean> functions, int userId) {
        // The table is cleared before the loop, so an empty list leaves no permission rows at all.
        HongYouApplication.getDaoSession().getFunctionDao().deleteAll();
        if (functions != null) {
            for (LoginRes.BodyBean.FunctionBean f : functions) {
                int id = f.getId();
                String functionName = f.getFunctionName();
                int settingFunctionFlg = f.getSettingFunctionFlg();
                String url = f.getUrl();
                String licenseControlFunctionId = f.getLicenseControlFunctionId();
                Function mFunction = new Function();
                mFunction.setFunctionName(functionName);
                mFunction.setId(id);
                mFunction.setSettingFunctionFlg(settingFunctionFlg);
                mFunction.setUrl(url);
                mFunction.setLicenseControlFunctionId(licenseControlFunctionId);
                HongYouApplication.getDaoSession().getFunctionDao().insert(mFunction);
            }
        }
    }

    /**
     * A null company name is stored as an empty string. The table is cleared first, so it ends
     * with exactly one row per call.
     */
    private void saveTeanantToDB(LoginRes.BodyBean.UserBean.TenantModelBean tenantModel) {
        HongYouApplication.getDaoSession().getTenantModelDao().deleteAll();
        String companyName = tenantModel.getCompanyName();
        TenantModel mTeantModel = new TenantModel();
        if (companyName == null) {
            companyName = "";
        }
        mTeantModel.setCompanyName(companyName);
        HongYouApplication.getDaoSession().getTenantModelDao().insert(mTeantModel);
    }

    private void saveUserToDB(LoginRes.BodyBean.UserBean user) {
        // Deleting all rows before the insert keeps at most one stored user, the one from the
        // latest login.
        HongYouApplication.getDaoSession().getUserDao().deleteAll();

        User mUser = new User();
        //基本资料
        mUser.setDefaultProjectId(user.getDefaultProjectId());
        mUser.setDefaultProjectName(user.getDefaultProjectName());
        // The department name is left unset when the user has no department model, while the
        // department id is still copied.
        if (user.getDepartModel() != null) {
            mUser.setDepartName(user.getDepartModel().getName());
        }
        mUser.setDepartId(user.getDepartId());
        mUser.setUserId(user.getId());
        mUser.setName(user.getName());
        mUser.setTenantId(user.getTenantId());
        mUser.setToken(user.getToken());
        //业务
        mUser.setIndustryTypeCode(user.getIndustryTypeCode());
        mUser.setPricingCode(user.getPricingCode());
        mUser.setRongCloudToken(user.getRongCloudToken());
        mUser.setIndustryTypeName(user.getIndustryTypeName());
        HongYouApplication.getDaoSession().getUserDao().insert(mUser);

    }
}
