/*
 * Lists material, equipment or similar records as swipeable rows inflated from item_new_material.
 * Each row shows the name, model, supplier and market price, and the price is left unset when type
 * is "设备". Edit and delete buttons are shown or hidden by two permission flags, which setData can
 * replace together with the list. Taps on the row body, edit or delete are forwarded to a
 * MyItemClickListener. Edit and delete first close the row that SwipeLayoutManager holds open. The
 * listener is called without a null check, so it must be set before rows can be tapped.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewMaterialAdapter extends RecyclerView.Adapter<NewMaterialAdapter.NewMaterialVH> {

    /**
     * Stays null until setOnItemClickListener is called. A tap before then throws
     * NullPointerException.
     */
    private MyItemClickListener mItemClickListener;

    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean canEdit;
    private boolean canDelete;
    /**
     * Fixed at construction, because setData leaves it unchanged. A null type is treated like any
     * value other than "设备".
     */
    private String type;

    public NewMaterialAdapter(List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> data, Context context, boolean canEdit, boolean canDelete, String type) {
        this.mDatas = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.type = type;
    }

    /**
     * Replaces the list reference and both flags but keeps type. notifyDataSetChanged rebinds
     * every visible row so the new flags show at once.
     */
    public void setData(List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> data, boolean canEdit, boolean canDelete) {
        this.mDatas = data;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public NewMaterialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_material, parent, false);
        NewMaterialVH holder = new NewMaterialVH(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(NewMaterialVH holder, final int position) {

        // The field names do not match what they show: memberName gets the name, gongzhong the
        // model, shigongTeam the supplier and price the market price.
        holder.memberName.setText(mDatas.get(position).getName());
        // A null model or supplier leaves the bare label. For example, a null supplier shows
        // "供货商：" rather than "供货商：null".
        holder.gongzhong.setText(mDatas.get(position).getMaterialmodel() == null ? "规格型号：" : "规格型号：" + mDatas.get(position).getMaterialmodel());
        holder.shigongTeam.setText(mDatas.get(position).getSupplierName() == null ? "供货商：" : "供货商：" + mDatas.get(position).getSupplierName());
        // Calling equals on the literal means a null type needs no check. For "设备" the price view
        // is never written, so it keeps the layout's own text.
        if (!"设备".equals(this.type)) {
            holder.price.setText(mDatas.get(position).getPrice() == null ? "市场价：" : "市场价：" + mDatas.get(position).getPrice());
        }
        // Visibility is set in both branches because a recycled holder still carries the state of
        // its last binding.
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
        // Each bind creates new listeners that capture this bind's position, and that captured
        // index is the one reported on a tap.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open swipe row is closed before the callback, so it does not stay slid open
                // after an edit or delete starts.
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
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Must be called before rows become tappable, because the click handlers use the field
     * directly.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * The delete and edit callbacks get only the position, while onItemClick also receives the
     * tapped view.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(int position);

        void onEditClick(int position);
    }

    /**
     * Caches the item's views once per holder, after AutoUtils.autoSize has rescaled the inflated
     * layout's dimensions for the screen.
     */
    public static class NewMaterialVH extends RecyclerView.ViewHolder {

        private TextView memberName;
        private TextView gongzhong;
        private TextView shigongTeam;
        private TextView price;
        private SwipeLayout swipelayout;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private RelativeLayout rl;

        public NewMaterialVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // Requests a new layout pass so that the sizes adjusted by autoSize take effect.
            itemView.requestLayout();
            memberName = itemView.findViewById(R.id.tv_project);
            gongzhong = itemView.findViewById(R.id.tv_start_time_show);
            shigongTeam = itemView.findViewById(R.id.tv_end_time_show);
            price = itemView.findViewById(R.id.tv_price);
            swipelayout = itemView.findViewById(R.id.swipelayout);
            swipe_edit = itemView.findViewById(R.id.swipe_edit);
            swipe_delete = itemView.findViewById(R.id.swipe_delete);
            rl = itemView.findViewById(R.id.rl);
        }
    }

}
