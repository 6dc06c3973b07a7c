/*
 * Shows fleet entries as swipeable rows inflated from item_new_material. Each row shows the
 * vehicle name, the starting price and the starting distance. Two permission flags decide whether
 * the edit and delete buttons are visible, and setData swaps the list and flags, then rebinds
 * every row. Taps on the row body, edit or delete go to a MyItemClickListener registered through
 * setOnItemClickListener. Edit and delete first close whichever row SwipeLayoutManager holds open.
 * The handlers call the listener without a null check, so it must be registered before the user
 * can tap.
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
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewCarTeamAdapter extends RecyclerView.Adapter<NewCarTeamAdapter.NewCarTeamVH> {

    /**
     * Stays null until setOnItemClickListener is called. A tap before then throws
     * NullPointerException inside the click handlers.
     */
    private MyItemClickListener mItemClickListener;

    private List<CarTeamListBean.BodyBean.FleetInfosBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * These flags are applied to the swipe buttons on every bind, and only the constructor or
     * setData changes them.
     */
    private boolean canEdit;
    private boolean canDelete;

    public NewCarTeamAdapter(List<CarTeamListBean.BodyBean.FleetInfosBean> data, Context context, boolean canEdit, boolean canDelete) {
        this.mDatas = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.canEdit = canEdit;
        this.canDelete = canDelete;
    }

    /**
     * Stores the new list reference and flags. notifyDataSetChanged then makes every visible row
     * rebind, so changed permissions take effect at once.
     */
    public void setData(List<CarTeamListBean.BodyBean.FleetInfosBean> data, boolean canEdit, boolean canDelete) {
        this.mDatas = data;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public NewCarTeamAdapter.NewCarTeamVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_material, parent, false);
        NewCarTeamAdapter.NewCarTeamVH holder = new NewCarTeamAdapter.NewCarTeamVH(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(NewCarTeamAdapter.NewCarTeamVH holder, final int position) {

        // The field names do not match what they show: memberName gets the vehicle name, gongzhong
        // the starting price and shigongTeam the starting distance.
        holder.memberName.setText(mDatas.get(position).getVehicleName());
        // The labels are joined with +, so whatever the getter returns is turned into text after
        // the label.
        holder.gongzhong.setText("起始价：" + mDatas.get(position).getUnitprice());
        holder.shigongTeam.setText("起始计价距离：" + mDatas.get(position).getValuation());

        // Both branches set visibility because a recycled holder keeps the state from its previous
        // binding. Setting only one case would leave stale buttons.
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
        // The listeners are rebuilt on every bind and capture this bind's position. The reported
        // index is therefore the one the row had when it was last bound.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the open swipe row first means no row stays slid open after the action
                // is handed to the listener.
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

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * onItemClick receives the tapped view and the position, while the delete and edit callbacks
     * receive only the position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(int position);

        void onEditClick(int position);
    }

    /**
     * Looks up the item's views once per holder. AutoUtils.autoSize rescales the inflated view's
     * dimensions for the screen before the references are taken.
     */
    public static class NewCarTeamVH extends RecyclerView.ViewHolder {

        private TextView memberName;
        private TextView gongzhong;
        private TextView shigongTeam;
        private TextView price;
        private SwipeLayout swipelayout;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private RelativeLayout rl;

        public NewCarTeamVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // Asks for a fresh layout pass so that the sizes changed by autoSize are applied.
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
