/*
 * Binds supplier entries to swipeable rows showing the name, a labelled opening debt and a
 * labelled legal person. The canEdit and canDelete flags decide on every bind whether the edit and
 * delete swipe buttons are visible. Taps on the row content, delete and edit go to
 * MyItemClickListener with the bind-time position. Delete and edit first close any open swipe row
 * through the SwipeLayoutManager singleton.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;

import java.util.List;

public class NewSupplierMessageAdapter extends RecyclerView.Adapter<NewSupplierMessageViewHolder> {

    private List<SuppilerMessageListBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Decides whether the edit and delete swipe buttons are visible; setData changes these flags
     * only together with the list.
     */
    private boolean canEdit;
    private boolean canDelete;
    private MyItemClickListener mItemClickListener;

    public NewSupplierMessageAdapter(List<SuppilerMessageListBean.BodyBean.ListBean> datas, Context context, boolean canEdit, boolean canDelete) {
        mDatas = datas;
        mContext = context;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list and both flags, then notifies, so every visible row is rebound with the
     * new button visibility.
     */
    public void setData(List<SuppilerMessageListBean.BodyBean.ListBean> datas, boolean canEdit, boolean canDelete) {
        this.mDatas = datas;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public NewSupplierMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_supplier_message, parent, false);
        NewSupplierMessageViewHolder holder = new NewSupplierMessageViewHolder(view, mDatas);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewSupplierMessageViewHolder holder, final int position) {
        holder.machineName.setText(mDatas.get(position).getName());
        // A null value leaves only the label ("opening debt:" or "legal person:"), so "null" is
        // never shown.
        holder.price.setText(mDatas.get(position).getBeginDebt() == null ? "期初欠款：" : "期初欠款：" + mDatas.get(position).getBeginDebt());
        holder.startTime.setText(mDatas.get(position).getLegalPerson() == null ? "法人：" : "法人：" + mDatas.get(position).getLegalPerson());
        // Both branches are needed because holders are recycled: a holder that showed a button for
        // one row must hide it again for a row where the flag is false.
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
        // These handlers call mItemClickListener when tapped, so setOnItemClickListener must run
        // before the user can tap any row.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the currently open swipe row first means no row stays swiped open while
                // the listener handles the delete or edit.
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
        // A null list yields zero rows, so binding never reads it.
        return mDatas == null ? 0 : mDatas.size();
    }


    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Callbacks for the three tap targets of a row. Only onItemClick receives the tapped view.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(int position);

        void onEditClick(int position);
    }
}
