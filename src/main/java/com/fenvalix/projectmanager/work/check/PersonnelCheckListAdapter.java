/*
 * Renders attendance rows in a RecyclerView: each row shows a 1-based row number, the user name,
 * and the approach and appearance times, each split at its first space into two text views. The
 * owner passes a list at construction and can swap it through setData, which redraws every row.
 * The adapter keeps the list it is given, not a copy, so the caller and the adapter see the same
 * rows. A listener set with setOnItemClickListener reaches only holders created after the call,
 * because it is passed into each holder's constructor.
 */
package com.fenvalix.projectmanager.work.check;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PersonnelCheckListAdapter extends RecyclerView.Adapter<PersonnelCheckListAdapter.CarMessageVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SelectUserReportByMonthBean.BodyBean.DataBean> mDatas;
    private MyItemClickListener mItemClickListener;

    public PersonnelCheckListAdapter(List<?> datas, Context context) {
        // Unchecked cast: erasure lets any list through here, and a wrong element type only fails
        // later with a ClassCastException when onBindViewHolder reads an item.
        mDatas = (List<SelectUserReportByMonthBean.BodyBean.DataBean>) datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<?> datas) {
        // Replaces the list reference and redraws all rows; later changes the caller makes to this
        // same list show up on the next notify.
        mDatas =  (List<SelectUserReportByMonthBean.BodyBean.DataBean>) datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_personnel_check, parent, false);
        CarMessageVH vh = new CarMessageVH(view, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, int position) {
        // The row number is position + 1, so position 0 shows "1".
        holder.tv_text1.setText((position+1)+"");
        holder.tv_text2.setText(mDatas.get(position).getUserName());
        // A value with a space is split on spaces: the first piece goes to tv_text3 and the second
        // to tv_text33, and any further pieces are dropped. Without a space both views are
        // cleared, which also wipes text left from a recycled row.
        if(mDatas.get(position).getApproachTime().contains(" ")){
            String[] split = mDatas.get(position).getApproachTime().split(" ");
            holder.tv_text3.setText(split[0]);
            holder.tv_text33.setText(split[1]);
        }else{
            holder.tv_text3.setText("");
            holder.tv_text33.setText("");
        }

        // Same rule for the appearance time, into tv_text4 and tv_text44.
        if(mDatas.get(position).getAppearanceTime().contains(" ")){
            String[] split1 = mDatas.get(position).getAppearanceTime().split(" ");
            holder.tv_text4.setText(split1[0]);
            holder.tv_text44.setText(split1[1]);
        }else{
            holder.tv_text4.setText("");
            holder.tv_text44.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Callback that receives the adapter position of a clicked row.
     */
    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the six text views of one row so binding does not repeat findViewById.
     */
    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text33;
        private TextView tv_text4;
        private TextView tv_text44;

        public CarMessageVH(View itemView, final MyItemClickListener listener) {
            super(itemView);

            // AutoUtils.autoSize adjusts the inflated row's sizes for the screen, and
            // requestLayout asks for a new layout pass so those sizes take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            tv_text4 = (TextView) itemView.findViewById(R.id.tv_text4);
            tv_text33 = (TextView) itemView.findViewById(R.id.tv_text33);
            tv_text44 = (TextView) itemView.findViewById(R.id.tv_text44);
        }
    }
}
