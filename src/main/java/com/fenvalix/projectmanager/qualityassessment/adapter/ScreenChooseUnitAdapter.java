/*
 * Shows unit or part project names as selectable chips and highlights at most one of them. The
 * chosen position is kept in the adapter, and every row is redrawn when it changes, so the
 * highlight follows setSelectedSinglePosition. setData swaps in a new list and clears the choice.
 * Row taps reach one listener through the view holder, and the caller decides whether to select
 * the row.
 */
package com.fenvalix.projectmanager.qualityassessment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 单位部位列表的适配器
 */
public class ScreenChooseUnitAdapter extends RecyclerView.Adapter<ScreenChooseUnitAdapter.ScreenChooseString> {

    private List<UnitProjectListBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private ScreenChooseString.MyItemClickListener mItemClickListener;
    /**
     * -1 means nothing is highlighted; any index outside the list has the same effect, since no
     * row matches it.
     */
    private int selectedSinglePosition = -1;
    private int type;

    public ScreenChooseUnitAdapter(List<UnitProjectListBean.BodyBean> datas, Context context, int type) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
        this.type = type;
    }

    /**
     * 一旦选择了 单位工程  对应的 部位工程列表 也要更新 所以对外提供了这个方法
     *
     * @param sList
     */
    public void setData(List<UnitProjectListBean.BodyBean> sList) {
        // The choice is dropped because an index into the old list would point at an unrelated row
        // of the new one.
        mDatas = sList;
        selectedSinglePosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public ScreenChooseString onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_screen_choose_unit, parent, false);
        // The listener is captured when the holder is created, so it must be set before the first
        // rows are laid out.
        ScreenChooseString holder = new ScreenChooseString(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ScreenChooseString holder, final int position) {
        // Type 1 shows unit names; any other value shows part names.
        if(type ==1){
            holder.tv_name.setText(mDatas.get(position).getUnitProjectName());
        }else {
            holder.tv_name.setText(mDatas.get(position).getPartProjectName());
        }


        // Both branches set background and text colour, so a reused row view never keeps a
        // highlight from a row it showed before. For example, with the choice at 2, only the row
        // bound at position 2 gets the selected style.
        if (selectedSinglePosition == position) {
            holder.tv_name.setBackgroundResource(R.drawable.shape_ffffff_48a0ec_4);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_48a0ec));
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_4);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.cb_text_color));
        }
    }

    public void setSelectedSinglePosition(int selectedSinglePosition) {
        this.selectedSinglePosition = selectedSinglePosition;
        // Redraws every row because the previously highlighted row also needs its style reset.
        notifyDataSetChanged();
    }

    public int getSelectedSinglePosition() {
        return this.selectedSinglePosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) shows no rows instead of failing here.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ScreenChooseString.MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public static class ScreenChooseString extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_name;

        public ScreenChooseString(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_chose_name);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time; nothing happens if no listener had been set when
            // this holder was created.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

    }

}
