/*
 * Renders a list of WarningBean.DataBean rows in a RecyclerView, one item_warning row per entry,
 * with row backgrounds alternating between white and color_B9CFDE. Each row shows name, unit,
 * quantity, price and a total rounded to at most two decimals. Quantity and price switch to
 * color_ff6 when their over flag equals 1. Clicks travel from each CarMessageVH to the listener
 * given to setOnItemClickListener. Holders copy that listener when they are created, so it should
 * be set before the list first lays out.
 */
package com.fenvalix.projectmanager.warning;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WarningBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.List;

public class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.CarMessageVH> {
    private List<WarningBean.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private CarMessageVH.MyItemClickListener mItemClickListener;
    /**
     * The pattern ##.## prints at most two fraction digits and drops trailing zeros, so 3.14159
     * prints as 3.14 and 7.0 as 7.
     */
    private DecimalFormat DecimalFormat;

    public WarningAdapter(List<WarningBean.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        DecimalFormat = new DecimalFormat("##.##");
    }

    /**
     * Keeps the given list reference rather than copying it, then redraws every row from it.
     */
    public void setData(List<WarningBean.DataBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_warning, parent, false);
        // The holder stores the listener current at this moment, so a listener set later reaches
        // only holders created afterwards.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(CarMessageVH holder, int position) {

        // Parity picks the background, so row 0 is white, row 1 tinted and row 2 white again.
        if (position % 2 == 0) {
            holder.ll_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.ll_parent.setBackgroundColor(mContext.getResources().getColor(R.color.color_B9CFDE));
        }
        holder.tv_name.setText(mDatas.get(position).getName());
        holder.tv_unit.setText(mDatas.get(position).getUnit());
        // Prefixing an empty string turns the value into a String for setText.
        holder.tv_price.setText("" + mDatas.get(position).getQuantities());

        // Only the exact value 1 marks an overrun. Both branches set a color because a recycled
        // holder would otherwise keep the color of the row it showed before.
        if (mDatas.get(position).getQuantityOver()==1){
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
        }else {
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.color_3));
        }
        holder.tv_text1.setText("" + mDatas.get(position).getPrice());
        if (mDatas.get(position).getPriceOver()==1){
            holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
        }else {
            holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_3));
        }
        holder.tv_text2.setText(""+ DecimalFormat.format(mDatas.get(position).getTotal()));
    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null here and in binding, since both read it directly.
        return mDatas.size();
    }

    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Looks up the row's views once, so rebinding for another position only changes their
     * contents.
     */
    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name, tv_unit, tv_price, tv_text1, tv_text2;
        private LinearLayout ll_parent;
        private MyItemClickListener mListener;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // autoSize rescales the inflated row, and requestLayout asks for a fresh layout pass
            // with the new sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            //将全局的监听赋值给接口
            itemView.setOnClickListener(this);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing when the holder was created without a listener. The reported
            // position is read from getPosition at click time.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
