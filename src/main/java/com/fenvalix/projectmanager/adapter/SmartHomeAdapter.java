/*
 * Lists SmartSiteIndexActionBean.DataBean records in rows built from item_smart_home. Each row
 * shows the record time split into a date part and a clock part, the serial name and number, the
 * message, and an image chosen by a one-letter type code. onBindViewHolder turns the record time
 * from milliseconds into text with getTime, then splits that text to fill two views. The holder
 * finds its six views once and forwards taps, with the position, to a listener given at creation,
 * so the listener must be set before rows are created.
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
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SmartHomeAdapter extends RecyclerView.Adapter<SmartHomeAdapter.HomeOneAdapterVH> {
    private List<SmartSiteIndexActionBean.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private HomeOneAdapterVH.MyItemClickListener mItemClickListener;
    public SmartHomeAdapter(Context context, List<SmartSiteIndexActionBean.DataBean> datas) {
        mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }


    @Override
    public HomeOneAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_smart_home, parent, false);
        HomeOneAdapterVH holder = new HomeOneAdapterVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeOneAdapterVH holder, int position) {

        // getTime returns text in the form yyyy-MM-dd HH:mm:ss. Splitting on the single space puts
        // the date in split[0] and the clock time in split[1].
        String[] split =  getTime(mDatas.get(position).getRecordTime()).split(" ");
        // Splitting the date on hyphens gives year, month and day at indexes 0, 1 and 2. The year
        // is dropped, so tv_time shows MM/dd and tv_time1 shows HH:mm:ss.
        String[] split1 = split[0].split("-");
        holder.tv_time.setText(split1[1]+"/"+ split1[2]);
        holder.tv_time1.setText(split[1]);

        holder.tv_name.setText(mDatas.get(position).getSerialName());
        holder.tv_name1.setText(mDatas.get(position).getSerialNo());
        holder.tv_message.setText(mDatas.get(position).getMessage());
        // The type codes H, T, S, X and R each select one image. Any other code sets no image, and
        // the view keeps whatever a recycled holder showed.
        if(mDatas.get(position).getType().equals("H")) {
            holder.iv_image.setImageResource(R.mipmap.pic_huan);
        }else if(mDatas.get(position).getType().equals("T")){
            holder.iv_image.setImageResource(R.mipmap.pic_diao);
        }else if(mDatas.get(position).getType().equals("S")){
            holder.iv_image.setImageResource(R.mipmap.pic_sheng);
        }else if(mDatas.get(position).getType().equals("X")){
            holder.iv_image.setImageResource(R.mipmap.pic_xie);
        }else if(mDatas.get(position).getType().equals("R")){
            holder.iv_image.setImageResource(R.mipmap.pic_gong);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public void setOnItemClickListener(HomeOneAdapterVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

   /**
    * Converts epoch milliseconds to local date-time text. The Calendar and the SimpleDateFormat
    * both use the default time zone. The pattern pads month, day and time fields to two digits and
    * uses the 24-hour HH field, so the output has the one space and two hyphens that the splits in
    * onBindViewHolder expect.
    */
   public String getTime( long time){

       Calendar instance = Calendar.getInstance();
       instance.setTimeInMillis(time);
       // A new formatter is built on every call, and binding calls this once per row.
       SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       String date = sf.format(instance.getTime());
       return  date;
   }

    /**
     * Caches the row's six views so binding does not search the tree again. The constructor also
     * adjusts the row's dimensions with AutoUtils before requesting layout.
     */
    public static class HomeOneAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;

        private TextView tv_time;
        private TextView tv_time1;
        private TextView tv_name;
        private TextView tv_name1;
        private TextView tv_message;
        private ImageView iv_image;

        public HomeOneAdapterVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_time  = itemView.findViewById(R.id.tv_time);
            tv_time1  = itemView.findViewById(R.id.tv_time1);
            tv_name  = itemView.findViewById(R.id.tv_name);
            tv_name1  = itemView.findViewById(R.id.tv_name1);
            tv_message =  itemView.findViewById(R.id.tv_message);
            iv_image =  itemView.findViewById(R.id.iv_image);

        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // Passes the tapped row view and its position. Nothing is sent if no listener was
                // set when this holder was created.
                mListener.onItemClick(v, getPosition());
            }
        }
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
