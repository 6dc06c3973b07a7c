/*
 * Contract for the home statistics screen. The view supplies the project id and a start and end
 * time as Strings. The presenter requests the default project name, the front-page figures and the
 * project names, each delivered to its own view callback.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.FrontPageBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

/**
 * 类描述：IndexStatisticsContract  首页统计
 */
public interface IndexStatisticsContract {

    // View需要实现的接口
    interface View extends BaseView<Presenter> {

        void showLoading();

        String getProjectId();

        String getStartTime();

        String getEndTime();

        void dataArrived(DefaultProjectNameBean response);

        void hideLoading();

        /**
         * Receives the front-page figures for the project and time range exposed by the getters
         * above.
         */
        void onDataArrived(FrontPageBean stringBaseBean);

        /**
         * Receives the inner project list rather than the whole bean.
         */
        void onProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);

        void onSuccess(List<Cook> cooks);
    }

    // Presenter需要实现的接口
    abstract class Presenter extends BasePresenter {

        public abstract void checkDefaultProjectName();

        public abstract void getFrontPage();

        public abstract void getProName();
    }
}
