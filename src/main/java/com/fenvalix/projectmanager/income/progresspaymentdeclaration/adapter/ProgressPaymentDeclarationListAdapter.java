/*
 * Lists progress payment declarations as clickable rows, each showing the declaration name, the
 * first-party unit and the filer. The list passed to the constructor is kept by reference and read
 * by both onBindViewHolder and getItemCount. Rows whose status is "C" show a draft label and a
 * delete view, and all other rows hide both. Taps on the row body and on the delete view are
 * forwarded with the row position to the OnItemClickListener from setOnItemClickListener, and are
 * ignored while none is set.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationListBean;

import java.util.List;

public class ProgressPaymentDeclarationListAdapter extends RecyclerView.Adapter<ProgressPaymentDeclarationListAdapter.InComeListViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProgressPaymentDeclarationListBean.RowsBean> mDatas;
    private OnItemClickListener mOnItemClickListener;

    // 设置点击回调
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        // The listener may be set before or after rows are bound, because the click handlers read
        // this field at tap time, not at bind time.
        mOnItemClickListener = onItemClickListener;
    }

    public ProgressPaymentDeclarationListAdapter(List<ProgressPaymentDeclarationListBean.RowsBean> datas, Context context) {

        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public InComeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_income_manager_list, parent, false);
        // The holder is handed mDatas, but its constructor only looks up child views.
        InComeListViewHolder holder = new InComeListViewHolder(view, mDatas);
        return holder;
    }

    @Override
    public void onBindViewHolder(final InComeListViewHolder holder, final int position) {
        ProgressPaymentDeclarationListBean.RowsBean dataBean = mDatas.get(position);
        holder.tv_project_name.setText(dataBean.getDeclareName());
        // Each label is prefixed with fixed text. Java string concatenation renders a null first
        // party or user name as the word "null".
        holder.tv_unit.setText("甲方单位：" + dataBean.getFirstParty());
        holder.tv_user.setText("填报人：" + dataBean.getUserName());
        // Calling equals on the literal means a null status does not throw; it simply falls into
        // the else branch.
        if ("C".equals(dataBean.getStatus())) {
            holder.tv_draft.setVisibility(View.VISIBLE);
            holder.tv_swip_delete.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because holders are recycled. Without this, a row
            // reused from a draft would keep showing the label and the delete view.
            holder.tv_draft.setVisibility(View.GONE);
            holder.tv_swip_delete.setVisibility(View.GONE);
        }
        // 设置点击事件，设置了回调时才通知
        holder.item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        // The delete view is GONE for non-draft rows and cannot be tapped, so onDeleteClick only
        // comes from rows with status "C".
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
        // A null list counts as zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * The receiver gets the adapter position for both a row tap and a delete tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    public static class InComeListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_project_name;       //项目名称
        LinearLayout item_content;      //项目行控件
        TextView tv_draft;              //草稿标签
        TextView tv_unit;               //甲方单位
        TextView tv_user;               //填报人
        TextView tv_swip_delete;        //删除栏

        /**
         * Looks up each child view once per holder, so that binding only sets text and visibility.
         */
        public InComeListViewHolder(View itemView, List<ProgressPaymentDeclarationListBean.RowsBean> data) {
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
