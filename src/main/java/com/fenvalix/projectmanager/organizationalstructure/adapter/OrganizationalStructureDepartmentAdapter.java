/*
 * Binds department rows into the item_organizational_structure_first layout. The side line and the
 * "全部" label are chosen from the bean's colour name first, and from its orderId only when that
 * name is null. The department name is always set, and a divider shows under every row except the
 * last. The caller's list is read directly, and row clicks go to the listener each holder received
 * when it was created.
 */
package com.fenvalix.projectmanager.organizationalstructure.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrganizationalStructureDepartmentAdapter extends RecyclerView.Adapter<OrganizationalStructureDepartmentAdapter.OrganizationalStructureDepartmentVH> {

    /**
     * Given to holders when they are created. Set it before the list is first laid out, because
     * existing holders keep the listener they already hold.
     */
    private OrganizationalStructureDepartmentVH.MyItemClickListener mItemClickListener;
    private List<DepartmentTreeBean.DepartListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;


    public OrganizationalStructureDepartmentAdapter(List<DepartmentTreeBean.DepartListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public OrganizationalStructureDepartmentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_organizational_structure_first, parent, false);
        OrganizationalStructureDepartmentVH holder = new OrganizationalStructureDepartmentVH(view, mItemClickListener);

        return holder;

    }

    @Override
    public void onBindViewHolder(OrganizationalStructureDepartmentVH holder, int position) {
        // A non-null colour always wins over orderId. For example, a bean with colour "blue" and
        // orderId 1 gets the color_48a0ec line, not the color_f19149 line that orderId 1 alone
        // would give.
        String color = mDatas.get(position).getColor();
        if (color != null) {
            // Every non-null colour makes the line visible, including unknown names, which get a
            // white line and an empty label.
            holder.line.setVisibility(View.VISIBLE);
            // The comparison is case-sensitive, so "Blue" falls through to the white branch.
            if ("blue".equals(color)) {
                holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_48a0ec));
                holder.all.setTextColor(mContext.getResources().getColor(R.color.color_48a0ec));
                holder.all.setText("全部");
            } else if ("yellow".equals(color)) {
                holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_f19149));
                holder.all.setTextColor(mContext.getResources().getColor(R.color.color_48a0ec));
                holder.all.setText("全部");
            } else{
                holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.all.setTextColor(mContext.getResources().getColor(R.color.color_48a0ec));
                holder.all.setText("");
            }
        } else {
            // With no colour set, orderId 1 and 2 match the yellow and blue names, and 3 hides the
            // line and clears the label. Any other orderId sets neither the line nor the label
            // here.
            switch (mDatas.get(position).getOrderId()) {
                case 1: {
                    holder.line.setVisibility(View.VISIBLE);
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
                    // INVISIBLE, unlike GONE, keeps the space the line takes in the layout.
                    holder.line.setVisibility(View.INVISIBLE);
                    holder.all.setText("");
                    break;
                }
                default:
                    break;
            }
        }


        holder.departmentName.setText(mDatas.get(position).getName());
        // Only the last row hides its divider. In a list of 3 rows, positions 0 and 1 show it and
        // position 2 does not.
        if (position == mDatas.size() - 1) {
            holder.tv_cut_off.setVisibility(View.GONE);
        } else {
            holder.tv_cut_off.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    // 自定义监听器
    public void setOnItemClickListener(OrganizationalStructureDepartmentVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    public static class OrganizationalStructureDepartmentVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView line;
        private TextView departmentName;
        private TextView peopleNumber;
        private TextView all;
        private LinearLayout llAll;
        private TextView tv_cut_off;

        public OrganizationalStructureDepartmentVH(View itemView, MyItemClickListener listener) {
            super(itemView);

            AutoUtils.autoSize(itemView);  //这里加上下面一句才行   （这里itemView是子类的地方）
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            line = (TextView) itemView.findViewById(R.id.tv_line);
            departmentName = (TextView) itemView.findViewById(R.id.tv_department_name);
            peopleNumber = (TextView) itemView.findViewById(R.id.tv_people_number);
            all = (TextView) itemView.findViewById(R.id.tv_all);
            llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
            tv_cut_off = (TextView) itemView.findViewById(R.id.tv_cut_off);

        }


        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read when the tap happens, so it indexes the current mDatas.
                mListener.onItemClick(v, getPosition());
            }

        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

    }

}
