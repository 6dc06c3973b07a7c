/*
 * Shows a full-screen popup that asks the user to pick day (0) or night (1), then acts on that
 * choice according to the type passed to showDayOrNight. Depending on the type it opens a QR
 * scanning fragment or a working-amount fragment, or reports the choice to a listener.
 * showDayOrNight inflates and shows the popup and wires both options. Each tap checks the camera
 * permission first and only passes the choice on to toFragment when it is granted. toFragment
 * fills a Bundle with DAY_OR_NIGHT and type-specific keys, starts the matching fragment through
 * toQRFragment, toOilQRFragment or FragmentFactory, and then dismisses the popup.
 */
package com.fenvalix.projectmanager.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.fragment.ProAmountWorkingFragment;
import com.fenvalix.projectmanager.fragment.ScanOilQRCodeFragment;
import com.fenvalix.projectmanager.fragment.ScanQRCodeFragment;
import com.fenvalix.projectmanager.listener.DayOrNightListener;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class DayOrNightPopupWindow {
    /**
     * Read only when the popup was opened with type 6; while it is null, a choice made under that
     * type is dropped.
     */
    private DayOrNightListener mDayOrNightListener;

    public void showDayOrNight(final Activity activity, final int type) {
        final View popupWindowView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_day_or_night, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window, and the last
        // argument makes it focusable.
        final PopupWindow pWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        // The popup is anchored at the centre of the activity's decor view, so it needs an
        // activity whose window is already attached.
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        LinearLayout day = (LinearLayout) popupWindowView.findViewById(R.id.ll_day);
        LinearLayout night = (LinearLayout) popupWindowView.findViewById(R.id.ll_night);
        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, the tap only requests it (request code 0) and does
                // nothing else, so the popup stays open.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{(Manifest.permission.CAMERA)}, 0);
                } else {
                    // 0 stands for day; the night option below passes 1 in the same way.
                    toFragment(0, type, pWindow);
                }
            }
        });
        night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{(Manifest.permission.CAMERA)}, 0);
                } else {
                    toFragment(1, type, pWindow);
                }
            }
        });
    }

    private void toFragment(int dayOrNight, int type, PopupWindow pWindow) {
        Bundle bundle = new Bundle();
        // Every branch sets this key, including type 6 and unknown types, where the bundle is
        // built but never used.
        bundle.putInt("DAY_OR_NIGHT", dayOrNight);

        // Types 0 to 4 open the material QR scanner, 5 opens the working-amount screen, 6 only
        // notifies the listener, and 7 to 10 open the oil QR scanner. Any other value just closes
        // the popup.
        switch (type) {
            case 0:
                // MATERIAL_SIGN_TYPE always echoes the type, but tag does not: types 2 and 4 swap,
                // giving tag 4 and tag 2.
                bundle.putInt("MATERIAL_SIGN_TYPE", 0);
                bundle.putInt("tag", 0);
                toQRFragment(bundle);
                break;
            case 1:
                bundle.putInt("MATERIAL_SIGN_TYPE", 1);
                bundle.putInt("tag", 1);
                toQRFragment(bundle);
                break;
            case 2:
                bundle.putInt("MATERIAL_SIGN_TYPE", 2);
                bundle.putInt("tag", 4);
                toQRFragment(bundle);
                break;
            case 3:
                bundle.putInt("MATERIAL_SIGN_TYPE", 3);
                bundle.putInt("tag", 3);
                toQRFragment(bundle);
                break;
            case 4:
                bundle.putInt("MATERIAL_SIGN_TYPE", 4);
                bundle.putInt("tag", 2);
                toQRFragment(bundle);
                break;
            case 5:
                // Only SIGN_TYPE is added here, and the fragment is started through the
                // FragmentFactory overload that also takes the string E.
                bundle.putInt("SIGN_TYPE", 5);
                ProAmountWorkingFragment proAmountWorkingFragment = new ProAmountWorkingFragment();
                proAmountWorkingFragment.setArguments(bundle);
                FragmentFactory.startFragment(proAmountWorkingFragment, "E");
                break;
            case 6:
                if (mDayOrNightListener != null) {
                    mDayOrNightListener.onDayOrNightSelected(dayOrNight);
                }
                break;
            case 7:
                // For the oil types, tag is the type minus 6, so types 7 to 10 map to tags 1 to 4.
                bundle.putInt("OIL_SIGN_TYPE", 7);
                bundle.putInt("tag", 1);
                toOilQRFragment(bundle);
                break;
            case 8:
                bundle.putInt("OIL_SIGN_TYPE", 8);
                bundle.putInt("tag", 2);
                toOilQRFragment(bundle);
                break;
            case 9:
                bundle.putInt("OIL_SIGN_TYPE", 9);
                bundle.putInt("tag", 3);
                toOilQRFragment(bundle);
                break;
            case 10:
                bundle.putInt("OIL_SIGN_TYPE", 10);
                bundle.putInt("tag", 4);
                toOilQRFragment(bundle);
                break;
        }
        // Runs after every branch, so a granted choice always closes the popup, whatever the type.
        pWindow.dismiss();
    }

    /**
     * Starts a new ScanQRCodeFragment that carries the bundle; toOilQRFragment below does the same
     * with ScanOilQRCodeFragment.
     */
    private void toQRFragment(Bundle bundle) {
        ScanQRCodeFragment qrFragment = new ScanQRCodeFragment();
        qrFragment.setArguments(bundle);
        FragmentFactory.startFragment(qrFragment);
    }

    private void toOilQRFragment(Bundle bundle) {
        ScanOilQRCodeFragment qrOilFragment = new ScanOilQRCodeFragment();
        qrOilFragment.setArguments(bundle);
        FragmentFactory.startFragment(qrOilFragment);
    }

    /**
     * 设置监听
     *
     * @param listener DayOrNightListener
     */
    public void setListener(DayOrNightListener listener) {
        mDayOrNightListener = listener;
    }
}
