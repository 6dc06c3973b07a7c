/*
 * Pairs a view and a presenter for the plan detail screen: the view exposes the plan id, receives
 * a ProgressTotaDetailBean through showDetail and toggles loading and result messages, while the
 * presenter offers a single getDetail request.
 */
package com.fenvalix.projectmanager.progress.total.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProgressTotaDetailBean;

public interface TotalProgressDetailLeftContract {
    interface View extends BaseView<Presenter> {
        int getPlanId();

        void showDetail(ProgressTotaDetailBean bean);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetail();
    }
}
