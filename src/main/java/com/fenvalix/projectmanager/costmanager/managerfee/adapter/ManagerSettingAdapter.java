/*
 * Lists fee categories for editing, each with its name, an icon picked from the name, and a delete
 * icon shown only when the category's type is not 0. Only the delete icon takes clicks:
 * ManagerSettingVH forwards each tap, with the row position, to the listener given when the holder
 * was created. So setOnItemClickListener must be called before the RecyclerView builds holders.
 * The adapter never changes its list itself, so any change made elsewhere must be followed by a
 * notify call on this adapter.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FastManagerListBean;

import java.util.List;

public class ManagerSettingAdapter extends RecyclerView.Adapter<ManagerSettingAdapter.ManagerSettingVH> {
    private List<FastManagerListBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public ManagerSettingAdapter(List<FastManagerListBean.BodyBean> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public ManagerSettingVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_delete_drag_list, parent, false);
        ManagerSettingVH holder = new ManagerSettingVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ManagerSettingVH holder, final int position) {
        FastManagerListBean.BodyBean bodyBean = mDatas.get(position);
        holder.basicText.setText(bodyBean.getName());
        // Type 0 entries get no delete control, and any other value shows one. Visibility is set
        // in both branches to clear leftover state on recycled holders.
        if (bodyBean.getType() == 0) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }
        // The name must be non-null, because a switch on a null String throws
        // NullPointerException. Matching is exact, and unknown names get the add icon.
        switch (bodyBean.getName()) {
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
            default:
                holder.basicIcon.setImageResource(R.mipmap.glf_tj);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before its data is loaded.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Each holder copies this when it is created, so it must be set before the first layout to
     * reach any row.
     */
    private ManagerSettingVH.MyItemClickListener mItemClickListener;


    public void setOnItemClickListener(ManagerSettingVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class ManagerSettingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private ImageView delete;
        private ImageView basicIcon;
        private TextView basicText;

        public ManagerSettingVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            delete = (ImageView) itemView.findViewById(R.id.delete);
            basicIcon = (ImageView) itemView.findViewById(R.id.ivUser);
            basicText = (TextView) itemView.findViewById(R.id.tvName);
            // Only the delete icon gets this holder as its click listener, so taps elsewhere on
            // the row do nothing and onClick's view is always the delete icon.
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition gives the position from the last layout pass, which the listener
                // should treat as the index into the category list.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }


    }

}
