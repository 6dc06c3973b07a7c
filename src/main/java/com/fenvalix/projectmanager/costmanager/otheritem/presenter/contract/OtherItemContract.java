/*
 * Contract for the other-cost item list screen. The View exposes search filters (name, start and
 * end time), a start offset, and project and parent ids. It accepts the list, the project picker
 * list and column-chart data, which correspond to the presenter's three methods.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OtherItemColumnBean;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface OtherItemContract {
    interface View extends BaseView<Presenter> {
        String getSearchName();
        String getSearchStartTime();
        String getSearchEndTime();
        void setList(OtherItemListBean otherItemListBean);
        /**
         * Receives only the inner ProjectInfoModelsBean list, whereas PooledAnalysisContract's
         * setProjectList takes the whole SelectProjectNameData.
         */
        void setProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> mProjectList);
        void updateChartData(OtherItemColumnBean columnData);
        int getParentId();
        int getProjectId();
        void showLoading();
        void hideLoading();
        int getLimitStart();
        void showErrorMsg();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
        public abstract void updateColumnChart();
        public abstract void getProjectList();
    }
}
