/*
 * Lists attendance groups, one row each with the group name, its member count followed by "人", the
 * group head's name and the creation time. A single mode value set through setDatas decides
 * whether every row shows its delete area. Each row has three tap targets: the member edit button,
 * the rule edit button and the delete area. All of them forward the tapped view and the row
 * position to the listener registered with setOnItemClickListener, which must be set before rows
 * are created because holders capture it in their constructor.
 */
package com.fenvalix.projectmanager.sign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @description 考勤组设置适配器
 */
public class CheckingTeamSetAdapter extends RecyclerView.Adapter<CheckingTeamSetAdapter.CheckingTeamSetVH> {
    /**
     * ItemClick事件
     */
    private CheckingTeamSetVH.MyItemClickListener mItemClickListener;
    /**
     * 数据源/Context/布局加载器
     */
    private List<GroupMobileListBean.List0Bean> mDatas;
    private Context mContext;
    /**
     * Row mode: 0 hides the delete area on every row, any other value shows it.
     */
    private int mDelete;
    private LayoutInflater mInflater;

    public CheckingTeamSetAdapter(List<GroupMobileListBean.List0Bean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the mode; rows already on screen keep their old visibility until the adapter is
     * notified and rebinds them.
     */
    public void setDatas(int delete) {
        this.mDelete = delete;
    }

    @Override
    public CheckingTeamSetVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_checing_team_set, parent, false);
        // Passes the listener held at this moment; changing it later does not update existing
        // holders.
        CheckingTeamSetVH holder = new CheckingTeamSetVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CheckingTeamSetVH holder, final int position) {

        holder.checkingTeam.setText(mDatas.get(position).getName());

        // The member count is concatenated with the "人" suffix, so a count of 12 reads "12人".
        holder.checkMember.setText(mDatas.get(position).getUserNumber()+"人");
        // The view held as checkAddress receives the group head's name.
        holder.checkAddress.setText(mDatas.get(position).getGroupHeadName());
        holder.createTime.setText(mDatas.get(position).getCreateAt());
        // Visibility is set in both branches because a recycled holder may carry the other state
        // from an earlier bind.
        if (mDelete == 0) {
            holder.llDelete.setVisibility(View.GONE);
        } else {
            holder.llDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(CheckingTeamSetVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class CheckingTeamSetVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView checkingTeam;
        private TextView checkMember;
        private TextView checkAddress;
        private TextView createTime;
        private TextView modificationMemberBtn;
        private TextView modificationCheckRuleBtn;
        private LinearLayout llDelete;

        public CheckingTeamSetVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // Rows are scaled through the AutoLayout helper and laid out again before their child
            // views are found.
            itemView.requestLayout();
            this.mListener = listener;
            checkingTeam = (TextView) itemView.findViewById(R.id.tv_name_show);
            checkMember = (TextView) itemView.findViewById(R.id.tv_type_show);
            checkAddress = (TextView) itemView.findViewById(R.id.tv_unit_show);
            createTime = (TextView) itemView.findViewById(R.id.tv_supplier_show);
            modificationMemberBtn = (TextView) itemView.findViewById(R.id.btn_modification_member);
            modificationCheckRuleBtn = (TextView) itemView.findViewById(R.id.btn_modification_check_rule);
            llDelete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            // All three targets share this holder as their handler, so the receiver distinguishes
            // them by the view's id.
            modificationMemberBtn.setOnClickListener(this);
            modificationCheckRuleBtn.setOnClickListener(this);
            llDelete.setOnClickListener(this);
        }

        /**
         * Assigned in the constructor above even though it is declared after it, which Java field
         * order allows.
         */
        private MyItemClickListener mListener;

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener was set at creation time.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }

}
