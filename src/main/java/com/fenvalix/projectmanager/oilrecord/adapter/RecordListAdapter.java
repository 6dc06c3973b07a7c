/*
 * Shows a searchable list of vehicles or equipment with oil records. Each row has a title, two
 * labelled text lines, and swipe-revealed edit and delete buttons. Three settings chosen by the
 * caller steer binding: type picks vehicle or equipment fields, oilType picks which bean getters
 * supply them, and canEdit/canDelete toggle the buttons. setData replaces the list and all these
 * settings at once, then redraws. Row taps, edits and deletes go to one MyItemClickListener, which
 * must be registered before the user interacts.
 */
package com.fenvalix.projectmanager.oilrecord.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AppselectVehicleOilRecordsBean;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.CarMessageVH> {
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private List<AppselectVehicleOilRecordsBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * 0 binds vehicle fields (plate, carrier, rated load). Any other value binds equipment fields
     * (name, code, supplier).
     */
    private int type;
    private boolean canEdit;
    private boolean canDelete;
    /**
     * Compared with "waibu" in onBindViewHolder, so it must be non-null. Any other value takes the
     * alternate getters.
     */
    private String oilType;
    /**
     * One callback each for a row tap, the swipe edit button and the swipe delete button. Each
     * receives the adapter position that was bound.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
        void onEditClick(int position);
        void onDeleteClick(int position);
    }

    public RecordListAdapter(List<AppselectVehicleOilRecordsBean.ListBean> data, Context context, int type, boolean canEdit, boolean canDelete, String oilType) {
        mDatas = data;
        mContext = context;
        this.type = type;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.oilType = oilType;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * All settings travel together so that rows never rebind with a new list but stale type or
     * permission flags.
     */
    public void setData(List<AppselectVehicleOilRecordsBean.ListBean> data, int type, boolean canEdit, boolean canDelete, String oilType) {
        mDatas = data;
        this.type = type;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.oilType = oilType;
        this.notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_record_list, parent, false);
        CarMessageVH viewHolder = new CarMessageVH(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        if (type == 0)
        {
            // The match is exact and case-sensitive. The two branches read differently cased
            // getters (getVehicleNumber vs getVehiclenumber, getRatedLoad vs getRatedload) and a
            // different carrier field (getName vs getSupplier).
            if (oilType.equals("waibu"))
            {
                holder.tv_name.setText("车牌号："+mDatas.get(position).getVehicleNumber());
                holder.tv_text1.setText("承运方："+mDatas.get(position).getName());
                holder.tv_text2.setText("额定载容："+mDatas.get(position).getRatedLoad());
            } else {
                holder.tv_name.setText("车牌号："+mDatas.get(position).getVehiclenumber());
                holder.tv_text1.setText("承运方："+mDatas.get(position).getSupplier());
                holder.tv_text2.setText("额定载容："+mDatas.get(position).getRatedload());
            }

        } else {
            // Both equipment branches share name and code and differ only in the supplier getter:
            // getSupplierName for "waibu", getSupplier otherwise.
            if (oilType.equals("waibu"))
            {
                holder.tv_name.setText(mDatas.get(position).getName());
                holder.tv_text1.setText("编码：" + mDatas.get(position).getCode());
                holder.tv_text2.setText("供应商：" + mDatas.get(position).getSupplierName());
            } else {
                holder.tv_name.setText(mDatas.get(position).getName());
                holder.tv_text1.setText("编码：" + mDatas.get(position).getCode());
                holder.tv_text2.setText("供应商：" + mDatas.get(position).getSupplier());
            }

        }
        // Visibility is set in both directions because holders are recycled. A row reused from an
        // editable list would otherwise keep a visible edit button.
        if (canEdit)
            holder.swipe_edit.setVisibility(View.VISIBLE);
        else
            holder.swipe_edit.setVisibility(View.GONE);
        if (canDelete)
            holder.swipe_delete.setVisibility(View.VISIBLE);
        else
            holder.swipe_delete.setVisibility(View.GONE);
        // Each anonymous listener captures the position passed to this bind. mItemClickListener is
        // dereferenced without a check, so it must be set before any tap.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open swipe row is closed before the callback, so the menu does not stay open
                // after an edit or delete.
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
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_name;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private LinearLayout ll_parent;
        /**
         * Looks up all six child views once, so binding does not search the view tree again for
         * each row.
         */
        public CarMessageVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            itemView.setOnClickListener(this);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            swipe_edit = (TextView) itemView.findViewById(R.id.swipe_edit);
            swipe_delete = (TextView) itemView.findViewById(R.id.swipe_delete);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
