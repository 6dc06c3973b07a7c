/*
 * Shows full-screen choice popups over an activity and sends each choice to a new fragment through
 * FragmentFactory. Every show method inflates a two-option layout, centres a focusable PopupWindow
 * on the decor view, and wires ll_day and ll_night so that each tap dismisses the popup before
 * navigating. For workers and machines, a non-null bean opens a sign screen preloaded with that
 * bean's QR code, while a null bean goes to a CaptureFragment scan configured by type and signTag.
 * The on-duty scan paths check and request the camera permission through mContext, which only
 * injectContext sets, so injectContext must be called first.
 */
package com.fenvalix.projectmanager.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.AddMeasureProjectFragment;
import com.fenvalix.projectmanager.fragment.CaptureFragment;
import com.fenvalix.projectmanager.fragment.GongRenOffWorkSignFragment;
import com.fenvalix.projectmanager.fragment.GongRenWorkSignFragment;
import com.fenvalix.projectmanager.fragment.MachineOffWorkSignFragment;
import com.fenvalix.projectmanager.fragment.MachineWorkSignFragment;
import com.fenvalix.projectmanager.fragment.ProAmountUnworkingFragment;
import com.fenvalix.projectmanager.fragment.ProAmountWorkingFragment;
import com.fenvalix.projectmanager.listener.DayOrNightListener;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class WorkOrNotPopupWindow {
    private DayOrNightListener mDayOrNightListener;
    private WorkerData.BodyBean.ProjectMemberModelListBean bean;
    /**
     * Activity used for the camera permission check and request in the scan paths; it is assigned
     * only through injectContext and stays null until that is called.
     */
    private Activity mContext;

    /**
     * 工人上下班标记
     *
     * @param context
     */
    public void showWorker(Activity context, final WorkerData.BodyBean.ProjectMemberModelListBean bean) {
        // Each call inflates a fresh layout and builds a new popup, so nothing is shared between
        // calls; the view is inflated without a parent because the popup becomes its container.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_work_or_not, null);
        this.bean = bean;
        // Match-parent size makes the popup cover the whole screen, and the focusable flag lets it
        // take key input such as back.
        final PopupWindow pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sign_dialog_background));
        // Anchored on the activity's decor view with gravity 0x11 (Gravity.CENTER) and no offset;
        // the activity's window must already be attached, because showAtLocation needs the
        // anchor's window token.
        pWindow.showAtLocation(context.getWindow().getDecorView(), 0x11, 0, 0);
        // In this layout ll_day leads to the work-sign screens and ll_night to the off-work-sign
        // screens.
        LinearLayout day = view.findViewById(R.id.ll_day);
        LinearLayout night = view.findViewById(R.id.ll_night);
        day.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so it is closed before either branch shows its
                // fragment.
                pWindow.dismiss();
                // With a known worker, its stored QR code is handed over as the scan result, so no
                // camera step is needed; without one, the user is sent to scan.
                if (bean != null) {
                    GongRenWorkSignFragment gongRenWorkSignFragment = new GongRenWorkSignFragment();
                    Bundle bundle = new Bundle();
                    // The sign fragment receives the bean's QR code under "result", with "name"
                    // fixed to "QRCode".
                    bundle.putString("result", bean.getQrCode());
                    bundle.putString("name", "QRCode");
                    gongRenWorkSignFragment.setArguments(bundle);
                    // The new fragment is added relative to the fragment found under the tag
                    // QRcodeManagerFragment's simple name, so that fragment is expected to be
                    // present when a bean is given.
                    FragmentFactory.addFragment(gongRenWorkSignFragment, FragmentFactory.findFragmentByTag(QRcodeManagerFragment.class.getSimpleName()));

                } else {
                    // 0 selects the on-duty scan branch of toQRWorkFragment.
                    toQRWorkFragment(0);
                }

            }
        });
        night.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                if (bean != null) {
                    GongRenOffWorkSignFragment gongRenOffWorkSignFragment = new GongRenOffWorkSignFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", bean.getQrCode());
                    bundle.putString("name", "QRCode");
                    gongRenOffWorkSignFragment.setArguments(bundle);
                    FragmentFactory.addFragment(gongRenOffWorkSignFragment, FragmentFactory.findFragmentByTag(QRcodeManagerFragment.class.getSimpleName()));

                } else {
                    // 1 selects the off-work scan branch.
                    toQRWorkFragment(1);
                }


            }
        });
    }

    /**
     * 跳转到机械出勤标记
     */
    private void toQRMachineFragment(int i) {
        // Only 0 and 1 are handled; any other value does nothing.
        if (i == 0) {


            // If the camera permission is missing, the request goes out with request code 0 and
            // the method returns without navigating, so the user has to tap again after granting;
            // the grant result is delivered to the activity's onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.CAMERA},
                        0);

            } else {
                Bundle bundle = new Bundle();
                CaptureFragment captureFragment = new CaptureFragment();
                // TYPE3 with signTag 3 and signFlag "0" sets up the capture screen for machine
                // on-duty scanning; the off-duty branch uses TYPE4 and signTag 4 and sets no
                // signFlag.
                bundle.putString("type", "TYPE3");
                bundle.putString("signFlag", "0");
                bundle.putInt("signTag", 3);
                captureFragment.setArguments(bundle);
                FragmentFactory.startFragment(captureFragment);
            }

        } else if (i == 1) {
            Bundle bundle = new Bundle();
            CaptureFragment captureFragment = new CaptureFragment();
            bundle.putString("type", "TYPE4");
            bundle.putInt("signTag", 4);
            captureFragment.setArguments(bundle);
            FragmentFactory.startFragment(captureFragment);
        }
    }

    /**
     * 跳转到工人出勤标记
     */
    private void toQRWorkFragment(int i) {
        // Worker counterpart of toQRMachineFragment: it uses TYPE1 and TYPE2 with signTags 1 and 2
        // instead of 3 and 4, and its on-duty branch opens the capture screen with
        // FragmentFactory.addFragment rather than startFragment.
        if (i == 0) {


            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.CAMERA},
                        0);

            } else {
                Bundle bundle = new Bundle();
                CaptureFragment captureFragment = new CaptureFragment();
                bundle.putString("type", "TYPE1");
                bundle.putString("signFlag", "0");
                bundle.putInt("signTag", 1);
                captureFragment.setArguments(bundle);
                FragmentFactory.addFragment(captureFragment);
            }

        } else if (i == 1) {
            Bundle bundle = new Bundle();
            CaptureFragment captureFragment = new CaptureFragment();
            bundle.putString("type", "TYPE2");
            bundle.putInt("signTag", 2);
            captureFragment.setArguments(bundle);
            FragmentFactory.startFragment(captureFragment);
        }
    }

    /**
     * Mirrors showWorker for a machine entry: a non-null bean opens the machine sign screens with
     * its QR code, and a null bean falls back to toQRMachineFragment; unlike showWorker, it does
     * not store the bean in a field.
     */
    public void showMachine(Activity context, final MaterialMachineOilData.BodyBean.MaterialInfoListBean bean) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_work_or_not, null);
        final PopupWindow pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(context.getWindow().getDecorView(), 0x11, 0, 0);
        LinearLayout day = view.findViewById(R.id.ll_day);
        LinearLayout night = view.findViewById(R.id.ll_night);
        day.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                if (bean != null) {
                    MachineWorkSignFragment machineWorkSignFragment = new MachineWorkSignFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", bean.getQrCode());
                    bundle.putString("name", "QRCode");
                    machineWorkSignFragment.setArguments(bundle);
                    FragmentFactory.addFragment(machineWorkSignFragment, FragmentFactory.findFragmentByTag(QRcodeManagerFragment.class.getSimpleName()));
                } else {
                    toQRMachineFragment(0);
                }

            }
        });
        night.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                if (bean != null) {
                    MachineOffWorkSignFragment machineOffWorkSignFragment = new MachineOffWorkSignFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", bean.getQrCode());
                    bundle.putString("name", "QRCode");
                    machineOffWorkSignFragment.setArguments(bundle);
                    FragmentFactory.addFragment(machineOffWorkSignFragment, FragmentFactory.findFragmentByTag(QRcodeManagerFragment.class.getSimpleName()));
                } else {
                    toQRMachineFragment(1);
                }
            }
        });
    }

    /**
     * 工效出勤入场标记
     *
     * @param context
     */
    public void showProAmount(Activity context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_work_or_not, null);
        final PopupWindow pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(context.getWindow().getDecorView(), 0x11, 0, 0);
        LinearLayout day = view.findViewById(R.id.ll_day);
        LinearLayout night = view.findViewById(R.id.ll_night);
        // No bean or scan is involved here: the first choice opens the working screen with
        // SIGN_TYPE 5 and the second argument "E", and the second choice opens the unworking
        // screen with "F" and no arguments.
        day.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("SIGN_TYPE", 5);
                ProAmountWorkingFragment proAmountWorkingFragment = new ProAmountWorkingFragment();
                proAmountWorkingFragment.setArguments(bundle);
                FragmentFactory.startFragment(proAmountWorkingFragment, "E");

            }
        });
        night.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                ProAmountUnworkingFragment proAmountUnworkingFragment =
                        new ProAmountUnworkingFragment();
                FragmentFactory.startFragment(proAmountUnworkingFragment, "F");

            }
        });
    }

    /**
     * 数据采集
     *
     * @param context
     */
    public void showDataAcquisition(Activity context, final BaseFragment
            currentFragment, final String proId, final String proName, final String name, final
                                    String pricingCode, final String industryType, final String industryName) {
        // Uses a different layout that keeps the same ll_day and ll_night ids; both resulting
        // fragments are added on top of currentFragment, which the caller must supply.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_data_acquisition, null);
        final PopupWindow pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(context.getWindow().getDecorView(), 0x11, 0, 0);
        LinearLayout day = view.findViewById(R.id.ll_day);
        LinearLayout night = view.findViewById(R.id.ll_night);
        day.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                HomeDataDirectFeesFragment fragment = new HomeDataDirectFeesFragment();
                Bundle bundle = new Bundle();
                // The first choice passes all six project values, while the second passes only
                // proId and industryName.
                bundle.putString("proId", proId);
                bundle.putString("proName", proName);
                bundle.putString("name", name);
                bundle.putString("pricingCode", pricingCode);
                bundle.putString("industryType", industryType);
                bundle.putString("industryName", industryName);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, currentFragment);
            }
        });
        night.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                AddMeasureProjectFragment fragment = new AddMeasureProjectFragment();
                Bundle bundle = new Bundle();
                bundle.putString("proId", proId);
                bundle.putString("industryName", industryName);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, currentFragment);
            }
        });
    }

    /**
     * 将要扫描的Activity传入
     *
     * @param context
     */
    public void injectContext(Activity context) {
        // Call this before any scan path in showWorker or showMachine can run; the popups
        // themselves use their own context argument, not this field.
        mContext = context;

    }

}
