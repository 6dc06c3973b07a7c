/*
 * Lists supplier records by name in a RecyclerView and passes row taps to a caller-supplied
 * listener. The adapter inflates item_provide rows and hands each new holder the listener it holds
 * at that moment. The holder scales its view with AutoUtils, registers itself as the row's click
 * handler and reports the view and its position. Binding sets only the supplier name.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProvideItemAdapter extends RecyclerView.Adapter<ProvideItemAdapter.ProvideItemVH>{

    private Context mContext;
    private List<FinanceSupplierBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private ProvideItemVH.MyItemClickListener mItemClickListener;

    public  ProvideItemAdapter(List<FinanceSupplierBean.BodyBean.ListBean> datas, Context context, RecyclerView rv){
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public ProvideItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_provide,parent,false);
        // The listener is copied into each holder when the holder is created, so
        // setOnItemClickListener must be called before rows are built; holders created earlier
        // keep a null listener and ignore taps.
        ProvideItemVH holder = new ProvideItemVH(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProvideItemVH holder, int position) {
        holder.provideName.setText(mDatas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise there is one row per supplier.
        return mDatas == null && mDatas == null ? 0:mDatas.size();
    }

    public void setOnItemClickListener(ProvideItemVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class ProvideItemVH extends RecyclerView.ViewHolder implements View.OnClickListener{

        private MyItemClickListener mListener;
        private TextView provideName;
        private TextView legalPerson;

        public ProvideItemVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            provideName = (TextView) itemView.findViewById(R.id.tv_provide_name_show);
        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // Taps are dropped when no listener was present at creation; getPosition supplies
                // the row index passed on.
                mListener.onItemClick(v,getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view,int postion);
        }
    }
}
