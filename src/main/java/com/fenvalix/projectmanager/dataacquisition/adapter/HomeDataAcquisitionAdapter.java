/*
 * Renders the data-acquisition home rows in one of two modes, chosen by type. With type 1 it shows
 * RoadItemsBean rows. Each row whose name contains one of the seven labels 100章 to 700章 gets a
 * fixed title, subtitle and icon, plus a badge with the record count when that count is positive.
 * Any other type shows plain strings: only 分部分项直接费 gets a badge, fed from total, and five known
 * names pick icons. setTypeData switches the mode and the data together. Every row click reports
 * the position and the current type.
 */
package com.fenvalix.projectmanager.dataacquisition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationTypeInformation;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HomeDataAcquisitionAdapter extends RecyclerView.Adapter<HomeDataAcquisitionAdapter.DanweiVH> {
    private List<String> mDatas;
    /**
     * A value of 1 selects mRoadDatas; any other value selects mDatas. Only the list that matches
     * the current type is ever read.
     */
    private int type;
    /**
     * The badge number for the 分部分项直接费 row in string mode. It is not used when type is 1.
     */
    private int total;
    private List<GeneralConfigurationTypeInformation.RoadItemsBean> mRoadDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    /**
     * The cast of typeDatas is unchecked, so its elements must match type: RoadItemsBean for 1 and
     * String otherwise. A mismatch surfaces as a ClassCastException only when an element is read.
     */
    public HomeDataAcquisitionAdapter(List<?> typeDatas, Context context, int type, int total) {
        if (type == 1) {
            mRoadDatas = (List<GeneralConfigurationTypeInformation.RoadItemsBean>) typeDatas;
        } else {
            mDatas = (List<String>) typeDatas;
        }
        this.type = type;
        this.total = total;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Type, total and the list are replaced together, then notifyDataSetChanged redraws every row.
     * This is needed because both the row count and the branch taken in onBindViewHolder may
     * change.
     */
    public void setTypeData(List<?> typeDatas, int type, int total) {
        this.type = type;
        this.total = total;
        if (type == 1) {
            mRoadDatas = (List<GeneralConfigurationTypeInformation.RoadItemsBean>) typeDatas;
        } else {
            mDatas = (List<String>) typeDatas;
        }
        notifyDataSetChanged();
    }

    @Override
    public HomeDataAcquisitionAdapter.DanweiVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_home_data_acquisition, parent, false);
        // DanweiVH does not keep this listener. Clicks go through mItemClickListener, which is
        // read when the click happens.
        DanweiVH holder = new DanweiVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(DanweiVH holder, final int position) {
        if (type == 1) {
            // The subtitle is shown in road mode and hidden in string mode. Both settings are
            // needed because holders are reused across binds.
            holder.tv_content.setVisibility(View.VISIBLE);
            // Names are matched with contains, tested in order from 100章 to 700章, and the first
            // match wins. For example, a name containing 200章 shows the title 200章 and the
            // subtitle 路基.
            if (mRoadDatas.get(position).getName().contains("100章")) {
                holder.tv_name.setText("100章");
                holder.tv_content.setText("总则");
                // The badge appears only for a record count above zero. A count of 3 shows "3", a
                // count of 0 hides the badge, and the icon is the same either way.
                if (mRoadDatas.get(position).getRecordCount() > 0) {
                    holder.rl_sum.setVisibility(View.VISIBLE);
                    holder.tv_sum.setText(mRoadDatas.get(position).getRecordCount() + "");
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_1);
                } else {
                    holder.rl_sum.setVisibility(View.GONE);
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_1);
                }
            } else if (mRoadDatas.get(position).getName().contains("200章")) {
                holder.tv_name.setText("200章");
                holder.tv_content.setText("路基");
                if (mRoadDatas.get(position).getRecordCount() > 0) {
                    holder.rl_sum.setVisibility(View.VISIBLE);
                    holder.tv_sum.setText(mRoadDatas.get(position).getRecordCount() + "");
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_2);
                } else {
                    holder.rl_sum.setVisibility(View.GONE);
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_2);
                }
            } else if (mRoadDatas.get(position).getName().contains("300章")) {
                holder.tv_name.setText("300章");
                holder.tv_content.setText("路面");
                if (mRoadDatas.get(position).getRecordCount() > 0) {
                    holder.rl_sum.setVisibility(View.VISIBLE);
                    holder.tv_sum.setText(mRoadDatas.get(position).getRecordCount() + "");
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_3);
                } else {
                    holder.rl_sum.setVisibility(View.GONE);
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_3);
                }
            } else if (mRoadDatas.get(position).getName().contains("400章")) {
                holder.tv_name.setText("400章");
                holder.tv_content.setText("桥梁、涵洞");
                if (mRoadDatas.get(position).getRecordCount() > 0) {
                    holder.rl_sum.setVisibility(View.VISIBLE);
                    holder.tv_sum.setText(mRoadDatas.get(position).getRecordCount() + "");
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_4);
                } else {
                    holder.rl_sum.setVisibility(View.GONE);
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_4);
                }
            } else if (mRoadDatas.get(position).getName().contains("500章")) {
                holder.tv_name.setText("500章");
                holder.tv_content.setText("隧道");
                if (mRoadDatas.get(position).getRecordCount() > 0) {
                    holder.rl_sum.setVisibility(View.VISIBLE);
                    holder.tv_sum.setText(mRoadDatas.get(position).getRecordCount() + "");
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_5);
                } else {
                    holder.rl_sum.setVisibility(View.GONE);
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_5);
                }
            } else if (mRoadDatas.get(position).getName().contains("600章")) {
                holder.tv_name.setText("600章");
                holder.tv_content.setText("安全设施及预埋管线");
                if (mRoadDatas.get(position).getRecordCount() > 0) {
                    holder.rl_sum.setVisibility(View.VISIBLE);
                    holder.tv_sum.setText(mRoadDatas.get(position).getRecordCount() + "");
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_6);
                } else {
                    holder.rl_sum.setVisibility(View.GONE);
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_6);
                }
            } else if (mRoadDatas.get(position).getName().contains("700章")) {
                holder.tv_name.setText("700章");
                holder.tv_content.setText("绿化及环境保护设施");
                if (mRoadDatas.get(position).getRecordCount() > 0) {
                    holder.rl_sum.setVisibility(View.VISIBLE);
                    holder.tv_sum.setText(mRoadDatas.get(position).getRecordCount() + "");
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_7);
                } else {
                    holder.rl_sum.setVisibility(View.GONE);
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_7);
                }
            }
        } else {
            holder.tv_content.setVisibility(View.GONE);
            // The badge is hidden first, so only the 分部分项直接费 row with a positive total shows a
            // count, even on a reused holder.
            holder.rl_sum.setVisibility(View.GONE);
            holder.tv_name.setText(mDatas.get(position));
            // String mode uses equals and needs an exact match, unlike the contains test used in
            // road mode.
            if (mDatas.get(position).equals("分部分项直接费")) {
                // 判断数量是否为大于0
                if (total > 0) {
                    holder.rl_sum.setVisibility(View.VISIBLE);
                    holder.tv_sum.setText(total + "");
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_zjf);
                } else {
                    holder.rl_sum.setVisibility(View.GONE);
                    holder.iv_image.setImageResource(R.mipmap.zjf_icon_zjf);
                }
            } else if (mDatas.get(position).equals("措施项目费")) {
                // The remaining known names set only an icon and show no badge.
                holder.iv_image.setImageResource(R.mipmap.zjf_icon_csxm);
            } else if (mDatas.get(position).equals("其他项目费")) {
                holder.iv_image.setImageResource(R.mipmap.zjf_icon_qtxm);
            } else if (mDatas.get(position).equals("规费")) {
                holder.iv_image.setImageResource(R.mipmap.fbfx_icon_ungf);
            } else if (mDatas.get(position).equals("税金")) {
                holder.iv_image.setImageResource(R.mipmap.fbfx_icon_unsj);
            }
        }
        // A new listener is attached on every bind. It captures the bound position and reads type
        // when the click happens.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position, type);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from whichever list the current type selects.
        return type == 1 ? mRoadDatas.size() : mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Receives the row position and the adapter's current type, so the caller can tell which list
     * the position refers to.
     */
    public interface MyItemClickListener {
        public void onItemClick(int position, int type);
    }

    /**
     * Holds the six child views of item_home_data_acquisition, looked up once for each created row
     * view.
     */
    public static class DanweiVH extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_content;
        private ImageView iv_image;
        private RelativeLayout rl_sum;
        private TextView tv_sum;
        private LinearLayout ll_parent;

        public DanweiVH(View view, MyItemClickListener mListener) {
            super(view);
            // AutoUtils.autoSize applies AutoLayout size adaptation to the inflated row before its
            // children are looked up.
            AutoUtils.autoSize(view);
            view.requestLayout();
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            rl_sum = (RelativeLayout) view.findViewById(R.id.rl_sum);
            tv_sum = (TextView) view.findViewById(R.id.tv_sum);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
        }
    }
}
