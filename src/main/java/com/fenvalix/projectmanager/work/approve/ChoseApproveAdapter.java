/*
 * Shows a list of approver entries, each row an avatar, a name and a connecting line that is
 * hidden on the last row. Rows named "添加" or "结束" show fixed icons with no text, while all others
 * load a circular avatar through Glide. Clicks go from each view holder to one shared listener,
 * which the adapter hands to holders only when it creates them, so setOnItemClickListener must be
 * called before rows are first laid out.
 */
package com.fenvalix.projectmanager.work.approve;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoseApproveAdapter extends RecyclerView.Adapter<ChoseApproveAdapter.CarMessageVH> {

    private Context mContext;
    private List<ContactPassPersonIdevent> mDatas;
    private LayoutInflater mInflater;
    private CarMessageVH.MyItemClickListener mItemClickListener;

    public ChoseApproveAdapter(List<ContactPassPersonIdevent> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list reference and redraws every row, so later changes to that list show
     * only after another notify call.
     */
    public void setDates(List<ContactPassPersonIdevent> listData) {
        mDatas = listData;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row gets the parent's layout params and RecyclerView
        // attaches it itself.
        View view = mInflater.inflate(R.layout.item_chose_approve, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, int position) {

        // With three items, positions 0 and 1 show the line and 2 hides it; both branches are
        // needed because recycled holders keep the last visibility set.
        if (position == mDatas.size() - 1) {
            holder.iv_line.setVisibility(View.GONE);
        } else {
            holder.iv_line.setVisibility(View.VISIBLE);
        }


        // Names are compared with equals, so every item needs a non-null name. The avatar URL is
        // the "MANAGE_URL" preference, or HYConstant.DEFAULT_WEB when unset, joined to getUrl()
        // with no separator, e.g. "B/" and "p.png" give "B/p.png"; a failed load shows the default
        // user photo.
        if (mDatas.get(position).getName().equals("本人")) {
            Glide.with(mContext)
                    .load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + mDatas.get(position).getUrl())
                    .transform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.userdefaultphoto)
                    .crossFade()
                    .into(holder.iv_image);
            holder.tv_name.setText("本人");
        } else if (mDatas.get(position).getName().equals("添加")) {
            holder.iv_image.setImageResource(R.mipmap.zdy_icon_tj);
            // Cleared explicitly because a recycled holder would otherwise keep the previous row's
            // name.
            holder.tv_name.setText("");
        } else if (mDatas.get(position).getName().equals("结束")) {
            holder.iv_image.setImageResource(R.mipmap.zdy_icon_js);
            holder.tv_name.setText("");
        } else {
            Glide.with(mContext)
                    .load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + mDatas.get(position).getUrl())
                    .transform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.userdefaultphoto)
                    .crossFade()
                    .into(holder.iv_image);
            holder.tv_name.setText(mDatas.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_name;
        private ImageView iv_image;
        private ImageView iv_line;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Rescales the inflated row's sizes before its child views are looked up;
            // requestLayout then asks for a pass with the new sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            // Fixed per holder, so a listener set later reaches only holders created afterwards;
            // while null, clicks are ignored.
            this.mListener = listener;
            itemView.setOnClickListener(this);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        // 定义接口
        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

    public void setOnItemClickListener(CarMessageVH.MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
