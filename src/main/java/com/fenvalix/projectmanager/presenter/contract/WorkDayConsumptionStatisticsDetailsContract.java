/*
 * Declares a view/presenter pair for a single request, getWordDayStatisticsDetails, whose only
 * data callback, dataArrived, takes a ProjectMemberSignedBean. Its inputs sit on the view as
 * getters: two time strings, build department and Zhuanghao strings, and int values for project
 * member id, project id and sign type.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WorkDayConsumptionStatisticsDetailsData;

public interface WorkDayConsumptionStatisticsDetailsContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataArrived(WorkDayConsumptionStatisticsDetailsData.BodyBean.ProjectMemberSignedBean projectMemberSignedBean);

        String getStartTime();

        String getOtherTime();

        String getEndZhuanghao();

        String getBuildDepartId();

        String getStartZhuanghao();

        int getProjectMemberId();

        int getProjectId();

        int getSignType();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getWordDayStatisticsDetails();
    }
}
