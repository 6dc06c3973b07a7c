/*
 * Shows a list of WeekTimeBean entries as single-text rows, each displaying the bean's time
 * string. Row clicks are reported with the clicked view and its position to the listener that was
 * set when the row's holder was created.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WeekTimeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WeekTimeAdapter extends RecyclerView.Adapter<WeekTimeAdapter.WeekTimeVH>{
    private List<WeekTimeBean> mDatas;
    private LayoutInflater mInflater;

    /**
     * Caches the row's text view and handles clicks on the whole item; its listener is fixed at
     * construction and may be null, in which case clicks do nothing.
     */
    public static class WeekTimeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView signTypeTv;
        private MyItemClickListener mListener;

        public WeekTimeVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            signTypeTv = (TextView) itemView.findViewById(R.id.tv_sign_type);

        }
        @Override
        public void onClick(View v) {
            if (mListener!=null){
                mListener.onItemClick(v,getPosition());
            }
        }

        public static interface MyItemClickListener{
            public void onItemClick(View view, int position);
        }

    }



    private Context mContext;
    /**
     * Handed to each holder only in onCreateViewHolder, so setOnItemClickListener must run before
     * the list creates its rows; holders built earlier keep a null or older listener.
     */
    private WeekTimeVH.MyItemClickListener mItemClickListener;

    public WeekTimeAdapter(List<WeekTimeBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WeekTimeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_renggong_sign_type, parent, false);
        WeekTimeVH holder = new WeekTimeVH(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WeekTimeVH holder, int position) {
        holder.signTypeTv.setText(mDatas.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never reached for it.
        return mDatas!=null&&mDatas!=null?mDatas.size():0;
    }



    public void setOnItemClickListener(WeekTimeVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }
}
