/*
 * Shows a full-screen popup that lists the given strings in a vertical RecyclerView. Tapping a row
 * passes that row's string to the sureClick callback and closes the popup. The cancel view only
 * closes it. init builds everything once from the constructor. showPop then sets the background
 * and places the popup at the bottom.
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

import java.util.List;

//通用popwindow
public class NewChoseDialog {

    private Context context;
    private PopupWindow popupWindow;
    private View convertView;
    private ChoseDialogAdapter adapter;
    private sureClick sureClick;
    private List<String> data;
    private RecyclerView rv_view;
    private TextView tv_cancel;
    /**
     * Supplies resources in showPop and window attributes in changeAlpha. context handles
     * inflation and the adapter.
     */
    private final Activity activity1;

    public NewChoseDialog(Context context,Activity activity,NewChoseDialog.sureClick sureClick,List<String> data) {
        this.context=context;
        this.activity1=activity;
        this.sureClick=sureClick;
        this.data=data;
        init();
    }

    private void init() {
        this.convertView = LayoutInflater.from(context).inflate(R.layout.layout_new_chose_dialog, null);
        // The fourth argument makes the popup focusable, so it takes input focus while shown.
        this.popupWindow=new  PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        this.rv_view=convertView.findViewById(R.id.rv_view);
        this.tv_cancel=convertView.findViewById(R.id.tv_cancel);


        rv_view.setLayoutManager(new LinearLayoutManager(context));
        adapter=new ChoseDialogAdapter(data,context);
        rv_view.setAdapter(adapter);

        adapter.setOnItemClickListener(new ChoseDialogAdapter.ChoseDialogVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes the same list given to the adapter, so it must be below
                // data.size(). The callback runs before the popup closes.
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

    //在父控件底部显示
    public void showPop(View view) {

        // The background comes from the activity's resources and is set on each show rather than
        // in init.
        popupWindow.setBackgroundDrawable(activity1.getResources().getDrawable(R.drawable.sign_dialog_background));
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);

    }

    //更改透明度
    private void changeAlpha(float alpha) {
        // Writes alpha to the activity window's attributes, where 1f means fully opaque.
        WindowManager.LayoutParams lp = activity1.getWindow().getAttributes();
        lp.alpha = alpha;
        activity1.getWindow().setAttributes(lp);
    }

    //消失
    public void disPop() {
        // Unlike the row and cancel handlers, which only call dismiss, this also resets the window
        // alpha to 1f.
        popupWindow.dismiss();
        changeAlpha(1f);
    }

    //是否在展示
    public boolean isShowing(){
        return popupWindow.isShowing();
    }

    /**
     * Receives the chosen string from data.
     */
    public interface sureClick {
        void click(String content);
    }


}
