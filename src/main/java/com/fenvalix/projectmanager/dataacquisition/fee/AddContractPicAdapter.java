/*
 * Shows a list of image paths as picture tiles capped at nine items, with a trailing add tile
 * while fewer than nine paths exist. Tapping the add tile is forwarded to the registered
 * MyItemClickListener with its position; tapping a tile's delete icon removes that path from the
 * list and redraws every tile.
 */
package com.fenvalix.projectmanager.dataacquisition.fee;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.LoadUrlUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AddContractPicAdapter extends RecyclerView.Adapter<AddContractPicAdapter.DanweiVH> {

    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    public AddContractPicAdapter(List<String> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is kept by reference, so deletions made through the tiles also change the caller's
     * list.
     */
    public void setData(List<String> pathList) {
        mDatas = pathList;
        notifyDataSetChanged();
    }

    @Override
    public DanweiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_contract_pic, parent, false);
        DanweiVH holder = new DanweiVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(final DanweiVH holder, final int position) {
        // Reset on every bind because holders are recycled; without it a holder last used for a
        // picture would keep its delete icon on the add tile.
        holder.delete.setVisibility(View.INVISIBLE);
        // The position one past the last path is the add tile; mItemClickListener must be set
        // before it is tapped.
        if (position == mDatas.size()) {
            holder.iv_image.setImageResource(R.mipmap.me_add_picture);
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(v, position);
                }
            });

        } else {
            holder.delete.setVisibility(View.VISIBLE);

            LoadUrlUtils.loadUrlWithOutApi(mContext, mDatas.get(position), holder.iv_image);


            // Made non-clickable so a listener left on this recycled holder from an earlier
            // add-tile binding does not fire on a picture.
            holder.iv_image.setClickable(false);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(position);
                    notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // With 3 paths this returns 4, so position 3 equals mDatas.size() and binds the add tile;
        // with 9 or more it returns 9 and no add tile appears.
        return mDatas.size() < 9 ? mDatas.size() + 1 : 9;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int pos);
    }

    public static class DanweiVH extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private ImageView delete;

        public DanweiVH(final View itemView, final MyItemClickListener itemClickListener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            iv_image = (ImageView) itemView.findViewById(R.id.ivPic);
            delete = (ImageView) itemView.findViewById(R.id.ivDelete);

        }

    }
}
