/*
 * Shows income document categories as rows, each with its title and, for seven known titles, a
 * matching icon. Taps go from the row view to its holder, which reports the view and the holder's
 * current adapter position to a listener. The listener is handed to each holder when the holder is
 * created, so setOnItemClickListener must be called before the RecyclerView creates holders;
 * holders built earlier keep a null listener and ignore taps.
 */
package com.fenvalix.projectmanager.income.adapter;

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

public class InComeManagerAdapter extends RecyclerView.Adapter<InComeManagerAdapter.PCMMsgVH> {
    private LayoutInflater mInflater;
    private List<String> mDatas;
    private PCMMsgVH.MyItemClickListener mItemClickListener;
 
    private Context mContext;
   private SDFileHelper helper;

    /**
     * Each holder is its own click listener for the whole row, so no listener is re-attached on
     * bind.
     */
    public static class PCMMsgVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_image;
        private TextView tv_name;
        private MyItemClickListener mListener;

        public PCMMsgVH(View itemView,MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition is read at tap time, not bind time, so it stays correct after
                // inserts or moves; while an item is being removed it can be
                // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

    public InComeManagerAdapter(List<String> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public PCMMsgVH onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.item_in_come_manager,
                parent, false);
        // Passes the listener as it is right now; a later setOnItemClickListener does not reach
        // holders already created.
        final PCMMsgVH holder = new PCMMsgVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(PCMMsgVH holder, final int position) {
       holder.tv_name.setText(mDatas.get(position));
        // Icons are picked by exact string match against seven fixed titles; a title matching none
        // of them leaves the ImageView with whatever image it already had, either the layout
        // default or the one from a recycled row.
        if(mDatas.get(position).equals("施工承包合同")){
            holder.iv_image.setImageResource(R.mipmap.icon_srht);
        }else if(mDatas.get(position).equals("进度款申报")){
            holder.iv_image.setImageResource(R.mipmap.icon_jdksb);
        }else if(mDatas.get(position).equals("合同收款")){
            holder.iv_image.setImageResource(R.mipmap.icon_htsk);
        }else if(mDatas.get(position).equals("完工结算")){
            holder.iv_image.setImageResource(R.mipmap.icon_wgjs);
        }else if(mDatas.get(position).equals("变更签证单")){
            holder.iv_image.setImageResource(R.mipmap.icon_srhtbb);
        }else if(mDatas.get(position).equals("质量巡查")){
            holder.iv_image.setImageResource(R.mipmap.icon_zlxc);
        }else if(mDatas.get(position).equals("质量评定")){
            holder.iv_image.setImageResource(R.mipmap.icon_zlpd);
        }


    }

    private boolean isFileExist(String name) {
        // Builds the path as HYConstant.FILE_DIR, the platform separator and the name, and reports
        // whether that file exists on disk.
        String filePath = HYConstant.FILE_DIR + File.separator + name;
        File file = new File(filePath);
        return  file.exists() ? true : false;

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }


    public void setOnItemClickListener(PCMMsgVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


}
