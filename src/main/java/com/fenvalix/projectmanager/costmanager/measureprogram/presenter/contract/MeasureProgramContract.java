/*
 * Declares the list screen's contract. The view supplies the search name, the start and end times,
 * the parent and project ids and getLimitStart, and results come back through setList,
 * updateChartData and setProjectList.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BranchWorkListBean;
import com.fenvalix.projectmanager.model.bean.ColumnBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;


public interface MeasureProgramContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void setList(BranchWorkListBean listBean);

        void updateChartData(ColumnBean columnBean);

        String getSearchName();

        String getSearchStartTime();

        String getSearchEndTime();

        int getParentId();

        int getProjectId();

        int getLimitStart();

        void showSuccessMsg();

        void showErrorMsg();

        //查询项目名称
        void setProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list);

    }

    /**
     * The three operations take no arguments and return void, so their inputs come from elsewhere,
     * such as the View getters, and their results go out through View callbacks.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        public abstract void updateColumnChart();

        public abstract void getProjectList();
    }
}
