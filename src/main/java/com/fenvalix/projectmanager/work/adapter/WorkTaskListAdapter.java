/*
 * Binds tasks labelled as quality or safety rectification to RecyclerView rows: a kind label, the
 * project, either the planner or the executor, the deadline and a status icon. The chose value,
 * set by the constructor or by setData, picks the person: 0 shows the planner and any other value
 * shows the executor. onBindViewHolder resets the rows' optional parts and fills the text. For
 * unfinished statuses it also colours the deadline red through TimeCompare once the deadline is
 * due. Taps on a row and on its delete area go to the adapter's current MyItemClickListener with
 * the bound position.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkTaskListBean;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WorkTaskListAdapter extends RecyclerView.Adapter<WorkTaskListAdapter.NewApproveListVH> {

    private List<WorkTaskListBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read at bind time rather than when holders are made.
     */
    private int chose = 0;


    // 用接口传递点击事件
    public interface MyItemClickListener {
        void onItemClick(int position);
        void onDeleteClick(int position);
    }

    private WorkTaskListAdapter.MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(WorkTaskListAdapter.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public WorkTaskListAdapter(List<WorkTaskListBean.BodyBean.ListBean> datas, Context context, int chose) {
        mDatas = datas;
        mContext = context;
        this.chose=chose;

        mInflater = LayoutInflater.from(mContext);
    }
    /**
     * 设置值
     */
    public void setData(List<WorkTaskListBean.BodyBean.ListBean> datas,int chose) {
        // Replaces the list reference and the mode together, then notifyDataSetChanged rebinds
        // every visible row, which lets a new chose value relabel rows already on screen.
        mDatas = datas;
        this.chose = chose;
        notifyDataSetChanged();
    }


    // 重写onCreateViewHolder方法，返回一个自定义的ViewHolder
    @Override
    public NewApproveListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_work_approve_list, parent, false);
        NewApproveListVH holder = new NewApproveListVH(view, mItemClickListener);
        return holder;

    }

    @Override
    public void onBindViewHolder(NewApproveListVH holder, final int position) {


        WorkTaskListBean.BodyBean.ListBean bean = mDatas.get(position);
            // These three parts are hidden on every bind, so a recycled holder never carries them
            // over from an earlier row.
            holder.reasonTv.setVisibility(View.GONE);
            holder.ll_parent3.setVisibility(View.GONE);
            holder.ll_delete.setVisibility(View.GONE);
        // Only taskType 0 gets the first label; every other value, including unexpected ones, gets
        // the second.
        if (bean.getTaskType()==0){
            holder.approveNameTv.setText("质量整改");
        }else {
            holder.approveNameTv.setText("安全整改");

        }
            // Both branches set the same project row; only the label and the name of the second
            // row differ.
            if (chose == 0){
                holder.unitTv.setAlingText("项目:");
                holder.unitShowTv.setText(bean.getProjectName());
                holder.approveTypeTv.setAlingText("安排人:");
                holder.approveTypeShowTv.setText(bean.getPlannerName());
            }else {
                holder.unitTv.setAlingText("项目:");
                holder.unitShowTv.setText(bean.getProjectName());
                holder.approveTypeTv.setAlingText("执行人:");
                holder.approveTypeShowTv.setText(bean.getExecutorName());
            }
            holder.submitTimeTv.setText("截止时间："+bean.getDeadline());

            // Statuses -1 and 0 turn the deadline red once TimeCompare says it is due, and
            // statuses 1 to 3 always use the color_898989 resource. Any other value matches no
            // case, so the recycled holder keeps the icon and text colour of the row it showed
            // before.
            switch (bean.getTaskStatus()){
                case -1:
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wcl);
                    if (TimeCompare(bean.getDeadline())){
                        holder.submitTimeTv.setTextColor( Color.RED);
                    }else {
                        holder.submitTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                    }
                    break;
                case 0:
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                    if (TimeCompare(bean.getDeadline())){
                        holder.submitTimeTv.setTextColor( Color.RED);
                    }else {
                        holder.submitTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                    }
                    break;
                case 1:
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_dys);
                    holder.submitTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                    break;
                case 2:
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                    holder.submitTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                    break;
                case 3:
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                    holder.submitTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                    break;
            }

            // A new listener is made on each bind and captures this bind's position. The adapter's
            // listener is looked up at tap time, so it must be set before a row is tapped.
            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });

            // Captures the position the same way as the row click and forwards it to
            // onDeleteClick.
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onDeleteClick(position);
                }
            });
    }


    @Override
    public int getItemCount() {
        // A null list, which both the constructor and setData accept, shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }


    public static class NewApproveListVH extends RecyclerView.ViewHolder {
        private LinearLayout ll_parent3;
        private TextView approveNameTv;
        private AlignTextView approveTypeTv;
        private TextView approveTypeShowTv;
        private ImageView approveStateIv;
        private AlignTextView unitTv;
        private TextView unitShowTv;
        private AlignTextView supplierTv;
        private TextView supplierShowTv;
        private ImageView timeIv;
        private TextView submitTimeTv;
        private TextView reasonTv;
        private LinearLayout ll_delete;
        private LinearLayout ll_parent;



        public NewApproveListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            //自适应所有控件
            AutoUtils.autoSize(itemView);
            //根据尺寸测量和布局
            itemView.requestLayout();

                ll_parent3 = (LinearLayout) itemView.findViewById(R.id.ll_parent3);
                approveNameTv = (TextView) itemView.findViewById(R.id.tv_approve_name);
                approveTypeTv = (AlignTextView) itemView.findViewById(R.id.tv_type);
                approveTypeShowTv = (TextView) itemView.findViewById(R.id.tv_type_show);
                approveStateIv = (ImageView) itemView.findViewById(R.id.iv_approve_state);
                unitTv = (AlignTextView) itemView.findViewById(R.id.tv_unit);
                unitShowTv = (TextView) itemView.findViewById(R.id.tv_unit_show);
                supplierTv = (AlignTextView) itemView.findViewById(R.id.tv_supplier);
                supplierShowTv = (TextView) itemView.findViewById(R.id.tv_supplier_show);
                timeIv = (ImageView) itemView.findViewById(R.id.iv_time);
                submitTimeTv = (TextView) itemView.findViewById(R.id.tv_submit_time);
                reasonTv = (TextView) itemView.findViewById(R.id.tv_reason);
                ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
                ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);




        }

    }
    /**
     * Returns true when the date parsed with pattern yyyy-MM-dd is not after the current moment.
     * Parsing gives midnight at the start of that day, so a deadline of today already counts as
     * due: midnight today is earlier than now, after() is false, and the result is true.
     * DateFormat.parse(String) reads from the start and need not consume the whole string, so a
     * date followed by a time parses as that date. A ParseException is printed and leaves the
     * result false.
     */
    private boolean TimeCompare(String data) {
        boolean choseData = false;
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // binds.
        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
        Date nowData = new Date(System.currentTimeMillis());// 获取当前时间
        Date beginTime;
        try {
            beginTime = CurrentTime.parse(data);
            if (beginTime.after(nowData)) {
                choseData = false;
            } else {
                choseData = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return choseData;
    }
}
