/*
 * Contract for the first home-page fragment. It covers the default project name, the list of
 * selectable projects, a time-cost chart and video playback. The view supplies the project id and
 * a type, and each of the five no-argument presenter methods has a matching view callback.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface HomePageOneFragmentContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getProjectId();

        String getType();

        void dataArrived(DefaultProjectNameBean projectNameBean);

        /**
         * Receives only the inner project list, not the whole SelectProjectNameData bean.
         */
        void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);

        void initChartData(HomeTimeCostGraphBean graphBean);

        void playVideo();
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        public abstract void start();

        /**
         * Corresponds to playVideo on the view, which takes no data.
         */
        public abstract void play();

        public abstract void checkDefaultProjectName();

        public abstract void requestProjectListData();

        public abstract void requestChartData();
    }
}
