/*
 * Shows a RecyclerView list of departments, one row per DepartListBean. Each row has a side line
 * coloured by orderId, a bordered tag button whose border and text colour come from the bean's
 * colour string, and a check box that follows the bean's isSelect flag. The adapter reads the
 * caller's list directly, so selection is changed on the beans and then shown by calling
 * setSelection, which redraws every row. Row clicks go from each view holder to the listener that
 * holder was given when it was made.
 */
package com.fenvalix.projectmanager.organizationalstructure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AllDepartmentAdapter extends RecyclerView.Adapter<AllDepartmentAdapter.AllDepartmentVH> {

    /**
     * Handed to each holder when the holder is created. Holders built before
     * setOnItemClickListener is called keep the listener they already have, so set it before the
     * list is first laid out.
     */
    private AllDepartmentVH.MyItemClickListener mItemClickListener;

    /**
     * This is the caller's list itself, kept by reference. A null list gives zero rows.
     */
    private List<DepartmentTreeBean.DepartListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;


    public AllDepartmentAdapter(List<DepartmentTreeBean.DepartListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Redraws all rows so that isSelect flags changed on the beans appear in the check boxes and
     * in the selected states.
     */
    public void setSelection(int position) {
        notifyDataSetChanged();
    }


    @Override
    public AllDepartmentAdapter.AllDepartmentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_all_department, parent, false);
        AllDepartmentAdapter.AllDepartmentVH holder = new AllDepartmentAdapter.AllDepartmentVH(view, mItemClickListener);

        return holder;

    }

    @Override
    public void onBindViewHolder(AllDepartmentAdapter.AllDepartmentVH holder, int position) {

        // orderId 1 and 2 each get their own line colour, and every other value falls back to
        // color_f, so a recycled row never keeps an earlier colour. For example, orderId 5 gets
        // color_f.
        switch (mDatas.get(position).getOrderId()) {
            case 1: {
                holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_f19149));
                break;
            }
            case 2: {
                holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_48a0ec));
                break;
            }
            default:
                holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_f));

                break;
        }


        holder.departmentName.setText(mDatas.get(position).getName());
        // The border width of 1 and the text colour both come from the same colour string.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // ends the bind.
        GradientDrawable mGroupDrawable = (GradientDrawable) holder.btnLeave.getBackground();
        mGroupDrawable.setStroke(1, Color.parseColor(mDatas.get(position).getColor()));
        holder.btnLeave.setText(mDatas.get(position).getChinese());
        holder.btnLeave.setTextColor(Color.parseColor(mDatas.get(position).getColor()));
        // Setting the item view's selected state as well lets its drawable states follow the check
        // box.
        if (mDatas.get(position).isSelect()) {
            holder.checkBox.setChecked(true);
            holder.itemView.setSelected(true);
        } else {
            holder.checkBox.setChecked(false);
            holder.itemView.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    // 自定义监听器
    public void setOnItemClickListener(AllDepartmentVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    public static class AllDepartmentVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView line;
        private TextView departmentName;
        private Button btnLeave;
        private CheckBox checkBox;

        public AllDepartmentVH(View itemView, MyItemClickListener listener) {
            super(itemView);

            AutoUtils.autoSize(itemView);  //这里加上下面一句才行   （这里itemView是子类的地方）
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            line = (TextView) itemView.findViewById(R.id.tv_line);
            departmentName = (TextView) itemView.findViewById(R.id.tv_department_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.cx);
            btnLeave = (Button) itemView.findViewById(R.id.btn_leave);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read from the holder at click time, so it indexes the adapter's
                // current list.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

    }

}
