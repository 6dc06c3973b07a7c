/*
 * Shows a person's sign records as a list, one row per record, driven by the record's state and
 * type. States 正常, 迟到 and 早退 get a colored badge, the sign time as hours and minutes, and the sign
 * location. Every other state hides the badge and location icon and shows the record's date with
 * its start and end times instead. For the 上班打卡 and 下班打卡 types a further status value adds an icon
 * and, when present, the remark after the 补卡原因 label. A tap anywhere on a row forwards the row
 * view and position to the listener set with setOnItemClickListener before the rows were created.
 */
package com.fenvalix.projectmanager.sign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SignOnBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MySignOnAdapter extends RecyclerView.Adapter<MySignOnAdapter.MySignOnVH> {
    /**
     * ItemClick事件
     */
    private MySignOnVH.MyItemClickListener mItemClickListener;

    /**
     * 数据源/Context/布局加载器
     */
    private List<SignOnBean.AttendanceSignListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared by every bind to format sign times as hours and minutes in the device's default time
     * zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    /**
     * 数据源传入
     */
    public MySignOnAdapter(List<SignOnBean.AttendanceSignListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MySignOnVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_my_sign_on_list, parent, false);
        MySignOnVH holder = new MySignOnVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(MySignOnVH holder, int position) {

        String state = mDatas.get(position).getState();
        String type = mDatas.get(position).getType();
        // The sign time is a millisecond timestamp, so it is wrapped in a Date before formatting.
        Date dt = new Date(mDatas.get(position).getSignTime());
        String sDateTime = sdf.format(dt);
        // Badge and location icon are made visible first because a recycled row may have had them
        // hidden by the default branch of an earlier bind.
        holder.btnState.setVisibility(View.VISIBLE);
        holder.ivLoaction.setVisibility(View.VISIBLE);
        // The state must not be null, since a switch on a null String throws a
        // NullPointerException.
        switch (state) {
            // A normal sign uses the blue badge, and the line reads as the type plus "时间" plus the
            // time, e.g. type 上班打卡 at 09:02 gives "上班打卡时间09:02".
            case "正常":
                holder.btnState.setText("正常");
                holder.btnState.setTextColor(mContext.getResources().getColor(R.color
                        .color_48a0ec));
                holder.btnState.setBackgroundResource(R.drawable.shape_blue);
                holder.signTime.setText(type + "时间" + sDateTime);
                holder.location.setText(mDatas.get(position).getLocation());
                break;
            // Late and early-leave records share the red text color and red badge, and show time
            // and location the same way as a normal one.
            case "迟到":
                holder.btnState.setText("迟到");
                holder.btnState.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.btnState.setBackgroundResource(R.drawable.shape_red);
                holder.signTime.setText(type + "时间" + sDateTime);
                holder.location.setText(mDatas.get(position).getLocation());
                break;
            case "早退":
                holder.btnState.setText("早退");
                holder.btnState.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.btnState.setBackgroundResource(R.drawable.shape_red);
                holder.signTime.setText(type + "时间" + sDateTime);
                holder.location.setText(mDatas.get(position).getLocation());
                break;
            default:
                // For a leave record the state is shown in full-width brackets after the type;
                // other types show the type alone.
                if ("请假".equals(type)) {
                    holder.signTime.setText(type + "（" + mDatas.get(position).getState() + "）");
                } else {
                    holder.signTime.setText(type);
                }
                // The date part on both sides comes from countDate, while startTime and endTime
                // only supply hours and minutes, giving a "yyyy-MM-dd HH:mm~yyyy-MM-dd HH:mm"
                // line.
                holder.location.setText(timeStamp1Date(mDatas.get(position).getCountDate()) + " " + timeStamp2Date(mDatas.get(position).getStartTime()) + "~" + timeStamp1Date(mDatas.get(position).getCountDate()) + " " + timeStamp2Date(mDatas.get(position).getEndTime()));
                holder.btnState.setVisibility(View.GONE);
                holder.ivLoaction.setVisibility(View.GONE);
                break;
        }
        // Status is only checked for the two clock-in types; for these types status and remark
        // must be non-null, because equals is called on them.
        if (type.equals("上班打卡") || type.equals("下班打卡")) {
            // Status Y shows the dk_icon_qkzt icon and D shows the dk_icon_spz icon; both show the
            // reason line only when the remark is not empty.
            if (mDatas.get(position).getStatus().equals("Y")) {
                holder.iv_qkzt.setVisibility(View.VISIBLE);
                holder.iv_qkzt.setImageResource(R.mipmap.dk_icon_qkzt);
                if (mDatas.get(position).getRemark().equals("")) {
                    holder.tv_remark.setVisibility(View.GONE);
                } else {
                    holder.tv_remark.setVisibility(View.VISIBLE);
                    holder.tv_remark.setText("补卡原因：" + mDatas.get(position).getRemark());
                }
            } else if (mDatas.get(position).getStatus().equals("D")) {
                holder.iv_qkzt.setVisibility(View.VISIBLE);
                holder.iv_qkzt.setImageResource(R.mipmap.dk_icon_spz);
                if (mDatas.get(position).getRemark().equals("")) {
                    holder.tv_remark.setVisibility(View.GONE);
                } else {
                    holder.tv_remark.setVisibility(View.VISIBLE);
                    holder.tv_remark.setText("补卡原因：" + mDatas.get(position).getRemark());
                }
            } else {
                // Any other status hides both the status icon and the reason line.
                holder.iv_qkzt.setVisibility(View.GONE);
                holder.tv_remark.setVisibility(View.GONE);
            }
        } else {
            // Every branch sets both visibilities, so a recycled row never keeps an icon or reason
            // from a previous record.
            holder.iv_qkzt.setVisibility(View.GONE);
            holder.tv_remark.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MySignOnVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    // 将时间戳转为时间字符串
// 格式为：yyyy-MM-dd
    public static String timeStamp1Date(long timestampString) {
        // Builds a new formatter on each call, using the default time zone, and returns the date
        // part of the timestamp.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(timestampString));
        return date;
    }

    // 格式为：HH:mm
    public static String timeStamp2Date(long timestampString) {
        // Works like the method above but keeps only hours and minutes; being static, it can be
        // called without an adapter.
        String date = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(timestampString));
        return date;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class MySignOnVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView signTime;
        private TextView location;
        private ImageView ivLoaction;
        private Button btnState;//班次状态 ：正常，迟到，早退
        private ImageView iv_qkzt;//缺卡状态 错卡
        private TextView tv_remark;//缺卡 补卡原因
        private MyItemClickListener mListener;

        public MySignOnVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the row with the AutoLayout helper and requests a new layout before looking
            // up its children.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole row is the click target, so the view handed to the listener is the row
            // itself.
            itemView.setOnClickListener(this);//设置监听

            signTime = itemView.findViewById(R.id.tv_sign_time_show);
            location = itemView.findViewById(R.id.tv_location_show);
            ivLoaction = itemView.findViewById(R.id.iv_location);
            btnState = itemView.findViewById(R.id.btn_leave);
            iv_qkzt = itemView.findViewById(R.id.iv_qkzt);
            tv_remark = itemView.findViewById(R.id.tv_remark);

        }

        @Override
        public void onClick(View v) {
            // With no listener captured at creation time, taps are ignored.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
