/*
 * Uses the same row layout and click wiring as the plain string chooser, but draws the last entry
 * in color_ff0 and all the others in handle_now, so the final option stands apart from the rest.
 * The listener is passed to holders when they are created, so it must be set before the list
 * creates them.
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

public class ChoseMeetingDialogAdapter extends RecyclerView.Adapter<ChoseMeetingDialogAdapter.ChoseDialogVH>  {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mDatas;
    private ChoseDialogVH.MyItemClickListener mItemClickListener;
    private SDFileHelper helper;
    public ChoseMeetingDialogAdapter(List<String> datas, Context context){
        this.mDatas=datas;
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
    }
    @Override
    public ChoseDialogVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_dialog, parent, false);
        ChoseDialogVH holder = new ChoseDialogVH(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChoseDialogVH holder, final int position) {
        // The divider is hidden only on the first row, so it appears only between entries.
        if (position==0){
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        // With four strings, index 3 gets color_ff0 and indexes 0 to 2 get handle_now; a one-item
        // list gives its single row color_ff0. Both branches set a color because reused holders
        // would otherwise keep the previous row's color.
        if (position==mDatas.size()-1){
            holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_ff0));
        }else {
            holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.handle_now));
        }

        holder.tv_text.setText(mDatas.get(position));


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the mDatas.size() call in onBindViewHolder is never
        // reached with null.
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
                // The position may be -1 (RecyclerView.NO_POSITION) if the row is being removed;
                // the listener receives it unchanged.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
