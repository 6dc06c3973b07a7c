/*
 * Shows fee categories as cells with an icon and a label, and gives selected ones a different
 * circular background. onBindViewHolder picks each icon by matching the category name against a
 * fixed set of labels, and unknown names fall back to the add icon. Row taps go from FastVH to the
 * listener it was handed when it was created. So setOnItemClickListener has to be called before
 * the RecyclerView creates holders, because holders built earlier keep a null listener and ignore
 * taps. setData swaps the list without notifying, so the caller must trigger the refresh.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FastManagerListBean;
import com.fenvalix.projectmanager.utils.SDFileHelper;

import java.util.List;

public class FastManagerFeeListAdapter extends RecyclerView.Adapter<FastManagerFeeListAdapter.FastVH> {
    private List<FastManagerListBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private SDFileHelper helper;

    public FastManagerFeeListAdapter(List<FastManagerListBean.BodyBean> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        helper = new SDFileHelper(mContext);
    }

    /**
     * This only replaces the reference, so call notifyDataSetChanged afterwards or the view keeps
     * showing the old rows.
     */
    public void setData(List<FastManagerListBean.BodyBean> datas) {
        mDatas = datas;
    }

    @Override
    public FastVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_fast_manager_rv, parent, false);
        FastVH holder = new FastVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(FastVH holder, final int position) {
        // Both branches set the background, so a recycled holder never keeps the highlight of an
        // earlier row.
        if (mDatas.get(position).isSelect()) {
            holder.basicIcon.setBackgroundResource(R.drawable.shape_circle_cce7ff);
        } else {
            holder.basicIcon.setBackgroundResource(R.drawable.shape_circle_f5f5f5);
        }
        holder.basicText.setText(mDatas.get(position).getName());
        // The name must be non-null, because a switch on a null String throws
        // NullPointerException. Matching is exact, so a name with extra spaces gets the default
        // icon.
        switch (mDatas.get(position).getName()) {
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
            // Unlisted names share the add icon with the "添加" case, so an unknown category looks
            // like the add cell.
            default:
                holder.basicIcon.setImageResource(R.mipmap.glf_tj);
                break;
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before its data arrives.
        if (mDatas == null || mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    /**
     * This is passed to each FastVH only in onCreateViewHolder. Changing it later does not reach
     * holders that already exist.
     */
    private FastVH.MyItemClickListener mItemClickListener;


    public void setOnItemClickListener(FastVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class FastVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private ImageView basicIcon;
        private TextView basicText;
        private LinearLayout ll;

        public FastVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            basicIcon = (ImageView) itemView.findViewById(R.id.fragment_home_icon);
            basicText = (TextView) itemView.findViewById(R.id.fragment_home_text);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an adapter update
                // is still pending, so a listener should check for that before indexing the list.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }

    }

}
