/*
 * Binds a list of approval steps to RecyclerView rows drawn as a vertical timeline. Each row has a
 * dot, connector lines, an optional date and time, and up to three lines of status text. The list
 * comes in through the constructor and can be replaced with setDatas, which redraws every row.
 * onBindViewHolder chooses each row's texts, colors and dot drawable from two bean fields:
 * getFirst separates the submitter's own step from later approval steps, and getAcceptNot selects
 * the outcome within each group. Each holder keeps the click listener it receives when it is
 * created, so setOnItemClickListener has to be called before rows are built.
 */
package com.fenvalix.projectmanager.approve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FeeApplyStepBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Each row is one step of a single approval flow, and rows appear in list order.
 */
public class ApproveStepAdapter extends RecyclerView.Adapter<ApproveStepAdapter.CarMessageVH> {
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    /**
     * Backing list, read by index in onBindViewHolder and by size in getItemCount. Neither method
     * checks it for null, so it must be non-null before the RecyclerView asks for items.
     */
    private List<FeeApplyStepBean.BodyBean> mDatas;
    private LayoutInflater mInflater;

    public ApproveStepAdapter(List<FeeApplyStepBean.BodyBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        // The inflater is created once from the constructor's context and reused for every row
        // that onCreateViewHolder builds.
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only the reference is swapped, with no copy. notifyDataSetChanged then rebinds every visible
     * row against the new list.
     */
    public void setDatas(List<FeeApplyStepBean.BodyBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }


    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_approve_step, parent, false);
        // The holder captures the listener's current value here. A listener set later only reaches
        // holders created after that call.
        CarMessageVH vh = new CarMessageVH(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, int position) {
        // Every visibility and color below is set explicitly in both branches because holders are
        // recycled. A line or text hidden for one row would otherwise stay hidden on the next row
        // bound to it.
        final FeeApplyStepBean.BodyBean bean = mDatas.get(position);
        // The first row hides both upper connectors, tv_line and tv_line1. The last row hides the
        // lower one, tv_line2. In a one-item list, position 0 is also size-1, so all three
        // connectors are hidden.
        if (position == 0) {
            holder.tv_line1.setVisibility(View.INVISIBLE);
            holder.tv_line.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_line1.setVisibility(View.VISIBLE);
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        if (position == mDatas.size() - 1) {
            holder.tv_line2.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_line2.setVisibility(View.VISIBLE);
        }

        // With no creation time, both time views are hidden. They are not cleared, so they keep
        // their old text while invisible.
        if (bean.getCreateAt() == null) {
            holder.tv_time1.setVisibility(View.INVISIBLE);
            holder.tv_time2.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_time1.setVisibility(View.VISIBLE);
            holder.tv_time2.setVisibility(View.VISIBLE);
            // createAt is expected to hold a date part and a time part separated by a space.
            // split(" ") puts the date in mList[0] and the time in mList[1], and a value with no
            // space would make mList[1] fail.
            String[] mList = bean.getCreateAt().split(" ");
            holder.tv_time1.setText(mList[0]);//日
            holder.tv_time2.setText(mList[1]);//时
            // The time color is reset to color_89 here because the rejected and withdrawn branches
            // below recolor it to color_ff6. Without this reset, a recycled holder could carry
            // that color into a normal row.
            holder.tv_time1.setTextColor(mContext.getResources().getColor(R.color.color_89));
            holder.tv_time2.setTextColor(mContext.getResources().getColor(R.color.color_89));
        }


        // getFirst marks the submitter's step. Non-first steps are approval nodes, and the same
        // getAcceptNot value can be labeled differently in each group.
        if (bean.getFirst()) {
            // On the first step, 0 means the application was submitted. The row shows the
            // submitter's name, hides the remark line, and draws a red dot.
            if (bean.getAcceptNot() == 0) {
                holder.tv_text1.setText("提交申请");
                holder.tv_text2.setText("申请人：" + bean.getUserName());
                holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_89));
                holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_89));
                holder.tv_line1.setBackgroundResource(R.color.handle_now);
                holder.tv_line2.setBackgroundResource(R.color.handle_now);
                holder.iv_image.setImageResource(R.drawable.bg_shape_red);
                //额外选项
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
            } else if (bean.getAcceptNot() == 3) {
                holder.tv_text1.setText("提交人撤销");
                holder.tv_text2.setText("审批人：" + bean.getUserName());
                holder.tv_text3.setText("审批意见：撤销");
                holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_text3.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_line1.setBackgroundResource(R.color.handle_now);
                holder.tv_line2.setBackgroundResource(R.color.handle_now);
                holder.tv_time1.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_time2.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.iv_image.setImageResource(R.drawable.bg_shape_red);
                //额外选项
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.VISIBLE);
            } else {
                holder.tv_text1.setText(bean.getUserName());
                holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_line1.setBackgroundResource(R.color.handle_now);
                holder.tv_line2.setBackgroundResource(R.color.handle_now);
                holder.iv_image.setImageResource(R.drawable.bg_shape_red);
                //额外选项

                holder.tv_text2.setVisibility(View.GONE);
                holder.tv_text3.setVisibility(View.GONE);

            }
        } else {
            // On an approval step, 0 means approved. The title is green, the approver and remark
            // are shown, and the dot is blue.
            if (bean.getAcceptNot() == 0) {
                holder.tv_text1.setText("审批通过");
                holder.tv_text2.setText("审批人：" + bean.getUserName());
                holder.tv_text3.setText("审批意见：" + bean.getRemark());
                holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_32b16c));
                holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_89));
                holder.tv_text3.setTextColor(mContext.getResources().getColor(R.color.color_89));
                holder.tv_line1.setBackgroundResource(R.color.handle_now);
                holder.tv_line2.setBackgroundResource(R.color.handle_now);
                holder.iv_image.setImageResource(R.drawable.bg_shape_blue);
                //额外选项
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.VISIBLE);
            } else if (bean.getAcceptNot() == 1) {
                holder.tv_text1.setText("审批未通过");
                holder.tv_text2.setText("审批人：" + bean.getUserName());
                holder.tv_text3.setText("审批意见：" + bean.getRemark());
                holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_text3.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_line1.setBackgroundResource(R.color.handle_now);
                holder.tv_line2.setBackgroundResource(R.color.handle_now);
                holder.tv_time1.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_time2.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.iv_image.setImageResource(R.drawable.bg_shape_red);
                //额外选项
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.VISIBLE);

            } else if (bean.getAcceptNot() == -1) {
                holder.tv_text1.setText("审批节点（待处理）");
                holder.tv_text2.setText("审批人：" + bean.getUserName());
                holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_89));
                holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_89));
                holder.tv_line1.setBackgroundResource(R.color.color_c);
                holder.tv_line2.setBackgroundResource(R.color.color_c);
                holder.iv_image.setImageResource(R.drawable.bg_shape_gray);
                //额外选项
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);

            } else if (bean.getAcceptNot() == -3) {
                holder.tv_text1.setText("审批节点（待处理）");
                holder.tv_text2.setText("申请人：" + bean.getUserName());
                holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_89));
                holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_89));
                holder.tv_line1.setBackgroundResource(R.color.color_c);
                holder.tv_line2.setBackgroundResource(R.color.color_c);
                holder.iv_image.setImageResource(R.drawable.bg_shape_gray);
                //额外选项
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);

            } else if (bean.getAcceptNot() == 3) {
                holder.tv_text1.setText("提交人撤销");
                holder.tv_text2.setText("审批人：" + bean.getUserName());
                holder.tv_text3.setText("审批意见：撤销");
                holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_text3.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_line1.setBackgroundResource(R.color.handle_now);
                holder.tv_line2.setBackgroundResource(R.color.handle_now);
                holder.tv_time1.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.tv_time2.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
                holder.iv_image.setImageResource(R.drawable.bg_shape_red);
                //额外选项
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.VISIBLE);

            } else {
                holder.tv_text1.setText(bean.getUserName());
                holder.tv_text1.setTextColor(mContext.getResources().getColor(R.color.color_89));
                holder.tv_line1.setBackgroundResource(R.color.color_c);
                holder.tv_line2.setBackgroundResource(R.color.color_c);
                holder.iv_image.setImageResource(R.drawable.bg_shape_gray);
                //额外选项
                holder.tv_text2.setVisibility(View.GONE);
                holder.tv_text3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the worker adapter's count, this one has no null guard, so a null list throws
        // here.
        return mDatas.size();
    }


    /**
     * This only affects holders created afterwards, because each CarMessageVH copies the listener
     * in its constructor.
     */
    public void setOnItemClickListener(ApproveStepAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    //创建ViewHolder
    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private TextView tv_time1;
        private TextView tv_time2;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_line;
        private TextView tv_line1;
        private TextView tv_line2;
        private LinearLayout ll_parent;
        private MyItemClickListener mListener;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils adjusts the inflated row's dimensions before the child views are looked
            // up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_time1 = (TextView) itemView.findViewById(R.id.tv_time1);
            tv_time2 = (TextView) itemView.findViewById(R.id.tv_time2);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
            tv_line1 = (TextView) itemView.findViewById(R.id.tv_line1);
            tv_line2 = (TextView) itemView.findViewById(R.id.tv_line2);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            mListener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the item is being removed or
                    // before layout catches up. The check prevents reporting a stale or invalid
                    // index.
                    int position = getAdapterPosition();
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        mListener.onItemClick(position);
                    }
                }
            });

        }

    }

    /**
     * The holder calls onItemClick with the clicked adapter position.
     */
    public interface MyItemClickListener {
        public void onItemClick(int position);

        public void onItemtTwoClick(int position, int type);
    }
}
