/*
 * Shows one row per record with its Epcname, Partyb and PartyASignatory values, inside a
 * SwipeLayout row that carries edit and delete actions. For each row, onBindViewHolder uses the
 * record's status and the canDelete flag to decide whether the status label and delete action
 * appear. It also wires row, edit and delete taps to the single MyItemClickListener using the
 * bind-time position. setDatas swaps the list and both flags together and redraws every row, so
 * new flag values take effect through it or through a new adapter.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.QualityListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;

import java.util.List;

public class QualityBargainAdapter extends RecyclerView.Adapter<QualityBargainAdapter.QualityBargainVH> {

    private List<QualityListBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;
    private boolean canEdit;
    /**
     * Delete permission. It is consulted per row, and only for records whose status is "X".
     */
    private boolean canDelete;


    public QualityBargainAdapter(List<QualityListBean.BodyBean.ListBean> datas, Context context, boolean canEdit, boolean
            canDelete) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.canEdit = canEdit;
        this.canDelete = canDelete;
    }

    @Override
    public QualityBargainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_quality_bargain, parent, false);
        // The holder is given the adapter's current listener, but the tap handlers set in
        // onBindViewHolder read the adapter field at click time.
        QualityBargainVH holder = new QualityBargainVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Replaces the list reference and both flags, then redraws every row. A null list shows as
     * empty.
     */
    public void setDatas(List<QualityListBean.BodyBean.ListBean> datas, boolean canEdit, boolean
            canDelete) {
        this.mDatas = datas;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final QualityBargainVH holder, final int position) {
        QualityListBean.BodyBean.ListBean bean = mDatas.get(position);
        // Rows are recycled, so each visibility is set again on every bind. That keeps a reused
        // row from inheriting the previous record's state.
        holder.swipe_edit.setVisibility(View.GONE);
        // getStatus must not return null here. Status "X" shows the status label, plus the delete
        // action only when canDelete is true; any other status hides both. For example, "X" with
        // canDelete false shows the label without delete.
        if (bean.getStatus()
                .equals("X")) {
            holder.tv_status.setVisibility(View.VISIBLE);
            if (canDelete) {
                holder.swipe_delete.setVisibility(View.VISIBLE);
            } else {
                holder.swipe_delete.setVisibility(View.GONE);
            }

        } else {
            holder.swipe_delete.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
        }
        holder.projectName.setText(bean.getEpcname());
        // CheckNullUtil guards the two counterpart fields, while getEpcname is set exactly as
        // returned.
        holder.unit.setText("分包人:" + CheckNullUtil.checkStringNull(bean.getPartyb()));
        holder.completeQuanty.setText("签约人:" + CheckNullUtil.checkStringNull(bean.getPartyASignatory()));

        // mItemClickListener is called without a null check, so setOnItemClickListener must run
        // before any row can be tapped.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound.
                mItemClickListener.onItemClick(v, position);
            }
        });

        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes whichever swipe row is open, through the shared SwipeLayoutManager,
                // before passing on the delete tap.
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onDeleteClick(position);
            }
        });

        holder.swipe_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same close-then-notify order as delete, so no row stays swiped open behind the
                // edit action.
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onEditClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class QualityBargainVH extends RecyclerView.ViewHolder {

        private TextView projectName, unit, completeQuanty, swipe_edit, swipe_delete, tv_status;
        private MyItemClickListener mListener;
        private SwipeLayout swipelayout;
        private RelativeLayout rl;
        private LinearLayout ll_swipeLayout;

        public QualityBargainVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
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
     * Callbacks carry only positions. The receiver looks the record up in its own list, which must
     * be the same list given to the adapter.
     */
    public interface MyItemClickListener {
        public void onItemClick(View view, int position);

        public void onEditClick(int position);

        public void onDeleteClick(int position);
    }
}
