/*
 * Binds settlement records into rows that reuse the shared document item layout, showing name,
 * amount and date while hiding the download label and the format field. Row taps go from the
 * holder's onClick to the listener given through setOnItemClickListener. Each holder copies that
 * listener when it is created, so the setter must run before the list creates its holders.
 */
package com.fenvalix.projectmanager.bargain.material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionBean;

import java.util.List;

public class MaterialBargainClearAdapter extends RecyclerView.Adapter<MaterialBargainClearAdapter.MaterialBargainClearVH> {

    /**
     * The list is held by reference, so changes show only after the owner notifies the adapter.
     * getItemCount treats a null list as empty.
     */
    private List<MaterialBargainClearActionBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MaterialBargainClearVH.MyItemClickListener mItemClickListener;

    public MaterialBargainClearAdapter(List<MaterialBargainClearActionBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MaterialBargainClearVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView, not the inflater, adds the row to the
        // parent.
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        // The listener is read now, so one set after this holder exists never reaches it.
        MaterialBargainClearVH holder = new MaterialBargainClearVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Fills a recycled row from the item at position. The download label is made invisible, so it
     * still takes up space, while the format field is removed from the layout. Amount and date get
     * their labels in front of the raw values.
     */
    @Override
    public void onBindViewHolder(MaterialBargainClearVH holder, final int position) {
        //结算名称
        holder.documentTv.setText(mDatas.get(position).getClearingname());
        //下载
        holder.downloadTv.setVisibility(View.INVISIBLE);
        //格式
        holder.fileFormatShowTv.setVisibility(View.GONE);
        //结算金额
        holder.fileSizeShowTv.setText("结算金额：" + mDatas.get(position).getClearingnum());
        //结算日期
        holder.fileCreateShowTv.setText("结算日期：" + mDatas.get(position).getClearingdate());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return (null != mDatas && null != mDatas) ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(MaterialBargainClearVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Looks up the row's child views once per inflated row, so each bind avoids findViewById. The
     * whole item view forwards taps to the listener captured here.
     */
    public static class MaterialBargainClearVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private RelativeLayout rlPro;
        private TextView documentTv;
        private TextView downloadTv;
        private TextView fileSizeShowTv;
        private TextView fileFormatShowTv;
        private TextView fileCreateShowTv;
        private MyItemClickListener mListener;

        public MaterialBargainClearVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            this.documentTv = (TextView) itemView.findViewById(R.id.tv_document);
            this.downloadTv = (TextView) itemView.findViewById(R.id.tv_download);
            this.fileSizeShowTv = (TextView) itemView.findViewById(R.id.tv_file_size_show);
            this.fileFormatShowTv = (TextView) itemView.findViewById(R.id.tv_file_format_show);
            this.fileCreateShowTv = (TextView) itemView.findViewById(R.id.tv_create_show);
            this.rlPro = (RelativeLayout) itemView.findViewById(R.id.rl);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read at tap time, not at bind time. A null listener makes the
                // tap a no-op.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            /**
             * Callback for row taps. The int is the holder's position as returned by getPosition.
             */
            public void onItemClick(View view, int postion);
        }
    }
}
