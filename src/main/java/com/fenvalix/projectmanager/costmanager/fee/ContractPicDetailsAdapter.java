/*
 * Shows a list of image URL strings in a RecyclerView, one item_contract_pic row per string,
 * loading each picture through LoadUrlUtils with the row's delete icon hidden. The adapter builds
 * DanweiVH holders and hands each one the click listener it holds at that moment. A click on a row
 * then goes back through that listener with the row's position. Because the listener is captured
 * when a holder is built, setOnItemClickListener has to be called before the list first creates
 * its rows.
 */
package com.fenvalix.projectmanager.costmanager.fee;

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

public class ContractPicDetailsAdapter extends RecyclerView.Adapter<ContractPicDetailsAdapter.DanweiVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mDatas;
    /**
     * Listener given to each new holder; it stays null until setOnItemClickListener is called, and
     * rows created while it is null ignore clicks.
     */
    private DanweiVH.MyItemClickListener mItemClickListener;

    public ContractPicDetailsAdapter(List<String> datas, Context context) {
        mDatas = datas;
        mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public DanweiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载每个item的布局
        View view = mInflater.inflate(R.layout.item_contract_pic, parent, false);
        //创建一个VH对象
        DanweiVH holder = new DanweiVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(DanweiVH holder, final int position) {
        // INVISIBLE hides the delete icon but keeps its space, so the row keeps the same size as
        // when the icon is shown.
        holder.delete.setVisibility(View.INVISIBLE);
        LoadUrlUtils.loadUrlWithOutApi(mContext, mDatas.get(position), holder.iv_image);
    }

    @Override
    public int getItemCount() {
        // Reads the same list object passed to the constructor, so changes the caller makes to it
        // appear after a notify call.
        return mDatas.size();
    }

    /**
     * 提供set方法，设置条目点击监听
     *
     * @param listener 条目点击监听
     */
    public void setOnItemClickListener(DanweiVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class DanweiVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private ImageView iv_image;
        private ImageView delete;

        public DanweiVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            //自动适配
            AutoUtils.autoSize(itemView);
            //接口
            mListener = listener;
            //重新布局
            itemView.requestLayout();
            //设置条目监听事件
            itemView.setOnClickListener(this);
            //图片
            iv_image = (ImageView) itemView.findViewById(R.id.ivPic);
            delete = itemView.findViewById(R.id.ivDelete);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener was captured at this holder's creation.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
