/*
 * Adapter for the performance management menu. Each row shows a label from the list and one of
 * three icons chosen by an exact match on that label. The constructor takes the list first and
 * then the context, builds the inflater once, and keeps the list as given. The item count treats a
 * null list as empty. Holders are created with the click listener registered at that moment and
 * report taps with their adapter position.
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
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SDFileHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

/**
 * 绩效管理界面：
 */
public class PerformanceManagerAdapter extends RecyclerView.Adapter<PerformanceManagerAdapter.PCMMsgVH> {
    private List<String> mDatas;

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Copied into each holder when it is created, so it must be set before rows are built for them
     * to report taps.
     */
    private PCMMsgVH.MyItemClickListener mItemClickListener;
    private SDFileHelper helper;

    public PerformanceManagerAdapter(List<String> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public PCMMsgVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_performance_manager, parent, false);
        PCMMsgVH holder = new PCMMsgVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(PCMMsgVH holder, int position) {
        holder.tv_name.setText(mDatas.get(position));

        // Example: "项目绩效" fails the first two comparisons and gets icon_jxgl_xmjx. Any other label
        // leaves the image the holder already shows.
        if (mDatas.get(position).equals("个人绩效")) {
            holder.iv_image.setImageResource(R.mipmap.icon_jxgl_grjx);
        } else if (mDatas.get(position).equals("绩效打分")) {
            holder.iv_image.setImageResource(R.mipmap.icon_jxgl_jxdf);
        } else if (mDatas.get(position).equals("项目绩效")) {
            holder.iv_image.setImageResource(R.mipmap.icon_jxgl_xmjx);
        }
    }

    private boolean isFileExist(String name) {
        String path = HYConstant.FILE_DIR + File.separator + name;
        File file = new File(path);
        return file.exists();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView binds none and the list is not read.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(PCMMsgVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class PCMMsgVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_name;
        private ImageView iv_image;

        public PCMMsgVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils.autoSize rescales the row's dimensions, and requestLayout re-measures the
            // row with them.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);

            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while an adapter change is
                // pending, and it is passed on as is.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }


}
