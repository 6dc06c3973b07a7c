/*
 * Binds each ScreenConditionBean to one inflated text row and paints the row from the bean's
 * checked flag on every bind. A tap flips that flag on the bean itself, inside the list the
 * constructor was given, and then rebinds only that row so the new colours appear. The adapter
 * keeps no copy of the list, so the caller and the adapter share one selection state.
 */
package com.fenvalix.projectmanager.newqualitysafety.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.newqualitysafety.bean.ScreenConditionBean;

import java.util.List;

/**
 * Screening choices shown side by side; a tap checks or unchecks one, and the checked ones are highlighted. The screen reads the checked flags from its own list.
 */
public class ScreenChooseStringAdapter extends RecyclerView.Adapter<ScreenChooseStringAdapter.ConditionVH> {
    /**
     * Held by reference, not copied, so each toggle writes into the caller's beans; a null list
     * counts as empty in getItemCount.
     */
    private List<ScreenConditionBean> mDatas;
    private LayoutInflater mInflater;

    public ScreenChooseStringAdapter(List<ScreenConditionBean> datas, Context context) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ConditionVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConditionVH(mInflater.inflate(R.layout.item_name_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ConditionVH holder, int position) {
        final ScreenConditionBean bean = mDatas.get(position);
        holder.name.setText(bean.getTypeName());
        // Checked rows get white text on blue and unchecked rows dark text on light grey. Both
        // colours are set on every bind because recycled rows keep the colours of the bean they
        // last showed.
        holder.name.setTextColor(bean.isChecked() ? Color.WHITE : Color.parseColor("#333333"));
        holder.name.setBackgroundColor(bean.isChecked() ? Color.parseColor("#1777CB") : Color.parseColor("#EEEEEE"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setChecked(!bean.isChecked());
                // The position is read when the tap happens rather than taken from the bind, so
                // the row that is redrawn is the one the holder shows now.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ConditionVH extends RecyclerView.ViewHolder {
        private TextView name;

        ConditionVH(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_item_name);
        }
    }
}
