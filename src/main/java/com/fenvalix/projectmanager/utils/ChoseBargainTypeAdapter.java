/*
 * Binds a list of bargain-type entries to RecyclerView rows that show each entry's name, with a
 * divider view hidden on the first row only. Each holder receives the click listener that is
 * current when it is created, so setOnItemClickListener must be called before rows are built. The
 * holder reports the tapped row's adapter position back through that listener.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BargainTypeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoseBargainTypeAdapter extends RecyclerView.Adapter<ChoseBargainTypeAdapter.ChoseDialogVH> {

    private List<BargainTypeBean.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private SDFileHelper helper;
    private ChoseDialogVH.MyItemClickListener mItemClickListener;

    public ChoseBargainTypeAdapter(List<BargainTypeBean.DataBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ChoseDialogVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_dialog, parent, false);
        // The listener is captured per holder, so setting one later does not reach holders already
        // created.
        ChoseDialogVH holder = new ChoseDialogVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChoseDialogVH holder, int position) {
        // Row 0 hides the divider and every other row shows it; both cases are set because holders
        // are recycled between positions.
        if (position == 0) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        holder.tv_text.setText(mDatas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ChoseDialogVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * RecyclerView ViewHolder
     */
    public static class ChoseDialogVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_text;
        private TextView tv_line;
        private MyItemClickListener mListener;

        public ChoseDialogVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated row's sizes with the autolayout library, then requestLayout
            // applies them.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            tv_line = (TextView) itemView.findViewById(io.rong.imkit.R.id.tv_line);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
                // removed.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
