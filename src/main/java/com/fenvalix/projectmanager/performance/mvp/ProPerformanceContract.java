/*
 * Pairs the project-performance view with its presenter: the view supplies the selected project id
 * and year and receives the project list and year scores, while the presenter offers one fetch for
 * each.
 */
package com.fenvalix.projectmanager.performance.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.YearScoresBean;

import java.util.List;

public interface ProPerformanceContract {
    interface View extends BaseView<Presenter> {
        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proNames);
        /**
         * Receives the whole YearScoresBean despite the parameter name proName.
         */
        void onYearScoresArrived(YearScoresBean proName);
        String getPid();
        String getYear();
        void showLoading();
        void hideLoading();

    }
    abstract class Presenter extends BasePresenter {
        public abstract void getProPerformances();
        public abstract void getYearScores();
    }
}
