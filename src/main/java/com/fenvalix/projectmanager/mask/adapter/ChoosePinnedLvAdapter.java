package com.fenvalix.projectmanager.mask.adapter;

import android.content.Context;

import com.fenvalix.projectmanager.adapter.ContactActivityAdapter;
import com.fenvalix.projectmanager.listener.CommonUpdateListener;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Member picker list grouped by initial, as ContactActivityAdapter: in single-choice mode a tap
 * first has the ChooseMemberFragment clear every check mark (refreshData), then checks the tapped member.
 */
public class ChoosePinnedLvAdapter extends ContactActivityAdapter {

    public ChoosePinnedLvAdapter(Context context, List<ArrayList<ContactListBean.PersonalInfoBean>> contactBeanList,
                ArrayList<ContactListBean.PersonalInfoBean> list, boolean isSimpleCheck, final ChooseMemberFragment fragment) {
        super(context, contactBeanList, list, isSimpleCheck);
        setListener(new CommonUpdateListener() {
            @Override
            public void commonUpdate() {
                fragment.refreshData();
            }
        });
    }
}
