/*
 * Shows a centred popup listing caller-supplied strings under an optional title and hands the
 * tapped string and its index to a SelectListener. The constructor inflates the layout, configures
 * the PopupWindow and calls initLayout to wire views, adapter and dismiss handling, and show()
 * must be called afterwards to display it. show() dims the activity window to alpha 0.7, and the
 * dismiss listener sets it back to 1 after an item tap, the cancel icon, cancel() or an outside
 * touch.
 */
package com.fenvalix.projectmanager.utils.popwindow;

import android.app.Activity;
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvalix.projectmanager.R;

import java.util.ArrayList;
import java.util.List;

public class SelectNormalTypePopWindow {

    private TextView tv_title;
    private RecyclerView recyclerView;
    private ImageView iv_cancel;
    private final View view;
    private Activity activity;
    private PopupWindow mPopupWindow;
    private List<String> mList = new ArrayList<>();
    private QuickAdapter mQuickAdapter;
    private SelectListener mListener;
    private String mTitle;

    public SelectNormalTypePopWindow(Activity activity, SelectListener listener,String title, List<String> list) {
        this.activity = activity;
        this.mListener = listener;
        this.mTitle = title;
        // Replaces the initial empty list; item taps index into this list, so it must match the
        // rows the adapter shows.
        this.mList = list;
        view = LayoutInflater.from(activity).inflate(R.layout.popwindow_select_normal_type, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//设置popwindow的输入法模式
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Outside-touchable, focusable and a non-null background let a touch outside the popup
        // dismiss it; the transparent drawable adds no visible backdrop of its own.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Runs only after mPopupWindow exists, since it attaches the dismiss listener to it.
        initLayout();
    }


    public void setListener(SelectListener listener) {
        this.mListener = listener;
    }

    private void initLayout() {
        tv_title = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.recyclerView);
        iv_cancel = view.findViewById(R.id.iv_cancel);

        // A null title keeps the layout's own text.
        if (mTitle != null) {
            tv_title.setText(mTitle);
        }

        mQuickAdapter = new QuickAdapter(R.layout.item_popwindow_select_normal_type);
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null){
                    // For a list ["A", "B"], tapping the second row calls onSelected("B", 1).
                    mListener.onSelected(mList.get(position),position);
                }
                // Dismissing after the callback fires the dismiss listener, which restores the
                // window alpha.
                cancel();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mQuickAdapter);
        // Null or empty input leaves the adapter without data, so no rows appear.
        if (mList != null && mList.size() != 0)
            mQuickAdapter.setNewData(mList);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeAlpha(1);
            }
        });
    }

    public void show() {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            changeAlpha(0.7f);
        }
    }

    public void cancel() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void changeAlpha(float alpha) {
        // Alpha applies to the whole activity window and only takes effect once written back with
        // setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


    public class QuickAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public QuickAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            // Binds each string to tv_type in the item layout.
            helper.setText(R.id.tv_type,item);
        }
    }

    public interface SelectListener{
        void onSelected(String selectBean,int selectPosition);
    }
}
