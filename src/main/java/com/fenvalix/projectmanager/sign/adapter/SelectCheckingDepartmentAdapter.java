/*
 * Lists departments, each with a selection icon, a name and an outlined label whose text and
 * colour come from the department's data, and counts the selected rows while binding them. Rows
 * are inflated from item_select_checking_department and pass clicks to the listener that was set
 * when their holder was made. notifyAdapter sets the count to zero and rebinds every row, so the
 * count is rebuilt from the beans that report isSelect().
 */
package com.fenvalix.projectmanager.sign.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * description：考勤部门
 */
public class SelectCheckingDepartmentAdapter extends RecyclerView.Adapter<SelectCheckingDepartmentAdapter.SelectCheckingDepartmentVH> {
    private Context mContext;
    /**
     * This public counter of rows bound with isSelect() true is reset only by notifyAdapter.
     */
    public int count = 0;
    private LayoutInflater mInflater;
    private List<DepartmentTreeBean.DepartListBean> mDatas;
    private SelectCheckingDepartmentVH.MyItemClickListener mItemClickListener;

    public SelectCheckingDepartmentAdapter(List<DepartmentTreeBean.DepartListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void notifyAdapter() {
        // The reset comes before the rebind so that the counter is rebuilt rather than added to.
        count = 0;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return count;
    }

    @Override
    public SelectCheckingDepartmentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_checking_department, parent, false);
        // The holder keeps whichever listener is set now, so setOnItemClickListener has to run
        // before rows are created.
        SelectCheckingDepartmentVH holder = new SelectCheckingDepartmentVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SelectCheckingDepartmentVH holder, int position) {
        // The line view is hidden for every row, and the orderId switch below only changes its
        // background colour.
        holder.line.setVisibility(View.GONE);
        DepartmentTreeBean.DepartListBean bean = mDatas.get(holder.getAdapterPosition());
        if (bean.isSelect()) {
            count++;
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_select);
        } else {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_unselect);
        }
        // Only orderIds 1 and 2 change styling. Any other value leaves whatever the recycled holder
        // last had.
        switch (mDatas.get(position).getOrderId()) {
            case 1:
                holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_f19149));
                break;
            case 2:
                holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_48a0ec));
                break;
            case 3:
                break;
        }
        holder.departmentName.setText(mDatas.get(position).getName());
        // The button background has to be a GradientDrawable, or this cast throws
        // ClassCastException. Its outline is then redrawn one pixel wide in the department's
        // colour.
        GradientDrawable mGroupDrawable = (GradientDrawable) holder.btnLeave.getBackground();
        // getColor() must return a string that Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB"; otherwise parseColor throws IllegalArgumentException. The same colour is
        // used for both the outline and the text.
        mGroupDrawable.setStroke(1, Color.parseColor(mDatas.get(position).getColor()));
        holder.btnLeave.setText(mDatas.get(position).getChinese());
        holder.btnLeave.setTextColor(Color.parseColor(mDatas.get(position).getColor()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class SelectCheckingDepartmentVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView departmentName;
        private ImageView checkBox;
        private MyItemClickListener mListener;
        private TextView line;
        private Button btnLeave;

        public SelectCheckingDepartmentVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // A click on the whole row goes to onClick, using the listener fixed when the holder
            // was constructed.
            itemView.setOnClickListener(this);
            line = (TextView) itemView.findViewById(io.rong.imkit.R.id.tv_line);
            departmentName = (TextView) itemView.findViewById(R.id.tv_department_name);
            checkBox = (ImageView) itemView.findViewById(R.id.cx);
            btnLeave = (Button) itemView.findViewById(R.id.btn_leave);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is taken from getPosition() at the moment of the click. The click
                // is ignored when no listener was set.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    /**
     * This only affects holders created afterwards.
     */
    public void setOnItemClickListener(SelectCheckingDepartmentVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
