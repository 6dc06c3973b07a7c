/*
 * Binds equipment records to QR code cards showing name, unit price and supplier, with a 350-pixel
 * QR image encoded from each record's qrCode string. It uses the same record type as the material
 * and oil adapters, and differs from them only in its labels and in leaving text4 alone. The
 * long-press listener is captured by each holder at creation, so setOnItemClickListener has to be
 * called before the RecyclerView creates its first holders.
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
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import java.util.List;

public class QRCodeManagerMachineRecyclerAdapter extends RecyclerView.Adapter<QRCodeManagerMachineRecyclerAdapter.ApproveVH> {
    private static final String SEPERATOR = ",";
    /**
     * The caller's list is held directly, not copied; the caller changes it and then notifies this
     * adapter.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read only when a holder is created; later changes do not reach existing holders.
     */
    private ApproveVH.MyItemClickListener mItemClickListener;

    public QRCodeManagerMachineRecyclerAdapter(Context context, List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> list) {
        mDatas = list;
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
    public void onBindViewHolder(ApproveVH holder, int position) {
        MaterialMachineOilData.BodyBean.MaterialInfoListBean bean = mDatas.get(position);
        // Name and price are joined to their labels directly, so a null value shows as the text
        // null; only the supplier goes through CheckNullUtil.
        holder.text1.setText("设备 : " + bean.getName());
        holder.text2.setText("单价 : " + bean.getPrice());
        holder.text3.setText("供应商 : " + CheckNullUtil.checkStringNull(bean.getSupplierName()));
        // On a WriterException the trace is printed and the image view is not set for this bind.
        try {
            Bitmap qrCode = EncodingHandler.createQRCode(bean.getQrCode(), 350);
            holder.iv.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 初始化点击监听
     */
    public void setOnItemClickListener(ApproveVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ApproveVH extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        /**
         * text4 is looked up but this adapter never sets its text or visibility.
         */
        private TextView text1, text2, text3, text4;
        private ImageView iv;
        private MyItemClickListener mListener;

        public ApproveVH(View itemView, MyItemClickListener listener) {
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

        /**
         * Always returns true, consuming the long press whether or not a listener is present; the
         * listener gets the holder's getPosition value.
         */
        @Override
        public boolean onLongClick(View v) {
            if (mListener != null) {
                // 在点击时，会通过接口回调的形式将信息传回
                mListener.onItemClick(v, getPosition());

            }
            return true;
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
