/*
 * Shows one papers configuration entry as a row with its name. Tapping the row reports the entry
 * through the item-click listener held by BaseHolder.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoBean;

public class DataLibraryHolder extends BaseHolder<ProjectCommonInfoBean.PapersConfigsBean> implements View.OnClickListener {

    private RelativeLayout rl;
    private TextView deviceName;

    public DataLibraryHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        // Only the rl container gets the click listener, so taps land on this holder's onClick
        // with the id R.id.rl.
        rl=v.findViewById(R.id.rl);
        deviceName=v.findViewById(R.id.tv_device_name);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(ProjectCommonInfoBean.PapersConfigsBean mData) {
        // The base class is called first so that the entry it stores is the same one onClick later
        // reads as mData.
        super.setData(mData);
        deviceName.setText(mData.getName());
    }



    @Override
    public void onClick(View v) {

        switch (v.getId())
        {

            case R.id.rl:
                // The listener gets the fixed code 14, the entry id as a string, the name twice
                // and an empty string. It reads the stored entry, so the values are the ones from
                // the latest setData call.
                mSignItemClickedListener.onItemClicked(14,String.valueOf(mData.getId())
                        ,mData.getName(),mData.getName(),"");
                break;
            default:
                break;
        }
    }

}
