package com.fenvalix.projectmanager.income;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.fenvalix.projectmanager.R;

/** The approval part of 计量支付管理's add forms opened from 审批 (收入合同, 进度款申报, 完工结算, 合同收款, 变更签证单). */
public class IncomeApproval {

    /**
     * Only the approver of a pending item (state D) answers it; an answered one (Y or N) shows its stamp and the
     * approver's opinion, read-only.
     */
    public static void show(String state, boolean approve, boolean isApprovaler, View opinion, View answer, ImageView stamp, EditText remark) {
        boolean answers = approve && isApprovaler && "D".equals(state);
        boolean answered = approve && ("Y".equals(state) || "N".equals(state));
        opinion.setVisibility(answers || answered ? View.VISIBLE : View.GONE);
        answer.setVisibility(answers ? View.VISIBLE : View.GONE);
        stamp.setVisibility(answered ? View.VISIBLE : View.GONE);
        stamp.setImageResource("Y".equals(state) ? R.mipmap.bg_pass : R.mipmap.bg_unpass);
        remark.setEnabled(answers);
    }
}
