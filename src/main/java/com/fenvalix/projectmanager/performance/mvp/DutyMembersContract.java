/*
 * Pairs a view that supplies pid, dutyId, day and a numeric checker and receives a list of
 * MembersBean.DataBean with a presenter whose getMembers performs the lookup.
 */
package com.fenvalix.projectmanager.performance.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MembersBean;

import java.util.List;

public interface DutyMembersContract {


    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showLoading();

        void hideLoading();

        String getPid();

        String getDutyId();

        String getDay();

        int getChecker();

        void onMembersArrived(List<MembersBean.DataBean> members);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getMembers();

    }
}
