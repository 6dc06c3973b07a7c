/*
 * Lists year-and-month entries, one row per MonthTimeBean, in the item_renggong_sign_type row
 * layout. Each row's single text view shows the year followed by 年 and the month followed by 月. A
 * holder keeps the click listener that was set when it was created and reports a click on its row
 * with the row position, so setOnItemClickListener needs to be called before rows appear.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MonthTimeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeAdapter.MonthTimeVH> {
    private List<MonthTimeBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MonthTimeVH.MyItemClickListener mItemClickListener;

    public MonthTimeAdapter(List<MonthTimeBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public MonthTimeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Of this row layout, only the tv_sign_type view is filled.
        View view = this.mInflater.inflate(R.layout.item_renggong_sign_type, parent, false);
        MonthTimeVH holder = new MonthTimeVH(view, this.mItemClickListener);
        return holder;
    }


    @Override
    public void onBindViewHolder(MonthTimeVH holder, int position) {
        // The year and month are joined as the bean returns them, with no padding or reformatting
        // here.
        holder.signTypeTv.setText(mDatas.get(position).getYear() + "年" + mDatas.get(position).getMonth() + "月");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null && mDatas != null ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(MonthTimeVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class MonthTimeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView signTypeTv;

        private MyItemClickListener mListener;

        public MonthTimeVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            signTypeTv = (TextView) itemView.findViewById(R.id.tv_sign_type);
        }

        @Override
        public void onClick(View v) {
            if (this.mListener != null) {
                // Without a listener, a click does nothing.
                this.mListener.onItemClick(v, this.getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
