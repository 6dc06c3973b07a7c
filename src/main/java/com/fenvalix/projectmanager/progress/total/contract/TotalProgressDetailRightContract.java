/*
 * Pairs a view and a presenter for a plan's record list: the view supplies a start limit and a
 * plan id, shows a ProgressMonthListBean, and toggles loading and message states, while the
 * presenter offers only getList.
 */
package com.fenvalix.projectmanager.progress.total.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;

public interface TotalProgressDetailRightContract {

    interface View extends BaseView<Presenter> {
        int getStartLimit();

        int getPlanId();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void showList(ProgressMonthListBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
