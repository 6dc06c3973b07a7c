/*
 * Shows one bill entry from a signed-bill response in a list row and reports a tap on the row.
 * initView finds the views and keeps the code label's layout text. setData fills in name, code,
 * unit and work content and picks the code label from the entry's pricing code. onClick sends the
 * entry's id as text and its name twice to the inherited mSignItemClickedListener, with 4 leading
 * and an empty last argument.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SignedQingDanRes;

/**
 * 未签单新建工程量
 *
 */

public class QinDanGongChengLiangUnworkingHolder extends BaseHolder<SignedQingDanRes.BodyBean.ListsBean> implements View.OnClickListener {
    private TextView tvQingdanName;
    private TextView tvQingdanCode;
    private TextView tvQingdanCodeShow;
    private CharSequence qingdanCodeLabel;
    private TextView tvQingdanDanwei;
    private TextView tvQingdanDanweiShow;
    private TextView tvProjectFeature;
    private TextView tvContent;
    private TextView tvLine;
    private RelativeLayout rl;

    public QinDanGongChengLiangUnworkingHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        rl = (RelativeLayout) v.findViewById(R.id.rl);
        tvQingdanName = (TextView) v.findViewById(R.id.tv_qingdan_name);
        tvQingdanCode = (TextView) v.findViewById(R.id.tv_qingdan_code);
        // Read before any setData runs, so it holds the label text from the layout; setData
        // restores it later.
        qingdanCodeLabel = tvQingdanCode.getText();
        tvQingdanCodeShow = (TextView) v.findViewById(R.id.tv_qingdan_code_show);
        tvQingdanDanwei = (TextView) v.findViewById(R.id.tv_qingdan_danwei);
        tvQingdanDanweiShow = (TextView) v.findViewById(R.id.tv_qingdan_danwei_show);
        tvProjectFeature = (TextView) v.findViewById(R.id.tv_project_feature);
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvLine = (TextView) v.findViewById(R.id.tv_line);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(SignedQingDanRes.BodyBean.ListsBean mData) {
        super.setData(mData);
        //先显示条目中的
        tvQingdanName.setText(mData.getName());
        tvQingdanCodeShow.setText(mData.getCode());
        tvQingdanDanweiShow.setText(mData.getUnit());
        tvContent.setText(mData.getWorkContent());
        //定额计价时显示定额编码
        String pricingCode = mData.getPricingCode();
        // The code label becomes 定额编码 only when the pricing code contains 定额. Otherwise, including
        // a null pricing code, the label goes back to its layout text.
        if (pricingCode != null&&pricingCode.contains("定额")) {
            // Rows are reused, so a row that once showed this label must be reset for the next
            // entry; the else branch does that with the saved layout text. For example, a pricing
            // code "A定额" shows "定额编码：", while "B" shows the saved label.
            tvQingdanCode.setText("定额编码：");
        } else {
            tvQingdanCode.setText(qingdanCodeLabel);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl:
                mSignItemClickedListener.onItemClicked(4, String.valueOf(mData.getId()), mData.getName(), mData.getName(), "");
                break;
        }
    }
}
