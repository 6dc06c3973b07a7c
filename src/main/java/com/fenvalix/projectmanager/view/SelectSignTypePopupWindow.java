/*
 * Shows a full-screen popup that lets the user pick an operation for one scanned material or oil
 * item, then opens the fragment for that choice. showDayOrNight inflates one of two layouts by
 * type, stores the item and the new window in fields, and passes the view to initMaterial or
 * initOil to wire each option's click. Each option dismisses the window, builds a Bundle with an
 * integer code and the item's QR code, adds its fragment under a fixed tag, and hides the fragment
 * tagged "QRcodeManagerFragment". Two flags then hide option rows.
 */
package com.fenvalix.projectmanager.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.fragment.MaterialDBFragment;
import com.fenvalix.projectmanager.fragment.MaterialExchangeFragment;
import com.fenvalix.projectmanager.fragment.MaterialExitDBFragment;
import com.fenvalix.projectmanager.fragment.MaterialJustOutFragment;
import com.fenvalix.projectmanager.fragment.MaterialOutDBFragment;
import com.fenvalix.projectmanager.fragment.MaterialToDBSignFragment;
import com.fenvalix.projectmanager.fragment.OilChangeFragment;
import com.fenvalix.projectmanager.fragment.OilInFragment;
import com.fenvalix.projectmanager.fragment.OilJustOutFragment;
import com.fenvalix.projectmanager.fragment.OilOutFragment;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.utils.FragmentFactory;

/**
 * 材料、机油单选窗口
 */
public class SelectSignTypePopupWindow {
    /**
     * Item whose QR code every option forwards. Listeners read it when a click happens, not when
     * they are wired, so they use the item from the latest showDayOrNight call, and it must be
     * non-null by then.
     */
    private MaterialMachineOilData.BodyBean.MaterialInfoListBean bean;
    /**
     * Window from the latest showDayOrNight call; every listener, including close, dismisses
     * whatever this field holds at click time.
     */
    private PopupWindow pWindow;

    /**
     * 显示材料或机油的签收类型选择窗口
     */
    public void showDayOrNight(final Activity activity, final int type, boolean showXianChang, boolean showKuCun, MaterialMachineOilData.BodyBean.MaterialInfoListBean bean) {
        // Only type 0 selects the material layout; any other value, such as 1 or 2, selects the
        // oil layout. The bean is stored before the listeners exist, and both flags go unchanged
        // to the init method.
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.bean = bean;
        if (type == 0) {
            //材料
            View view = inflater.inflate(R.layout.dialog_select_sign_type, null);
            // MATCH_PARENT in both directions with focusable true makes the popup cover the whole
            // activity and take key and touch focus.
            pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initMaterial(view, showXianChang, showKuCun);
        } else {
            //机油
            View view = inflater.inflate(R.layout.dialog_oil_select_sign_type, null);
            pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initOil(view, showXianChang, showKuCun);
        }
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        // Centers the popup on the activity's decor view with zero offsets; the activity window
        // needs a window token at this point or showAtLocation fails.
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //机油
    private void initOil(View view, boolean showXianchang, boolean showKucun) {
        // Wires four oil options, sending oilType 2, 3, 4 and 5 and using fragment tags "A", "B",
        // "C" and "D" for tv1 to tv4, plus the close button.
        view.findViewById(R.id.tv1)
                .setOnClickListener(new View.OnClickListener() {
                    //机油设备入库
                    @Override
                    public void onClick(View v) {
                        // Each option first dismisses the popup, then fills a fresh Bundle with
                        // its code and the item's QR code under "QR_RES" before attaching it to
                        // the new fragment.
                        pWindow.dismiss();
                        Bundle bundle = new Bundle();
                        OilInFragment fragment = new OilInFragment();
                        // Code 2 is the stock-in case; the other oil options differ only in this
                        // number, the fragment class and the tag.
                        bundle.putInt("oilType", 2);
                        bundle.putString("QR_RES", bean.getQrCode());
                        fragment.setArguments(bundle);
                        // Setting the arguments comes before the add, so the fragment's Bundle is
                        // already set when it is added under tag "A". After that, the fragment
                        // tagged "QRcodeManagerFragment" is looked up and hidden.
                        FragmentFactory.addFragmentByTag(fragment, "A");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));
                    }
                });
        view.findViewById(R.id.tv2)
                .setOnClickListener(new View.OnClickListener() {
                    //机油设备出库
                    @Override
                    public void onClick(View v) {
                        pWindow.dismiss();
                        Bundle bundle = new Bundle();
                        OilOutFragment fragment = new OilOutFragment();
                        bundle.putInt("oilType", 3);
                        bundle.putString("QR_RES", bean.getQrCode());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "B");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));

                    }
                });
        view.findViewById(R.id.tv3)
                .setOnClickListener(new View.OnClickListener() {
                    //机油设备直接出库
                    @Override
                    public void onClick(View v) {
                        pWindow.dismiss();
                        Bundle bundle = new Bundle();
                        OilJustOutFragment fragment = new OilJustOutFragment();
                        bundle.putInt("oilType", 4);
                        bundle.putString("QR_RES", bean.getQrCode());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "C");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));

                    }
                });

        view.findViewById(R.id.tv4)
                .setOnClickListener(new View.OnClickListener() {
                    //机油入库记录
                    @Override
                    public void onClick(View v) {
                        pWindow.dismiss();
                        Bundle bundle = new Bundle();
                        OilChangeFragment fragment = new OilChangeFragment();
                        bundle.putInt("oilType", 5);
                        bundle.putString("QR_RES", bean.getQrCode());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "D");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));

                    }
                });

        view.findViewById(R.id.ivClose)
                .setOnClickListener(new View.OnClickListener() {
                    //取消
                    @Override
                    public void onClick(View v) {
                        // Close only dismisses the window; no fragment changes and the stored bean
                        // stays set.
                        pWindow.dismiss();
                    }
                });

        //现场库显示陎
        if (showXianchang & showKucun) {
            //全部显示
            return;
        } else {
            // Both flags true returns with every row shown. Only showXianchang true hides ll; only
            // showKucun true hides ll1. Both false skips both checks, so every row also stays
            // visible. The non-short-circuit & gives the same result as && on plain booleans.
            if (showXianchang) {
                view.findViewById(R.id.ll).setVisibility(View.GONE);

            }
            if (showKucun) {
                view.findViewById(R.id.ll1).setVisibility(View.GONE);
            }
        }
    }

    //材料
    private void initMaterial(View view, boolean showXianchang, boolean showKucun) {
        // Wires six material options, sending tag codes 1, 2, 3, 4, 5 and 4 for tv1 to tv6, with
        // fragment tags "G", "H", "I", "MaterialDBFragment", "K" and "J", plus the close button.
        view.findViewById(R.id.tv1)
                .setOnClickListener(new View.OnClickListener() {//材料进场
                    @Override
                    public void onClick(View v) {
                        // Same order as the oil options: dismiss, build arguments with the "tag"
                        // code and "QR_RES", add under a fixed tag, then hide the QR manager
                        // fragment.
                        pWindow.dismiss();
                        Bundle bundle = new Bundle();
                        MaterialToDBSignFragment fragment = new MaterialToDBSignFragment();
                        bundle.putInt("tag", 1);
                        bundle.putString("QR_RES", bean.getQrCode());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "G");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));

                    }
                });
        view.findViewById(R.id.tv2)
                .setOnClickListener(new View.OnClickListener() {//材料出场
                    @Override
                    public void onClick(View v) {
                        pWindow.dismiss();
                        Bundle bundle = new Bundle();
                        MaterialOutDBFragment fragment = new MaterialOutDBFragment();
                        bundle.putInt("tag", 2);
                        bundle.putString("QR_RES", bean.getQrCode());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "H");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));

                    }
                });
        view.findViewById(R.id.tv3)
                .setOnClickListener(new View.OnClickListener() {//材料直接出场
                    @Override
                    public void onClick(View v) {
                        pWindow.dismiss();
                        Bundle bundle = new Bundle();
                        MaterialJustOutFragment fragment = new MaterialJustOutFragment();
                        bundle.putInt("tag", 3);
                        bundle.putString("QR_RES", bean.getQrCode());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "I");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));

                    }
                });

        view.findViewById(R.id.tv4)
                .setOnClickListener(new View.OnClickListener() {//材料入库
                    @Override
                    public void onClick(View v) {
                        pWindow.dismiss();
                        Bundle bundle = new Bundle();
                        MaterialDBFragment fragment = new MaterialDBFragment();
                        bundle.putInt("tag", 4);
                        bundle.putString("QR_RES", bean.getQrCode());
                        fragment.setArguments(bundle);
                        // This option alone uses a class-name string as its tag, so any lookup of
                        // this fragment by tag must use "MaterialDBFragment" rather than a single
                        // letter.
                        FragmentFactory.addFragmentByTag(fragment, "MaterialDBFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));

                    }
                });

        view.findViewById(R.id.tv5)
                .setOnClickListener(new View.OnClickListener() {//材料出库
                    @Override
                    public void onClick(View v) {
                        pWindow.dismiss();
                        Bundle bundle = new Bundle();
                        MaterialExitDBFragment fragment = new MaterialExitDBFragment();
                        bundle.putInt("tag", 5);
                        bundle.putString("QR_RES", bean.getQrCode());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "K");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));

                    }
                });
        view.findViewById(R.id.tv6)
                .setOnClickListener(new View.OnClickListener() {//材料入库记录
                    @Override
                    public void onClick(View v) {
                        pWindow.dismiss();
                        Bundle bundle = new Bundle();
                        MaterialExchangeFragment fragment = new MaterialExchangeFragment();
                        bundle.putInt("tag", 4);
                        bundle.putString("QR_RES", bean.getQrCode());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "J");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));

                    }
                });


        view.findViewById(R.id.ivClose)
                .setOnClickListener(new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View v) {
                        // Close only dismisses the window and leaves the bean and the fragments as
                        // they are.
                        pWindow.dismiss();
                    }
                });

        //现场库显示陎
        if (showXianchang & showKucun) {
            //全部显示
            return;
        } else {
            // Same flag rule as initOil, but two rows hide per side. Example: showXianchang true
            // with showKucun false hides ll and rl4 and leaves rl3 and rl6 visible; the reverse
            // hides rl3 and rl6.
            if (showXianchang) {
                view.findViewById(R.id.ll).setVisibility(View.GONE);
                view.findViewById(R.id.rl4).setVisibility(View.GONE);
            }
            if (showKucun) {
                view.findViewById(R.id.rl3).setVisibility(View.GONE);
                view.findViewById(R.id.rl6).setVisibility(View.GONE);
            }
        }
    }


}
