/*
 * Binds one bill item from SelectQingDanNameData into a list row and reports taps on the row's
 * selection area. initView looks up the views and remembers the code label's layout text. setData
 * fills in the name, code, unit and work content, and picks the label text from the pricing code.
 * onClick passes the bound item's id, name and unit to the listener inherited from BaseHolder.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

public class OtherQingDanHolder extends BaseHolder<SelectQingDanNameData.BodyBean.ItemBillModelsBean> implements View.OnClickListener {


    private TextView tvQingdanName, tvQingdanCode, tvQingdanCodeShow, tvQingdanDanwei, tvQingdanDanweiShow, tvProjectFeature, tvContent;

    // 选择签单的布局
    private RelativeLayout rl;
    private TextView tvLine;
    // 布局中编码标签的默认文字
    private CharSequence defaultCodeLabel;


    public OtherQingDanHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        // 选择签单
        rl = (RelativeLayout) v.findViewById(R.id.rl);

        tvQingdanName = (TextView) v.findViewById(R.id.tv_qingdan_name);
        tvQingdanCode = (TextView) v.findViewById(R.id.tv_qingdan_code);
        // Captured before any setData call changes the text, so a reused row whose pricing code
        // lacks the marker can get the layout's own label back.
        defaultCodeLabel = tvQingdanCode.getText();
        tvQingdanCodeShow = (TextView) v.findViewById(R.id.tv_qingdan_code_show);
        tvQingdanDanwei = (TextView) v.findViewById(R.id.tv_qingdan_danwei);
        tvQingdanDanweiShow = (TextView) v.findViewById(R.id.tv_qingdan_danwei_show);
        tvProjectFeature = (TextView) v.findViewById(R.id.tv_project_feature);
        tvContent = (TextView) v.findViewById(R.id.tv_content);

        tvLine = (TextView) v.findViewById(R.id.tv_line);
        // Only the rl area takes clicks; taps elsewhere in the row are not handled here.
        rl.setOnClickListener(this);

    }

    @Override
    public void setData(SelectQingDanNameData.BodyBean.ItemBillModelsBean mData) {
        super.setData(mData);
        tvQingdanName.setText(mData.getName());
        tvQingdanCodeShow.setText(mData.getCode());

        tvQingdanDanweiShow.setText(mData.getUnit());

        tvContent.setText(mData.getWorkContent());
        String pricingCode = mData.getPricingCode();
        // The label shows "定额编码：" only when the code contains "定额"; otherwise it keeps the layout's default.
        if (pricingCode != null && pricingCode.contains("定额")) {
            tvQingdanCode.setText("定额编码：");
        } else {
            tvQingdanCode.setText(defaultCodeLabel);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // Reads the inherited mData field rather than a parameter, passes 3 as the first
                // argument and sends the name twice.
                mSignItemClickedListener.onItemClicked(3, String.valueOf(mData.getId()), mData.getName(), mData.getName(), mData.getUnit());

                break;
        }
    }
}
