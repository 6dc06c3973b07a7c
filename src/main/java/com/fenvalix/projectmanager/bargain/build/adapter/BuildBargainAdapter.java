/*
 * Lists build contracts in a RecyclerView whose rows carry swipe edit and delete buttons. Binding
 * fills the project name, employer and owner texts. It also sets button visibility from the row's
 * status and the canDelete flag. setDatas swaps the list and both flags together and redraws all
 * rows. Taps on the row, the edit button or the delete button go to the matching
 * MyItemClickListener method with the bound position. The two swipe buttons first ask the shared
 * SwipeLayoutManager to close its open instance. The listener is called without a null check, so
 * it has to be set before any row is clicked.
 */
package com.fenvalix.projectmanager.bargain.build.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;

import java.util.List;

public class BuildBargainAdapter extends RecyclerView.Adapter<BuildBargainAdapter.QualityBargainVH> {
    private List<BuildListBean.DataBeanX.DataBean> mDatas;
    private boolean canEdit;
    /**
     * When true, rows with status "C" show the delete button; other rows hide it either way.
     */
    private boolean canDelete;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    public BuildBargainAdapter(List<BuildListBean.DataBeanX.DataBean> datas, Context context, boolean canEdit, boolean canDelete) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.canEdit = canEdit;
        this.canDelete = canDelete;
    }

    @Override
    public QualityBargainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_quality_bargain, parent, false);
        QualityBargainVH holder = new QualityBargainVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Replaces the list and both flags at once and redraws every row, so visibility follows the
     * new flags without a new adapter.
     */
    public void setDatas(List<BuildListBean.DataBeanX.DataBean> datas, boolean canEdit,
                         boolean canDelete) {
        mDatas = datas;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(QualityBargainVH holder, final int position) {
        BuildListBean.DataBeanX.DataBean bean = mDatas.get(position);
        // The edit button is hidden on every row, whatever the status or canEdit.
        holder.swipe_edit.setVisibility(View.GONE);
        // Status "C" is the only case that shows tv_status and, with canDelete, the delete button;
        // e.g. "C" with canDelete false shows tv_status but no delete, and any other status hides
        // both, resetting recycled holders.
        if ("C".equals(bean.getStatus())) {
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
        holder.projectName.setText(bean.getEngineeringName());
        // The employer and owner values go through CheckNullUtil.checkStringNull before the label
        // prefix is added.
        holder.unit.setText("发包人:" + CheckNullUtil.checkStringNull(bean.getEmployer()));
        holder.completeQuanty.setText("负责人:" + CheckNullUtil.checkStringNull(bean.getCreateName()));

        // Listeners are set again on each bind so they carry this row's position, replacing those
        // left from the holder's previous row.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });

        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open swipe row is closed before the host is told to delete, and the edit
                // button below does the same.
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
        // A null list gives zero rows.
        return mDatas == null ?
                0 : (mDatas == null ?
                0 : mDatas.size());
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Host callbacks; position is the adapter index captured when the row was bound.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);

        void onEditClick(int position);

        void onDeleteClick(int position);
    }


    /**
     * Only caches the row's views; all clicks are wired per bind in onBindViewHolder.
     */
    public static class QualityBargainVH extends RecyclerView.ViewHolder {
        private TextView projectName;
        private TextView unit;
        private TextView completeQuanty;
        private RelativeLayout rl;
        private LinearLayout ll_swipeLayout;
        private SwipeLayout swipelayout;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private MyItemClickListener mListener;
        private TextView tv_status;

        public QualityBargainVH(View itemView, MyItemClickListener listener) {
            super(itemView);

            itemView.requestLayout();
            this.mListener = listener;
            projectName = itemView.findViewById(R.id.project_name);
            unit = (TextView) itemView.findViewById(R.id.tv_item_recycler_unit);
            completeQuanty = (TextView) itemView.findViewById(R.id.tv_item_workamount_recycler_completequanty);
            swipelayout = (SwipeLayout) itemView.findViewById(R.id.swipelayout);
            swipe_edit = (TextView) itemView.findViewById(R.id.swipe_edit);
            swipe_delete = (TextView) itemView.findViewById(R.id.swipe_delete);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
