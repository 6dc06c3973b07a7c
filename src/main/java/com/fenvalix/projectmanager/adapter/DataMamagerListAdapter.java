/*
 * Turns a list of plain label strings into rows with an icon and one or two text lines. Each label
 * is matched exactly against a fixed set of labels in onBindViewHolder to pick the icon and texts.
 * Row taps go to the MyItemClickListener a PCMMsgVH receives at creation, with the holder's
 * adapter position. Because of that, setOnItemClickListener must be called before rows are
 * created.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.SDFileHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DataMamagerListAdapter extends RecyclerView.Adapter<DataMamagerListAdapter.PCMMsgVH> {
    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private PCMMsgVH.MyItemClickListener mItemClickListener;
    private SDFileHelper helper;

    public DataMamagerListAdapter(List<String> datas, Context context) {
        // The label list is stored by reference and never copied.
        mDatas      = datas;
        mContext    = context;
        mInflater   = LayoutInflater.from(mContext);// 创建一个将布局文件转换成View的对象
    }
    @Override
    public PCMMsgVH onCreateViewHolder(ViewGroup parent, int viewType) {

        /**
         *  创建一个加载子布局的对象
         *  参数一 布局文件 资源id
         *  参数二 设置布局文件根布局的属性相当于 android:layout_width="xxx"
         *  参数三 设置是否将已经生成的view对象 添加到对应的容器中去 一般设置false
         */
        View view = mInflater.inflate(R.layout.item_data_manager_list, parent, false);

        //创建ViewHolder
        PCMMsgVH holder = new PCMMsgVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(PCMMsgVH holder, int position) {
        // Labels are compared with equals, so they must match exactly, including any whitespace.
        // The first matching branch sets all three views. A label that matches no branch leaves
        // the row's views as its previous binding set them.
        if (mDatas.get(position).equals("数据记录统计")){
            holder.tvDataStatistic.setText(mDatas.get(position));
            // The second line is cleared so a recycled row does not keep the bracketed text from a
            // report row.
            holder.tvDataStatistic1.setText("");
            holder.ivDataStatistic.setImageResource(R.mipmap.sjgl_icon_sj);
        }else if(mDatas.get(position).equals("库存数据统计")){
            holder.tvDataStatistic.setText(mDatas.get(position));
            holder.tvDataStatistic1.setText("");
            holder.ivDataStatistic.setImageResource(R.mipmap.sjgl_icon_kc);
        }else if(mDatas.get(position).equals("按人材机统计")){
            // These three labels share one heading. The label itself goes on the second line in
            // brackets, so a label L appears as the heading over "(L)".
            holder.tvDataStatistic.setText("成本报表分析");
            holder.tvDataStatistic1.setText("("+mDatas.get(position)+")");
            holder.ivDataStatistic.setImageResource(R.mipmap.sjgl_icon_rcj);
        }else if(mDatas.get(position).equals("按清单项统计")){
            holder.tvDataStatistic.setText("成本报表分析");
            holder.tvDataStatistic1.setText("("+mDatas.get(position)+")");
            holder.ivDataStatistic.setImageResource(R.mipmap.sjgl_icon_qdx);
        }else if(mDatas.get(position).equals("按项目统计")){
            holder.tvDataStatistic.setText("成本报表分析");
            holder.tvDataStatistic1.setText("("+mDatas.get(position)+")");
            holder.ivDataStatistic.setImageResource(R.mipmap.sjgl_icon_xm);
        }else if(mDatas.get(position).equals("施工日志")){
            holder.tvDataStatistic.setText(mDatas.get(position));
            holder.tvDataStatistic1.setText("");
            holder.ivDataStatistic.setImageResource(R.mipmap.iicon_diary);
        }else if (mDatas.get(position).equals("机车油耗记录")){
            holder.tvDataStatistic.setText(mDatas.get(position));
            holder.tvDataStatistic1.setText("");
            holder.ivDataStatistic.setImageResource(R.mipmap.sjgl_icon_yhjl);
        }else if (mDatas.get(position).equals("车牌号记录统计")){
            holder.tvDataStatistic.setText(mDatas.get(position));
            holder.tvDataStatistic1.setText("");
            holder.ivDataStatistic.setImageResource(R.mipmap.sjgl_icon_cph);
        }else if(mDatas.get(position).equals("人工全站仪测量记录")){
            holder.tvDataStatistic.setText(mDatas.get(position));
            holder.tvDataStatistic1.setText("");
            holder.ivDataStatistic.setImageResource(R.mipmap.icon_rengongquanzhan);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null?0:mDatas.size();
    }

    //暴露给外部一个设置监听器的方法
    public void setOnItemClickListener(PCMMsgVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class PCMMsgVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private ImageView ivDataStatistic;
        private TextView tvDataStatistic;
        private TextView tvDataStatistic1;

        public PCMMsgVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // autoSize scales the row's dimensions, and requestLayout makes the scaled sizes
            // apply.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            ivDataStatistic=itemView.findViewById(R.id.ivDataStatistic);
            tvDataStatistic=itemView.findViewById(R.id.tvDataStatistic);
            tvDataStatistic1=itemView.findViewById(R.id.tvDataStatistic1);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition gives the row's current position in the adapter, which then
                // indexes the caller's label list. Taps are dropped when no listener existed when
                // the holder was built.
                mListener.onItemClick(v,  getAdapterPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
