/*
 * Binds a list of transport contract rows to swipeable RecyclerView items, showing start site, end
 * site, subcontractor and signatory. The edit and delete buttons in the swipe menu appear only for
 * rows whose status equals "X", and each appears only if its permission flag is set. Other rows
 * hide both buttons and the status label. Taps on the row body, edit and delete all go to the one
 * MyItemClickListener stored by setOnItemClickListener. The handlers call it with no null check,
 * so it must be set before any tap. setDatas swaps the list and both flags together and redraws
 * every row.
 */
package com.fenvalix.projectmanager.bargain.transport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.TransportListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;

import java.util.List;

public class TransportBargainAdapter extends RecyclerView.Adapter<TransportBargainAdapter.ProfessionBargainVH> {
    private List<TransportListBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    /**
     * Both permission flags are read on every bind, so new values from setDatas show on the next
     * redraw.
     */
    private boolean canEdit;
    private boolean canDelete;


    public TransportBargainAdapter(List<TransportListBean.BodyBean.ListBean> datas, Context context, boolean canEdit, boolean canDelete) {
        this.mDatas = datas;
        this.mContext = context;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the given list by reference and replaces both flags. notifyDataSetChanged then rebinds
     * every visible row, so permission changes appear at once.
     */
    public void setDatas(List<TransportListBean.BodyBean.ListBean> datas, boolean canEdit, boolean canDelete) {
        this.mDatas = datas;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public ProfessionBargainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_transport_bargain, parent, false);
        // The holder stores the listener present at inflate time, but this adapter's click
        // handlers read mItemClickListener when the tap happens.
        ProfessionBargainVH holder = new ProfessionBargainVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProfessionBargainVH holder, final int position) {
        holder.startSite.setText((mDatas.get(position).getStartSite()));
        holder.endSite.setText((mDatas.get(position).getEndSite()));
        // The two party fields go through CheckNullUtil.checkStringNull before the label prefix is
        // added; start and end sites are set unchanged.
        holder.unit.setText("分包人:" + CheckNullUtil.checkStringNull(mDatas.get(position).getPartyB()));
        holder.completeQuanty.setText("签约人:" + CheckNullUtil.checkStringNull(mDatas.get(position).getPartyASignatory()));

        //合同状态为X时显示状态，并按权限显示编辑/删除
        if ("X".equals(mDatas.get(position).getStatus())) {
            holder.tv_status.setVisibility(View.VISIBLE);
            if (canEdit) holder.swipe_edit.setVisibility(View.VISIBLE);
            else holder.swipe_edit.setVisibility(View.GONE);
            if (canDelete) holder.swipe_delete.setVisibility(View.VISIBLE);
            else holder.swipe_delete.setVisibility(View.GONE);
        } else {
            holder.swipe_edit.setVisibility(View.GONE);
            holder.swipe_delete.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
        }
        // Listeners are attached again on each bind so they capture this bind's position. The row
        // body also passes the tapped view.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any open swipe menu through the SwipeLayoutManager singleton before
                // reporting the position.
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onDeleteClick(position);
            }
        });
        holder.swipe_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onEditClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is null, so no list shows as an empty view.
        return mDatas != null ? mDatas.size() : ((mDatas != null) ? mDatas.size() : 0);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Finds the item's child views once per inflated layout, so each bind only sets text,
     * visibility and listeners.
     */
    public static class ProfessionBargainVH extends RecyclerView.ViewHolder {
        private TextView startSite;
        private TextView endSite;
        private TextView projectName;
        private TextView unit;
        private TextView planQuanty;
        private TextView completeQuanty;
        private MyItemClickListener mListener;
        private SwipeLayout swipelayout;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private LinearLayout ll_parent;
        private TextView tv_status;

        public ProfessionBargainVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            startSite = (TextView) itemView.findViewById(R.id.start_site);
            endSite = (TextView) itemView.findViewById(R.id.end_site);
            projectName = (TextView) itemView.findViewById(R.id.project_name);
            unit = (TextView) itemView.findViewById(R.id.tv_item_recycler_unit);
            planQuanty = (TextView) itemView.findViewById(R.id.tv_item_workamount_recycler_planquanty);
            completeQuanty = (TextView) itemView.findViewById(R.id.tv_item_workamount_recycler_completequanty);
            swipelayout = (SwipeLayout) itemView.findViewById(R.id.swipelayout);
            swipe_edit = (TextView) itemView.findViewById(R.id.swipe_edit);
            swipe_delete = (TextView) itemView.findViewById(R.id.swipe_delete);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * onItemClick gets the tapped row view and its position. onDeleteClick and onEditClick get
     * only the position, after any open swipe menu has been closed.
     */
    public interface MyItemClickListener {
        void onItemClick(View v, int position);
        void onDeleteClick(int position);
        void onEditClick(int position);
    }
}
