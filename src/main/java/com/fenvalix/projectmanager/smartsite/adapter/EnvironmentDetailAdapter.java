/*
 * Shows environment readings, one row per TimeCostTwoBean, and picks the icon, the unit and the
 * display from the row's name. Seven names are matched. Temperature, humidity, PM2.5, PM10, noise
 * and wind speed each show the value with its unit plus a bar filled to the value's share of its
 * standard. Wind direction shows text only. Each row holds two bars: Progress is shown for
 * readings within their limit and Progress1 for readings flagged as over, and the reading's text
 * color follows the same flag. CarMessageVH forwards taps to the listener it captured when it was
 * created.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.TimeCostTwoBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class EnvironmentDetailAdapter extends RecyclerView.Adapter<EnvironmentDetailAdapter.CarMessageVH> {
    private List<TimeCostTwoBean> mDatas;
    private CarMessageVH.MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    public EnvironmentDetailAdapter(List<TimeCostTwoBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in the new list reference without copying it and redraws every row.
     */
    public void setData(List<TimeCostTwoBean> mDatass){
        this.mDatas=mDatass;
        notifyDataSetChanged();
    }
    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_environment_detail, parent, false);
        // The listener is handed over here, so one set later through setOnItemClickListener
        // reaches only holders created after that call.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(EnvironmentDetailAdapter.CarMessageVH holder, int position) {
        // The name is always written first; a name that matches none of the branches below changes
        // nothing else in the row.
        holder.tv_name.setText(mDatas.get(position).getName());
        // Names are compared with equals, so only an exact match, with the same characters and no
        // extra spaces, enters a branch.
        if (mDatas.get(position).getName().equals("温度")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_wd);
            holder.tv_cost.setText(mDatas.get(position).getSize()+"℃");
            // A reading flagged as over hides Progress and shows Progress1. Both visibilities are
            // set on every bind, because a reused holder may still show the other bar from its
            // previous row.
            if (mDatas.get(position).isOver()){
                holder.Progress.setVisibility(View.GONE);
                holder.Progress1.setVisibility(View.VISIBLE);
                // The fill is size divided by standard, times 100, cut to an int. A size of 30.0
                // against a standard of 40.0 gives 75, and a reading above its standard gives more
                // than 100, which the bar shows at its maximum.
                holder.Progress1.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
            }else {
                holder.Progress.setVisibility(View.VISIBLE);
                holder.Progress1.setVisibility(View.GONE);
                holder.Progress.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                // Text for readings within their limit uses color_31, and text for readings
                // flagged as over uses color_ff6, matching the bar that is shown.
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_31));
            }
        }else if (mDatas.get(position).getName().equals("湿度")){
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_sd);
            // A humidity of 65 reads "65%RH".
            holder.tv_cost.setText(mDatas.get(position).getSize()+"%RH");
            if (mDatas.get(position).isOver()){
                holder.Progress.setVisibility(View.GONE);
                holder.Progress1.setVisibility(View.VISIBLE);
                holder.Progress1.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
            }else {
                holder.Progress.setVisibility(View.VISIBLE);
                holder.Progress1.setVisibility(View.GONE);
                holder.Progress.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_31));
            }
        }else if (mDatas.get(position).getName().equals("PM2.5")){
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_pm25);
            holder.tv_cost.setText(mDatas.get(position).getSize()+"μg/m3");
            if (mDatas.get(position).isOver()){
                holder.Progress.setVisibility(View.GONE);
                holder.Progress1.setVisibility(View.VISIBLE);
                // As in every numeric branch, Progress1 takes the same size-to-standard percentage
                // that Progress would have shown.
                holder.Progress1.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
            }else {
                holder.Progress.setVisibility(View.VISIBLE);
                holder.Progress1.setVisibility(View.GONE);
                holder.Progress.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_31));
            }
        }else if (mDatas.get(position).getName().equals("PM10")){
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_pm10);
            holder.tv_cost.setText(mDatas.get(position).getSize()+"μg/m3");
            if (mDatas.get(position).isOver()){
                holder.Progress.setVisibility(View.GONE);
                holder.Progress1.setVisibility(View.VISIBLE);
                holder.Progress1.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
            }else {
                holder.Progress.setVisibility(View.VISIBLE);
                holder.Progress1.setVisibility(View.GONE);
                holder.Progress.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_31));
            }
        }else if (mDatas.get(position).getName().equals("噪音")){
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_zy);
            holder.tv_cost.setText(mDatas.get(position).getSize()+"db");
            if (mDatas.get(position).isOver()){
                holder.Progress.setVisibility(View.GONE);
                holder.Progress1.setVisibility(View.VISIBLE);
                holder.Progress1.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
            }else {
                holder.Progress.setVisibility(View.VISIBLE);
                holder.Progress1.setVisibility(View.GONE);
                holder.Progress.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_31));
            }
        }else if (mDatas.get(position).getName().equals("风速")){
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_fl);
            holder.tv_cost.setText(mDatas.get(position).getSize()+"m/s");
            if (mDatas.get(position).isOver()){
                holder.Progress.setVisibility(View.GONE);
                holder.Progress1.setVisibility(View.VISIBLE);
                holder.Progress1.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
            }else {
                holder.Progress.setVisibility(View.VISIBLE);
                holder.Progress1.setVisibility(View.GONE);
                holder.Progress.setProgress((int)(mDatas.get(position).getSize()/mDatas.get(position).getStandard()*100.0));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_31));
            }
        }else if (mDatas.get(position).getName().equals("风向")){
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_fx);
            // Appending "" turns whatever getWindDirection() returns into a String for setText.
            holder.tv_cost.setText(mDatas.get(position).getWindDirection()+"");
            // INVISIBLE keeps Progress's space in the layout, while GONE on Progress1 removes that
            // bar entirely.
            holder.Progress.setVisibility(View.INVISIBLE);
            holder.Progress1.setVisibility(View.GONE);
            holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public static class CarMessageVH extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_name,tv_cost;
        private ImageView iv_image;
        private ProgressBar Progress,Progress1;
        /**
         * Scales the row's sizes through AutoUtils, makes the whole row clickable and looks up the
         * five child views once, so later binds can reuse them.
         */
        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            Progress=itemView.findViewById(R.id.Progress);
            Progress1=itemView.findViewById(R.id.Progress1);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_cost=itemView.findViewById(R.id.tv_cost);
            iv_image=itemView.findViewById(R.id.iv_image);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener was set at creation; otherwise the tapped view and
            // the holder's current position are passed on.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }

        }
        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

}
