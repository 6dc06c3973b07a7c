/*
 * Shows a list of employees, each row with the employee's name and a selected or unselected check
 * image chosen from the bean's isSelect flag. Rows are read by position from the list given to the
 * constructor. Clicks go from each view holder to a listener set with setOnItemClickListener. A
 * separate count value is stored through notifyAdapter and read back with getCount.
 */
package com.fenvalix.projectmanager.projectmember.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AddProjectMemberAdapter extends  RecyclerView.Adapter<AddProjectMemberAdapter.AddProjectMemberVH>{
    private Context mContext;
    private List<EmployeeListBean.BodyBean> mDatas;
    private LayoutInflater mInflater;
    private AddProjectMemberVH.MyItemClickListener mItemClickListener;
    /**
     * Set only by notifyAdapter and returned by getCount; nothing in the adapter computes or uses
     * it.
     */
    public int count =0;

    public AddProjectMemberAdapter(List<EmployeeListBean.BodyBean> list, Context mContext) {
        this.mDatas = list;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores count and rebinds every row. The list argument is not assigned to mDatas, so rows
     * still come from the list passed to the constructor, and changes must be made to that list.
     */
    public void notifyAdapter(List<EmployeeListBean.BodyBean> myLiveList, int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    public int getCount() {
        return count;
    }

    @Override
    public AddProjectMemberVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_employee_list, parent, false);
        // The holder copies the listener current at creation time, so a listener set after rows
        // exist does not reach those rows.
        AddProjectMemberVH holder = new AddProjectMemberVH(view, mItemClickListener);
        return holder;

    }

    @Override
    public void onBindViewHolder(AddProjectMemberVH holder, int position) {

        // Both avatar views are hidden on every bind, so rows in this list never show a head image
        // or its empty-state placeholder.
        holder.headIv.setVisibility(View.GONE);
        holder.headBtn.setVisibility(View.GONE);

        EmployeeListBean.BodyBean bean = mDatas.get(holder.getAdapterPosition());

        // Both branches set an image, so a recycled row never keeps the check state of the
        // employee it showed before.
        if (bean.isSelect()) {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_select);
        } else {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_unselect);
        }
        String name = mDatas.get(position).getName();
        holder.employeeName.setText(name);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(AddProjectMemberVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class AddProjectMemberVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView employeeName;
        private TextView headBtn;//头像空状态
        private ImageView headIv;//显示头像
        private ImageView checkBox;


        public AddProjectMemberVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            this.mListener = listener;
            itemView.setOnClickListener(this);
            employeeName = (TextView) itemView.findViewById(R.id.tv_employee_name);
            headIv = (ImageView) itemView.findViewById(R.id.iv_head);
            headBtn = (TextView) itemView.findViewById(R.id.btn_head);
            checkBox = (ImageView) itemView.findViewById(R.id.cx);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position at click time; the caller uses it to index the
                // same list.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
