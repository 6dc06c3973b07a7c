/*
 * Shows material type names in rows inflated from item_name_text and reports taps by position. The
 * adapter keeps the caller's list and reads from it on every bind. The click listener reaches each
 * row only when onCreateViewHolder builds its holder, so setOnItemClickListener must be called
 * before the list first lays out rows. A holder built earlier keeps the listener it was given,
 * which may be null.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListBean;

import java.util.List;

/**
 * Grid of material types for hand input, one name per cell; a tap reports the cell's position.
 */
public class HandInputMateriaListAdapter extends RecyclerView.Adapter<HandInputMateriaListAdapter.HandInputMateriaListVH> {
    private List<HandInputMaterialListBean.BodyBean.QuoatMaterialTypesBean> mDatas;
    private LayoutInflater mInflater;
    private HandInputMateriaListVH.MyItemClickListener mItemClickListener;

    /**
     * Only the list and an inflater made from the context are kept; the RecyclerView argument is
     * not stored. A null list gives zero rows.
     */
    public HandInputMateriaListAdapter(List<HandInputMaterialListBean.BodyBean.QuoatMaterialTypesBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public HandInputMateriaListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_name_text, parent, false);
        return new HandInputMateriaListVH(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(HandInputMateriaListVH holder, int position) {
        // The position is below getItemCount, so get stays in range as long as the list has not
        // shrunk without the adapter being told.
        holder.name.setText(mDatas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(HandInputMateriaListVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class HandInputMateriaListVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;
        private MyItemClickListener mListener;

        public HandInputMateriaListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_item_name);
        }

        @Override
        public void onClick(View v) {
            // With no listener a tap does nothing; otherwise the holder's position at tap time is
            // passed on.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
