/*
 * Draws bill entries, each with a name, an optional work-content line and an icon chosen by the
 * entry type. Each row also has swipe-revealed edit and delete buttons whose visibility follows
 * two adapter flags. Row, edit and delete taps all go to one listener with the row index. Edit and
 * delete first ask the shared SwipeLayoutManager to close its open instance. setData swaps the
 * list and both flags together and redraws every row, so new permissions and new data arrive in
 * one call.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * <pre>
 *     @desc : ChoseBill Adapter
 * </pre>
 */

public class ChoseBillAdapter extends RecyclerView.Adapter<ChoseBillAdapter.WorkerVH> {
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * When false, the edit button of every row is hidden; canDelete does the same for the delete
     * button.
     */
    private boolean canEdit;
    private boolean canDelete;

    public ChoseBillAdapter(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> datas, Context context, RecyclerView rv, boolean canEdit, boolean canDelete) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.canEdit = canEdit;
        this.canDelete = canDelete;
    }

    /**
     * The flags apply to all rows at once; for example, canEdit false with canDelete true hides
     * edit and shows delete on every row after the refresh.
     */
    public void setData(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> datas, boolean canEdit, boolean canDelete) {
        this.mDatas = datas;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public WorkerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_bill, parent, false);
        WorkerVH holder = new WorkerVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkerVH holder, final int position) {
        holder.tv_name.setText(mDatas.get(position).getName());
        // Null and empty content both hide the line, so rows without content take no extra height;
        // the null check has to come first because equals is called on the value.
        if (mDatas.get(position).getWorkContent() == null) {
            holder.tv_content.setVisibility(View.GONE);
        } else if (mDatas.get(position).getWorkContent().equals("")) {
            holder.tv_content.setVisibility(View.GONE);
        } else {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(mDatas.get(position).getWorkContent());
        }

        // getType is compared directly, so every entry must carry a non-null type; "项" and "部"
        // pick their own icons and any other value falls back to icon_qing.
        if (mDatas.get(position).getType().equals("项")) {
            holder.iv_image.setImageResource(R.mipmap.icon_xiang);
        } else if (mDatas.get(position).getType().equals("部")) {
            holder.iv_image.setImageResource(R.mipmap.icon_bu);
        } else {
            holder.iv_image.setImageResource(R.mipmap.icon_qing);
        }

        // Visibility is reset both ways on each bind because holders are reused across rows.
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

        // All three listeners capture the bind-time position and call mItemClickListener with no
        // null check, so the listener must be set before the user can tap.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });


        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open swipe instance is closed before the callback runs, so the callback sees
                // the list with no row left swiped open.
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
     * Each method receives the index into the list last given to the constructor or setData.
     */
    public interface MyItemClickListener {
        void onItemClick(int pos);

        void onDeleteClick(int pos);

        void onEditClick(int pos);
    }

    private ChoseBillAdapter.MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(ChoseBillAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkerVH extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_content;
        private SwipeLayout swipelayout;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private LinearLayout cardView;
        private ImageView iv_image;

        public WorkerVH(View itemView) {
            super(itemView);
            // Rescales the row with AutoUtils before its child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            this.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            this.swipelayout = (SwipeLayout) itemView.findViewById(R.id.swipelayout);
            this.swipe_edit = (TextView) itemView.findViewById(R.id.swipe_edit);
            this.swipe_delete = (TextView) itemView.findViewById(R.id.swipe_delete);
            this.cardView = (LinearLayout) itemView.findViewById(R.id.cardView);
            this.iv_image = (ImageView) itemView.findViewById(R.id.iv_image);

        }

    }
}
