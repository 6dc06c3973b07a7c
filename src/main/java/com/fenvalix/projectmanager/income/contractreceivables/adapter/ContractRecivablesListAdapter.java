/*
 * Feeds a RecyclerView with contract receivable rows from a list it holds by reference, so the
 * owner must call a notify method after changing that list. onCreateViewHolder inflates one row
 * layout, and the holder looks up its child views once. onBindViewHolder fills the texts, toggles
 * the status-dependent views, and routes row and delete taps to the single registered listener
 * with the bound position.
 */
package com.fenvalix.projectmanager.income.contractreceivables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesListBean;

import java.util.List;

public class ContractRecivablesListAdapter extends RecyclerView.Adapter<ContractRecivablesListAdapter.InComeListViewHolder>{

    /**
     * Shared with the caller, not copied; getItemCount reports 0 while it is null.
     */
    private List<ContractRecivablesListBean.RowsBean> mDatas;

    private Context mContext;

    private LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Both callbacks receive the position captured at bind time. onDeleteClick fires only from the
     * delete view, which is visible only for rows whose status is "C".
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onDeleteClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ContractRecivablesListAdapter(List<ContractRecivablesListBean.RowsBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public InComeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_income_manager_list, parent, false);

        InComeListViewHolder holder = new InComeListViewHolder(view,mDatas);

        return holder;

    }

    @Override
    public void onBindViewHolder(final InComeListViewHolder holder, final int position) {
        ContractRecivablesListBean.RowsBean dataBean = mDatas.get(position);
        holder.tv_project_name.setText(dataBean.getDeclareName());
        // The party unit and applicant texts each get a fixed label prefix; the project name is
        // shown as is.
        holder.tv_unit.setText("甲方单位："+dataBean.getFirstParty());
        holder.tv_user.setText("申请人："+dataBean.getUserName());
        // Both branches set visibility because holders are recycled. Without the else, a holder
        // reused from a "C" row would keep showing the draft label and delete view.
        if("C".equals(dataBean.getStatus())){
            holder.tv_draft.setVisibility(View.VISIBLE);
            holder.tv_swip_delete.setVisibility(View.VISIBLE);
        }else{
            holder.tv_draft.setVisibility(View.GONE);
            holder.tv_swip_delete.setVisibility(View.GONE);
        }
        holder.item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnItemClickListener, or after it was set to null, do nothing.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        holder.tv_swip_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onDeleteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    public static class InComeListViewHolder extends RecyclerView.ViewHolder{


        TextView tv_draft;
        TextView tv_project_name;
        TextView tv_unit;
        TextView tv_user;
        TextView tv_swip_delete;
        LinearLayout item_content;

        /**
         * Resolves each child view once per inflated row so binding does no lookups; the list
         * argument is not kept.
         */
        public InComeListViewHolder(final View itemView, final List<ContractRecivablesListBean.RowsBean> data) {

            super(itemView);
            item_content = itemView.findViewById(R.id.item_content);
            tv_project_name = itemView.findViewById(R.id.tv_projectName);
            tv_draft = itemView.findViewById(R.id.tv_draft);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_swip_delete = itemView.findViewById(R.id.tv_swip_delete);
        }
    }
}
