/*
 * Shows up to six picked photos in a grid, plus an add slot after them, loading each photo from a
 * stored base URL joined to its relative path. getItemCount reserves one extra position while
 * fewer than six paths exist, and onBindViewHolder draws that position as the add button. A tap on
 * the add button goes to the listener set through setOnItemClickListener. Tapping a photo's delete
 * icon removes the path from the list the adapter was given and rebinds every row, so the caller's
 * list shrinks as well.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AddManagerPicAdapter extends RecyclerView.Adapter<AddManagerPicAdapter.DanweiVH> {
    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public AddManagerPicAdapter(List<String> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<String> pathList) {
        mDatas = pathList;
        notifyDataSetChanged();
    }

    @Override
    public DanweiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_manage_pic, parent, false);
        DanweiVH holder = new DanweiVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(DanweiVH holder, final int position) {
        // Holders are recycled, so this reset comes first: a holder last used for a photo must not
        // keep its delete icon when it is bound again as the add slot.
        holder.delete.setVisibility(View.INVISIBLE);
        if (position == mDatas.size()) {
            // Cancels any pending Glide load on a recycled holder, so a late photo cannot
            // overwrite the add-button image.
            Glide.clear(holder.iv_image);
            holder.iv_image.setImageResource(R.mipmap.button_pic);
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so setOnItemClickListener must be
                    // called before the add slot is tapped.
                    mItemClickListener.onItemClick(v, position);
                }
            });
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + mDatas.get(position)).into(holder.iv_image);
            holder.iv_image.setClickable(false);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full refresh rebinds every row, so the positions captured in these
                    // listeners match the shortened list.
                    mDatas.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 paths give 4 rows, with the add slot at position 3. 6 paths give 6 rows and
        // no add slot, which stops further additions.
        return mDatas.size() < 6 ? mDatas.size() + 1 : 6;
    }

    private MyItemClickListener mItemClickListener;


    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }


    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class DanweiVH extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private ImageView delete;

        public DanweiVH(View itemView, final MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            iv_image = (ImageView) itemView.findViewById(R.id.ivPic);
            delete = (ImageView) itemView.findViewById(R.id.ivDelete);

        }
    }
}
