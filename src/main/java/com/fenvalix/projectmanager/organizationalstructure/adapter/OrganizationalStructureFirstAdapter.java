/*
 * Binds top-level department rows into item_organizational_structure_first. Each row gets its side
 * line and "全部" label from the bean's orderId, the department name, and a divider that is hidden
 * only on the last row. Every orderId value sets both the line's visibility and the label, so
 * recycled rows never keep an earlier state. Row clicks reach the listener each holder received
 * when it was built.
 */
package com.fenvalix.projectmanager.organizationalstructure.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrganizationalStructureFirstAdapter extends RecyclerView.Adapter<OrganizationalStructureFirstAdapter.OrganizationalStructureFirstVH> {

    /**
     * Given to holders when they are created. Call setOnItemClickListener before the first layout,
     * because existing holders keep their earlier listener.
     */
    private OrganizationalStructureFirstVH.MyItemClickListener mItemClickListener;
    private List<DepartmentTreeBean.DepartListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;


    public OrganizationalStructureFirstAdapter(List<DepartmentTreeBean.DepartListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public OrganizationalStructureFirstVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_organizational_structure_first, parent, false);
        OrganizationalStructureFirstVH holder = new OrganizationalStructureFirstVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrganizationalStructureFirstVH holder, int position) {
        // orderId 1 and 2 show the line in their own colour with a "全部" label, and 3 hides both.
        // Any other value hides both as well.
        switch (mDatas.get(position).getOrderId()) {
            case 1: {
                holder.line.setVisibility(View.VISIBLE);
                // The two cases differ only in line colour; the label colour is color_48a0ec in
                // both.
                holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_f19149));
                holder.all.setTextColor(mContext.getResources().getColor(R.color.color_48a0ec));
                holder.all.setText("全部");
                break;
            }
            case 2: {
                holder.line.setVisibility(View.VISIBLE);
                holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_48a0ec));
                holder.all.setTextColor(mContext.getResources().getColor(R.color.color_48a0ec));
                holder.all.setText("全部");
                break;
            }
            case 3: {
                // INVISIBLE keeps the space the line takes in the layout, whereas GONE would
                // remove it.
                holder.line.setVisibility(View.INVISIBLE);
                holder.all.setText("");
                break;
            }
            default:
                holder.line.setVisibility(View.INVISIBLE);
                holder.all.setText("");
                break;
        }

        holder.departmentName.setText(mDatas.get(position).getName());
        // In a list of 4 rows, positions 0 to 2 show the divider and position 3 hides it.
        if (position == mDatas.size() - 1) {
            holder.tv_cut_off.setVisibility(View.GONE);
        } else {
            holder.tv_cut_off.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing and has nothing to
        // bind.
        int size = 0;
        if (mDatas != null) {
            size = mDatas.size();
        }
        return size;
    }

    // 自定义监听器
    public void setOnItemClickListener(OrganizationalStructureFirstVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    public static class OrganizationalStructureFirstVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView line;
        private TextView departmentName;
        private TextView peopleNumber;
        private TextView all;
        private TextView tv_cut_off;

        public OrganizationalStructureFirstVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);  //这里加上下面一句才行   （这里itemView是子类的地方）
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            line = (TextView) itemView.findViewById(R.id.tv_line);
            departmentName = (TextView) itemView.findViewById(R.id.tv_department_name);
            peopleNumber = (TextView) itemView.findViewById(R.id.tv_people_number);
            all = (TextView) itemView.findViewById(R.id.tv_all);
            tv_cut_off = (TextView) itemView.findViewById(R.id.tv_cut_off);
        }

        @Override
        public void onClick(View v) {
            // Passes the holder's position at the time of the tap, which indexes the current
            // mDatas.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }

        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

    }

}
