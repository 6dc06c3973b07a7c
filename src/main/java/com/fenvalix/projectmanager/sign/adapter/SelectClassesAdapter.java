/*
 * Lets the user pick one shift schedule from a list. Each row shows the schedule name, its overall
 * time span, its total hours and a check box, plus an edit area. A schedule has up to three work
 * and rest periods, and binding tells how many are present from which later times are null, then
 * derives the span and the hours from them. Only the row whose position equals the selected index
 * is checked, and setSelection moves that index and rebinds every row. Tapping the edit area opens
 * an AddCheckingRuleFragment in edit mode for that row's id and hides the ClassesSetFragment
 * passed to the constructor.
 */
package com.fenvalix.projectmanager.sign.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AttendanceListBean;
import com.fenvalix.projectmanager.sign.AddCheckingRuleFragment;
import com.fenvalix.projectmanager.sign.ClassesSetFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NumberUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * description：考勤管理-考勤规则-选择班制
 */
public class SelectClassesAdapter extends RecyclerView.Adapter<SelectClassesAdapter.SelectClassesVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AttendanceListBean.BodyBean> mDatas;
    private SelectClassesVH.MyItemClickListener mItemClickListener;
    /**
     * This is the fragment that gets hidden when a row's edit area is tapped.
     */
    private ClassesSetFragment fragment;

    public SelectClassesAdapter(List<AttendanceListBean.BodyBean> datas, Context context, ClassesSetFragment fragment) {
        mDatas = datas;
        mContext = context;
        this.fragment = fragment;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * -1 matches no position, so no row is checked until setSelection is called.
     */
    private int selected = -1;

    //Item的选中
    public void setSelection(int position) {
        selected = position;
        // Rebinding every row is what unchecks the previous selection as well as checking the new
        // one.
        notifyDataSetChanged();
    }


    @Override
    public SelectClassesVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_classes, parent, false);
        SelectClassesVH holder = new SelectClassesVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectClassesVH holder, final int position) {
        holder.classesName.setText(mDatas.get(position).getName());
        // A period counts as absent only when both its start and its end are null. For example, a
        // set workTime2 with a null restTime2 still counts as a second period.
        boolean time11 = (mDatas.get(position).getWorkTime2() == null);
        boolean time22 = (mDatas.get(position).getRestTime2() == null);
        boolean time1 = ((time11) & (time22));
        boolean time33 = (mDatas.get(position).getWorkTime3() == null);
        boolean time44 = (mDatas.get(position).getRestTime3() == null);
        boolean time2 = ((time33) & (time44));

        // With one period, the span is workTime1-restTime1 and the hours are hour1 alone, appended
        // directly without going through NumberUtils.
        if (time1) {
            holder.time.setText(mDatas.get(position).getWorkTime1() + "-" + mDatas.get(position).getRestTime1());
            holder.hour.setText(mDatas.get(position).getHour1() + "小时");
        } else if (time2) {
            holder.time.setText(mDatas.get(position).getWorkTime1() + "-" + mDatas.get(position).getRestTime2());
            double sencond = mDatas.get(position).getHour1() + mDatas.get(position).getHour2();
            holder.hour.setText(NumberUtils.doubleToString(sencond) + "小时");
        } else {
            holder.time.setText(mDatas.get(position).getWorkTime1() + "-" + mDatas.get(position).getRestTime3());
            double third = mDatas.get(position).getHour1() + mDatas.get(position).getHour2() + mDatas.get(position).getHour3();
            holder.hour.setText(NumberUtils.doubleToString(third) + "小时");
        }

        // Both the check box and the row's selected state are written in both branches, so a
        // recycled holder never keeps the state of its previous row.
        if (selected == position) {
            holder.checkBox.setChecked(true);
            holder.itemView.setSelected(true);
        } else {
            holder.checkBox.setChecked(false);
            holder.itemView.setSelected(false);
        }

        //跳转编辑
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AddCheckingRuleFragment addCheckingRuleFragment = new AddCheckingRuleFragment();
                Bundle bundle = new Bundle();
                // The row's id and the type "edit" are the only arguments handed to the new
                // fragment.
                bundle.putInt("id", mDatas.get(position).getId());
                bundle.putString("type", "edit");
                addCheckingRuleFragment.setArguments(bundle);
                // The new fragment is added before the current one is hidden.
                FragmentFactory.addFragment(addCheckingRuleFragment);
                FragmentFactory.hideFragment(fragment);

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list is treated as having no rows.
        return mDatas == null ? 0 : mDatas.size();
    }


    public static class SelectClassesVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView classesName;
        private TextView time;
        private TextView hour;
        private CheckBox checkBox;
        private SelectClassesVH.MyItemClickListener mListener;
        private LinearLayout llEdit;

        public SelectClassesVH(View itemView, SelectClassesVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // Row clicks go to onClick, separately from the llEdit listener that is attached at
            // bind time.
            itemView.setOnClickListener(this);
            classesName = (TextView) itemView.findViewById(R.id.tv_classes_name_show);
            time = (TextView) itemView.findViewById(R.id.tv_time_show);
            hour = (TextView) itemView.findViewById(R.id.tv_hour_show);
            checkBox = (CheckBox) itemView.findViewById(R.id.cx);
            llEdit = (LinearLayout) itemView.findViewById(R.id.ll_edit);

        }


        @Override
        public void onClick(View v) {
            // The position is read at click time through getPosition(). Without a listener, the
            // click does nothing.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

    }


    /**
     * Holders keep the listener they were built with, so this has to be called before rows are
     * created.
     */
    public void setOnItemClickListener(SelectClassesVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
