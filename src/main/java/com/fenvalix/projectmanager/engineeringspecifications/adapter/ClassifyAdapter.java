/*
 * Shows a list of strings as plain, non-interactive tag rows. The list is supplied through
 * setDates() and can be null, which shows nothing. The detail fragment uses it with a flow layout
 * to show a document's type and industry.
 */
package com.fenvalix.projectmanager.engineeringspecifications.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ChoosedVH> {
    private Context mContext;
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ClassifyAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDates(List<String> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ChoosedVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_classify, parent, false);
        ChoosedVH holder = new ChoosedVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChoosedVH holder, final int position) {
        // Only sets the text. Rows carry no per-position state, so recycled views need no
        // resetting.
        holder.tv_classify.setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ChoosedVH extends RecyclerView.ViewHolder {
        private TextView tv_classify;

        public ChoosedVH(View itemView) {
            super(itemView);
            // Scales the inflated row to the screen through AutoUtils before finding the text
            // view.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_classify = (TextView) itemView.findViewById(R.id.tv_classify);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
