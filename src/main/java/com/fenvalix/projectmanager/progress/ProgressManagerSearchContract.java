/*
 * Pairs a progress search view with a presenter that loads month plans through getMonthList and
 * total plans through getTotaList. The view provides the project id and receives each list through
 * showMonthList or showTotaList, with showLoading and hideLoading for the wait.
 */
package com.fenvalix.projectmanager.progress;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.model.bean.ProgressTotaListBean;

public interface ProgressManagerSearchContract {

    interface View extends BaseView<Presenter> {

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        void showMonthList(ProgressMonthListBean bean);

        void showTotaList(ProgressTotaListBean bean);

        String getProjectId();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getMonthList();
        public abstract void getTotaList();
    }
}
