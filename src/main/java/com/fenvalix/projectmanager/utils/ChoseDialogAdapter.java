/*
 * Turns a list of strings into chooser rows, with a divider above every row except the first, and
 * reports row taps through a listener. The listener is handed to each view holder when the holder
 * is created, so it has to be set before the RecyclerView creates its holders.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoseDialogAdapter extends RecyclerView.Adapter<ChoseDialogAdapter.ChoseDialogVH>  {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mDatas;
    private ChoseDialogVH.MyItemClickListener mItemClickListener;
    private SDFileHelper helper;
    public ChoseDialogAdapter(List<String> datas,Context context){
        this.mDatas=datas;
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
    }
    @Override
    public ChoseDialogVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_dialog, parent, false);
        // Holders keep the listener they were built with; a listener set later reaches only
        // holders created after that.
        ChoseDialogVH holder = new ChoseDialogVH(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChoseDialogVH holder, final int position) {
        // Row 0 hides tv_line, so with three strings the divider shows on rows 1 and 2 only. Both
        // branches set visibility because holders are reused.
        if (position==0){
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        holder.tv_text.setText(mDatas.get(position));


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return mDatas == null ? 0 : mDatas.size();
    }



    public void setOnItemClickListener(ChoseDialogVH.MyItemClickListener listener) {
        this.mItemClickListener=listener;
    }

    public static class ChoseDialogVH extends RecyclerView.ViewHolder implements View.OnClickListener{

        private MyItemClickListener mListener;
        private TextView tv_text;
        private TextView tv_line;
        public ChoseDialogVH(View itemView,MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener=listener;
            itemView.setOnClickListener(this);

            tv_text=(TextView)itemView.findViewById(R.id.tv_text);
            tv_line=(TextView)itemView.findViewById(R.id.tv_line);
        }
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the row is no
                // longer bound, and that value is passed to the listener as is.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
