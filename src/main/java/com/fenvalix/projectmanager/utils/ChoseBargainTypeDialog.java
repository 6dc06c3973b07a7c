/*
 * Shows a full-screen, focusable popup anchored to the bottom of the screen that lists bargain
 * types in a RecyclerView and reports the chosen one. The constructor stores the context,
 * activity, callback and list, then builds and wires the whole view once, so showPop can be called
 * again on the same instance. Tapping a row passes that entry's id and name to the sureClick
 * callback and closes the popup, while the cancel text only closes it.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BargainTypeBean;

import java.util.List;

public class ChoseBargainTypeDialog {

    private PopupWindow popupWindow;
    private View convertView;
    private RecyclerView rv_view;
    private TextView tv_cancel;
    private ChoseBargainTypeAdapter adapter;
private Context context;
    /**
     * Receives the id and name of the tapped entry; it is read at click time, so it must be
     * non-null before the user taps a row.
     */
    private ChoseBargainTypeDialog.sureClick sureClick;
    private List<BargainTypeBean.DataBean> data;
    /**
     * Supplies the popup's background drawable and the window whose attributes changeAlpha
     * changes.
     */
    private final Activity activity1;

    public interface sureClick {
        void click(int type,String name);
    }

    public ChoseBargainTypeDialog(Context context, Activity activity,ChoseBargainTypeDialog.sureClick sureClick,List<BargainTypeBean.DataBean> data) {
        this.context = context;
        activity1 = activity;
        this.sureClick=sureClick;
        // data has to be assigned before init runs, because init hands this same list to the
        // adapter.
        this.data= data;
        init();
    }
    private void init() {
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_new_chose_dialog, null);
        // Both sizes are MATCH_PARENT and focusable is true, so the popup covers the window and
        // takes touches and the back key while it is open.
        popupWindow = new PopupWindow(convertView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        rv_view=(RecyclerView)convertView.findViewById(R.id.rv_view);
        tv_cancel=(TextView)convertView.findViewById(R.id.tv_cancel);
        rv_view.setLayoutManager(new LinearLayoutManager(context));
        adapter=new ChoseBargainTypeAdapter(data,context);
        rv_view.setAdapter(adapter);

        adapter.setOnItemClickListener(new ChoseBargainTypeAdapter.ChoseDialogVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The adapter and this lookup share one list, so the clicked position indexes the
                // same entry the row shows.
                sureClick.click(data.get(postion).getId(),data.get(postion).getName());
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        popupWindow.setBackgroundDrawable(activity1.getResources().getDrawable(R.drawable.sign_dialog_background));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    private void changeAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity1.getWindow().getAttributes();
        // Changes the whole activity window, not the popup; 1f is fully opaque.
        lp.alpha = alpha;
        activity1.getWindow().setAttributes(lp);
    }

    public void disPop() {
        popupWindow.dismiss();
        changeAlpha(1f);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
