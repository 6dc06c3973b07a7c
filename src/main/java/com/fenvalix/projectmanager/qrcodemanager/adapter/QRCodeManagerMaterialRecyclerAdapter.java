/*
 * Binds material records to QR code cards showing name, model, unit price and supplier, with a
 * 350-pixel QR image encoded from each record's qrCode string. It is the one adapter in this set
 * that passes every text field through CheckNullUtil, and it turns on the fourth text line for
 * each card. Because each holder receives the click listener when it is created,
 * setOnItemClickListener must be called before the RecyclerView builds holders.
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

public class QRCodeManagerMaterialRecyclerAdapter extends RecyclerView.Adapter<QRCodeManagerMaterialRecyclerAdapter.ApproveVH> {
    private static final String SEPERATOR = ",";
    /**
     * Holds the caller's list, not a copy, so the caller's additions show up after a notify.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Used only in onCreateViewHolder; setting it afterwards does not update holders already
     * built.
     */
    private ApproveVH.MyItemClickListener mItemClickListener;


    public QRCodeManagerMaterialRecyclerAdapter(Context context,  List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> list) {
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
        // Set on every bind because the shared item layout is also used by the car and machine
        // adapters, which leave text4 alone.
        holder.text4.setVisibility(View.VISIBLE);
        holder.text1.setText("材料 : " + CheckNullUtil.checkStringNull(bean.getName()));
        holder.text2.setText("规格 : " + CheckNullUtil.checkStringNull(bean.getMaterialmodel()));
        // The price is turned into a string with String.valueOf before the CheckNullUtil check,
        // unlike the oil and machine adapters, which join the price directly.
        holder.text3.setText("单价 : " + CheckNullUtil.checkStringNull(String.valueOf(bean.getPrice())));
        holder.text4.setText("供应商 : " + CheckNullUtil.checkStringNull(bean.getSupplierName()));
        // A failed encode prints its stack trace and leaves the image view without a new bitmap
        // for this bind.
        try {
            Bitmap qrCode = EncodingHandler.createQRCode(bean.getQrCode(), 350);
            holder.iv.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount () {
        // A null list yields zero items.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 初始化点击监听
     */
    public void setOnItemClickListener(ApproveVH.MyItemClickListener listener){
        mItemClickListener = listener;
    }

    public static class ApproveVH extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        private TextView text1, text2, text3, text4;
        private ImageView iv;
        private MyItemClickListener mListener;

        public ApproveVH (View itemView, MyItemClickListener listener) {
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
        public boolean onLongClick (View v) {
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
