/*
 * Shows a full-screen popup that lists strings and reports the one the user taps. The constructor
 * stores the caller's list, callback and activity, then builds the view once. showPop displays it
 * anchored to the bottom of the window, and disPop or the cancel text hides it. A tapped row's
 * string goes to the sureClick callback before the popup closes.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.ChoseOaDialogAdapter;

import java.util.List;

public class NewOaChoseDialog {
    private Context context;
    private List<String> data;
    private RecyclerView rv_view;
    private View convertView;
    private TextView tv_cancel;
    private final Activity activity1;
    private ChoseOaDialogAdapter adapter;
    private NewOaChoseDialog.sureClick sureClick;
    private PopupWindow popupWindow;

    /**
     * Fields must be assigned before init runs, because init hands data to the adapter and the
     * click handler uses sureClick.
     */
    public NewOaChoseDialog(Context context, final Activity activity, NewOaChoseDialog.sureClick sureClick, List<String> data) {
        this.context = context;
        this.activity1 = activity;
        this.sureClick = sureClick;
        this.data = data;
        init();
    }

    private void init() {
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_new_chose_dialog, null);
        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        popupWindow = new PopupWindow(convertView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        rv_view = convertView.findViewById(R.id.rv_view);
        tv_cancel = convertView.findViewById(R.id.tv_cancel);

        rv_view.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChoseOaDialogAdapter(data, context);
        rv_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseOaDialogAdapter.ChoseDialogVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes the same list given to the adapter, so the list must not
                // change between display and tap; for example, tapping row 2 sends data.get(2).
                sureClick.click(data.get(postion));
                popupWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });


    }

    public void showPop(View view) {
        // The background is set again on each show, using the activity's resources rather than the
        // context.
        popupWindow.setBackgroundDrawable(activity1.getResources().getDrawable(R.drawable.sign_dialog_background));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void changeAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = activity1.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity1.getWindow().setAttributes(layoutParams);
    }

    /**
     * Restores full window opacity; 1.0 is the only value passed to changeAlpha here.
     */
    public void disPop() {
        popupWindow.dismiss();
        changeAlpha(1.0f);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public interface sureClick {
        /**
         * Receives the chosen row's string.
         */
        void click(String type);
    }
}
