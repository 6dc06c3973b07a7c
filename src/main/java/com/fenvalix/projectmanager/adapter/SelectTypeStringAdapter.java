/*
 * Shows a plain list of strings in a RecyclerView, one text view per row, and reports row taps to
 * a listener. The adapter inflates rows, binds each string by position and hands its current
 * listener to every new holder. Each holder forwards clicks with its position. Because the
 * listener is passed when a holder is created, setOnItemClickListener has to be called before rows
 * are first built.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectTypeStringAdapter extends RecyclerView.Adapter<SelectTypeStringAdapter.SelectTypeStringVH> {
    private List<String> mDatas;
    private Context mContext;
    private SelectTypeStringAdapter.SelectTypeStringVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public SelectTypeStringAdapter(List<String> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public SelectTypeStringAdapter.SelectTypeStringVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_type_string, parent, false);
        SelectTypeStringAdapter.SelectTypeStringVH holder = new SelectTypeStringAdapter.SelectTypeStringVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectTypeStringAdapter.SelectTypeStringVH holder, final int position) {
        // Rows show the strings in list order. The list is read on every bind, so caller changes
        // appear only after a notify call.
        holder.tv_type_string.setText(mDatas.get(position).toString());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(SelectTypeStringAdapter.SelectTypeStringVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class SelectTypeStringVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView tv_type_string;

        public SelectTypeStringVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_type_string=(TextView) itemView.findViewById(R.id.tv_type_string);
        }

        @Override
        public void onClick(View v) {
            // Taps on holders built without a listener do nothing.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {

            void onItemClick(View view, int postion);
        }
    }
}
