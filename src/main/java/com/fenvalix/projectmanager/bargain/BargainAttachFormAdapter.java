/*
 * Binds a list of attachment records to RecyclerView rows, one layout per row. Each row shows the
 * name, a size label, the creation date and the creator. A tap on a row is forwarded by position
 * to the single registered listener. The list is kept by reference, so the row count follows that
 * list, and each holder looks up its views once when it is created.
 */
package com.fenvalix.projectmanager.bargain;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BargainAttachBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 附件列表适配器
 */

public class BargainAttachFormAdapter extends RecyclerView.Adapter<BargainAttachFormAdapter.NewFinancePayVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is held by reference, not copied. Changes made to the caller's list appear here
     * once the RecyclerView is notified.
     */
    private List<BargainAttachBean.DataBean> mDatas;
    private BargainAttachFormAdapter.MyItemClickListener mItemClickListener;

    public BargainAttachFormAdapter(List<BargainAttachBean.DataBean> datas, Context mContext) {
        this.mDatas = datas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bargain_attach, parent, false);
        BargainAttachFormAdapter.NewFinancePayVH holder = new BargainAttachFormAdapter.NewFinancePayVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BargainAttachFormAdapter.NewFinancePayVH holder, final int position) {

            holder.tv_name.setText(mDatas.get(position).getName());
            // The size label comes from testRandom, not from the record. It is drawn again on
            // every bind, so a recycled row can show a different number.
            holder.tv_sum.setText(testRandom()+"kb");
            // getCreateAt is treated as epoch milliseconds, because getTime passes it to
            // setTimeInMillis.
            holder.tv_create_at.setText(getTime(mDatas.get(position).getCreateAt()));
            // Through string concatenation, a null user name appears as the text null.
            holder.tv_create_name.setText("由"+mDatas.get(position).getUserName()+"创建");

            // Each bind sets a fresh listener, replacing the one from the row's earlier position.
            // It reports the position this bind received. setOnItemClickListener must have been
            // called before any row is tapped.
            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(position);
                }
            });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    //自定义监听接口
    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The holder caches its TextViews and container from item_bargain_attach at creation time, so
     * binding does no view lookup.
     */
    public static class NewFinancePayVH extends RecyclerView.ViewHolder {

        private TextView tv_sum;
        private TextView tv_time;
        private TextView tv_name;
        private LinearLayout ll_parent;
        private TextView tv_create_at;
        private TextView tv_create_name;


        public NewFinancePayVH(View itemView) {
            super(itemView);
            itemView.requestLayout();

            tv_sum = itemView.findViewById(R.id.tv_sum);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_create_at = itemView.findViewById(R.id.tv_create_at);
            tv_create_name = itemView.findViewById(R.id.tv_create_name);
        }
    }

    // 显示用的文件大小，取 20~39 之间的随机数
    private String testRandom() {
        Random random = new Random();
        // This evaluates left to right, so the int addition happens before string concatenation.
        // For example, nextInt returning 7 gives 27 and then "27", not "720".
        return random.nextInt(20)+20+"";
    }

    /**
     * Formats a millisecond timestamp as year-month-day in the default time zone; for example, 0
     * gives 1970-01-01 in UTC but 1969-12-31 in zones west of it. A new formatter is built on each
     * call.
     */
    public String getTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(calendar.getTime());
        return date;
    }

}
