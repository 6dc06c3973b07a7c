/*
 * Presents a full-screen picker popup over a list of strings, using the same layout and flow as
 * NewChoseDialog but with ChoseMeetingDialogAdapter as the row adapter. The constructor stores its
 * arguments and calls init, which inflates the view, attaches the adapter and wires the row,
 * cancel and dismiss handlers. A row tap hands that row's string to sureClick and closes the
 * popup. showPop anchors it at the bottom, and disPop closes it and restores window alpha.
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
public class NewChoseMeetingDialog {

    private Context context;
    private PopupWindow popupWindow;
    private View convertView;
    private ChoseMeetingDialogAdapter adapter;
    private sureClick sureClick;
    private List<String> data;
    private RecyclerView rv_view;
    private TextView tv_cancel;
    /**
     * The activity whose resources and window attributes showPop and changeAlpha use. context is
     * used for inflation and the adapter.
     */
    private final Activity activity1;

    public NewChoseMeetingDialog(Context context, Activity activity, NewChoseMeetingDialog.sureClick sureClick, List<String> data) {
        this.context=context;
        this.activity1=activity;
        this.sureClick=sureClick;
        this.data=data;
        init();
    }

    private void init() {
        this.convertView = LayoutInflater.from(context).inflate(R.layout.layout_new_chose_dialog, null);
        // Fills the window in both directions, and the true argument makes it focusable.
        this.popupWindow=new  PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        this.rv_view=convertView.findViewById(R.id.rv_view);
        this.tv_cancel=convertView.findViewById(R.id.tv_cancel);


        rv_view.setLayoutManager(new LinearLayoutManager(context));
        adapter=new ChoseMeetingDialogAdapter(data,context);
        rv_view.setAdapter(adapter);

        adapter.setOnItemClickListener(new ChoseMeetingDialogAdapter.ChoseDialogVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // data.get uses the tapped position, so the adapter's rows must match this list.
                // An index at or past data.size() throws IndexOutOfBoundsException.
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

        // The background is applied at show time from the activity's resources.
        popupWindow.setBackgroundDrawable(activity1.getResources().getDrawable(R.drawable.sign_dialog_background));
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);

    }

    //更改透明度
    private void changeAlpha(float alpha) {
        // An alpha of 1f leaves the activity window fully opaque. disPop passes that value.
        WindowManager.LayoutParams lp = activity1.getWindow().getAttributes();
        lp.alpha = alpha;
        activity1.getWindow().setAttributes(lp);
    }

    //消失
    public void disPop() {
        // Only this path resets the window alpha. The row and cancel handlers just dismiss.
        popupWindow.dismiss();
        changeAlpha(1f);
    }

    //是否在展示
    public boolean isShowing(){
        return popupWindow.isShowing();
    }

    /**
     * Receives the selected string from the list passed to the constructor.
     */
    public interface sureClick {
        void click(String content);
    }


}
