/*
 * Pairs a view that supplies pid, dutyId and a month value and receives a list of
 * DutyProMemberBean.DataBean with a presenter whose getMembers fetches that list.
 */
package com.fenvalix.projectmanager.performance.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DutyProMemberBean;

import java.util.List;

public interface DutyProMembersContract {


    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showLoading();

        void hideLoading();

        String getPid();

        String getDutyId();

        String getMonth();

        void onMembersArrived(List<DutyProMemberBean.DataBean> members);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getMembers();

    }
}
