/*
 * Binds a list of approval records to RecyclerView rows, filling one shared row layout with labels
 * and values picked by each record's type string and state string. The caller passes the list and
 * a context to the constructor, then sets a click listener through setOnItemClickListener; the row
 * and delete click handlers call that listener directly, so it has to be set before any row can be
 * tapped. On each bind the optional views are first reset to defaults. A switch on the state then
 * sets the state icon and the delete button, and a switch on the type writes three label/value
 * pairs, a reason line or a time line.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.utils.ScientificUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Keeps the list it was given, not a copy, so later changes to that list show up only after the
 * caller notifies the adapter. All rows are built from one layout, and the holder's views are
 * reused for every record type; each bind decides the labels and values afresh.
 */
public class NewAllApproveListAdapter extends RecyclerView.Adapter<NewAllApproveListAdapter.NewApproveListVH> {

    /**
     * Used only to get the LayoutInflater in the constructor.
     */
    private Context mContext;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never reads it.
     */
    private List<NewAllApproveListBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Stays null until setOnItemClickListener is called. The click handlers read this field when a
     * tap happens, not when the row is bound.
     */
    private MyItemClickListener mItemClickListener;

    /**
     * The inflater is made once here, so onCreateViewHolder reuses it for every new row instead of
     * looking it up again.
     */
    public NewAllApproveListAdapter(List<NewAllApproveListBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewApproveListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item take the RecyclerView's layout
        // params, while RecyclerView itself attaches the view when it places the row.
        View view = mInflater.inflate(R.layout.item_new_work_approve_list, parent, false);
        NewApproveListVH holder = new NewApproveListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewApproveListVH holder, final int position) {
        // The position comes from RecyclerView and stays below getItemCount, so the list must not
        // change size without the adapter being notified.
        NewAllApproveListBean.BodyBean.ListBean bean = mDatas.get(position);
        // Holders are recycled, so these three views are hidden on every bind before any branch
        // runs. Only the 完工结算 group below shows the time icon and submit time again. Every other
        // listed type shows the reason line again, so that group is the one type branch whose
        // reason stays hidden.
        holder.timeIv.setVisibility(View.GONE);
        holder.submitTimeTv.setVisibility(View.GONE);
        holder.reasonTv.setVisibility(View.GONE);
        // This default header uses typeTwo with a space before the colon. Every listed type case
        // below replaces it, so it stays on screen only when the state is null or the type matches
        // no case. In those rows the unit and supplier pairs are not written, so they keep
        // whatever a recycled holder showed before.
        holder.approveNameTv.setText("审批类型 :" + bean.getTypeTwo());
        holder.approveTypeTv.setAlingText("申请人:");
        holder.approveTypeShowTv.setText(bean.getApplicantName());

        // With a null state, the row gets only the defaults above and no type fields. The else
        // branch below clears the icon, hides delete and removes the click listeners.
        if (bean.getState() != null) {
            // Only the four values C, D, Y and N are handled. Any other non-null state leaves the
            // icon and the delete visibility as the recycled holder had them. The type cases below
            // then write the rest of the row.
            switch (bean.getState()) {
                case "C":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                    // The constant is on the left, so a null type does not throw here. A record in
                    // state C shows the delete button unless its type is 工长报告单. For example, a 结算
                    // record in state C gets the VISIBLE branch.
                    if("工长报告单".equals(bean.getType())){
                        holder.ll_delete.setVisibility(View.GONE);
                    }else {
                        holder.ll_delete.setVisibility(View.VISIBLE);
                    }
                    break;
                case "D":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                    holder.ll_delete.setVisibility(View.GONE);
                    break;
                case "Y":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                    holder.ll_delete.setVisibility(View.GONE);
                    break;
                case "N":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                    holder.ll_delete.setVisibility(View.GONE);
                    break;
            }

            // The switch on typeName below throws a NullPointerException when the type is null,
            // because a Java switch on a String reads the string first. A record with a non-null
            // state must therefore also carry a non-null type.
            String typeName = bean.getType();
            switch (typeName) {
                // For 结算, the second label is built from typeTwo: a typeTwo of "X" gives "X:". The
                // amount goes through ScientificUtil.noScientific before display. The "" + prefix
                // on the applicant name turns a null name into the text "null", not an empty
                // field.
                case "结算":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText(bean.getTypeTwo() + ":");
                    holder.approveTypeShowTv.setText(bean.getPurposeList());
                    holder.unitTv.setAlingText("结算负责人:");
                    holder.unitShowTv.setText("" + bean.getApplicantName());
                    holder.supplierTv.setAlingText("结算金额:");
                    holder.supplierShowTv.setText(ScientificUtil.noScientific(bean.getTotal()));
                    // In all but the two collection cases, this inner switch picks the same icon
                    // the outer switch already set for the same state, so the icon does not
                    // change. The 设备采集 and 人工采集 cases differ only in state N.
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    // Without this null check the concatenation below would show the word "null".
                    // With it, a null remark leaves just the label, and a remark "A-1" gives
                    // "结算单编号:A-1".
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("结算单编号:");
                    } else {
                        holder.reasonTv.setText("结算单编号:" + bean.getRemark());
                    }
                    break;
                // 付款 uses the same fields as 结算: typeTwo as the second label, purposeList as its
                // value, the applicant name as the responsible person and the noScientific amount.
                // Only the label texts and the reason label differ.
                case "付款":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText(bean.getTypeTwo() + ":");
                    holder.approveTypeShowTv.setText(bean.getPurposeList());
                    holder.unitTv.setAlingText("付款负责人:");
                    holder.unitShowTv.setText("" + bean.getApplicantName());
                    holder.supplierTv.setAlingText("付款金额:");
                    holder.supplierShowTv.setText(ScientificUtil.noScientific(bean.getTotal()));
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("付款单编号:");
                    } else {
                        holder.reasonTv.setText("付款单编号:" + bean.getRemark());
                    }
                    break;
                // 预支款 fills the three pairs like 结算, but its reason line reads getFeeName rather
                // than the remark, with the same null guard.
                case "预支款":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText(bean.getTypeTwo() + ":");
                    holder.approveTypeShowTv.setText(bean.getPurposeList());
                    holder.unitTv.setAlingText("款项负责人:");
                    holder.unitShowTv.setText("" + bean.getApplicantName());
                    holder.supplierTv.setAlingText("预支金额:");
                    holder.supplierShowTv.setText(ScientificUtil.noScientific(bean.getTotal()));
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getFeeName() == null) {
                        holder.reasonTv.setText("预支款类型:");
                    } else {
                        holder.reasonTv.setText("预支款类型:" + bean.getFeeName());
                    }
                    break;
                // 物品采购 puts the applicant in the second pair and guards the name list and purpose
                // against null, so a missing value shows as empty rather than "null". The reason
                // line shows the remark.
                case "物品采购":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("物品名称:");
                    holder.supplierTv.setAlingText("物品用途:");
                    holder.unitShowTv.setText(bean.getNameList() == null ? "" : bean.getNameList());
                    holder.supplierShowTv.setText(bean.getPurpose() == null ? "" : bean.getPurpose());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("备注:");
                    } else {
                        holder.reasonTv.setText("备注:" + bean.getRemark());
                    }
                    break;
                // For 物品领用, the total and purposeList written in this block are not what the user
                // sees. The two setText calls at the end of the case replace them with the name
                // list and purpose. Changing the shown values means editing those later lines.
                case "物品领用":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("物品名称:");
                    holder.unitShowTv.setText("" + bean.getTotal());
                    holder.supplierTv.setAlingText("物品用途:");
                    holder.supplierShowTv.setText(bean.getPurposeList());

                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("备注:");
                    } else {
                        holder.reasonTv.setText("备注:" + bean.getRemark());
                    }
                    // These run after the reason line and replace the unit and supplier values set
                    // at the top of the case. A null name list or purpose shows as empty.
                    holder.unitShowTv.setText(bean.getNameList() == null ? "" : bean.getNameList());
                    holder.supplierShowTv.setText(bean.getPurpose() == null ? "" : bean.getPurpose());
                    break;
                // The six contract types share one body. The if chain sets a header equal to
                // "审批类型:" followed by the type, so 运输合同 gives "审批类型:运输合同". Because the case labels
                // admit only these six names, one branch of the chain always matches.
                case "专业分包合同":
                case "劳务分包合同":
                case "设备租赁合同":
                case "运输合同":
                case "材料采购合同":
                case "其他合同":
                    if (typeName.equals("专业分包合同")) {
                        holder.approveNameTv.setText("审批类型:专业分包合同");
                    } else if (typeName.equals("劳务分包合同")) {
                        holder.approveNameTv.setText("审批类型:劳务分包合同");
                    } else if (typeName.equals("设备租赁合同")) {
                        holder.approveNameTv.setText("审批类型:设备租赁合同");
                    } else if (typeName.equals("运输合同")) {
                        holder.approveNameTv.setText("审批类型:运输合同");
                    } else if (typeName.equals("材料采购合同")) {
                        holder.approveNameTv.setText("审批类型:材料采购合同");
                    } else if (typeName.equals("其他合同")) {
                        holder.approveNameTv.setText("审批类型:其他合同");
                    }
                    holder.approveTypeTv.setAlingText("项目名称:");
                    holder.approveTypeShowTv.setText(bean.getNameList());
                    holder.unitTv.setAlingText("乙方:");
                    // The "" + prefix turns a null purpose into the text "null" in the 乙方 value.
                    // The update time below is shown as received, without being cut at a space.
                    holder.unitShowTv.setText("" + bean.getPurpose());
                    holder.supplierTv.setAlingText("提交时间:");
                    holder.supplierShowTv.setText(bean.getUpdateAt());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    // Contract rows show the remark as the contract code, or only the label when
                    // the remark is null.
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("合同编码:");
                    } else {
                        holder.reasonTv.setText("合同编码:" + bean.getRemark());
                    }
                    break;
                case "施工合同":
                    // A null begin date shows as an empty start time. The empty catch stops any
                    // exception from ending the bind, so the state icon and contract code below
                    // are still set. Any text field not reached before the throw keeps what the
                    // recycled holder showed last.
                    try {
                        holder.approveNameTv.setText("审批类型:施工合同");
                        holder.approveTypeTv.setAlingText("项目名称:");
                        holder.approveTypeShowTv.setText(bean.getNameList());
                        holder.unitTv.setAlingText("发包人:");
                        holder.unitShowTv.setText(bean.getOther());
                        holder.supplierTv.setAlingText("开始时间:");
                        // split(" ")[0] keeps the text before the first space. A value "A B" shows
                        // "A", and a value with no space is shown whole. The null check runs
                        // first, so split is never called on null.
                        holder.supplierShowTv.setText(bean.getBeginDate() == null ? "" : bean.getBeginDate().split(" ")[0]);
                    } catch (Exception e) {
                    }

                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("合同编码:");
                    } else {
                        holder.reasonTv.setText("合同编码:" + bean.getRemark());
                    }
                    break;
                // 备用金申请 fills its pairs from the department name, the name list and the update
                // time. Its reason line reads purposeList and puts two spaces after the colon,
                // unlike the other types.
                case "备用金申请":
                    holder.timeIv.setVisibility(View.GONE);
                    holder.submitTimeTv.setVisibility(View.GONE);
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("所属部门:");
                    holder.approveTypeShowTv.setText(bean.getDepartName());
                    holder.unitTv.setAlingText("所在项目:");
                    holder.unitShowTv.setText(bean.getNameList());
                    holder.supplierTv.setAlingText("使用时间:");
                    holder.supplierShowTv.setText(bean.getUpdateAt());
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getPurposeList() == null) {
                        holder.reasonTv.setText("申请事由:");
                    } else {
                        holder.reasonTv.setText("申请事由:  " + bean.getPurposeList());
                    }

                    // Besides the icon, this switch sets the delete visibility for each state. For
                    // this type the result matches the outer switch: visible only in state C.
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            holder.ll_delete.setVisibility(View.VISIBLE);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            holder.ll_delete.setVisibility(View.GONE);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            holder.ll_delete.setVisibility(View.GONE);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            holder.ll_delete.setVisibility(View.GONE);
                            break;
                    }
                    break;
                // 费用申请 hands the total straight to setText, without the noScientific call used by
                // 结算, 付款 and 预支款. The fee name fills the unit value, and the remark fills the
                // reason.
                case "费用申请":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("费用类型:");
                    holder.unitShowTv.setText(bean.getFeeName());
                    holder.supplierTv.setAlingText("申请金额:");
                    holder.supplierShowTv.setText(bean.getTotal());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("申请事由:");
                    } else {
                        holder.reasonTv.setText("申请事由:" + bean.getRemark());
                    }
                    break;
                // For 工长报告单 the outer check hides the delete button even in state C. The name list
                // is guarded against null, the update time is shown raw, and the remark fills the
                // 清单项/分项 line.
                case "工长报告单":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("采集负责人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("所在项目:");
                    holder.unitShowTv.setText(bean.getNameList() == null ? "" : bean.getNameList());
                    holder.supplierTv.setAlingText("提交时间:");
                    holder.supplierShowTv.setText(bean.getUpdateAt());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("清单项/分项:");
                    } else {
                        holder.reasonTv.setText("清单项/分项:" + bean.getRemark());
                    }
                    break;
                // 管理费 is the one type whose header shows an amount instead of the type name: the
                // total passed through noScientific after "金额:". The submission time goes into the
                // reason line, not into the hidden submit-time view.
                case "管理费":
                    holder.approveNameTv.setText("金额:" + ScientificUtil.noScientific(bean.getTotal()));
                    holder.approveTypeTv.setAlingText("提交人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("所属部门:");
                    holder.unitShowTv.setText(bean.getDepartName());
                    holder.supplierTv.setAlingText("费用类型:");
                    holder.supplierShowTv.setText(bean.getFeeName());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    // A null update time leaves only the label, so the reason line never shows the
                    // word "null".
                    if (bean.getUpdateAt() == null) {
                        holder.reasonTv.setText("提交时间:");
                    } else {
                        holder.reasonTv.setText("提交时间:" + bean.getUpdateAt());
                    }
                    break;
                // 费用报销 shows the remark under the fee-type label and moves the raw total into the
                // reason line. A null total shows only "合计金额:".
                case "费用报销":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("报销人员:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("报销部门:");
                    holder.unitShowTv.setText(bean.getDepartName());
                    holder.supplierTv.setAlingText("费用类型:");
                    holder.supplierShowTv.setText(bean.getRemark());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getTotal() == null) {
                        holder.reasonTv.setText("合计金额:");
                    } else {
                        holder.reasonTv.setText("合计金额:" + bean.getTotal());
                    }
                    break;
                // 申报 takes its matter from purposeList and its explanation from the remark.
                // Department and applicant fill the other two pairs.
                case "申报":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申报人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("申报部门:");
                    holder.unitShowTv.setText(bean.getDepartName());
                    holder.supplierTv.setAlingText("申报事项:");
                    holder.supplierShowTv.setText(bean.getPurposeList());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("申报说明:");
                    } else {
                        holder.reasonTv.setText("申报说明:" + bean.getRemark());
                    }
                    break;
                // 用证申请 shows getFeeName under the usage-time label and purposeList in the reason
                // line. 用印申请 below uses the same getters with its own labels.
                case "用证申请":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("用证人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("用证部门:");
                    holder.unitShowTv.setText(bean.getDepartName());
                    holder.supplierTv.setAlingText("用证时间:");
                    holder.supplierShowTv.setText(bean.getFeeName());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getPurposeList() == null) {
                        holder.reasonTv.setText("用证名称:");
                    } else {
                        holder.reasonTv.setText("用证名称:" + bean.getPurposeList());
                    }
                    break;
                case "用印申请":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("用印人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("用印部门:");
                    holder.unitShowTv.setText(bean.getDepartName());
                    holder.supplierTv.setAlingText("用印时间:");
                    holder.supplierShowTv.setText(bean.getFeeName());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getPurposeList() == null) {
                        holder.reasonTv.setText("用印名称:");
                    } else {
                        holder.reasonTv.setText("用印名称:" + bean.getPurposeList());
                    }
                    break;
                // The leave-style types from here on put the begin date and end date in the unit
                // and supplier values as given, without trimming at a space. 用车申请 takes its reason
                // from the remark.
                case "用车申请":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("用车人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;

                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("用车事由:");
                    } else {
                        holder.reasonTv.setText("用车事由:" + bean.getRemark());
                    }
                    break;

                // 出差 fills the same pairs as 用车申请, but its reason line reads getOther instead of
                // the remark.
                case "出差":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getOther() == null) {
                        holder.reasonTv.setText("出差事由:");
                    } else {
                        holder.reasonTv.setText("出差事由:" + bean.getOther());
                    }
                    break;
                // 外出, and the 加班, 休假 and 请假 cases after it, share this layout: applicant, raw
                // begin date, raw end date, and the remark as the reason under each type's own
                // label.
                case "外出":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("外出原因:");
                    } else {
                        holder.reasonTv.setText("外出原因:" + bean.getRemark());
                    }
                    break;
                case "加班":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("加班原因:");
                    } else {
                        holder.reasonTv.setText("加班原因:" + bean.getRemark());
                    }
                    break;
                case "休假":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("休假原因:");
                    } else {
                        holder.reasonTv.setText("休假原因:" + bean.getRemark());
                    }
                    break;
                case "请假":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    holder.unitShowTv.setText(bean.getBeginDate());
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("请假原因:");
                    } else {
                        holder.reasonTv.setText("请假原因:" + bean.getRemark());
                    }
                    break;
                // The header text here differs from the type name. Both dates are split without a
                // null check, so a 旷工 record needs non-null begin and end dates. Otherwise split
                // throws a NullPointerException and the rest of the bind is skipped.
                case "旷工":
                    holder.approveNameTv.setText("审批类型:旷工补卡");
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("开始时间:");
                    // Only the part before the first space is kept: "A B" shows "A".
                    holder.unitShowTv.setText(bean.getBeginDate().split(" ")[0]);
                    holder.supplierTv.setAlingText("结束时间:");
                    holder.supplierShowTv.setText(bean.getEndDate().split(" ")[0]);
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("缺卡原因:");
                    } else {
                        holder.reasonTv.setText("缺卡原因:" + bean.getRemark());
                    }
                    break;
                // The header adds "补卡" to the type name, so 迟到 gives "审批类型:迟到补卡". The department
                // fills the unit value.
                case "迟到":
                case "早退":
                case "缺卡":
                    holder.approveNameTv.setText("审批类型:" + typeName + "补卡");
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("所属部门:");
                    holder.unitShowTv.setText(bean.getDepartName());
                    holder.supplierTv.setAlingText("补卡时间:");
                    // Joins the begin date's first part with the end date's second part. A begin
                    // of "D1 T1" and an end of "D2 T2" give "D1 T2". Both dates must be non-null,
                    // and the end date must contain a space, or [1] throws
                    // ArrayIndexOutOfBoundsException.
                    holder.supplierShowTv.setText(bean.getBeginDate().split(" ")[0] + " " + bean.getEndDate().split(" ")[1]);
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("缺卡原因:");
                    } else {
                        holder.reasonTv.setText("缺卡原因:" + bean.getRemark());
                    }
                    break;
                // The collection types use a full-width colon in the first label. 材料采集 fills that
                // label from the applicant name, the collection type from typeTwo, and the
                // quantity from the raw total.
                case "材料采集":
                    holder.timeIv.setVisibility(View.GONE);
                    holder.submitTimeTv.setVisibility(View.GONE);
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("材料名称：");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("采集类型:");
                    holder.unitShowTv.setText(bean.getTypeTwo());
                    holder.supplierTv.setAlingText("材料量:");
                    holder.supplierShowTv.setText(bean.getTotal());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("备注:");
                    } else {
                        holder.reasonTv.setText("备注:" + bean.getRemark());
                    }
                    break;
                // The unit value is the fixed text "下班未采集" whatever the record holds. The supplier
                // value is the raw update time.
                case "设备采集":
                    holder.timeIv.setVisibility(View.GONE);
                    holder.submitTimeTv.setVisibility(View.GONE);
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("设备名称：");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("采集状态:");
                    holder.unitShowTv.setText("下班未采集");
                    holder.supplierTv.setAlingText("签到时间:");
                    holder.supplierShowTv.setText(bean.getUpdateAt());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            // This is the one place where the inner switch changes the icon set by
                            // the outer switch. A rejected record whose approver id is 0 gets
                            // sp_icon_yctb, and any other id keeps bg_icon_wtg.
                            if (bean.getApprovalerId() == 0) {
                                holder.approveStateIv.setImageResource(R.mipmap.sp_icon_yctb);
                            } else {
                                holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            }
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("备注:");
                    } else {
                        holder.reasonTv.setText("备注:" + bean.getRemark());
                    }
                    break;
                // 人工采集 has the same fixed collection status, update time and approver-id rule for
                // state N as 设备采集. Only the first label differs.
                case "人工采集":
                    holder.timeIv.setVisibility(View.GONE);
                    holder.submitTimeTv.setVisibility(View.GONE);
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("工人姓名：");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("采集状态:");
                    holder.unitShowTv.setText("下班未采集");
                    holder.supplierTv.setAlingText("签到时间:");
                    holder.supplierShowTv.setText(bean.getUpdateAt());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            if (bean.getApprovalerId() == 0) {
                                holder.approveStateIv.setImageResource(R.mipmap.sp_icon_yctb);
                            } else {
                                holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            }
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("备注:");
                    } else {
                        holder.reasonTv.setText("备注:" + bean.getRemark());
                    }
                    break;
                // 油料采集 follows 材料采集: the applicant name under the first label, typeTwo as the
                // collection type, and the raw total as the amount.
                case "油料采集":
                    holder.timeIv.setVisibility(View.GONE);
                    holder.submitTimeTv.setVisibility(View.GONE);
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("油料名称：");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("采集类型:");
                    holder.unitShowTv.setText(bean.getTypeTwo());
                    holder.supplierTv.setAlingText("油料量:");
                    holder.supplierShowTv.setText(bean.getTotal());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("备注:");
                    } else {
                        holder.reasonTv.setText("备注:" + bean.getRemark());
                    }
                    break;
                // 车辆采集 shows the raw total under the load label and the name list under the
                // pricing label. The reason line shows the remark.
                case "车辆采集":
                    holder.timeIv.setVisibility(View.GONE);
                    holder.submitTimeTv.setVisibility(View.GONE);
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("车牌号:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("实际载容:");
                    holder.unitShowTv.setText(bean.getTotal());
                    holder.supplierTv.setAlingText("计价方式:");
                    holder.supplierShowTv.setText(bean.getNameList());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("备注:");
                    } else {
                        holder.reasonTv.setText("备注:" + bean.getRemark());
                    }
                    break;
                // 录用定级 reads the department from getPurpose and the post from getNameList. Its
                // reason line shows getFeeName under the entry-date label.
                case "录用定级":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("录用部门:");
                    holder.unitShowTv.setText(bean.getPurpose());
                    holder.supplierTv.setAlingText("岗位:");
                    holder.supplierShowTv.setText(bean.getNameList());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getFeeName() == null) {
                        holder.reasonTv.setText("入职时间:");
                    } else {
                        holder.reasonTv.setText("入职时间:" + bean.getFeeName());
                    }
                    break;
                // The five types share one body. purposeList fills the name, the name list fills
                // the project, and only the supplier label changes by type, while its value is
                // always the applicant name.
                case "完工结算":
                case "合同收款":
                case "变更签证单":
                case "进度款申报":
                case "施工承包合同":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("名称:");
                    holder.approveTypeShowTv.setText(bean.getPurposeList());
                    holder.unitTv.setAlingText("所属项目:");
                    holder.unitShowTv.setText(bean.getNameList());
                    // Each of the five admitted names has its own label here. 合同收款 and 变更签证单 both
                    // get "申请人:".
                    switch (typeName) {
                        case "完工结算":
                            holder.supplierTv.setAlingText("经办人:");
                            break;
                        case "进度款申报":
                            holder.supplierTv.setAlingText("申报人:");
                            break;
                        case "合同收款":
                            holder.supplierTv.setAlingText("申请人:");
                            break;
                        case "施工承包合同":
                            holder.supplierTv.setAlingText("签订人:");
                            break;
                        case "变更签证单":
                            holder.supplierTv.setAlingText("申请人:");
                            break;
                        default:
                            break;
                    }
                    holder.supplierShowTv.setText(bean.getApplicantName());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    // This group shows a time row in place of the reason line, so the reason view
                    // stays hidden from the reset at the top of the bind. A null update time shows
                    // only "时间:".
                    holder.timeIv.setVisibility(View.VISIBLE);
                    holder.submitTimeTv.setVisibility(View.VISIBLE);
                    if (bean.getUpdateAt() == null) {
                        holder.submitTimeTv.setText("时间:");
                    } else {
                        holder.submitTimeTv.setText("时间:" + bean.getUpdateAt());
                    }
                    break;
                // 人员增补 shows getNumberOfCopies as the addition amount and takes its reason from
                // getOther.
                case "人员增补":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("责任部门:");
                    holder.unitShowTv.setText(bean.getDepartName());
                    holder.supplierTv.setAlingText("增补额:");
                    holder.supplierShowTv.setText(bean.getNumberOfCopies());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getOther() == null) {
                        holder.reasonTv.setText("增补理由:");
                    } else {
                        holder.reasonTv.setText("增补理由:" + bean.getOther());
                    }
                    break;
                // 员工辞职 shows getFeeName under the entry-date label and getLeaveDate under the
                // leave-date label. The remark becomes the resignation text.
                case "员工辞职":
                    holder.approveNameTv.setText("审批类型:" + typeName);
                    holder.approveTypeTv.setAlingText("申请人:");
                    holder.approveTypeShowTv.setText(bean.getApplicantName());
                    holder.unitTv.setAlingText("入职日期:");
                    holder.unitShowTv.setText(bean.getFeeName());
                    holder.supplierTv.setAlingText("离职日期:");
                    holder.supplierShowTv.setText(bean.getLeaveDate());
                    switch (bean.getState()) {
                        case "C":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                            break;
                        case "D":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                            break;
                        case "Y":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ytg);
                            break;
                        case "N":
                            holder.approveStateIv.setImageResource(R.mipmap.bg_icon_wtg);
                            break;
                    }
                    holder.reasonTv.setVisibility(View.VISIBLE);
                    if (bean.getRemark() == null) {
                        holder.reasonTv.setText("辞职申请内容:");
                    } else {
                        holder.reasonTv.setText("辞职申请内容:" + bean.getRemark());
                    }
                    break;
            }


            //触发通知事件监听
            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one passed to this bind. The listener field is read at
                    // tap time, so it must have been set by then.
                    mItemClickListener.onItemClick(position);

                }
            });
            // Attached even when the delete view is hidden. A view set to GONE receives no taps,
            // so this handler fires only for rows where the delete button is shown.
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports only the position. Removing the item from the list and notifying the
                    // adapter is left to the listener.
                    mItemClickListener.onDeleteClick(position);
                }
            });
        } else {
            // A recycled holder may still carry the icon and click handlers of the row it showed
            // before. Clearing them stops a null-state row from showing that icon or reporting
            // taps for that row.
            holder.approveStateIv.setImageDrawable(null);
            holder.ll_delete.setVisibility(View.GONE);
            holder.ll_parent.setOnClickListener(null);
            holder.ll_delete.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so RecyclerView creates no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    // 定义接口，点击事件交给使用者去处理
    public interface MyItemClickListener {
        /**
         * Receives the adapter position the row was bound with, for a tap anywhere on the row's
         * parent layout.
         */
        void onItemClick(int position);

        /**
         * Receives the bound position when the delete area is tapped. This can only happen while
         * the delete view is visible.
         */
        void onDeleteClick(int position);
    }

    // 供使用者调用
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Rows bound earlier also use the new listener, because their handlers read this field
        // when tapped rather than keeping a copy.
        this.mItemClickListener = listener;
    }

    /**
     * Looks up each child view once when the holder is created, so binds only set text, images and
     * visibility. The listener passed to the constructor is not stored.
     */
    public static class NewApproveListVH extends RecyclerView.ViewHolder {
        /**
         * Header line: the type name for most records, or the amount for 管理费.
         */
        private TextView approveNameTv;
        /**
         * The three AlignTextView fields hold the labels set with setAlingText. Each is paired
         * with the plain TextView declared after it, which shows the matching value.
         */
        private AlignTextView approveTypeTv;
        private TextView approveTypeShowTv;
        /**
         * Shows the state icon. It is cleared when the state is null.
         */
        private ImageView approveStateIv;
        private AlignTextView unitTv;
        private TextView unitShowTv;
        private AlignTextView supplierTv;
        private TextView supplierShowTv;
        /**
         * The time icon and submit time are hidden on every bind. Only the 完工结算 group shows them.
         */
        private ImageView timeIv;
        private TextView submitTimeTv;
        /**
         * The reason line, shown by every listed type except the 完工结算 group.
         */
        private TextView reasonTv;
        /**
         * Delete area. Its visibility is set by state, and its click handler reports
         * onDeleteClick.
         */
        private LinearLayout ll_delete;
        /**
         * Whole-row click area that reports onItemClick.
         */
        private LinearLayout ll_parent;

        public NewApproveListVH(View itemView, final MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated view's sizes through the AutoLayout utility, then asks for a new
            // layout pass so the changed sizes are measured.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            // Each cast has to match the view type declared in item_new_work_approve_list. A
            // mismatch throws ClassCastException when the holder is created, not later during a
            // bind.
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
}
