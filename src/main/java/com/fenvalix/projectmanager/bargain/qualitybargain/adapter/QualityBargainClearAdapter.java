/*
 * Lists settlement records in the shared item_document layout and reuses its slots. The name view
 * shows Clearingname, the size slot shows the amount and the creator slot shows the date, while
 * the download and format views are hidden. The adapter sets no tap handler of its own, so taps
 * reach the listener only through each holder's item view listener.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.adapter;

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

public class QualityBargainClearAdapter extends RecyclerView.Adapter<QualityBargainClearAdapter
        .BargainClearVH> {

    private List<QualityClearActionBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private BargainClearVH.MyItemClickListener mItemClickListener;


    public QualityBargainClearAdapter(List<QualityClearActionBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BargainClearVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is shared with the document adapters, so fields with no meaning here are
        // hidden rather than given their own layout.
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        // The holder takes the listener set at this moment, so setOnItemClickListener must run
        // before rows are created for taps to be reported.
        BargainClearVH holder = new BargainClearVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BargainClearVH holder, final int position) {
        holder.documentTv.setText(mDatas.get(position).getClearingname());

        // INVISIBLE keeps the download text's space in the layout, while GONE removes the format
        // view entirely.
        holder.downloadTv.setVisibility(View.INVISIBLE);
        holder.fileFormatShowTv.setVisibility(View.GONE);


        // Values are joined to their labels as returned, so a null amount or date shows as the
        // text "null".
        holder.fileSizeShowTv.setText("结算金额：" + mDatas.get(position).getClearingnum());

        holder.fileCreateShowTv.setText("结算时间：" + mDatas.get(position).getClearingdate());
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(BargainClearVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Holds the reused document-row views and listens for clicks on the whole item view. It
     * forwards the holder's position to the listener captured at creation.
     */
    public static class BargainClearVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView documentTv;
        private TextView fileSizeShowTv;
        private TextView fileFormatShowTv;
        private TextView downloadTv;
        private TextView fileCreateShowTv;
        private RelativeLayout rlPro;
        private BargainClearVH.MyItemClickListener mListener;

        public BargainClearVH(View itemView, BargainClearVH.MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            documentTv = itemView.findViewById(R.id.tv_document);
            downloadTv = itemView.findViewById(R.id.tv_download);
            fileSizeShowTv = itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv = itemView.findViewById(R.id.tv_create_show);
            rlPro = itemView.findViewById(R.id.rl);
        }


        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * The only way a settlement row reports a tap; no other click path exists in this adapter.
         */
        public static interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }


}
