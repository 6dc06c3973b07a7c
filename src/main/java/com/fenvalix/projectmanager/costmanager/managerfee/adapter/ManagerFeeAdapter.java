/*
 * Lists recorded manager-fee entries, each with its total amount, its fee type label and an icon
 * chosen from that type. onBindViewHolder writes the amount into the view found as tv_time and the
 * type into tv_money. It then maps the type name to one of a fixed set of category icons, using
 * the add icon when the name is unknown, empty or null. Row taps go from ManagerFeeVH to the
 * listener supplied when the holder was built, so setOnItemClickListener must be called before
 * holders are created.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ManagerNewListBean;

import java.util.List;

public class ManagerFeeAdapter extends RecyclerView.Adapter<ManagerFeeAdapter.ManagerFeeVH> {
    private List<ManagerNewListBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public ManagerFeeAdapter(List<ManagerNewListBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ManagerFeeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_managerfee, parent, false);
        ManagerFeeVH holder = new ManagerFeeVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ManagerFeeVH holder, final int position) {
        // getMoney is joined to the label as it is, so a null amount shows up as the text "null".
        holder.time.setText("合计 : " + mDatas.get(position).getMoney());
        // The emptiness check also keeps a null name out of the switch below, where a null String
        // would throw NullPointerException.
        if (!TextUtils.isEmpty(mDatas.get(position).getFeeTypeName())) {
            holder.money.setText("费用类型 : " + mDatas.get(position).getFeeTypeName());
            switch (mDatas.get(position).getFeeTypeName()) {
                case "交通":
                    holder.basicIcon.setImageResource(R.mipmap.glf_jt);
                    break;
                case "差旅":
                    holder.basicIcon.setImageResource(R.mipmap.glf_cl);
                    break;
                case "购置":
                    holder.basicIcon.setImageResource(R.mipmap.glf_gz);
                    break;
                case "停车":
                    holder.basicIcon.setImageResource(R.mipmap.glf_tc);
                    break;
                case "油卡":
                    holder.basicIcon.setImageResource(R.mipmap.glf_yk);
                    break;
                case "维修":
                    holder.basicIcon.setImageResource(R.mipmap.glf_wx);
                    break;
                case "办公":
                    holder.basicIcon.setImageResource(R.mipmap.glf_bg);
                    break;
                case "工资":
                    holder.basicIcon.setImageResource(R.mipmap.glf_goz);
                    break;
                case "电话":
                    holder.basicIcon.setImageResource(R.mipmap.glf_dh);
                    break;
                case "伙食":
                    holder.basicIcon.setImageResource(R.mipmap.glf_hs);
                    break;
                case "饮料":
                    holder.basicIcon.setImageResource(R.mipmap.glf_yl);
                    break;
                case "水果":
                    holder.basicIcon.setImageResource(R.mipmap.glf_sg);
                    break;
                case "汇款":
                    holder.basicIcon.setImageResource(R.mipmap.glf_hk);
                    break;
                case "医疗":
                    holder.basicIcon.setImageResource(R.mipmap.glf_yil);
                    break;
                case "保险":
                    holder.basicIcon.setImageResource(R.mipmap.glf_bx);
                    break;
                case "添加":
                    holder.basicIcon.setImageResource(R.mipmap.glf_tj);
                    break;
                case "设置":
                    holder.basicIcon.setImageResource(R.mipmap.glf_sz);
                    break;
                // Unlisted type names share the add icon with the "添加" case.
                default:
                    holder.basicIcon.setImageResource(R.mipmap.glf_tj);
                    break;
            }
        } else {
            // Both views are still set in this branch, so a recycled holder does not keep the
            // previous row's type text or icon.
            holder.money.setText("费用类型 : ");
            holder.basicIcon.setImageResource(R.mipmap.glf_tj);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of failing on size().
        if (mDatas == null || mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    /**
     * This is captured by each holder in onCreateViewHolder only, so replacing it afterwards
     * leaves existing holders with the old listener.
     */
    private ManagerFeeVH.MyItemClickListener mItemClickListener;


    public void setOnItemClickListener(ManagerFeeVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class ManagerFeeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView time;
        private TextView money;
        private TextView title;
        private ImageView basicIcon;
        private MyItemClickListener mListener;

        public ManagerFeeVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole item view is the click target, and each tap is routed to onClick below.
            itemView.setOnClickListener(this);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            basicIcon = (ImageView) itemView.findViewById(R.id.iv_pic);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition gives the position from the last layout pass, which can lag behind
                // the adapter's data right after a change.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }

}
