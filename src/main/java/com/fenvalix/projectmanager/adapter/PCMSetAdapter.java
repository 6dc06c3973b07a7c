/*
 * RecyclerView adapter for rows that pair a text label with a toggle switch, inflated from
 * item_pcm_set. onCreateViewHolder builds each PCMSetVH and passes it the click listener
 * registered through setOnItemClickListener at that moment. The holder makes itself the row's
 * click handler and forwards taps to that listener with the row position. Binding replaces the
 * checked-change callback on each row's toggle.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

public class PCMSetAdapter extends RecyclerView.Adapter<PCMSetAdapter.PCMSetVH> {


    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Each holder copies this reference when it is created, so a listener set after rows exist
     * does not reach those rows.
     */
    private PCMSetVH.MyItemClickListener mItemClickListener;

    @Override
    public PCMSetVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pcm_set, parent, false);
        PCMSetVH holder = new PCMSetVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(PCMSetVH holder, int position) {

        // Setting the listener on every bind replaces the one a recycled holder still carries from
        // the row it showed before.
        holder.tbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void setOnItemClickListener(PCMSetVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class PCMSetVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tvContent;
        private ToggleButton tbSwitch;

        public PCMSetVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils.autoSize rescales the inflated row's dimensions, and requestLayout then
            // asks for a fresh layout pass so the new sizes take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tbSwitch = (ToggleButton) itemView.findViewById(R.id.tb_pcm_set);

        }

        @Override
        public void onClick(View v) {
            // With no listener passed in, a tap is simply dropped.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }


}
