/*
 * Shows a full-screen popup with a scrolling picker filled from an ApproveTypeBean's entries and,
 * on confirm, passes the selected name and id to an ApproveTypeListener. setApproveType must be
 * called before UpdateOrDelete, which reads the bean, and the listener must be set before confirm
 * is tapped. Each show rebuilds the picker list and restarts the selection at the first entry.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.ApproveTypeListener;
import com.fenvalix.projectmanager.model.bean.ApproveTypeBean;
import com.fenvalix.projectmanager.widget.PickerScrollView;
import com.fenvalix.projectmanager.widget.Pickers;

import java.util.ArrayList;
import java.util.List;

public class ApproveTypePopWindow {
    private PopupWindow pWindow;
    private Activity activity;
    private ApproveTypeListener listener;
    private ApproveTypeBean bean;
    private List<Pickers> list = new ArrayList<>();

    private String approveName;
    private String approveId;


    public void setListener(ApproveTypeListener listener) {
        this.listener = listener;
    }

    public PopupWindow getpWindow() {
        if (pWindow != null) {
            return pWindow;
        } else return null;
    }

    public void setApproveType(ApproveTypeBean bean) {
        this.bean = bean;
    }

    public void UpdateOrDelete(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop, null);
        pWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        PickerScrollView picker = (PickerScrollView) view.findViewById(R.id.pickerscrlllview);
        // The shared list is cleared so an earlier show's rows are not carried over.
        list.clear();
        for (int i = 0; i < bean.getList().size(); i++) {
            // Ids are turned into strings, e.g. 7 becomes "7", because the picker's id is handled
            // as text.
            list.add(new Pickers(bean.getList().get(i).getName(), bean.getList().get(i).getId() + ""));
        }
        picker.setData(list);
        picker.setSelected(0);
        // Defaults for a confirm without scrolling, matching row 0 selected above; reading get(0)
        // requires the bean to hold at least one entry.
        approveName = bean.getList().get(0).getName();
        approveId = bean.getList().get(0).getId() + "";
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onApproveTypeClick(approveName, approveId);
                pWindow.dismiss();
            }
        });
        picker.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                // Each scroll selection overwrites the pending values, so confirm sends the last
                // row settled on.
                approveName = pickers.getShowConetnt();
                approveId = pickers.getShowId();
            }
        });
    }

}
