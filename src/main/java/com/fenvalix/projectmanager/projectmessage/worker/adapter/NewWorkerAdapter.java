/*
 * Binds a list of project member records to swipeable rows, each showing a name, a work-type line
 * and a construction-team line, with edit and delete actions shown or hidden by two permission
 * flags. The host passes the list and the flags to the constructor and can later swap both through
 * setData, which redraws every row. Row taps and the two swipe actions go to the registered
 * MyItemClickListener with the position captured at bind time. A listener is expected to be set
 * through setOnItemClickListener before the first click, because the click handlers call it
 * directly.
 */
package com.fenvalix.projectmanager.projectmessage.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewWorkerAdapter extends RecyclerView.Adapter<NewWorkerAdapter.WorkerVH> {
    /**
     * Holds the caller's list reference, not a copy. It may be null, which getItemCount reports as
     * zero rows.
     */
    private List<WorkerData.BodyBean.ProjectMemberModelListBean> mDatas;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private MyItemClickListener mItemClickListener;
    private String project;
    /**
     * canEdit and canDelete are read on every bind, so a change made through setData reaches every
     * visible row.
     */
    private boolean canEdit;
    private boolean canDelete;

    public NewWorkerAdapter(List<WorkerData.BodyBean.ProjectMemberModelListBean> datas, Context context, String project, RecyclerView recyclerView, boolean canEdit, boolean canDelete) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.project = project;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
    }

    /**
     * Swaps the list and both flags together, then calls notifyDataSetChanged so every visible row
     * rebinds and picks up the new action visibility.
     */
    public void setData(List<WorkerData.BodyBean.ProjectMemberModelListBean> datas, boolean canEdit, boolean canDelete) {
        this.mDatas = datas;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public WorkerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.new_item_project_msg, parent, false);
        WorkerVH holder = new WorkerVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkerVH holder, final int position) {
        holder.memberName.setText(mDatas.get(position).getName());
        // The label prefix is always shown. A null work type gives just "工种：" instead of the text
        // "null" that string concatenation would produce. A work type "X" gives "工种：X". The team
        // line below follows the same rule.
        holder.gongzhong.setText(mDatas.get(position).getWorktype() == null ? "工种：" : "工种：" + mDatas.get(position).getWorktype());
        holder.shigongTeam.setText(mDatas.get(position).getBuildTypeName() == null ? "施工队：" : "施工队：" + mDatas.get(position).getBuildTypeName());
        // Both branches set visibility because holders are recycled. Setting only the visible case
        // would let a hidden button from another row's earlier bind stay in place.
        if (canEdit) {
            holder.swipe_edit.setVisibility(View.VISIBLE);
        } else {
            holder.swipe_edit.setVisibility(View.GONE);
        }
        if (canDelete) {
            holder.swipe_delete.setVisibility(View.VISIBLE);
        } else {
            holder.swipe_delete.setVisibility(View.GONE);
        }

        // Listeners are attached again on every bind, so each one holds the position of this bind
        // rather than of the holder's previous row.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared SwipeLayoutManager is asked to close its open row before the delete
                // position is handed to the listener. The edit handler below uses the same order.
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onDeleteClick(position);

            }
        });
        holder.swipe_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onEditClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the row's child views once per inflated row. Note that memberName, gongzhong and
     * shigongTeam are bound to the ids tv_project, tv_start_time_show and tv_end_time_show.
     */
    public static class WorkerVH extends RecyclerView.ViewHolder {
        private TextView memberName;
        private TextView gongzhong;
        private TextView shigongTeam;
        private TextView gongzhongTv;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private RelativeLayout rl;
        private LinearLayout ll_swipe;
        private TextView shitongTeamTv;
        private SwipeLayout swipelayout;

        public WorkerVH(View itemView) {
            super(itemView);
            // The AutoLayout helper rescales the inflated row before its children are looked up,
            // and a new layout pass is then requested.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            memberName = (TextView) itemView.findViewById(R.id.tv_project);
            gongzhong = (TextView) itemView.findViewById(R.id.tv_start_time_show);
            shigongTeam = (TextView) itemView.findViewById(R.id.tv_end_time_show);
            swipelayout = (SwipeLayout) itemView.findViewById(R.id.swipelayout);
            swipe_edit = (TextView) itemView.findViewById(R.id.swipe_edit);
            swipe_delete = (TextView) itemView.findViewById(R.id.swipe_delete);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            ll_swipe = (LinearLayout) itemView.findViewById(R.id.ll_swipe);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * onItemClick also receives the tapped view, while the edit and delete callbacks receive only
     * the row position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);

        void onEditClick(int postion);

        void onDeleteClick(int position);
    }
}
