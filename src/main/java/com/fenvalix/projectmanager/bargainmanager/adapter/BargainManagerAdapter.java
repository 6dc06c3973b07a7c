/*
 * Shows a list of Function entries in a RecyclerView. Each row is inflated from item_manager, with
 * the function name as its text and an icon that Glide loads from a stored base address joined to
 * the entry's url. The click listener is handed to each holder when the holder is created, so it
 * must be set before rows are first laid out. A row click reports the holder's position back to
 * that listener.
 */
package com.fenvalix.projectmanager.bargainmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import www.hy.com.Function;

public class BargainManagerAdapter extends RecyclerView.Adapter<BargainManagerAdapter.BargainManagerVH> {
    private LayoutInflater mInflater;
    private List<Function> mDatas;
    private Context mContext;
    private BargainManagerVH.MyItemClickListener mItemClickListener;

    /**
     * Keeps the caller's list reference, so later edits to that list show after a notify call; the
     * RecyclerView argument is not stored.
     */
    public BargainManagerAdapter(List<Function> mDatas, Context context, RecyclerView rv) {
        this.mDatas = mDatas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BargainManagerVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_manager, parent, false);
        BargainManagerVH holder = new BargainManagerVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BargainManagerVH holder, int position) {
        holder.basicMsg.setText(mDatas.get(position).getFunctionName());
        // The icon address is plain string concatenation. With a stored MANAGE_URL of B and an
        // entry url of p, the request is Bp, so exactly one side must carry the separating slash.
        // With nothing stored, the HYConstant default base is used.
        Glide.with(mContext).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + mDatas.get(position).getUrl()).into(holder.basicIcon);
    }


    /**
     * Affects only holders created after this call, because each holder copies the listener in its
     * constructor.
     */
    public void setOnItemClickListener(BargainManagerVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas != null ? mDatas.size() : 0;
        }
        return 0;
    }

    public static class BargainManagerVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView basicMsg;
        private ImageView basicIcon;

        public interface MyItemClickListener {
            void onItemClick(View v, int pos);
        }


        //取得控件
        public BargainManagerVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            //添加AutoLayout 支持
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            this.basicMsg = (TextView) itemView.findViewById(R.id.tv_manager);
            this.basicIcon = (ImageView) itemView.findViewById(R.id.iv_manager);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
