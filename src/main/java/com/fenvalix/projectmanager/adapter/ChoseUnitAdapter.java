/*
 * Binds a list of unit entries to RecyclerView rows that show each entry's name, and forwards taps
 * to one listener. A tap on the name text reports onItemClick, and a tap on the image area reports
 * onItemDetail, both with the position captured at bind time. setData swaps the list and rebinds
 * every row, and getItemCount treats a null list as empty.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoseUnitAdapter extends RecyclerView.Adapter<ChoseUnitAdapter.WorkerVH> {
    private LayoutInflater mInflater;
    private List<DanweiData.BodyBean.UnitSetVosBean> mDatas;
    private MyItemClickListener mItemClickListener;
    private Context mContext;

    //构造器
    public ChoseUnitAdapter(List<DanweiData.BodyBean.UnitSetVosBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    //修改数据
    public void setData(List<DanweiData.BodyBean.UnitSetVosBean> datas) {
        // The list reference is replaced, not copied, so later changes to the caller's list show
        // up on the next bind; notifyDataSetChanged makes every visible row rebind.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public WorkerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_unit, parent, false);
        WorkerVH holder = new WorkerVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkerVH holder, final int position) {
        holder.tv_name.setText(mDatas.get(position).getName());
        // setOnItemClickListener must be called before any row is tapped, because both click
        // handlers call mItemClickListener with no null check.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
        holder.ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemDetail(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(final ChoseUnitAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * Both callbacks receive the index into the list held when the row was bound, which the caller
     * can use to fetch the entry.
     */
    public interface MyItemClickListener {
        void onItemClick(int position);

        void onItemDetail(int position);
    }

    public static  class WorkerVH extends RecyclerView.ViewHolder {

         private TextView tv_name;
         private LinearLayout ll_parent;
        private LinearLayout ll_image;

        /**
         * AutoUtils.autoSize rescales the inflated row before its child views are looked up, and
         * requestLayout asks for a new layout pass with the new sizes.
         */
        public WorkerVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
        }
    }
}
