/*
 * Shows engineering-specification entries as rows with file name, type and industry, taken from
 * the BodyBean list given to setDates(). A tap on a row's root layout reports that row's index to
 * the OnItemClickListener. The caller maps the index back to its own list to find the entry, so
 * that list and the adapter's list must stay the same.
 */
package com.fenvalix.projectmanager.engineeringspecifications.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class EngineeringSpecificationsListAdapter extends RecyclerView.Adapter<EngineeringSpecificationsListAdapter.ChoosedVH> {
    private Context mContext;
    private List<EngineeringSpecificationsListBean.BodyBean> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public EngineeringSpecificationsListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the caller's list by reference, not a copy. The index sent to onItemClick is only
     * meaningful against this same list.
     */
    public void setDates(List<EngineeringSpecificationsListBean.BodyBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ChoosedVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_engineering_specfications_list, parent, false);
        ChoosedVH holder = new ChoosedVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChoosedVH holder, final int position) {
        // Each getter is called on the entry at this position; a null getter result is passed
        // straight to setText.
        holder.tv_file_name.setText(mDatas.get(position).getFileName());
        holder.tv_type.setText(mDatas.get(position).getFileType());
        holder.tv_industry.setText(mDatas.get(position).getFileIndustry());

        // The listener is looked up at click time, so a listener set after binding still receives
        // clicks. The position, however, is fixed at bind time.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ChoosedVH extends RecyclerView.ViewHolder {
        private LinearLayout ll_root;
        private TextView tv_file_name, tv_industry, tv_type;

        public ChoosedVH(View itemView) {
            super(itemView);
            // Scales the row to the screen with AutoUtils before the child views are found.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            tv_industry = (TextView) itemView.findViewById(R.id.tv_industry);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
