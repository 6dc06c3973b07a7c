/*
 * Lists a task's dynamic entries as single lines of colored text in a RecyclerView. Each row joins
 * the creation time, operator name and content, and colors the name and the content with two
 * different spans. The list is swapped whole through setData, and item clicks go to an optional
 * listener that each view holder captures when it is created.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkTaskDetailBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkTaskDynamicAdapter extends RecyclerView.Adapter<WorkTaskDynamicAdapter.DatasManagerVH> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<WorkTaskDetailBean.TaskDynamicListBean> mDatas;
    private DatasManagerVH.MyItemClickListener mItemClickListener;
    private ForegroundColorSpan colorSpan;
    private ForegroundColorSpan colorSpan1;

    public WorkTaskDynamicAdapter(List<WorkTaskDetailBean.TaskDynamicListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Both span objects are built once from the context and reused on every row's new
        // SpannableString.
        colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_48a0ec));
        colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_31));

    }

    /**
     * Only the reference is replaced and the whole list is redrawn; no diffing is done.
     */
    public void setData(List<WorkTaskDetailBean.TaskDynamicListBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }


    @Override
    public DatasManagerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_work_task_dynamic, parent, false);
        // The current listener is passed in here, so setOnItemClickListener must be called before
        // holders are created to reach them.
        DatasManagerVH holder = new DatasManagerVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(DatasManagerVH holder, int position) {
        // With a five-character creation time and a two-character name, the first span covers
        // indices 5 to 8, the space plus the name. The second covers 8 to the end, the space plus
        // the content.
        SpannableString spannableString = new SpannableString(mDatas.get(position).getCreateAt() + " " + mDatas.get(position).getOperateUserName() + " " + mDatas.get(position).getContent());
        spannableString.setSpan(colorSpan, mDatas.get(position).getCreateAt().length(), mDatas.get(position).getCreateAt().length() + 1 + mDatas.get(position).getOperateUserName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//操作人
        spannableString.setSpan(colorSpan1, mDatas.get(position).getCreateAt().length() + 1 + mDatas.get(position).getOperateUserName().length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.tv_content.setText(spannableString);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data is set.
        return mDatas != null && mDatas != null ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(DatasManagerVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Holds the row's text view and forwards clicks to a listener only when one was given.
     */
    public static class DatasManagerVH extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_content;
        //返回的自定义View的属性，给外观赋值

        public DatasManagerVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            //加入这一行后可以把生成的宽高基于设计图尺寸做自适应
            AutoUtils.autoSize(itemView);
            // Asks for a new layout pass so the sizes changed by autoSize take effect.
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);

            tv_content = itemView.findViewById(R.id.tv_content);
        }

        //若希望子类监听item点击，定义了该接口
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's current adapter position along with the clicked view.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

}
