/*
 * Shows Function entries as rows with a name and an icon that Glide loads straight from each
 * entry's url. The adapter inflates item_data_manager rows. Each DatasManagerVH sends taps, with
 * its position, to the MyItemClickListener it got when created. setOnItemClickListener therefore
 * has to come before the RecyclerView creates rows.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import www.hy.com.Function;

public class DatasManagerAdapter extends RecyclerView.Adapter<DatasManagerAdapter.DatasManagerVH> {
    private List<Function> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private DatasManagerVH.MyItemClickListener mItemClickListener;

    public DatasManagerAdapter(List<Function> datas, Context context, RecyclerView rv) {
        // The list is kept by reference, so changes appear only after the caller notifies the
        // adapter.
        mDatas      = datas;
        mContext    = context;
        mInflater   = LayoutInflater.from(mContext);// 创建一个将布局文件转换成View的对象
    }
    @Override
    public DatasManagerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         *  创建一个加载子布局的对象
         *  参数一 布局文件 资源id
         *  参数二 设置布局文件根布局的属性相当于 android:layout_width="xxx"
         *  参数三 设置是否将已经生成的view对象 添加到对应的容器中去 一般设置false
         */
        View view = mInflater.inflate(R.layout.item_data_manager, parent, false);
        //创建ViewHolder
        DatasManagerVH holder = new DatasManagerVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(DatasManagerVH holder, int position) {
        holder.basicMsg.setText(mDatas.get(position).getFunctionName());
        // getUrl() is passed to Glide as it is, with no base prefix, so it must already be a full
        // loadable address.
        Glide.with(mContext).load(mDatas.get(position).getUrl()).into(holder.basicIcon);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null and its size otherwise.
        return mDatas == null&&mDatas == null?0:mDatas.size();
    }

    //暴露给外部一个设置监听器的方法
    public void setOnItemClickListener(DatasManagerVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class DatasManagerVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView basicMsg;
        private ImageView basicIcon;
        public DatasManagerVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // autoSize scales the row's dimensions, and requestLayout applies them in a new layout
            // pass.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            basicMsg = (TextView) itemView.findViewById(R.id.tv_manager);
            basicIcon = (ImageView) itemView.findViewById(R.id.iv_manager);
        }

        @Override
        public void onClick(View v) {
            // Nothing is reported when no listener existed at creation. The position is the
            // holder's current one from getPosition().
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
