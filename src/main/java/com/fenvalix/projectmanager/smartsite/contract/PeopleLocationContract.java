/*
 * Declares the people location pair. getData takes no arguments, the view offers getProjectId, and
 * a PeopleLocationBean comes back through dataArrived, the same bean InforMationListContract
 * delivers.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PeopleLocationBean;

public interface PeopleLocationContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getProjectId();

        void dataArrived(PeopleLocationBean bean);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getData();
    }

}
