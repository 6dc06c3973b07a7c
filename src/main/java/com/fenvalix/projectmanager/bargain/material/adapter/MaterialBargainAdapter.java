/*
 * Shows purchase contract list rows, each with a name, a supplier line and a signer line, and with
 * swipe actions for edit and delete. Whether those actions appear depends on the row's status and
 * on the canEdit and canDelete flags supplied by the caller. Taps on the row body, the edit button
 * and the delete button are forwarded to MyItemClickListener with the row position. Both swipe
 * buttons first close whichever SwipeLayout the shared SwipeLayoutManager holds open.
 */
package com.fenvalix.projectmanager.bargain.material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;

import java.util.List;

//物料采购适配器
public class MaterialBargainAdapter extends RecyclerView.Adapter<MaterialBargainAdapter.MaterialBargainVH> {

    private MyItemClickListener mItemClickListener;
    private List<MaterialBargainListBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Permission flags; they only have an effect on rows whose status is "X".
     */
    private boolean canEdit;
    private boolean canDelete;
    public MaterialBargainAdapter(List<MaterialBargainListBean.BodyBean.ListBean> datas, Context context,boolean canEdit,boolean canDelete) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.canEdit = canEdit;
        this.canDelete = canDelete;

    }
    /**
     * Replaces the list and both flags together, then redraws every row.
     */
    public void setDatas(List<MaterialBargainListBean.BodyBean.ListBean> datas,boolean canEdit,boolean canDelete){
        this.mDatas = datas;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }
    @Override
    public MaterialBargainVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_quality_bargain, parent, false);
        MaterialBargainVH holder = new MaterialBargainVH(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MaterialBargainVH holder, final int position) {
        MaterialBargainListBean.BodyBean.ListBean bean = mDatas.get(position);
        holder.projectName.setText(bean.getSubjectname());//合同名称
        holder.unit.setText("供货商:"+CheckNullUtil.checkStringNull(bean.getPartyb()));
        holder.completeQuanty.setText("签约人:"+CheckNullUtil.checkStringNull(bean.getPartyasignatory()));//甲方

        // Status must be non-null. Only status "X" shows the status marker and lets the flags
        // decide: for example, canEdit true and canDelete false gives a visible edit button and a
        // hidden delete button. Each branch sets all three views, so a recycled holder never keeps
        // the previous row's buttons.
        if(bean.getStatus().equals("X")){
            holder.tv_status.setVisibility(View.VISIBLE);
            //显示编辑和删除
            if(canEdit){
                holder.swipe_edit.setVisibility(View.VISIBLE);
            }else{
                holder.swipe_edit.setVisibility(View.GONE);
            }
            if(canDelete){
                holder.swipe_delete.setVisibility(View.VISIBLE);
            }else{
                holder.swipe_delete.setVisibility(View.GONE);
            }
        }else{
            holder.swipe_edit.setVisibility(View.GONE);
            holder.swipe_delete.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
        }

        // Handlers are set again on each bind and capture this bind's position.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view,position);
            }
        });

        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the open swipe row first, so it does not stay open after the host acts on
                // the position.
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onDeleteClick(position);
            }
        });

        holder.swipe_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    mItemClickListener.onEditClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be created before data arrives.
        return mDatas!=null&&mDatas!=null?mDatas.size():0;
    }

    /**
     * The click handlers read this field when tapped, so it can be set after binding but must be
     * set before the first tap.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Looks up the row's text views, the swipe container and its edit and delete buttons once per
     * inflated item.
     */
    public static class MaterialBargainVH extends RecyclerView.ViewHolder {

        private TextView projectName;
        private TextView unit;
        private TextView completeQuanty;
        private SwipeLayout swipelayout;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private RelativeLayout rl;
        private TextView tv_status;


        public MaterialBargainVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();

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
     * onItemClick also receives the tapped view; delete and edit receive only the position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
        void onDeleteClick(int postion);
        void onEditClick(int postion);
    }
}
