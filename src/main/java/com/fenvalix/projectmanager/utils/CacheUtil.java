/*
 * Static helpers over the app's local storage. One empties three DAO tables through the
 * application's database session. The other writes the logged-in user's password, token, tenant
 * and profile fields into preferences through SPTool.
 */
package com.fenvalix.projectmanager.utils;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.bean.LoginRes;

public class CacheUtil {
    /**
     * 清除缓存
     */
    public static void CLEAR_CACHE() {
        HongYouApplication.getDaoSession().getSigncacheDao().deleteAll();
        HongYouApplication.getDaoSession().getPcmSignDao().deleteAll();
        HongYouApplication.getDaoSession().getPcmMsgDao().deleteAll();
    }

    public static void SAVE_USER(LoginRes.BodyBean body, String pwd) {
        LoginRes.BodyBean.UserBean user = body.getUser();
        // A password is stored only when longer than four characters, e.g. "12345" but not "1234",
        // and the saved phone is then removed.
        if (pwd != null && pwd.length() > 4) {
            SPTool.remove("phone");
            SPTool.saveString("pwd", pwd);
        }
        if (user != null) {
            SPTool.saveInt("login_time", 1);
            SPTool.saveString("token", body.getUser().getToken());
            SPTool.saveInt("TENANTID", body.getUser().getTenantId());
            // TENANTNAME is written only when a tenant model exists; otherwise any earlier value
            // stays.
            if (body.getUser().getTenantModel() != null)
                SPTool.saveString("TENANTNAME", body.getUser().getTenantModel().getCompanyName());
            SPTool.saveInt("USER_ID", body.getUser().getId());
            SPTool.saveString("USER_NAME", body.getUser().getName());
            SPTool.saveString("DUTY_NAME", body.getUser().getDutyName());
        }


    }


}
