/*
 * Lists contract-income records in a RecyclerView, one row per RowsBean, showing contract name,
 * first party and signer after fixed label prefixes. Rows whose status is "C" show a draft tag and
 * a swipe-delete button; all other rows hide both. Taps on the row body and on the delete button
 * both go to the one OnItemClickListener, as onItemClick or onDeleteClick with the row position.
 */
package com.fenvalix.projectmanager.income.revenuecontract.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractListBean;

import java.util.List;

/**
 * 收入管理合同收入列表适配
 */

public class RevenueContractListAdapter extends RecyclerView.Adapter<RevenueContractListAdapter.InComeListViewHolder> {
    private List<RecenueContractListBean.RowsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Holds the list passed in; a null list shows no rows.
     */
    public RevenueContractListAdapter(List<RecenueContractListBean.RowsBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public InComeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_income_manager_list, parent, false);
        InComeListViewHolder holder = new InComeListViewHolder(view, mDatas);
        return holder;
    }

    @Override
    public void onBindViewHolder(InComeListViewHolder holder, final int position) {
        RecenueContractListBean.RowsBean dataBean = mDatas.get(position);
        holder.tv_project_name.setText(dataBean.getContractName());
        // Labels are fixed text; a null field is printed as the word "null" after its label by
        // string concatenation.
        holder.tv_unit.setText("甲方单位：" + dataBean.getFirstParty());
        holder.tv_user.setText("签订人：" + dataBean.getUserName());
        // The constant comes first, so a null status counts as not "C" instead of throwing.
        if ("C".equals(dataBean.getStatus())) {
            holder.tv_draft.setVisibility(View.VISIBLE);
            holder.tv_swip_delete.setVisibility(View.VISIBLE);
        } else {
            // Both views are set in each branch because holders are reused; a row recycled from a
            // "C" item would otherwise keep its tag and button.
            holder.tv_draft.setVisibility(View.GONE);
            holder.tv_swip_delete.setVisibility(View.GONE);
        }
        holder.item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after rows are bound.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });

        holder.tv_swip_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Only reachable on "C" rows, since the delete button is hidden on the others.
                    mOnItemClickListener.onDeleteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class InComeListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_content;
        TextView tv_project_name;
        TextView tv_draft;
        TextView tv_unit;
        TextView tv_user;
        TextView tv_swip_delete;

        public InComeListViewHolder(View itemView, List<RecenueContractListBean.RowsBean> data) {
            super(itemView);

            item_content = itemView.findViewById(R.id.item_content);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tv_draft = itemView.findViewById(R.id.tv_draft);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_swip_delete = itemView.findViewById(R.id.tv_swip_delete);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called; taps on the row or the delete button do nothing
     * until then.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;

    }
}
