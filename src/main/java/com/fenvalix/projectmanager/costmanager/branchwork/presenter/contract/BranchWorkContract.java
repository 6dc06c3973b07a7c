/*
 * The presenter has three no-argument calls: getList, updateColumnChart and getProjectList. The
 * view declares one result setter for each kind of body: setList, updateChartData and
 * setProjectList. The view also exposes a limit start, int project and parent ids, and three
 * String search fields.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BranchWorkListBean;
import com.fenvalix.projectmanager.model.bean.ColumnBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface BranchWorkContract {
    interface View extends BaseView<BranchWorkContract.Presenter> {
        int getLimitStart();
        int getProjectId();
        int getParentId();
        String getSearchName();
        /**
         * Start and end times are plain Strings, so their format is whatever both sides agree on;
         * the types do not check it.
         */
        String getSearchStartTime();
        String getSearchEndTime();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setList(BranchWorkListBean body);

        void updateChartData(ColumnBean body);

        /**
         * Takes the nested ProjectInfoModelsBean list, not a whole SelectProjectNameData, so a
         * caller holding the latter must extract that list first.
         */
        void setProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> body);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        public abstract void updateColumnChart();

        public abstract void getProjectList();
    }
}
