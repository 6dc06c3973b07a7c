/*
 * Lists machine rental contracts as swipeable rows showing equipment name, supplier and signatory.
 * Each bind chooses the visible actions from the row's status and the canEdit and canDelete flags,
 * and wires clicks on the row body, the edit button and the delete button to MyItemClickListener
 * with the row position. setDatas replaces the list and both flags together and rebinds every row.
 * The listener must be set before any row is clicked, because the click handlers call it directly.
 */
package com.fenvalix.projectmanager.bargain.machinerent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MachineRentListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;

import java.util.List;

public class MachineRentAdapter extends RecyclerView.Adapter<MachineRentAdapter.MachineRentVH> {
    private List<MachineRentListBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    private MyItemClickListener mItemClickListener;

    /**
     * Only read for rows whose status is "X"; rows with any other status never show edit or delete
     * whatever these flags say.
     */
    private boolean canEdit;
    private boolean canDelete;

    public MachineRentAdapter(List<MachineRentListBean.BodyBean.ListBean> datas, Context context,
                              boolean canEdit, boolean canDelete) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.canEdit = canEdit;
        this.canDelete = canDelete;
    }

    /**
     * Data and permission flags change together, so no row is bound with new data under old flags.
     */
    public void setDatas(List<MachineRentListBean.BodyBean.ListBean> datas, boolean canEdit, boolean canDelete) {
        mDatas = datas;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public MachineRentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_quality_bargain, parent, false);
        MachineRentVH holder = new MachineRentVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MachineRentVH holder, final int position) {
        // Reads the element at the bound position, so the list must not be null when rows are
        // bound.
        MachineRentListBean.BodyBean.ListBean bean = mDatas.get(position);

        holder.projectName.setText(bean.getEquipmentName());
        // Supplier and signatory pass through CheckNullUtil.checkStringNull before being joined to
        // their labels.
        holder.unit.setText("供货商:" + CheckNullUtil.checkStringNull(bean.getPartyB()));
        holder.completeQuanty.setText("签约人:" + CheckNullUtil.checkStringNull(bean.getPartyASignatory()));

        // Status "X" shows the status label and decides each swipe button from its flag, e.g.
        // canEdit true and canDelete false gives edit visible and delete gone. Every branch sets
        // all three views explicitly, so a recycled holder never keeps buttons from its previous
        // row.
        if (bean.getStatus().equals("X")) {
            holder.tv_status.setVisibility(View.VISIBLE);
            if (canEdit) {
                holder.swipe_edit.setVisibility(View.VISIBLE);
            } else {
                holder.swipe_edit.setVisibility(View.GONE);
            }

            if (canDelete) {
                holder.swipe_delete.setVisibility(View.VISIBLE);
            } else {
                holder.swipe_delete.setVisibility(View.GONE);
            }
        } else {
            holder.swipe_edit.setVisibility(View.GONE);
            holder.swipe_delete.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so that the captured position matches the row now
        // shown.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });

        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared SwipeLayoutManager is asked to close its open instance before the
                // delete is reported; edit below follows the same order.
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

        // Returns 0 for a null list, so an adapter built with null shows no rows until setDatas
        // supplies one.
        return mDatas == null || mDatas == null ? 0 : mDatas.size();
    }


    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public static class MachineRentVH extends RecyclerView.ViewHolder {
        private TextView unit;
        private TextView projectName;
        private TextView completeQuanty;
        private SwipeLayout swipelayout;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private RelativeLayout rl;
        private MyItemClickListener mListener;
        private TextView tv_status;

        public MachineRentVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            // Views are looked up once per holder and reused on each bind.
            projectName = (TextView) itemView.findViewById(R.id.project_name);
            unit = (TextView) itemView.findViewById(R.id.tv_item_recycler_unit);
            completeQuanty = (TextView) itemView.findViewById(R.id.tv_item_workamount_recycler_completequanty);
            swipelayout = (SwipeLayout) itemView.findViewById(R.id.swipelayout);
            swipe_edit = (TextView) itemView.findViewById(R.id.swipe_edit);
            swipe_delete = (TextView) itemView.findViewById(R.id.swipe_delete);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);

            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * onItemClick also receives the clicked row view; delete and edit receive only the position.
     */
    public interface MyItemClickListener {
        public void onDeleteClick(int position);

        public void onEditClick(int position);

        public void onItemClick(View view, int postion);
    }
}
