/*
 * Backs a RecyclerView list of monitored devices in which every row uses one item layout, and a
 * type code string decides what each row shows. Codes "1" to "3" read their rows from a list of
 * SiteListBean.BodyBean, and code "4" reads from a list of
 * UnloadPlatformListBean.DataBeanX.DataBean. The constructor and setData store the passed list in
 * the field that matches the code, and getItemCount and onBindViewHolder read back that same
 * field. A reading that has an over-limit flag shows its label, value and unit, and when the flag
 * is set everything after the label is colored with color_ff6. A status icon appears when any flag
 * for that code is set. Row clicks go from each holder to a listener, which the holder copies when
 * it is created.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformListBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.NewFinancePayVH> {
    /**
     * Used to inflate rows and to resolve the highlight color for over-limit readings.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rows for codes "1", "2" and "3". Code "5" reads nothing from it, but its item count still
     * comes from this list.
     */
    private List<SiteListBean.BodyBean> mDatas;
    /**
     * Rows for code "4" only.
     */
    private List<UnloadPlatformListBean.DataBeanX.DataBean> mDatas1;
    /**
     * Handed to each holder in onCreateViewHolder, so setting it later reaches only holders
     * created after that.
     */
    private NewFinancePayVH.MyItemClickListener mItemClickListener;
    /**
     * Selects the list and the field layout for the rows. It is compared with equals, so it must
     * not be null.
     */
    private String type;

    /**
     * The cast is unchecked, so the list's elements must match the type for the code. A mismatch
     * is not caught here and only shows up as a ClassCastException once a row getter runs. Only
     * the field for this code is assigned, and the other list stays null.
     */
    public SiteListAdapter(List<?> myDatas, Context mContext,String type) {
        this.mContext = mContext;
        this.type = type;
        if (type.equals("4")) {
            this.mDatas1 = (List<UnloadPlatformListBean.DataBeanX.DataBean>) myDatas;
        } else {
            this.mDatas = (List<SiteListBean.BodyBean>)myDatas;
        }
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the code and the list for that code together, then asks the view to redraw
     * everything. The list that belongs to the other code keeps its old reference.
     */
    public void setData(List<?> myDatas,String type) {
        this.type = type;
        if (type.equals("4")) {
            this.mDatas1 = (List<UnloadPlatformListBean.DataBeanX.DataBean>) myDatas;
        } else {
            this.mDatas = (List<SiteListBean.BodyBean>)myDatas;
        }
        // Without this, RecyclerView would keep the old item count and the old bound rows after
        // the list and code change.
        notifyDataSetChanged();
    }

    @Override
    public SiteListAdapter.NewFinancePayVH onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parent is passed so the layout params of the row are resolved against it, and
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.item_site_list, viewGroup, false);
        // The holder captures whatever listener is set at this moment.
        SiteListAdapter.NewFinancePayVH vh = new SiteListAdapter.NewFinancePayVH(view, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(SiteListAdapter.NewFinancePayVH holder, int position) {
        if (type.equals("1")) {
            // The status icon is hidden only when all six environment flags are false. One true
            // flag is enough to show it.
            if (!mDatas.get(position).getTemperatureOver() && !mDatas.get(position).getHumidityOver() && !mDatas.get(position).getPm2p5Over()
                    && !mDatas.get(position).getPm10Over() && !mDatas.get(position).getNoiseOver() && !mDatas.get(position).getWindSpeedOver()) {
                holder.iv_state.setVisibility(View.GONE);
            }else {
                holder.iv_state.setVisibility(View.VISIBLE);
            }
            // The title is the serial number alone when there is no name. Otherwise it is name,
            // underscore, serial number, so name "A" with serial "01" shows "A_01".
            if (mDatas.get(position).getSerialName() == null) {
                holder.tv_name.setText(mDatas.get(position).getSerialNo());
            } else {
                holder.tv_name.setText(mDatas.get(position).getSerialName() + "_" + mDatas.get(position).getSerialNo());
            }
            if (mDatas.get(position).getPm2p5Over()) {
                // The value and unit are joined by string concatenation, so the value appears
                // exactly as its getter's toString gives it.
                SpannableString spannableString = new SpannableString("PM2.5：" + mDatas.get(position).getPm2p5()+"μg/m3");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
                // Start index 6 is the length of the "PM2.5：" prefix, so the label keeps its
                // normal color and the span colors the value and the unit up to the end.
                // SPAN_INCLUSIVE_EXCLUSIVE has no effect here because the text is never edited
                // afterwards.
                spannableString.setSpan(textSpan2, 6, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text1.setText(spannableString);
            } else {
                holder.tv_text1.setText("PM2.5：" + mDatas.get(position).getPm2p5()+"μg/m3");
            }
            if (mDatas.get(position).getNoiseOver()) {
                SpannableString spannableString = new SpannableString("噪声：" + mDatas.get(position).getNoise()+"db");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
                // Start index 3 is the length of the two-character label plus its full-width
                // colon.
                spannableString.setSpan(textSpan2, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text2.setText(spannableString);
            } else {
                holder.tv_text2.setText("噪声：" + mDatas.get(position).getNoise()+"db");
            }
            if (mDatas.get(position).getPm10Over()) {
                SpannableString spannableString = new SpannableString("PM10:" + mDatas.get(position).getPm10()+"μg/m3");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
                // This label ends in an ASCII colon, so the prefix "PM10:" is 5 characters and the
                // span starts at 5.
                spannableString.setSpan(textSpan2, 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text3.setText(spannableString);
            } else {
                holder.tv_text3.setText("PM10:" + mDatas.get(position).getPm10()+"μg/m3");
            }
            if (mDatas.get(position).getWindSpeedOver()) {
                SpannableString spannableString = new SpannableString("风速：" + mDatas.get(position).getWindSpeed()+"m/s");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
                // The 3 here again equals the length of the label prefix. Changing a label's text
                // means changing this index with it, or the color boundary moves.
                spannableString.setSpan(textSpan2, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text4.setText(spannableString);
            } else {
                holder.tv_text4.setText("风速：" + mDatas.get(position).getWindSpeed()+"m/s");
            }
            if (mDatas.get(position).getTemperatureOver()) {
                SpannableString spannableString = new SpannableString("温度：" + mDatas.get(position).getTemperature()+"℃");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
                spannableString.setSpan(textSpan2, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text5.setText(spannableString);
            } else {
                holder.tv_text5.setText("温度：" + mDatas.get(position).getTemperature()+"℃");
            }
            if (mDatas.get(position).getHumidityOver()) {
                SpannableString spannableString = new SpannableString("湿度：" + mDatas.get(position).getHumidity()+"%RH");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
                spannableString.setSpan(textSpan2, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text6.setText(spannableString);
            } else {
                holder.tv_text6.setText("湿度：" + mDatas.get(position).getHumidity()+"%RH");
            }
            // The record time is shown as the getter returns it. Only code "4" passes its time
            // through getTime.
            holder.tv_time.setText("采集时间：" + mDatas.get(position).getRecordTime());
        }else if (type.equals("2")){
            // Code "2" sets the status icon from its three flags: speed, load and load percent.
            if (!mDatas.get(position).getSpeedOver() && !mDatas.get(position).getLoadOver() && !mDatas.get(position).getLoadPercentOver()){
                holder.iv_state.setVisibility(View.GONE);
            }else {
                holder.iv_state.setVisibility(View.VISIBLE);
            }
            if (mDatas.get(position).getSerialName() == null) {
                holder.tv_name.setText(mDatas.get(position).getSerialNo());
            } else {
                holder.tv_name.setText(mDatas.get(position).getSerialName() + "_" + mDatas.get(position).getSerialNo());
            }
            if (mDatas.get(position).getSpeedOver()){
                SpannableString spannableString = new SpannableString("运行速度：" + mDatas.get(position).getSpeed()+"m/s");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
                spannableString.setSpan(textSpan2, 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text1.setText(spannableString);
            }else {
                holder.tv_text1.setText("运行速度：" + mDatas.get(position).getSpeed()+"m/s");
            }
            // Code "2" uses three of the six text lines, and tv_text2, tv_text4 and tv_text6 are
            // hidden.
            holder.tv_text2.setVisibility(View.GONE);
            if (mDatas.get(position).getLoadOver()){
                SpannableString spannableString = new SpannableString("运行载重：" + mDatas.get(position).getLoad()+"kg");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
                spannableString.setSpan(textSpan2, 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text3.setText(spannableString);
            }else {
                holder.tv_text3.setText("运行载重：" + mDatas.get(position).getLoad()+"kg");
            }
            holder.tv_text4.setVisibility(View.GONE);
            if (mDatas.get(position).getLoadPercentOver()){
                SpannableString spannableString = new SpannableString("最大载重百分比：" + mDatas.get(position).getLoadPercent()+"%");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6));
                // Start index 8 is the length of the seven-character label plus its colon.
                spannableString.setSpan(textSpan2, 8, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text5.setText(spannableString);
            }else {
                holder.tv_text5.setText("最大载重百分比：" + mDatas.get(position).getLoadPercent()+"%");
            }
            holder.tv_text6.setVisibility(View.GONE);
            holder.tv_time.setText("采集时间：" + mDatas.get(position).getRecordTime());
        }else if (type.equals("3")){
            // Code "3" shows the status icon if any of its seven flags is set, including the load
            // and wind-speed flags that share getters with codes "1" and "2".
            if (!mDatas.get(position).getAngleOver() && !mDatas.get(position).getRadiusOver() && !mDatas.get(position).getHeightOver()
                    && !mDatas.get(position).getLoadOver() && !mDatas.get(position).getObliquityOver() && !mDatas.get(position).getFallOver()
                    && !mDatas.get(position).getWindSpeedOver()){
                holder.iv_state.setVisibility(View.GONE);
            }else {
                holder.iv_state.setVisibility(View.VISIBLE);
            }
            if (mDatas.get(position).getSerialName() == null) {
                holder.tv_name.setText(mDatas.get(position).getSerialNo());
            } else {
                holder.tv_name.setText(mDatas.get(position).getSerialName() + "_" + mDatas.get(position).getSerialNo());
            }
            // Only code "3" sets ll_four visible, and only this branch writes tv_text7 and
            // tv_text8.
            holder.ll_four.setVisibility(View.VISIBLE);
            if (mDatas.get(position).getAngleOver()){
                // Angle, radius, obliquity and fall are shown without a unit suffix, and the span
                // still runs from the end of the label to the end of the text.
                SpannableString spannableString = new SpannableString("转角：" + mDatas.get(position).getAngle());
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_ff6));
                spannableString.setSpan(textSpan2, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text1.setText(spannableString);
            }else {
                holder.tv_text1.setText("转角：" + mDatas.get(position).getAngle());
            }
            // This reading has no over flag, so it is always shown in the normal color.
            holder.tv_text2.setText("力矩百分比：" + mDatas.get(position).getPercent());
            if (mDatas.get(position).getRadiusOver()){
                SpannableString spannableString = new SpannableString("幅度：" + mDatas.get(position).getRadius());
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_ff6));
                spannableString.setSpan(textSpan2, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text3.setText(spannableString);
            }else {
                holder.tv_text3.setText("幅度：" + mDatas.get(position).getRadius());
            }
            if (mDatas.get(position).getWindSpeedOver()){
                SpannableString spannableString = new SpannableString("风速：" + mDatas.get(position).getWindSpeed()+"m/s");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_ff6));
                spannableString.setSpan(textSpan2, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text4.setText(spannableString);
            }else {
                holder.tv_text4.setText("风速：" + mDatas.get(position).getWindSpeed()+"m/s");
            }
            if (mDatas.get(position).getHeightOver()){
                SpannableString spannableString = new SpannableString("高度：" + mDatas.get(position).getHeight()+"m");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_ff6));
                spannableString.setSpan(textSpan2, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text5.setText(spannableString);
            }else {
                holder.tv_text5.setText("高度：" + mDatas.get(position).getHeight()+"m");
            }
            if (mDatas.get(position).getObliquityOver()){
                SpannableString spannableString = new SpannableString("塔机倾角：" + mDatas.get(position).getObliquity());
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_ff6));
                // Start index 5 is the length of the four-character label plus its colon.
                spannableString.setSpan(textSpan2, 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text6.setText(spannableString);
            }else {
                holder.tv_text6.setText("塔机倾角：" + mDatas.get(position).getObliquity());
            }
            if (mDatas.get(position).getLoadOver()){
                SpannableString spannableString = new SpannableString("吊重：" + mDatas.get(position).getLoad()+"t");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_ff6));
                spannableString.setSpan(textSpan2, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text7.setText(spannableString);
            }else {
                holder.tv_text7.setText("吊重：" + mDatas.get(position).getLoad()+"t");
            }
            if (mDatas.get(position).getFallOver()){
                SpannableString spannableString = new SpannableString("吊绳倍率：" + mDatas.get(position).getFall());
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_ff6));
                // Start index 5 again matches the four-character label plus its colon.
                spannableString.setSpan(textSpan2, 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text8.setText(spannableString);
            }else {
                holder.tv_text8.setText("吊绳倍率：" + mDatas.get(position).getFall());
            }
            holder.tv_time.setText("采集时间：" + mDatas.get(position).getRecordTime());
        }else if (type.equals("4")) {
            // Code "4" items use is-prefixed boolean getters. The status icon depends on the
            // battery flag and the weight flag.
            if (!mDatas1.get(position).isRemainBatteryOver() && !mDatas1.get(position).isWeightOver()) {
                holder.iv_state.setVisibility(View.GONE);
            } else {
                holder.iv_state.setVisibility(View.VISIBLE);
            }
            if (mDatas1.get(position).getSerialName() == null) {
                holder.tv_name.setText(mDatas1.get(position).getSerialNo());
            } else {
                // The same null-name rule as the other codes, applied to the code "4" item type.
                holder.tv_name.setText(mDatas1.get(position).getSerialName() + "_" + mDatas1.get(position).getSerialNo());
            }
            if (mDatas1.get(position).isWeightOver()){
                SpannableString spannableString = new SpannableString("载重：" + mDatas1.get(position).getWeight()+"kg");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_ff6));
                spannableString.setSpan(textSpan2, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text1.setText(spannableString);
            }else {
                holder.tv_text1.setText("载重：" + mDatas1.get(position).getWeight()+"kg");
            }
            holder.tv_text2.setVisibility(View.GONE);
            if (mDatas1.get(position).isRemainBatteryOver()){
                SpannableString spannableString = new SpannableString("卸料平台剩余电量：" + mDatas1.get(position).getRemainBattery()+"%");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_ff6));
                // Start index 9 is the length of the eight-character label plus its colon.
                spannableString.setSpan(textSpan2, 9, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text3.setText(spannableString);
            }else {
                holder.tv_text3.setText("卸料平台剩余电量：" + mDatas1.get(position).getRemainBattery()+"%");
            }
            holder.tv_text4.setVisibility(View.GONE);
            // The state line depends on getType. A value of 0 gives fixed plain text, and any
            // other value gives fixed text in which the span from index 7 colors the last two
            // characters.
            if (mDatas1.get(position).getType() == 0){
                holder.tv_text5.setText("卸料平台状态：正常");
            }else {
                SpannableString spannableString = new SpannableString("卸料平台状态：超重");
                ForegroundColorSpan textSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_ff6));
                spannableString.setSpan(textSpan2, 7, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_text5.setText(spannableString);
            }
            holder.tv_text6.setVisibility(View.GONE);
            // Code "4" supplies its record time as epoch milliseconds, which getTime turns into
            // text.
            holder.tv_time.setText("采集时间：" + getTime(mDatas1.get(position).getRecordTime()));

        }else if (type.equals("5")){
            // Code "5" reads no item fields. It hides the status icon, the right arrow, the line
            // image and ll_parent, and fills fixed text. Its row count still comes from mDatas.
            holder.iv_state.setVisibility(View.GONE);
            holder.iv_right.setVisibility(View.GONE);
            holder.iv_line.setVisibility(View.GONE);
            holder.ll_parent.setVisibility(View.GONE);
            holder.tv_name.setText("设备编号：渝CS-T00478");
            holder.tv_text1.setText("设备类型：塔式起重机");
            holder.tv_text2.setVisibility(View.GONE);
            holder.tv_text3.setText("设备状态：已备案");
            holder.tv_text4.setVisibility(View.GONE);
            holder.tv_text5.setText("备案日期：2018-01-01");
            holder.tv_text6.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (type.equals("4")) {
            return mDatas1.size();
        } else {
            return mDatas.size();
        }
    }

    /**
     * Holders copy the listener when they are created, so this needs to be called before rows are
     * first laid out for every row to report clicks.
     */
    public void setOnItemClickListener(NewFinancePayVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding does not need to
     * search the view tree again for each recycled row.
     */
    public static class NewFinancePayVH extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        /**
         * May be null. In that case clicks on the row are ignored.
         */
        private MyItemClickListener mListener;

        private TextView tv_name;//编号名称
        private ImageView iv_right;
        private TextView tv_text1;//具体参数详情
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;
        private TextView tv_text6;
        private TextView tv_text7;
        private TextView tv_text8;
        private TextView tv_time;
        private LinearLayout ll_parent;
        private ImageView iv_line;
        private ImageView iv_state;
        private LinearLayout ll_four;



        public NewFinancePayVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            // The whole row is the click target, and the holder itself handles the click.
            itemView.setOnClickListener(this);
            // Every lookup uses ids from item_site_list, and the casts require those ids to have
            // the matching widget types in that layout.
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            iv_right = (ImageView)itemView.findViewById(R.id.iv_right);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView)itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView)itemView.findViewById(R.id.tv_text3);
            tv_text4 = (TextView)itemView.findViewById(R.id.tv_text4);
            tv_text5 = (TextView)itemView.findViewById(R.id.tv_text5);
            tv_text6 = (TextView)itemView.findViewById(R.id.tv_text6);
            tv_text7 = (TextView)itemView.findViewById(R.id.tv_text7);
            tv_text8 = (TextView)itemView.findViewById(R.id.tv_text8);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            ll_parent = (LinearLayout)itemView.findViewById(R.id.ll_parent);
            iv_line = (ImageView)itemView.findViewById(R.id.iv_line);
            iv_state = (ImageView)itemView.findViewById(R.id.iv_state);
            ll_four = (LinearLayout)itemView.findViewById(R.id.ll_four);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * The callback type the adapter stores and passes to each holder. The int is the adapter
         * position of the clicked row.
         */
        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

    /**
     * Formats epoch milliseconds as a local date and time. It uses the device's default time zone
     * and locale, because both Calendar.getInstance and this SimpleDateFormat constructor take
     * their defaults.
     */
    public String getTime(long time) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // Minute precision only: seconds and milliseconds are dropped, so two times 30 seconds
        // apart within the same minute give the same string. A new formatter is built on each
        // call, so no formatter state is shared between rows.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = sf.format(calendar.getTime());
        return date;
    }
}
