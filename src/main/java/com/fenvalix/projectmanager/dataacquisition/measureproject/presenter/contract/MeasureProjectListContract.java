/*
 * Pairs a View and a Presenter for the measurement project list screen. The View supplies the
 * filters (project, name, time range, industry type, parent id) and a paging offset from
 * getLimitStart. It receives the list page, the column chart data and the project choices. The
 * Presenter declares one request for each of these.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MeasurePeojectListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectColumnBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

/**
 * 描述：   测量项目列表契约
 */

public interface MeasureProjectListContract {
    interface View extends BaseView<Presenter>{
        int getProjectId();
        String getSearchName();
        String getSearchStartTime();
        String getSearchEndTime();
        String getIndustryType();
        int getParentId();
        void setList(MeasurePeojectListBean bean);
        void updateChartData(MeasureProjectColumnBean bean);
        void setProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list);
        /**
         * This is the offset where the next page starts.
         */
        int getLimitStart();
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
        public abstract void updateColumnChart();
        public abstract void getProjectList();
    }
}
