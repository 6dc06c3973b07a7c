package com.fenvalix.projectmanager.work.workreport.adapter;

import android.content.Context;

import com.fenvalix.projectmanager.adapter.ContactActivityAdapter;
import com.fenvalix.projectmanager.listener.CommonUpdateListener;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.work.workreport.CopyChooseMemberFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Member picker list grouped by initial, as ContactActivityAdapter: in single-choice mode a tap
 * first has the CopyChooseMemberFragment clear every check mark (refreshData), then checks the tapped member.
 */
public class CopyChoosePinnedLvAdapter extends ContactActivityAdapter {

    public CopyChoosePinnedLvAdapter(Context context, List<ArrayList<ContactListBean.PersonalInfoBean>> contactBeanList,
                    ArrayList<ContactListBean.PersonalInfoBean> list, boolean isSimpleCheck, final CopyChooseMemberFragment fragment) {
        super(context, contactBeanList, list, isSimpleCheck);
        setListener(new CommonUpdateListener() {
            @Override
            public void commonUpdate() {
                fragment.refreshData();
            }
        });
    }
}
