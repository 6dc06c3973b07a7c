/*
 * Displays construction diary entries as a RecyclerView list. Each row shows the project name, the
 * weather text and its icon, the day part of the diary date, the content, and the latest editor
 * with a time. Holders are built in onCreateViewHolder with whatever click listener is set at that
 * moment, and each holder forwards a tap on its whole row to that listener with the row's
 * position. The adapter holds the caller's list by reference, so the caller changes that list and
 * then notifies the adapter.
 */
package com.fenvalix.projectmanager.buildersdiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 施工日志列表适配器
 */

public class BuildersDiaryListAdapter extends RecyclerView.Adapter<BuildersDiaryListAdapter.BuildersDiaryListVH> {

    /**
     * Passed into each holder when it is created. Holders made before setOnItemClickListener keep
     * the earlier value, so set the listener before the list is first laid out.
     */
    private BuildersDiaryListVH.MyItemClickListener mItemClickListener;
    private Context mContext;
    private List<AddBuilderDiaryActionListBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;

    /**
     * Keeps the caller's list without copying it, and creates the inflater once from the given
     * context for all rows.
     */
    public BuildersDiaryListAdapter(List<AddBuilderDiaryActionListBean.BodyBean.ListBean> datas, Context mContext) {
        this.mDatas = datas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BuildersDiaryListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params come from it.
        View view = mInflater.inflate(R.layout.item_builders_diary_list, parent, false);
        BuildersDiaryListVH holder = new BuildersDiaryListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BuildersDiaryListVH holder, int position) {
        // The icon is picked by exact text match below; weather text not in this list clears the
        // icon.
        AddBuilderDiaryActionListBean.BodyBean.ListBean listDatas = mDatas.get(position);
        holder.projectNameTv.setText(listDatas.getProjectName());
        holder.weatherTv.setText(listDatas.getWeather());
        if (listDatas.getWeather().equals("晴")){
            holder.weatherIv.setImageResource(R.mipmap.icon_sunny);
        }else if (listDatas.getWeather().equals("阴")){
            holder.weatherIv.setImageResource(R.mipmap.icon_cloudy);
        }else if (listDatas.getWeather().equals("多云")){
            holder.weatherIv.setImageResource(R.mipmap.icon_cloudy2);
        }else if (listDatas.getWeather().equals("多云转晴")){
            holder.weatherIv.setImageResource(R.mipmap.icon_cloudy_sunny);
        }else if (listDatas.getWeather().equals("雷阵雨")){
            holder.weatherIv.setImageResource(R.mipmap.icon_rainy);
        }else if (listDatas.getWeather().equals("阵雨转晴")){
            holder.weatherIv.setImageResource(R.mipmap.icon_raniny_sunny);
        }else if (listDatas.getWeather().equals("中雨")){
            holder.weatherIv.setImageResource(R.mipmap.icon_zy);
        }else if (listDatas.getWeather().equals("大雨")){
            holder.weatherIv.setImageResource(R.mipmap.icon_bigrain);
        }else if (listDatas.getWeather().equals("中雪")){
            holder.weatherIv.setImageResource(R.mipmap.icon_snowy);
        }else if (listDatas.getWeather().equals("大雪")){
            holder.weatherIv.setImageResource(R.mipmap.icon_bigsnowy);
        }else if (listDatas.getWeather().equals("雨夹雪")){
            holder.weatherIv.setImageResource(R.mipmap.icon_rainy_snowy);
        }else if (listDatas.getWeather().equals("霜")){
            holder.weatherIv.setImageResource(R.mipmap.icon_frost);
        }else if (listDatas.getWeather().equals("冰雹")){
            holder.weatherIv.setImageResource(R.mipmap.icon_egg);
        }else if (listDatas.getWeather().equals("沙尘暴")){
            holder.weatherIv.setImageResource(R.mipmap.icon_egg);
        }else if (listDatas.getWeather().equals("雾霾")){
            holder.weatherIv.setImageResource(R.mipmap.icon_mai);
        }else {
            holder.weatherIv.setImageDrawable(null);
        }
        // Shows only the text before the first space, so "day time" becomes "day". A value without
        // a space is shown whole.
        holder.dateTv.setText(listDatas.getDiaryDate().split(" ")[0]);
        holder.contentTv.setText(listDatas.getContent());
        // An update name takes precedence over the creator. An edited entry shows "修改人" with the
        // updater, and an entry that was never edited shows "提交人" with the creator.
        if (listDatas.getUpdateName() != null) {
            holder.submitPersonTv.setText("修改人：" + listDatas.getUpdateName());
        } else {
            holder.submitPersonTv.setText("提交人：" + listDatas.getCreateName());
        }
        // The time label is chosen by its own null check, separate from the name above. A row
        // whose updateName is set but whose updateAt is null therefore shows the updater with the
        // creation time.
        if (listDatas.getUpdateAt() != null) {
            holder.submitTimeTv.setText("修改时间：" + listDatas.getUpdateAt());
        } else
            holder.submitTimeTv.setText("提交时间：" + listDatas.getCreateAt());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Stored for holders created afterwards; it does not reach holders that already exist.
     */
    public void setOnItemClickListener(BuildersDiaryListVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Caches the row's views once so that binding only sets values, and acts as the click handler
     * for the whole row.
     */
    public static class BuildersDiaryListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView projectNameTv, weatherTv, dateTv, contentTv, submitPersonTv, submitTimeTv;
        private ImageView weatherIv;
        private BuildersDiaryListVH.MyItemClickListener mListener;

        public BuildersDiaryListVH(View itemView, BuildersDiaryListVH.MyItemClickListener listener) {
            super(itemView);
            // Rescales the inflated row's sizes with AutoUtils, then requests a new layout so the
            // scaled sizes take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            projectNameTv = (TextView) itemView.findViewById(R.id.tv_project_name_show);
            weatherTv = (TextView) itemView.findViewById(R.id.tv_weather);
            dateTv = (TextView) itemView.findViewById(R.id.tv_date_show);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content_show);
            submitTimeTv = (TextView) itemView.findViewById(R.id.tv_submit_time);
            submitPersonTv = (TextView) itemView.findViewById(R.id.tv_submit_people);
            weatherIv = (ImageView) itemView.findViewById(R.id.iv_weather);
        }


        @Override
        public void onClick(View v) {
            // If no listener was set when the holder was created, taps are ignored.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * Callback for a row tap; position is the position the holder reports at the moment of the
         * tap.
         */
        public interface MyItemClickListener {

            void onItemClick(View v, int position);

        }
    }

}
