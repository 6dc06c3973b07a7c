/*
 * Binds one item bill entry from SelectQingDanNameData to a row the same way QingDanInHolder does,
 * and differs only in the event code that a row tap reports. initView looks up the views and saves
 * the code label's layout caption. setData needs those views and fills in name, code, unit and
 * work content. A tap on the row layout calls mSignItemClickedListener with code 7.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

public class QingDanInOilHolder extends BaseHolder<SelectQingDanNameData.BodyBean.ItemBillModelsBean>
        implements View.OnClickListener {
    private TextView tvQingdanName;
    private RelativeLayout rl;
    private TextView tvQingdanCode;
    private TextView tvQingdanCodeShow;
    private TextView tvQingdanDanwei;
    private TextView tvQingdanDanweiShow;
    private TextView tvProjectFeature;
    private TextView tvContent;
    private TextView tvLine;
    /**
     * The caption read from the layout in initView. A recycled holder that was switched to 定额编码：
     * gets this text back when its next entry's pricing code is null or lacks 定额.
     */
    private CharSequence codeLabelDefault;

    public QingDanInOilHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        rl = (RelativeLayout) v.findViewById(R.id.rl);
        tvQingdanName = (TextView) v.findViewById(R.id.tv_qingdan_name);
        tvQingdanCode = (TextView) v.findViewById(R.id.tv_qingdan_code);
        // This is read before any setData call, so it holds the layout text rather than a value
        // left from an earlier bind.
        codeLabelDefault = tvQingdanCode.getText();
        tvQingdanCodeShow = (TextView) v.findViewById(R.id.tv_qingdan_code_show);
        tvQingdanDanwei = (TextView) v.findViewById(R.id.tv_qingdan_danwei);
        tvQingdanDanweiShow = (TextView) v.findViewById(R.id.tv_qingdan_danwei_show);
        tvProjectFeature = (TextView) v.findViewById(R.id.tv_project_feature);
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvLine = (TextView) v.findViewById(io.rong.imkit.R.id.tv_line);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(SelectQingDanNameData.BodyBean.ItemBillModelsBean mData) {
        super.setData(mData);
        tvQingdanName.setText(mData.getName());
        tvQingdanCodeShow.setText(mData.getCode());
        tvQingdanDanweiShow.setText(mData.getUnit());
        tvContent.setText(mData.getWorkContent());
        // The code label changes to 定额编码： only when the pricing code contains 定额. Otherwise the
        // label shows its layout caption.
        String matching = mData.getPricingCode();
        if (null != matching && matching.contains("定额")) {
            tvQingdanCode.setText("定额编码：");
        } else {
            tvQingdanCode.setText(codeLabelDefault);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // Sends event code 7, the entry id as a string, the name in both text slots and an
                // empty extra argument.
                mSignItemClickedListener.onItemClicked(7, String.valueOf(mData.getId()), mData.getName(), mData.getName(), "");
                break;
        }
    }
}
