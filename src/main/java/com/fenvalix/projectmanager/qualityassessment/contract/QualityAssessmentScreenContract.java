/*
 * Defines the contract for the filter screen of the evaluation list. The Presenter loads the unit
 * projects of a project, then the part projects of the unit given by getUnitProjectId. The project
 * ID is a String here, while the other contracts use an int.
 */
package com.fenvalix.projectmanager.qualityassessment.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;

public interface QualityAssessmentScreenContract {
    interface View extends BaseView<Presenter> {
        String getProjectId();

        int getUnitProjectId(); //单位工程Id

        void dataUnitProjectList(UnitProjectListBean result);

        void dataPartProjectList(UnitProjectListBean result);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract static class Presenter extends BasePresenter {

        public abstract void getUnitProjectList();//根据项目获取单位工程列表（用于做查询条件）：

        public abstract void getPartProjectList();//根据单位工程获取分部工程列表：

    }
}
