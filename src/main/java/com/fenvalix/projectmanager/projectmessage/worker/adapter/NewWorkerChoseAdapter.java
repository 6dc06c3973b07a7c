/*
 * Shows project records, each with its name, creator, expected start and end dates and a selection
 * icon. The adapter keeps no selection state of its own: the icon comes from each record's isChose
 * flag, read at bind time. Tapping the selection area and tapping the content area go to two
 * separate listener methods, each with the row position. For the icon to change after a tap, the
 * record's flag has to change and the list has to be rebound, for example through setData.
 */
package com.fenvalix.projectmanager.projectmessage.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;

import java.util.List;

public class NewWorkerChoseAdapter extends RecyclerView.Adapter<NewWorkerChoseAdapter.NewWorkerChoseVH> {
    private List<ProjectInfo.BodyBean.ProjectInfoModelsBean> mDatas;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private MyItemClickListener mItemClickListener;

    public NewWorkerChoseAdapter(List<ProjectInfo.BodyBean.ProjectInfoModelsBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewWorkerChoseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_chose_worker_list, parent, false);
        NewWorkerChoseVH holder = new NewWorkerChoseVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewWorkerChoseVH holder, final int position) {
        // The record is fetched once and reused for the text fields below.
        final ProjectInfo.BodyBean.ProjectInfoModelsBean dataBean = mDatas.get(position);
        holder.projectName.setText(dataBean.getProjectName());
        // Shows the owner name followed by a fixed suffix.
        holder.createMan.setText(dataBean.getOwner() + " 创建");
        // A null date leaves only the label, so the row never shows the text "null". The end date
        // follows the same rule.
        holder.startTime.setText(dataBean.getPredictBeginDate() == null ? "预计开始时间：" : "预计开始时间：" + dataBean.getPredictBeginDate());
        holder.endTime.setText(dataBean.getPredictEndDate() == null ? "预计结束时间：" : "预计结束时间：" + dataBean.getPredictEndDate());
        // Both branches set an image because recycled holders keep the previous row's icon.
        if (mDatas.get(position).isChose()) {
            holder.iv_chose.setImageResource(R.mipmap.re_icon_select);
        } else {
            holder.iv_chose.setImageResource(R.mipmap.re_icon_unselect);
        }
        // ll_chose and item_content are separate click targets, so one row can trigger
        // onImageClick or onItemClick depending on where it is tapped.
        holder.ll_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onImageClick(position);
            }
        });
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Replaces the list reference and redraws all rows. Calling it after changing a record's chose
     * flag is what updates the icon.
     */
    public void setData(List<ProjectInfo.BodyBean.ProjectInfoModelsBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * iv_chose and ll_chose are private but still reachable by the enclosing adapter, because it
     * is a nested class.
     */
    public static class NewWorkerChoseVH extends RecyclerView.ViewHolder {
        public TextView projectName;
        public TextView startTime;
        public TextView endTime;
        public TextView edit;
        public TextView delete;
        public TextView createMan;
        public LinearLayout llItem;
        public LinearLayout llContent;
        private ImageView iv_chose;
        private LinearLayout ll_chose;

        public NewWorkerChoseVH(View itemView) {
            super(itemView);
            // Unlike NewWorkerAdapter's holder, this one only requests a layout pass and applies
            // no AutoLayout rescaling.
            itemView.requestLayout();
            ll_chose = (LinearLayout) itemView.findViewById(R.id.ll_chose);
            iv_chose = (ImageView) itemView.findViewById(R.id.iv_chose);
            projectName = (TextView) itemView.findViewById(R.id.tv_project);
            startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            endTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            createMan = (TextView) itemView.findViewById(R.id.tv_create_man);
            llItem = (LinearLayout) itemView.findViewById(R.id.item_layout);
            llContent = (LinearLayout) itemView.findViewById(R.id.item_content);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(int postion);

        void onImageClick(int position);
    }
}
