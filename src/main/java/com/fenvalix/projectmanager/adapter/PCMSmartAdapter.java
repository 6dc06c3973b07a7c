/*
 * Adapter for a list of module names: each row shows its name and an icon picked by matching that
 * name exactly against a fixed set of labels. The caller hands over the context and the list in
 * the constructor. getItemCount reads the list's size and onBindViewHolder reads the entry at each
 * position, so the adapter renders the very list it was given. A click listener registered before
 * rows are created goes to each PCMMsgVH, which reports taps with the adapter position.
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
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

public class PCMSmartAdapter extends RecyclerView.Adapter<PCMSmartAdapter.PCMMsgVH> {
    /**
     * Kept as the caller's own list, so changes the caller makes show up once the adapter is
     * notified.
     */
    private List<String> mData;

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Each holder copies this when it is created, so setOnItemClickListener must be called before
     * rows are built for it to take effect on them.
     */
    private PCMMsgVH.MyItemClickListener mItemClickListener;

    public PCMSmartAdapter(Context context, List<String> datas) {
        mContext = context;
        mData = datas;
        // Built once from the constructor's context and reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public PCMMsgVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pcm_smart, parent, false);
        PCMMsgVH holder = new PCMMsgVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(PCMMsgVH holder, int position) {
        // The label text is set for every row, whether or not a matching icon branch follows.
        holder.tv_name.setText(mData.get(position));

        // Labels are compared with equals, so any extra space or different wording matches
        // nothing. A name that matches no branch leaves the image as it was, which for a recycled
        // holder is the icon of the row it showed before. Example: a row reading "车辆识别" passes the
        // eleven earlier comparisons and gets zhgd_icon_clsb.
        if (mData.get(position).equals("劳务实名制")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_ygxx);
        } else if (mData.get(position).equals("环境监测")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_hjjc);
        } else if (mData.get(position).equals("视频监控")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_spjk);
        } else if (mData.get(position).equals("升降机监测")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_sjj);
        } else if (mData.get(position).equals("塔吊监测")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_tdjk);
        } else if (mData.get(position).equals("卸料平台")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_xlpt);
        } else if (mData.get(position).equals("无人机航拍")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_wrjhp);
        } else if (mData.get(position).equals("智能电表")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_zndb);
        } else if (mData.get(position).equals("智能水表")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_znsb);
        } else if (mData.get(position).equals("吊篮监测")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_dljk);
        } else if (mData.get(position).equals("高支模监测")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_gzm);
        } else if (mData.get(position).equals("车辆识别")) {
            holder.iv_image.setImageResource(R.mipmap.zhgd_icon_clsb);
        } else if (mData.get(position).equals("静力水准仪")) {
            holder.iv_image.setImageResource(R.mipmap.icon_jianceyi);
        } else if (mData.get(position).equals("GPS监测")) {
            holder.iv_image.setImageResource(R.mipmap.icon_gps);
        } else if (mData.get(position).equals("沉降监测")) {
            holder.iv_image.setImageResource(R.mipmap.icon_dibiaomianji);
        }
    }

    private boolean isFileExist(String name) {
        String path = HYConstant.FILE_DIR + File.separator + name;
        File file = new File(path);
        return file.exists();
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read directly
        // here.
        return mData.size();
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
            // AutoUtils.autoSize rescales the inflated row's dimensions, and requestLayout asks
            // for a new layout pass so they apply.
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
                // getAdapterPosition gives the row's current place in the adapter. While a change
                // is still pending it can be RecyclerView.NO_POSITION (-1), and the listener
                // receives that value unchanged.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }

        /**
         * Callback for row taps; it receives the tapped item view and its adapter position.
         */
        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }


}
