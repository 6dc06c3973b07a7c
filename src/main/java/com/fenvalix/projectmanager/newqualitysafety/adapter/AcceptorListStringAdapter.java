/*
 * Shows a list of strings in a RecyclerView, one text row per string, and reports row taps. The
 * adapter inflates the rows and binds each string to the row's label. Each view holder handles its
 * own clicks and passes the tapped view and its current position to the listener it was given. A
 * holder receives that listener only when it is created, so setOnItemClickListener must be called
 * before the list first lays out rows.
 */
package com.fenvalix.projectmanager.newqualitysafety.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AcceptorListStringAdapter extends RecyclerView.Adapter<AcceptorListStringAdapter.ScreenChooseString> {
    private Context mContext;
    private LayoutInflater mInflater;
    private AcceptorListStringAdapter.ScreenChooseString.MyItemClickListener mItemClickListener;
    private List<String> mDatas;

    public AcceptorListStringAdapter(List<String> datas, Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
    }

    @Override
    public AcceptorListStringAdapter.ScreenChooseString onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the row the parent's layout
        // params; RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.item_acceptor_list, parent, false);
        ScreenChooseString holder = new AcceptorListStringAdapter.ScreenChooseString(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(AcceptorListStringAdapter.ScreenChooseString holder, final int position) {
        holder.tv_name.setText(mDatas.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(AcceptorListStringAdapter.ScreenChooseString.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class ScreenChooseString extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name;
        private AcceptorListStringAdapter.ScreenChooseString.MyItemClickListener mListener;

        public ScreenChooseString(View itemView, AcceptorListStringAdapter.ScreenChooseString.MyItemClickListener listener) {
            super(itemView);
            // The autolayout library resizes the row and a new layout pass is requested before the
            // text view is looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name_show);
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
