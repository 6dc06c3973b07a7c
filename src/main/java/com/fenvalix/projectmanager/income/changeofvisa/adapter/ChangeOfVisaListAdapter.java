/*
 * Shows a list of change-of-visa rows in a RecyclerView, one inflated row per entry of the list
 * passed to the constructor. onCreateViewHolder inflates a row and caches its child views in the
 * holder. onBindViewHolder fills those views from the entry at the given position and wires two
 * click targets that pass the position to the listener set through setOnItemClickListener. The
 * caller's list is stored as given, so the caller must notify the adapter after changing it before
 * the change appears.
 */
package com.fenvalix.projectmanager.income.changeofvisa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaListBean;

import java.util.List;

public class ChangeOfVisaListAdapter extends RecyclerView.Adapter<ChangeOfVisaListAdapter.InComeListViewHolder> {

    /**
     * Backing rows; may be null, which getItemCount reports as an empty list.
     */
    private List<ChangeOfVisaListBean.RowsBean> mDatas;

    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callbacks receive the adapter position of the tapped row: onItemClick for the row body,
     * onDeleteClick for the delete label that is visible only on drafts.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
        void onDeleteClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ChangeOfVisaListAdapter(List<ChangeOfVisaListBean.RowsBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        // Built once here so every onCreateViewHolder call reuses the same inflater.
        this.mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public InComeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the RecyclerView to attach the row itself.
        View view = mInflater.inflate(R.layout.item_income_manager_list, parent, false);
        InComeListViewHolder holder = new InComeListViewHolder(view, mDatas);

        return holder;
    }

    @Override
    public void onBindViewHolder(final InComeListViewHolder holder, final int position) {

        ChangeOfVisaListBean.RowsBean dataBean = mDatas.get(position);

        holder.tv_project_name.setText(dataBean.getChangeName());
        // Cause and applicant are shown behind fixed label prefixes; by string concatenation a
        // null value is printed as the text "null".
        holder.tv_unit.setText("变更原因："+dataBean.getChangeCause());
        holder.tv_user.setText("申请人："+dataBean.getUserName());

        // Drafts (status "C") show the draft tag and can be deleted
        if ("C".equals(dataBean.getStatus())) {
            holder.tv_draft.setVisibility(View.VISIBLE);
            holder.tv_swip_delete.setVisibility(View.VISIBLE);
        } else {
            holder.tv_draft.setVisibility(View.GONE);
            holder.tv_swip_delete.setVisibility(View.GONE);
        }

        holder.item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that happen before a listener is set are ignored rather than failing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });

        holder.tv_swip_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDeleteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never asked for a row, so
        // mDatas.get is never reached with a null list.
        return mDatas==null?0:mDatas.size();
    }


    public static class InComeListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_project_name;
        TextView tv_draft;
        TextView tv_unit;
        TextView tv_user;
        TextView tv_swip_delete;
        LinearLayout item_content;
        public InComeListViewHolder(View itemView, List<ChangeOfVisaListBean.RowsBean> data) {
            super(itemView);
            item_content = (LinearLayout) itemView.findViewById(R.id.item_content);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_draft = (TextView) itemView.findViewById(R.id.tv_draft);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_user = (TextView) itemView.findViewById(R.id.tv_user);
            tv_swip_delete = (TextView) itemView.findViewById(R.id.tv_swip_delete);
        }
    }
}
