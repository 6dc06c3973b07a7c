/*
 * Defines what the attendance list screen and its presenter exchange. The view exposes its current
 * filters (page, time range, search name, group) and receives the group list and each report page.
 * The presenter offers the two loads that produce them.
 */
package com.fenvalix.projectmanager.work.check;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;

public interface PersonnelCheckListContract  {
    interface View extends BaseView<Presenter> {
        //显示加载中的框
        void showLoading();
        //隐藏加载中的框
        void hideLoading();

        /**
         * The presenter reads these when it builds a request, so they must return the filters as
         * they are at call time.
         */
        int getPageNum();
        String getStartTime();
        String getEndTime();
        String getSearchName();
        String getGroupId();

        void dataGroupList(GroupMobileListBean banZuDetails);
        void ListSuccessd(SelectUserReportByMonthBean framentList);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGroupMobileList();
        public abstract void getList();
    }
}
