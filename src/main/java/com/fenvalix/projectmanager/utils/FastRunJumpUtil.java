/*
 * Opens the module behind a quick-run button. The six cost screens get the default project's
 * bundle and are added on top of the hidden MessageFragment, so the back stack still holds it. The
 * QR-code, settings and consumption screens go through startFragment instead, which first closes
 * every open screen. The project data comes from the stored user row.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.consumption.RepertoryConsumptionFragment;
import com.fenvalix.projectmanager.consumption.ScenceConsumptionFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkFragment;
import com.fenvalix.projectmanager.costmanager.fee.FeeFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramFragment;
import com.fenvalix.projectmanager.costmanager.otheritem.fragment.OtherItemFragment;
import com.fenvalix.projectmanager.costmanager.tax.TaxFragment;
import com.fenvalix.projectmanager.fastrun.SettingFragment;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment;

import www.hy.com.User;

/**
 * 快捷入口跳转: opens the module of a quick-run button of MessageFragment. The cost screens open
 * over MessageFragment for the user's default project, so that their back returns to it.
 */
public class FastRunJumpUtil {

    /**
     * projectId, projectName and pricingCodeState of the default project.
     */
    private static Bundle defaultProject() {
        Bundle bundle = new Bundle();
        // unique() expects at most one user row; with none the bundle stays empty, so readers get
        // their defaults, such as 0 for projectId.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            // A null default project id is stored as 0 instead of being unboxed.
            bundle.putInt("projectId", user.getDefaultProjectId() == null ? 0 : user.getDefaultProjectId());
            bundle.putString("projectName", user.getDefaultProjectName());
            bundle.putString("pricingCodeState", user.getPricingCode());
        }
        return bundle;
    }

    /** Under the tag that CostManagerFragment gives the screen, by which its add and detail screens return to it. */
    private static void openOverMessage(Fragment fragment, String tag) {
        // Arguments are set before the add so the new screen has them when it is created; if
        // MessageFragment is not open, findFragmentByTag gives null and hideFragment does nothing.
        fragment.setArguments(defaultProject());
        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("MessageFragment"));
        FragmentFactory.addFragmentByTag(fragment, tag);
    }

    //分部分项
    public static void jumpBRANCH(Context context) {
        openOverMessage(new BranchWorkFragment(), "BRANCH");
    }

    //措施项目
    public static void jumpITEMMEASURE(Context context) {
        openOverMessage(new MeasureProgramFragment(), "MEASURE_PROGRAM");
    }

    //其他项目
    public static void jumpOTHERITEM(Context context) {
        openOverMessage(new OtherItemFragment(), "OTHER_ITEM");
    }

    //管理费用
    public static void jumpMANAGER(Context context) {
        // The tag must stay "MANGER_FEE" letter for letter, since it is the tag under which this
        // screen is found again.
        openOverMessage(new ManagerFeeFragment(), "MANGER_FEE");
    }

    //规费管理
    public static void jumpFee(Context context) {
        openOverMessage(new FeeFragment(), "FeeFragment");
    }

    //税金管理
    public static void jumpTax(Context context) {
        openOverMessage(new TaxFragment(), "TaxFragment");
    }

    //二维码采集: its back starts MessageFragment again ("fastrun").
    public static void jumpQRCodeManager(Context context, FastRunBtnBean btnBean) {
        QRcodeManagerFragment fragment = new QRcodeManagerFragment();
        Bundle bundle = defaultProject();
        bundle.putBoolean("fastrun", true);
        // mProId repeats projectId; without a stored user both are 0, because getInt falls back to
        // 0.
        bundle.putInt("mProId", bundle.getInt("projectId"));
        fragment.setArguments(bundle);
        // Unlike the cost screens, this replaces the whole back stack instead of stacking over
        // MessageFragment.
        FragmentFactory.startFragment(fragment, "QRcodeManagerFragment");
    }

    //设置: edits the quick-run buttons.
    public static void jumpSETTING(FastRunBtnBean btnBean) {
        SettingFragment fragment = new SettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", btnBean);
        fragment.setArguments(bundle);
        FragmentFactory.startFragment(fragment, "SettingFragment");
    }

    //现场消耗
    public static void jumpCL() {
        // The mode is saved before the screen is started, so it is already stored when the new
        // fragment runs.
        SPTool.saveString("LIVESOTRE", "LIVE");
        FragmentFactory.startFragment(ScenceConsumptionFragment.class);
    }

    //库存消耗
    public static void jumpYL() {
        SPTool.saveString("LIVESOTRE", "STORE");
        FragmentFactory.startFragment(RepertoryConsumptionFragment.class);
    }
}
