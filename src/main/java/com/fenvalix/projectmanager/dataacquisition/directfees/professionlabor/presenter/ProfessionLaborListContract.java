/*
 * Pairs a View that supplies the list query's inputs (search name and type, paging start, project,
 * department id and a start and end time) and receives results through setList with a Presenter
 * whose single getList call issues that query.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborListBean;

public interface ProfessionLaborListContract {
    interface View extends BaseView<Presenter> {
        String getSearchName();

        int getSearchType();

        int getStartLimit();

        int getProjectId();

        String getBuildDepartId();

        String getStartTime();

        String getEndTime();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setList(ProfessionLaborListBean danweiData);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
