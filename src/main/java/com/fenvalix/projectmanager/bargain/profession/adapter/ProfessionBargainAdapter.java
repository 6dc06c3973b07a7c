/*
 * Shows subcontract contract records as swipeable rows with the subcontractor name, party B and
 * signatory, and shows edit and delete buttons only on editable records. Only records whose status
 * is "X" show the status label, and each of their two buttons is shown only if its permission flag
 * is true. All other records hide the label and both buttons. Row, delete and edit taps go to the
 * listener given to setOnItemClickListener. The delete and edit taps first close the open swipe
 * row through the SwipeLayoutManager singleton. setDatas swaps in a new list and new flags and
 * redraws every row.
 */
package com.fenvalix.projectmanager.bargain.profession.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProfessionContractBean;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;

import java.util.List;

/**
 * 专业分包合同列表Adapter
 */
public class ProfessionBargainAdapter extends RecyclerView.Adapter<ProfessionBargainAdapter.ProfessionBargainVH> {

    private Context mContext;
    private List<ProfessionContractBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    /**
     * Permission flags are applied at bind time, so changing them through setDatas takes effect on
     * the next redraw.
     */
    private boolean canEdit;
    private boolean canDelete;

    public ProfessionBargainAdapter(List<ProfessionContractBean.BodyBean.ListBean> data, Context context, boolean canEdit, boolean canDelete) {
        this.mDatas = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.canEdit = canEdit;
        this.canDelete = canDelete;
    }

    /**
     * The notifyDataSetChanged call rebinds every row, so the positions captured by the click
     * handlers match the new list.
     */
    public void setDatas(List<ProfessionContractBean.BodyBean.ListBean> data, boolean canEdit, boolean canDelete){
        this.mDatas = data;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.notifyDataSetChanged();
    }
    @Override
    public ProfessionBargainVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = mInflater.inflate(R.layout.item_quality_bargain, parent, false);

        ProfessionBargainVH vh = new ProfessionBargainVH(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ProfessionBargainVH holder, final int position) {
        holder.projectName.setText(mDatas.get(position).getSubcontractorsname());
        holder.unit.setText("分包人:" + mDatas.get(position).getPartyb());
        holder.completeQuanty.setText("签约人:" + mDatas.get(position).getPartyasignatory());

        // Only status "X" counts as editable; any other value takes the else branch.
        if (mDatas.get(position).getStatus().equals("X")) {// status = X  可修改
            holder.tv_status.setVisibility(View.VISIBLE);
            // Both outcomes set visibility explicitly because holders are recycled; a button
            // hidden for one row would otherwise stay hidden when the holder is reused for an
            // editable row.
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
        } else { // 其他状态  不可修改  去掉删除，编辑按钮
            holder.swipe_edit.setVisibility(View.GONE);
            holder.swipe_delete.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
        }

        // position is captured when the row is bound, and the listener is read from the field when
        // the tap happens, so it must be set before any row is tapped.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the swiped-open row before the callback runs, so the menu is not left
                // open while the listener acts on the item.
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
        // A null list counts as empty, so setDatas(null, ...) shows no rows instead of failing.
        return mDatas == null || mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the child views once for each inflated row, so binding only sets text, visibility
     * and listeners.
     */
    public static class ProfessionBargainVH extends RecyclerView.ViewHolder {

        private TextView projectName;
        private TextView unit;
        private TextView completeQuanty;
        private MyItemClickListener mListener;
        private SwipeLayout swipelayout;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private TextView tv_status;
        private RelativeLayout rl;

        public ProfessionBargainVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            // Keeps the listener the adapter had when this holder was created; the bind-time click
            // handlers use the adapter field instead.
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
     * Every position passed here is the adapter position captured when the row was bound.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(int position);

        void onEditClick(int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
