/*
 * Lists SelectBargainTypeBean names in a RecyclerView, one item_renggong_sign_type row each, and
 * reports row taps as a view and a position through SelectBargainTypeVH.MyItemClickListener. The
 * adapter keeps the list it was given and reads it on every bind.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectBargainTypeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectBargainTypeAdapter extends RecyclerView.Adapter<SelectBargainTypeAdapter.SelectBargainTypeVH> {
    private LayoutInflater mInflater;
    private List<SelectBargainTypeBean> mDatas ;
    private Context mContext;
    /**
     * This listener is handed to each holder when the holder is created. setOnItemClickListener
     * must therefore be called before the RecyclerView creates rows, because holders made earlier
     * keep the listener they received, possibly null.
     */
    private SelectBargainTypeVH.MyItemClickListener mItemClickListener;


    public SelectBargainTypeAdapter(List<SelectBargainTypeBean> datas, Context context, RecyclerView rv){
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SelectBargainTypeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_renggong_sign_type,parent, false);
        SelectBargainTypeVH holder = new SelectBargainTypeVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectBargainTypeVH holder, int position){
        // Only the name is shown. The click carries just the position, so the caller looks up the
        // bean in its own list.
        holder.signTypeTv.setText(mDatas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so onBindViewHolder is never asked for a position.
        return mDatas == null || mDatas == null?0:mDatas.size();
    }
    public void setOnItemClickListener(SelectBargainTypeVH.MyItemClickListener listener){
        this.mItemClickListener = listener;
    }
    public static class SelectBargainTypeVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView signTypeTv;
        private MyItemClickListener mListener;

        public SelectBargainTypeVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // 适配
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            signTypeTv = (TextView) itemView.findViewById(R.id.tv_sign_type);
        }

        @Override
        public void onClick(View v){
            if (mListener != null){
                // Reports getPosition(), the holder's position at the time of the tap. Nothing
                // happens if no listener was passed in.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener{
            void onItemClick(View mView,int position);
        }
    }
}
