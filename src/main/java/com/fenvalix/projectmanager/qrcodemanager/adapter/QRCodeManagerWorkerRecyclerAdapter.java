/*
 * Binds a list of project-member records to RecyclerView rows, each showing three text labels and
 * a QR code image rendered from the member's QR string at size 350. onCreateViewHolder inflates a
 * row and gives the new holder the adapter's long-click listener as it is at that moment, so
 * setOnItemLongClickListener has to be called before rows are created for those rows to report
 * long presses. onBindViewHolder then fills the holder's views from the bean at that position.
 */
package com.fenvalix.projectmanager.qrcodemanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.encoding.EncodingHandler;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import java.util.List;

public class QRCodeManagerWorkerRecyclerAdapter extends RecyclerView.Adapter<QRCodeManagerWorkerRecyclerAdapter.ApproveVH> {

    private static final String SEPERATOR = ",";
    private ApproveVH.MyItemClickListener mItemClickListener;
    /**
     * Holds the caller's list by reference, not a copy. A null list gives zero items through
     * getItemCount.
     */
    private List<WorkerData.BodyBean.ProjectMemberModelListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public QRCodeManagerWorkerRecyclerAdapter(Context context, List<WorkerData.BodyBean.ProjectMemberModelListBean> data) {
        mDatas = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ApproveVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_qrcode_manager, parent, false);
        ApproveVH holder = new ApproveVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ApproveVH holder, final int position) {
        WorkerData.BodyBean.ProjectMemberModelListBean bean = mDatas.get(position);

        holder.text1.setText("员工 : " + bean.getName());

        holder.text2.setText("日工资 : " + bean.getDaymoney());
        // Only the team name goes through checkStringNull. Name and daily wage are concatenated
        // directly, so a null value in either shows as the text null.
        holder.text3.setText("施工队 : " + CheckNullUtil.checkStringNull(bean.getBuildTypeName()));
        try {
            // The QR bitmap is built on the main thread on every bind. A WriterException is only
            // printed, and the ImageView keeps whatever bitmap the recycled holder last showed.
            Bitmap qrCode = EncodingHandler.createQRCode(bean.getQrCode(), 350);
            holder.iv.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemLongClickListener(ApproveVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ApproveVH extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        private ApproveVH.MyItemClickListener mListener;
        private TextView text1;
        private TextView text2;
        private TextView text3;
        private TextView text4;
        private ImageView iv;


        public ApproveVH(View itemView, ApproveVH.MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnLongClickListener(this);

            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            text3 = (TextView) itemView.findViewById(R.id.text3);
            text4 = (TextView) itemView.findViewById(R.id.text4);
            iv = (ImageView) itemView.findViewById(R.id.iv_qrcode);
        }

        @Override
        public boolean onLongClick(View v) {
            if (mListener != null) {
                // Reports the holder's position from getPosition. Returning true consumes the long
                // press even when no listener was set.
                mListener.onLongItemClick(v, getPosition());
            }

            return true;
        }

        public interface MyItemClickListener {
            void onLongItemClick(View view, int position);
        }
    }

}
