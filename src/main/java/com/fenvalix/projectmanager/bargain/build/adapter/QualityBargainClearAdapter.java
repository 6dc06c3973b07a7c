/*
 * Shows settlement records in the same item_document row layout that the attachment list uses. It
 * repurposes the file-oriented text fields for a settlement name, amount and date, and it hides
 * the download and format labels. Row taps go only through the holder's own click listener, which
 * reports the position to a MyItemClickListener. There is no per-row handler in onBindViewHolder.
 */
package com.fenvalix.projectmanager.bargain.build.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.QualityClearActionBean;

import java.util.List;

public class QualityBargainClearAdapter extends RecyclerView.Adapter<QualityBargainClearAdapter.BargainClearVH> {
    private List<QualityClearActionBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private QualityBargainClearAdapter.BargainClearVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public QualityBargainClearAdapter(List<QualityClearActionBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public QualityBargainClearAdapter.BargainClearVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared layout means the view ids and field names refer to files, while the values
        // written into them here are settlement data.
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        QualityBargainClearAdapter.BargainClearVH holder = new QualityBargainClearAdapter.BargainClearVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(QualityBargainClearAdapter.BargainClearVH holder, final int position) {
        holder.documentTv.setText(mDatas.get(position).getClearingname());
        // INVISIBLE keeps the download label's space in the row, while GONE removes the format
        // field from the layout; every row hides both, so recycled holders never need them made
        // visible again.
        holder.downloadTv.setVisibility(View.INVISIBLE);
        holder.fileFormatShowTv.setVisibility(View.GONE);
        // The size field carries the settlement amount and the creator field carries the
        // settlement date, each after a fixed label prefix.
        holder.fileSizeShowTv.setText("结算金额："+mDatas.get(position).getClearingnum());
        holder.fileCreateShowTv.setText("结算时间："+mDatas.get(position).getClearingdate());
    }

    @Override
    public int getItemCount() {
        return (mDatas != null) && (mDatas != null) ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(QualityBargainClearAdapter.BargainClearVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class BargainClearVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView documentTv;//资料名称
        private TextView downloadTv;//是否下载
        private TextView fileSizeShowTv;//文件大小
        private TextView fileFormatShowTv;//文件格式
        private QualityBargainClearAdapter.BargainClearVH.MyItemClickListener mListener;
        private TextView fileCreateShowTv;//创建人
        private RelativeLayout rlPro;//进度条容器


        /**
         * The listener is fixed when the holder is created, so holders built before
         * setOnItemClickListener is called keep a null listener and ignore taps.
         */
        public BargainClearVH(View itemView, QualityBargainClearAdapter.BargainClearVH.MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();//请求重新布局
            mListener = listener;
            itemView.setOnClickListener(this);
            documentTv = (TextView) itemView.findViewById(R.id.tv_document);
            downloadTv = (TextView) itemView.findViewById(R.id.tv_download);
            fileSizeShowTv = (TextView) itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = (TextView) itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv=(TextView)itemView.findViewById(R.id.tv_create_show);
            rlPro=(RelativeLayout)itemView.findViewById(R.id.rl);

        }

        @Override
        public void onClick(View v) {
            // The listener is optional, so a tap without one does nothing; the position is read at
            // tap time.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        //创建一个回调接口
        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }
    }

}
