/*
 * Binds a list of vehicle records to QR code cards, each showing plate number, owner name and
 * rated load beside a 350-pixel QR image built from the record's qrCode string. The long-press
 * listener is handed to each holder when the holder is created. So it must be set through
 * setOnItemClickListener before the RecyclerView creates holders, and holders made earlier keep
 * the listener they were given.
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
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import java.util.List;

public class QRCodeManagerCarRecyclerAdapter extends RecyclerView.Adapter<QRCodeManagerCarRecyclerAdapter.ApproveVH> {
    private static final String SEPERATOR = ",";
    /**
     * Holds the caller's list itself, not a copy, so the caller changes the list and then notifies
     * this adapter.
     */
    private List<CarData.BodyBean.VehicleinformationsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read only in onCreateViewHolder, so changing it later does not reach holders that already
     * exist.
     */
    private ApproveVH.MyItemClickListener mItemClickListener;

    public QRCodeManagerCarRecyclerAdapter(Context context, List<CarData.BodyBean.VehicleinformationsBean> list) {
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
        CarData.BodyBean.VehicleinformationsBean bean = mDatas.get(position);
        holder.text1.setText("车牌号 : " + bean.getVehiclenumber());
        // Only the owner name goes through CheckNullUtil; the plate number and load are joined to
        // their labels as they are, so a null one shows as the text null.
        holder.text2.setText("计价方式 : " + CheckNullUtil.checkStringNull(bean.getOwnername()));
        holder.text3.setText("载容 : " + bean.getRatedload());
        // If encoding fails, the stack trace is printed and the ImageView is not updated for this
        // bind.
        try {
            Bitmap qrCode = EncodingHandler.createQRCode(bean.getQrCode(), 350);
            holder.iv.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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
         * text4 is looked up but never set by this adapter, so the layout's own visibility for it
         * decides whether it shows.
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
         * Returns true even when no listener is set, so the long press is always consumed; the
         * position passed comes from the holder's getPosition.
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
