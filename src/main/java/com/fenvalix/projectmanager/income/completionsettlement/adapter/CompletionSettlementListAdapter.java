/*
 * Renders completion settlement records as list rows showing the declaration name, the first-party
 * unit and the handler, and forwards taps to an OnItemClickListener. Rows whose status is "C" show
 * the tv_draft label and the delete button; all other rows hide both. Item clicks and delete
 * clicks both report the bound position, and nothing happens when no listener is set. The list
 * given to the constructor is kept by reference, so after changing it the owner has to call the
 * adapter's notify methods.
 */
package com.fenvalix.projectmanager.income.completionsettlement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementListBean;

import java.util.List;

public class   CompletionSettlementListAdapter extends RecyclerView.Adapter<CompletionSettlementListAdapter.InComeListViewHolder> {

     private List<CompletionSettlementListBean.RowsBean> mDatas;
     private Context mContext;
     private CompletionSettlementListAdapter.OnItemClickListener mOnItemClickListener;
     private LayoutInflater mInflater;

     public void setOnItemClickListener(CompletionSettlementListAdapter.OnItemClickListener onItemClickListener) {
          mOnItemClickListener = onItemClickListener;
     }

     public CompletionSettlementListAdapter(List<CompletionSettlementListBean.RowsBean> datas, Context context) {
          mDatas = datas;
          mContext = context;
          mInflater = LayoutInflater.from(mContext);
     }

     @Override
     public CompletionSettlementListAdapter.InComeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View view = mInflater.inflate(R.layout.item_income_manager_list, parent, false);
          CompletionSettlementListAdapter.InComeListViewHolder holder = new CompletionSettlementListAdapter.InComeListViewHolder(view, mDatas);
          return holder;
     }

     @Override
     public void onBindViewHolder(final CompletionSettlementListAdapter.InComeListViewHolder holder,  final int position) {
          CompletionSettlementListBean.RowsBean dataBean = mDatas.get(position);
          holder.tv_project_name.setText(dataBean.getDeclareName());
          holder.tv_unit.setText("甲方单位："+dataBean.getFirstParty());
          holder.tv_user.setText("经办人："+dataBean.getUserName());
          // Only a status exactly equal to "C" shows the two views; null or any other value hides
          // them. Both branches set visibility because recycled holders would otherwise keep the
          // previous row's state.
          if ("C".equals(dataBean.getStatus())) {
               holder.tv_draft.setVisibility(View.VISIBLE);
               holder.tv_swip_delete.setVisibility(View.VISIBLE);
          } else {
               holder.tv_draft.setVisibility(View.GONE);
               holder.tv_swip_delete.setVisibility(View.GONE);
          }
          // The position is captured when the row is bound, so the callbacks report the index as
          // of the last bind.
          holder.item_content.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                         mOnItemClickListener.onItemClick(position);
                    }
               }
          });
          // The listener is attached on every row, but the button can only be tapped on rows where
          // it is visible, that is, status "C".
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
          return mDatas == null ? 0 : mDatas.size();
     }

     public static class InComeListViewHolder extends RecyclerView.ViewHolder {
          TextView tv_project_name, tv_draft, tv_unit, tv_user, tv_swip_delete;
          LinearLayout item_content;

          /**
           * Looks up the row's views once per holder, so binding only sets text, visibility and
           * click listeners.
           */
          public InComeListViewHolder(View itemView, List<CompletionSettlementListBean.RowsBean> data) {
               super(itemView);
               item_content = (LinearLayout) itemView.findViewById(R.id.item_content);
               tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
               tv_draft = (TextView) itemView.findViewById(R.id.tv_draft);
               tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
               tv_user = (TextView) itemView.findViewById(R.id.tv_user);
               tv_swip_delete = (TextView) itemView.findViewById(R.id.tv_swip_delete);
          }
     }

     /**
      * Implemented by the owner. Both methods receive the adapter position captured at bind time,
      * which the owner uses to index its own list.
      */
     public interface OnItemClickListener {
          void onItemClick(int position);
          void onDeleteClick(int position);
     }
}
