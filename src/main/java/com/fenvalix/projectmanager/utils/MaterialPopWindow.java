/*
 * Builds a full-width popup with two text actions labelled "添加" and "导入", shows it at the top of
 * the activity window, and passes each tap to an UpdateOrDeleteListener before closing itself.
 * Both constructors inflate the same layout and wire the same handlers. The three-argument one can
 * also hide either action. The handlers read the listener only when a tap happens, so setListener
 * must be called before the popup is shown.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;

/**
 *添加或者导入的popwindow
 */
public class MaterialPopWindow {

    private Activity activity;
    private PopupWindow pWindow;
    /**
     * Set after construction through setListener. The click handlers read this field at tap time,
     * not when they are created, so a later setListener call still takes effect.
     */
    private UpdateOrDeleteListener listener;
    /**
     * Root of the inflated layout, created once per instance and used as the popup content.
     */
    private final View view;

    public void setListener(UpdateOrDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * 获取popwindow
     */

    public PopupWindow getpWindow() {
        if (pWindow!=null){
           return pWindow;
        }
        return null;
    }

    public MaterialPopWindow(Activity activity) {
        this.activity = activity;
        //绑定界面
        view= LayoutInflater.from(activity).inflate(R.layout.dialog_new_update_or_delete,null);
        // MATCH_PARENT width spans the window; WRAP_CONTENT height keeps the popup only as tall as
        // the inflated content.
        pWindow=new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //点击区域外消失
        pWindow.setOutsideTouchable(true);
        //设置背景，点击外部才能消失
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        //绑定控件
        TextView tv_update = (TextView) view.findViewById(R.id.tv_update);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_update.setText("添加");
        tv_delete.setText("导入");
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the callback sees the popup still showing.
                listener.onUpdateClick();
                pWindow.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick();
                pWindow.dismiss();
            }
        });
    }

    /**
     * add and daoru set tv_update and tv_delete visibility independently. GONE removes a view from
     * the layout, so add false with daoru true leaves only the "导入" entry taking space, and both
     * false leaves no actions.
     */
    public MaterialPopWindow(Activity activity,boolean add,boolean daoru) {
        this.activity = activity;
        //绑定界面
        view= LayoutInflater.from(activity).inflate(R.layout.dialog_new_update_or_delete,null);
        pWindow=new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //点击区域外消失
        pWindow.setOutsideTouchable(true);
        //设置背景，点击外部才能消失
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        //绑定控件
        TextView tv_update = (TextView) view.findViewById(R.id.tv_update);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_update.setText("添加");
        tv_delete.setText("导入");
        if (add){
            tv_update.setVisibility(View.VISIBLE);
        }else{
            tv_update.setVisibility(View.GONE);
        }
        if (daoru){
            tv_delete.setVisibility(View.VISIBLE);
        }else{
            tv_delete.setVisibility(View.GONE);
        }
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_update maps to onUpdateClick and tv_delete to onDeleteClick, whatever text
                // the views show.
                listener.onUpdateClick();
                pWindow.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick();
                pWindow.dismiss();
            }
        });
    }


    //在窗口顶部显示
    public void show(){
        // Anchoring to the decor view with Gravity.TOP and zero offsets places the popup at the
        // top edge of the activity window. The decor view must already be attached to a window.
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP,0,0);

    }

    public void dismiss(){
        // Closes the popup without calling the listener.
        pWindow.dismiss();
    }
}
