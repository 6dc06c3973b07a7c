/*
 * Lists the Function entries of one group as text rows, with a divider line under each row except
 * the last. Taps report the tapped entry's function name to the DataManagerItemClickListener.
 * DataManagerAdapter creates one of these per group card and passes its listener down.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.DataManagerItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import www.hy.com.Function;

public class DataManagerSubAdapter extends RecyclerView.Adapter<DataManagerSubAdapter.MyViewHolder> {
    private Context mContext;
    private List<Function> list;
    private DataManagerItemClickListener clickListener;
    public DataManagerSubAdapter(DataManagerItemClickListener clickListener,Context mContext, List<Function> list) {
        this.mContext = mContext;
        this.list = list;
        // The listener is called without a null check, so it must be supplied for taps to work.
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sub_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv.setText(list.get(position).getFunctionName());
        // The last row is the one whose position plus one equals the count. For 3 entries,
        // position 2 gives 2+1 == 3, and its divider is hidden.
        if(position+1==getItemCount()){
            holder.tvLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView tvLine;
        LinearLayout linearLayout;


        public MyViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(itemView);
            linearLayout = view.findViewById(R.id.ll_item_bean);
            tv = view.findViewById(R.id.tv_sub_item);
            tvLine = view.findViewById(R.id.tv_data_line);
            // At tap time the name is read from the list at the holder's current adapter position,
            // not the position captured at bind time.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onMaterialItemClicked(list.get(getAdapterPosition()).getFunctionName());
                }
            });
        }
    }
}
