/*
 * Shows a centered popup that lists fixed model names, dims the host activity while it is open,
 * and reports the tapped name to a SelectListener. The constructor inflates the layout and
 * configures the PopupWindow. initLayout then wires the list, the cancel icon and the dismiss
 * listener. Each show() rebuilds the list through setList before displaying it. Every way the
 * window closes passes through the dismiss listener, which restores full brightness.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvalix.projectmanager.R;

import java.util.ArrayList;
import java.util.List;

public class SelectModelPopWindow {
    private final View view;
    private Activity activity;
    private PopupWindow mPopupWindow;
    private RecyclerView recyclerView;
    private ImageView iv_cancel;
    private QuickAdapter mQuickAdapter;
    private SelectListener mListener;
    /**
     * Backs the adapter directly, because setList passes this same list to setNewData, so an
     * adapter position indexes mList.
     */
    private List<String> mList = new ArrayList<>();


    /**
     * The listener may be null here or be replaced later through setListener; item taps check for
     * null before calling it.
     */
    public SelectModelPopWindow(Activity activity, SelectListener dialogListener) {
        this.activity = activity;
        mListener = dialogListener;
        view = LayoutInflater.from(activity).inflate(R.layout.popwindow_select_model, null);
        mPopupWindow = new PopupWindow(view
                ,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置窗口能与键盘交互
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置键盘不隐藏窗口
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //点击外部窗口可dismis
        mPopupWindow.setOutsideTouchable(true);
        // 响应返回键
        mPopupWindow.setFocusable(true);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initLayout();

    }

    public void setListener(SelectListener mListener) {
        this.mListener = mListener;
    }

    public interface SelectListener {

        public void onSelected(String modelName);
    }


    private void initLayout() {
        recyclerView = view.findViewById(R.id.recyclerView);

        iv_cancel = view.findViewById(R.id.iv_cancel);
        mQuickAdapter = new QuickAdapter(R.layout.item_popwindow_select_model);
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    // The listener receives the name before the window is closed, so it runs while
                    // the popup is still showing.
                    mListener.onSelected(mList.get(position));
                }
                cancel();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mQuickAdapter);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });


        // Restoring alpha here rather than in cancel covers outside taps and the back key as well
        // as cancel(), because each of them dismisses the window.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeAlpha(1.0f);
            }
        });
    }

    public void show() {
        if (mPopupWindow != null) {

            //初始化数据
            mList.clear();
            // Clearing the adapter first rebuilds the list from scratch on every show, so a second
            // show still lists exactly three entries rather than six.
            mQuickAdapter.setNewData(null);
            setList();
            mPopupWindow.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);
            // 0.7 dims the activity window while the popup is open; the dismiss listener sets it
            // back to 1.0.
            changeAlpha(0.7f);
        }
    }

    public void cancel() {
        if (mPopupWindow != null) {

            mPopupWindow.dismiss();
        }
    }

    //设置屏幕透明度
    public void changeAlpha(float alpha) {
        WindowManager.LayoutParams lp;
        lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public class QuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QuickAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);

        }
    }

    /**
     * Always produces the same three entries, and afterwards the adapter and mList refer to one
     * list.
     */
    private void setList() {
        mList.clear();
        mList.add("TS02");
        mList.add("TS06");
        mList.add("TS09");
        mQuickAdapter.setNewData(mList);

    }
}
