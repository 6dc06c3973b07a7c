/*
 * Shows a list of strings as tappable tags, with at most one drawn as selected. Taps are only
 * reported to an OnItemClickListener with the tapped index. The adapter does not change the
 * selection itself, so the caller must call setSelected() or clearSelected() to move the
 * highlight.
 */
package com.fenvalix.projectmanager.engineeringspecifications.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoosedTypeIndustryAdapter extends RecyclerView.Adapter<ChoosedTypeIndustryAdapter.ChoosedVH> {
    private Context mContext;
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted item; -1 matches no position, so nothing is highlighted.
     */
    private int mSelected = -1;

    public ChoosedTypeIndustryAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; later edits to that list show
     * only after another notify.
     */
    public void setDates(List<String> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, because both the old and the new highlighted row must change style.
     */
    public void setSelected(int selected) {
        mSelected = selected;
        notifyDataSetChanged();
    }

    public void clearSelected() {
        mSelected = -1;
        notifyDataSetChanged();
    }

    @Override
    public ChoosedVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choosed_type_industry, parent, false);
        ChoosedVH holder = new ChoosedVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChoosedVH holder, final int position) {
        holder.tv_choosed_type_industry.setText(mDatas.get(position));
        // Every bind sets both background and text colour, so a recycled view never keeps the
        // highlight of the row it showed before.
        if (mSelected == position) {
            holder.tv_choosed_type_industry.setBackgroundResource(R.drawable.shape_ffffff_1897f2_6);
            holder.tv_choosed_type_industry.setTextColor(ContextCompat.getColor(mContext, R.color.color_1897F2));
        } else {
            holder.tv_choosed_type_industry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
            holder.tv_choosed_type_industry.setTextColor(ContextCompat.getColor(mContext, R.color.color_2F3135));
        }
        // The position is captured when the row is bound; if rows move without a full rebind, the
        // reported index can be stale.
        holder.tv_choosed_type_industry.setOnClickListener(new View.OnClickListener() {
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
        // A null list counts as empty, so the adapter can be attached before setDates() is called.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ChoosedVH extends RecyclerView.ViewHolder {
        private TextView tv_choosed_type_industry;

        public ChoosedVH(View itemView) {
            super(itemView);
            // Scales the inflated row to the screen through AutoUtils before its views are looked
            // up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_choosed_type_industry = (TextView) itemView.findViewById(R.id.tv_choosed_type_industry);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
