/*
 * Shows a list of approval records as RecyclerView rows for one approval category, which is chosen
 * when the adapter is built. The category string typeName picks one branch in onBindViewHolder.
 * That branch decides which bean fields fill the row's title, its three label and value pairs, its
 * state icon and its bottom text lines, and every row in one adapter uses the same branch.
 * onCreateViewHolder inflates a row and gives the inner holder the click listener stored at that
 * moment. The holder looks up the row's views once and forwards row clicks with its position. The
 * list is kept by reference, so the caller must notify the adapter after changing it.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewApproveListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Typed on its own inner holder, so RecyclerView passes NewApproveListVH straight to
 * onBindViewHolder without casts.
 */
public class NewApproveListAdapter extends RecyclerView.Adapter<NewApproveListAdapter.NewApproveListVH> {


    /**
     * Read only in the constructor, to obtain mInflater.
     */
    private Context mContext;
    /**
     * Row data indexed by adapter position. It may be null, and getItemCount then reports zero
     * rows.
     */
    private List<NewApproveListBean.BodyBean.ListBean> mDatas;
    /**
     * Created once in the constructor and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    /**
     * Category key for the switch in onBindViewHolder, fixed for the adapter's life. A null value
     * would make that String switch throw NullPointerException on the first bind.
     */
    private String typeName;
    //构造
    public NewApproveListAdapter(List<NewApproveListBean.BodyBean.ListBean> datas, Context context, String typeName) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.typeName = typeName;
    }


    /**
     * Inflates with parent so the row gets its layout params, but attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    @Override
    public NewApproveListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定布局文件
        View view = mInflater.inflate(R.layout.item_new_work_approve_list, parent, false);
        // The holder copies whatever mItemClickListener holds right now, so a listener set later
        // does not reach this holder.
        NewApproveListVH holder = new NewApproveListVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Binds a holder that may be recycled. Any view the chosen branch does not set keeps what an
     * earlier row left in it.
     */
    @Override
    public void onBindViewHolder(NewApproveListVH holder, int position) {
        // These three views are optional per branch, so they are hidden first. Every branch except
        // 工作报告 then shows the reason line again, and only 工作报告 shows the two time views, so a
        // recycled row does not carry them over.
        holder.timeIv.setVisibility(View.GONE);
        holder.submitTimeTv.setVisibility(View.GONE);
        holder.reasonTv.setVisibility(View.GONE);
        //页面数据
        NewApproveListBean.BodyBean.ListBean bean = mDatas.get(position);


        // For a null entry, only the hiding above is applied to the row.
        if (bean != null) {
            // If typeName matches none of these cases, nothing beyond the hiding above is bound.
            switch (typeName){
                case "请假":
                    // The title prefers the bean's second-level type and falls back to the fixed
                    // category text when that is null.
                    holder.approveNameTv.setText(bean.getTypeTwo() == null?"审批类型:请假":"审批类型:" + bean.getTypeTwo());
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    // Maps the state codes D, N, Y and C to status icons. Any other code leaves
                    // the image as it was, and a null state throws NullPointerException from the
                    // String switch. The same mapping repeats in every branch below except 工作报告.
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    // When the reason is null, only the label is set, so string concatenation
                    // never shows the text "null".
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getReason() == null) {
                        holder.reasonTv.setText("事由详情:");
                    }else {
                        holder.reasonTv.setText("事由详情:"+bean.getReason());
                    }
                    break;
                // The 外出, 出差, 加班, 休假, 用印申请 and 用车申请 branches are identical. Each uses typeName in
                // the title, the applicant, the begin and end dates, the state icon and the reason
                // line. They differ from 请假 only in the title.
                case "外出":
                    holder.approveNameTv.setText("审批类型:"+typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getReason() == null) {
                        holder.reasonTv.setText("事由详情:");
                    }else {
                        holder.reasonTv.setText("事由详情:"+bean.getReason());
                    }
                    break;
                case "出差":
                    holder.approveNameTv.setText("审批类型:"+typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getReason() == null) {
                        holder.reasonTv.setText("事由详情:");
                    }else {
                        holder.reasonTv.setText("事由详情:"+bean.getReason());
                    }
                    break;
                case "加班":
                    holder.approveNameTv.setText("审批类型:"+typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getReason() == null) {
                        holder.reasonTv.setText("事由详情:");
                    }else {
                        holder.reasonTv.setText("事由详情:"+bean.getReason());
                    }
                    break;
                case "休假":
                    holder.approveNameTv.setText("审批类型:"+typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getReason() == null) {
                        holder.reasonTv.setText("事由详情:");
                    }else {
                        holder.reasonTv.setText("事由详情:"+bean.getReason());
                    }
                    break;
                case "用印申请":
                    holder.approveNameTv.setText("审批类型:"+typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getReason() == null) {
                        holder.reasonTv.setText("事由详情:");
                    }else {
                        holder.reasonTv.setText("事由详情:"+bean.getReason());
                    }
                    break;
                case "用车申请":
                    holder.approveNameTv.setText("审批类型:"+typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getReason() == null) {
                        holder.reasonTv.setText("事由详情:");
                    }else {
                        holder.reasonTv.setText("事由详情:"+bean.getReason());
                    }
                    break;
                case "物品采购":
                    holder.approveNameTv.setText("审批类型:"+typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    // The value lines come from the name list and the purpose instead of dates,
                    // and each null is turned into an empty string.
                    holder.unitTv.setAlingText("物品名称:");
                    holder.supplierTv.setAlingText("物品用途:");
                    holder.unitShowTv.setText(bean.getNameList() == null?"":bean.getNameList());
                    holder.supplierShowTv.setText(bean.getPurpose() == null?"":bean.getPurpose());
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    // From this branch on, the bottom line shows the remark instead of the reason,
                    // with the same null handling.
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("备注:");
                    }else {
                        holder.reasonTv.setText("备注:"+bean.getRemark());
                    }
                    break;
                case "物品领用":
                    holder.approveNameTv.setText("审批类型:"+typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("物品名称:");
                    holder.unitShowTv.setText(""+bean.getTotal());
                    holder.supplierTv.setAlingText("物品用途:");
                    holder.supplierShowTv.setText(bean.getPurposeList());
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("备注:");
                    }else {
                        holder.reasonTv.setText("备注:"+bean.getRemark());
                    }
                    // These two lines give the row's final texts: the name list and the purpose,
                    // with null shown as empty. They replace the total and purpose list set
                    // earlier in this branch.
                    holder.unitShowTv.setText(bean.getNameList() == null?"":bean.getNameList());
                    holder.supplierShowTv.setText(bean.getPurpose() == null?"":bean.getPurpose());
                    break;
                case "费用申请":
                    holder.approveNameTv.setText("审批类型:"+typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("申请金额:");
                    // The total is checked for null first, because ""+null would display the text
                    // "null". A non-null total shows its string form.
                    holder.unitShowTv.setText(bean.getTotal() == null?"":(bean.getTotal()+""));
                    holder.supplierTv.setAlingText("金额用途:");
                    holder.supplierShowTv.setText(bean.getPurposeList());
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("备注:");
                    }else {
                        holder.reasonTv.setText("备注:"+bean.getRemark());
                    }
                    break;
                case "管理费":
                    // Here the title carries the amount, passed through
                    // CheckNullUtil.checkStringNull before concatenation. The three pairs show the
                    // submitter, the department and the fee type.
                    holder.approveNameTv.setText("金额:" + CheckNullUtil.checkStringNull(bean.getTotal()));
                    holder.approveTypeTv.setAlingText("提交人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("所属部门:");
                    holder.unitShowTv.setText(bean.getDepartName());
                    holder.supplierTv.setAlingText("费用类型:");
                    holder.supplierShowTv.setText(bean.getFeeName());
                    switch (bean.getState()) {
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    // The bottom line shows the creation time, or the bare label when the time is
                    // null.
                    if (bean.getCreateAt() == null) {
                        holder.reasonTv.setText("提交时间:");
                    }else {
                        holder.reasonTv.setText("提交时间:"+bean.getCreateAt());
                    }
                    break;
                case "工作报告":  //日报、周报、月报
                    // The report type is appended in brackets, so type 周报 gives the title
                    // 审批类型:工作报告(周报).
                    holder.approveNameTv.setText("审批类型:"+typeName + "(" + bean.getType() + ")");
                    // Both dates are split on runs of whitespace before the status check, so
                    // startdate and enddate must be non-null for every report row. For "X 08:30",
                    // split[0] is "X". Leading whitespace would make split[0] an empty string.
                    String[] split = bean.getStartdate().split("\\s+");
                    String[] split1 = bean.getEnddate().split("\\s+");
                    holder.approveTypeTv.setAlingText("提交人:");
                    // The submitter comes from getUserName here, not from getApplicantName as in
                    // the other branches.
                    holder.approveTypeShowTv.setText(bean.getUserName());
                    // When status is null, only the title and submitter are bound for this row;
                    // the department, report time and state icon are cleared.
                    if (bean.getStatus() != null) {
                        // The status text, not the state code, chooses the icon here. A status
                        // outside these three leaves the image unchanged.
                        switch (bean.getStatus()) {
                            case "草稿":
                                holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                                break;
                            case "待阅":
                                holder.approveStateIv.setImageResource(R.mipmap.bg_icon_dy);
                                break;
                            case "已批阅":
                                holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ypy);
                                break;
                        }
                        holder.unitTv.setAlingText("所属部门:");
                        holder.unitShowTv.setText(bean.getDepartName());
                        holder.supplierTv.setAlingText("报告时间:");
                        // getType must be non-null here because equals is called on it. 日报 shows
                        // only the start part, and 周报 shows start~end such as "X~Y". Any other
                        // type shows year, 年, month and 月 joined together.
                        if (bean.getType().equals("日报")) {
                            holder.supplierShowTv.setText(split[0]);
                        }else if (bean.getType().equals("周报")){
                            holder.supplierShowTv.setText(split[0] + "~" +split1[0]);
                        }else{
                            holder.supplierShowTv.setText(bean.getYear() + "年" +bean.getMonth() + "月");
                        }
                        // Only this branch makes the time views visible, undoing the hiding done
                        // at the start of the bind.
                        holder.timeIv.setVisibility(View.VISIBLE);
                        holder.submitTimeTv.setVisibility(View.VISIBLE);
                        holder.submitTimeTv.setText("提交时间:"+bean.getCreateat());

                    } else {
                        holder.approveStateIv.setImageDrawable(null);
                        holder.unitShowTv.setText("");
                        holder.supplierShowTv.setText("");
                    }
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows and onBindViewHolder is
        // never called on it.
        return mDatas == null ? 0 : mDatas.size();
    }


    /**
     * Stays null until setOnItemClickListener is called. Holders built while it is null forward no
     * clicks.
     */
    private NewApproveListVH.MyItemClickListener mItemClickListener;

    /**
     * 设置OnItemClick
     */

    public void setOnItemClickListener(NewApproveListVH.MyItemClickListener listener) {
        // Only stores the listener. Each holder copies this field in onCreateViewHolder, so
        // holders created before this call keep the listener they were built with.
        mItemClickListener = listener;

    }

    /**
     * ViewHolder内部类
     */
    public static class NewApproveListVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Each view is looked up once in the constructor and kept for every later bind. The
         * AlignTextView fields hold labels set through setAlingText, and each is paired with the
         * TextView after it that holds the value.
         */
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
        /**
         * Captured at construction. When it is null, onClick does nothing.
         */
        private MyItemClickListener mListener;

        //构造
        public NewApproveListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Applies the autolayout library's size adaptation to the inflated row, then requests
            // a layout pass so the adjusted sizes are used.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole row is the click target, so onClick receives itemView as v.
            itemView.setOnClickListener(this);
            //控件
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

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the clicked row view and the position that getPosition reports for this
                // holder at click time.
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * 自定义ItemClick接口
         */
        public interface MyItemClickListener {
            /**
             * Implemented by the code that calls setOnItemClickListener. The position it receives
             * is the one reported by the holder and refers to the list given to the adapter.
             */
            void onItemClick(View view, int position);
        }
    }
}
