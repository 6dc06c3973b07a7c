/*
 * Binds work type entries to RecyclerView rows, where a type string chosen by the caller decides
 * which field each row shows: the code when type is "safety", the name otherwise. The first row
 * hides its tv_line view and the others show it. setData replaces the list and the type together
 * before a full rebind. Taps on the name text report the row position to the listener.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoseWorkTypeAdapter extends RecyclerView.Adapter<ChoseWorkTypeAdapter.WorkerVH> {
    private String type;

    private LayoutInflater mInflater;
    private List<WorkTypesBean.DataBean> mDatas;
    private MyItemClickListener mItemClickListener;
    private Context mContext;

    //构造器
    public ChoseWorkTypeAdapter(List<WorkTypesBean.DataBean> datas, Context context, RecyclerView rv, String type) {
        mDatas = datas;
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
    }

    //修改数据
    public void setData(List<WorkTypesBean.DataBean> datas, String type) {
        mDatas = datas;
        // List and type change in one call, so a single rebind never shows the new list under the
        // old field choice.
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public WorkerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_work_type, parent, false);
        WorkerVH holder = new WorkerVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkerVH holder, final int position) {
        // Both branches set the visibility because holders are recycled, so a row that was first
        // in an earlier bind would otherwise keep its line hidden.
        if (position == 0) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        //safety类型显示code，其他类型显示name
        if (type.equals("safety")) {
            holder.tv_name.setText(mDatas.get(position).getCode());
        } else {
            holder.tv_name.setText(mDatas.get(position).getName());
        }
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set before rows are tapped, as mItemClickListener is called
                // with no null check.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(final ChoseWorkTypeAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    public static  class WorkerVH extends RecyclerView.ViewHolder {

         private TextView tv_name;
        private TextView tv_line;
         private LinearLayout ll_parent;

        /**
         * Rows are rescaled by AutoUtils before tv_name and tv_line are looked up; both must exist
         * in item_chose_work_type or binding later throws.
         */
        public WorkerVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
        }
    }
}
