/*
 * Shows a list of text options for a dialog and draws a divider line above every row but the
 * first. Row taps are forwarded with the adapter position to a listener. The listener is passed
 * into each holder when the holder is created, so setOnItemClickListener must run before the list
 * lays out its first rows.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.SDFileHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * <pre>
 *     @desc : ChoseOaDialogAdapter
 * </pre>
 */

public class ChoseOaDialogAdapter extends RecyclerView.Adapter<ChoseOaDialogAdapter.ChoseDialogVH> {
    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private SDFileHelper helper;

    public ChoseOaDialogAdapter(List<String> datas, Context context) {

        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ChoseDialogVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_oa_dialog, parent, false);
        // Holders keep the listener that is set at this moment; a later call to
        // setOnItemClickListener does not reach holders already created.
        ChoseDialogVH holder = new ChoseDialogVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChoseDialogVH holder, final int position) {

        // The first row hides its line, so a list of three strings shows dividers only above the
        // second and third.
        if (position == 0) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }

        holder.tv_text.setText(mDatas.get(position));


    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /***
     * RecyclerView点击事件监听
     */
    private ChoseDialogVH.MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(ChoseDialogVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class ChoseDialogVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView tv_text;
        private TextView tv_line;

        //声明接口回调
        private MyItemClickListener mListener;

        public ChoseDialogVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the row with AutoUtils before its child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);

            this.tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            this.tv_line = (TextView) itemView.findViewById(io.rong.imkit.R.id.tv_line);

        }

        //将点击事件传递出去
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no
                // settled position, and in that case the listener receives -1.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }


        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
