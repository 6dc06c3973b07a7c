/*
 * Pairs a view and a presenter for the searchable plan list: the view supplies a start limit, a
 * project id, search start and end times and a name, and displays a ProgressTotaListBean with
 * loading and message states, while the presenter offers only getList.
 */
package com.fenvalix.projectmanager.progress.total.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProgressTotaListBean;

public interface TotalProgressListContract {
    interface View extends BaseView<Presenter> {
        int getStartLimit();

        String getProjectId();

        String getSearchStartTime();

        String getSearchEndTime();

        String getSearchName();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void showList(ProgressTotaListBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
