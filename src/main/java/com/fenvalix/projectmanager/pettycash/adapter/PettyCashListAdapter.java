/*
 * Shows petty cash requests as RecyclerView rows in the approval list item layout. Each row shows
 * applicant, department, project, use date and reason, with a status icon picked from the
 * request's state code. Taps on a row or on its delete area go to the single MyItemClickListener
 * set through setOnItemClickListener, carrying the position the row was bound at. The adapter
 * reads the list it was given without copying it, so the caller changes that list and then
 * notifies the adapter.
 */
package com.fenvalix.projectmanager.pettycash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PettyCashListBean;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PettyCashListAdapter extends RecyclerView.Adapter<PettyCashListAdapter.NewApproveListVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;
    /**
     * Row source; getItemCount treats a null list as empty.
     */
    private List<PettyCashListBean.RowsBean> mDatas;

    public PettyCashListAdapter(List<PettyCashListBean.RowsBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public NewApproveListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_work_approve_list, parent, false);
        final NewApproveListVH holder = new NewApproveListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewApproveListVH holder, final int position) {
        PettyCashListBean.RowsBean bean = mDatas.get(position);
        // The layout's time icon and submit time have no petty cash counterpart and are hidden.
        holder.timeIv.setVisibility(View.GONE);
        holder.submitTimeTv.setVisibility(View.GONE);

        holder.approveNameTv.setText("申请人 :  "+bean.getCreateName());

        // The tv_type, tv_unit and tv_supplier label views are reused for department, project and
        // use date; they are AlignTextView, so their labels are set through setAlingText rather
        // than setText.
        holder.approveTypeTv.setAlingText("所属部门:");
        holder.approveTypeShowTv.setText(bean.getDepartName());

        holder.unitTv.setAlingText("所在项目:");
        holder.unitShowTv.setText(bean.getProjectName());

        holder.supplierTv.setAlingText("使用时间:");
        holder.supplierShowTv.setText(bean.getUseDate());

        // A null cause shows only the label, so the text "null" is never concatenated in.
        if(bean.getCause()==null){
            holder.reasonTv.setText("申请事由:");
        }else{
            holder.reasonTv.setText("申请事由:  "+bean.getCause());
        }

        // The state code picks the status icon, and only "C" shows the delete entry. Both are
        // cleared first, so a null or unknown state shows no icon and no delete entry.
        holder.approveStateIv.setImageDrawable(null);
        // The reset matters because holders are recycled: without it, a row bound after a "C" row
        // could keep that row's icon and delete entry.
        holder.ll_delete.setVisibility(View.GONE);
        if (bean.getState() != null) {
            switch (bean.getState()) {
                case "D":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                    holder.ll_delete.setVisibility(View.GONE);
                    break;
                case "Y":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                    holder.ll_delete.setVisibility(View.GONE);
                    break;
                case "C":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                    holder.ll_delete.setVisibility(View.VISIBLE);
                    break;
                 case "N":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                    holder.ll_delete.setVisibility(View.GONE);
                default:
                    break;
            }
        }
        // Listeners are replaced on each bind and capture the bind-time position, so after items
        // are inserted or removed the adapter must be notified for those rows to be rebound.
        // mItemClickListener is called without a null check, so it must be set before a row can be
        // tapped.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onDeleteClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Only one listener is kept; because the field is read at click time, a new listener also
     * takes over rows bound earlier.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * Receives the bound position of the tapped row, or of its delete area, which only rows in
     * state "C" show.
     */
    public interface MyItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }


    /**
     * Holds the row's views, looked up once at creation so that binding needs no findViewById
     * calls.
     */
    public static class NewApproveListVH extends RecyclerView.ViewHolder {
        private TextView approveNameTv;
        private AlignTextView approveTypeTv;
        private TextView approveTypeShowTv;
        private AlignTextView unitTv;
        private TextView unitShowTv;
        private AlignTextView supplierTv;
        private TextView supplierShowTv;
        private TextView reasonTv;
        private ImageView timeIv;
        private TextView submitTimeTv;
        private ImageView approveStateIv;
        private LinearLayout ll_delete;
        private LinearLayout ll_parent;

        public NewApproveListVH(View itemView, final MyItemClickListener listener) {
            super(itemView);
            // The autolayout library rescales the inflated item before its children are looked up,
            // and requestLayout asks for a new layout pass with the adjusted sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            approveNameTv = (TextView) itemView.findViewById(R.id.tv_approve_name);
            approveTypeTv = (AlignTextView) itemView.findViewById(R.id.tv_type);
            approveTypeShowTv = (TextView) itemView.findViewById(R.id.tv_type_show);
            approveStateIv = (ImageView) itemView.findViewById(R.id.iv_approve_state);
            unitTv = (AlignTextView) itemView.findViewById(R.id.tv_unit);
            unitShowTv = (TextView) itemView.findViewById(R.id.tv_unit_show);
            supplierTv = (AlignTextView) itemView.findViewById(R.id.tv_supplier);
            supplierShowTv = (TextView) itemView.findViewById(R.id.tv_supplier_show);
            timeIv = (ImageView) itemView.findViewById(R.id.iv_time);
            submitTimeTv = (TextView) itemView.findViewById(R.id.tv_submit_time);
            reasonTv = (TextView) itemView.findViewById(R.id.tv_reason);
            ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }
}
