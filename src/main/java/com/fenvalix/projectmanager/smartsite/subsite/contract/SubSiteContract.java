/*
 * Declares the two roles for a screen that loads the newest state of one point. The view supplies
 * the project id, the search start and end times and the point number. It receives the result
 * through setData, and the presenter's getData starts the load.
 */
package com.fenvalix.projectmanager.smartsite.subsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SubSiteNewStateBean;

public interface SubSiteContract {
    interface View extends BaseView<Presenter> {

        void hideLoading();

        void showLoading();

        void showErrorMsg();

        String getSearchStartTime();

        String getSearchEndTime();

        int getPoint();

        int getProjectId();

        void setData(SubSiteNewStateBean newStateBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getData();

    }
}
