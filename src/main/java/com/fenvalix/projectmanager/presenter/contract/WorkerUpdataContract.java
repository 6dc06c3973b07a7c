/*
 * Declares a view/presenter pair for updating a worker. projectMemberUpdata takes no arguments, so
 * the edited fields and the BanZu id come from the view's getters, and the result string goes to
 * updataRes.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface WorkerUpdataContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getWorkType();

        String getName();

        String getCardId();

        /**
         * Named contractCode, without the get prefix that the matching getter in WorkerAddContract
         * has.
         */
        String contractCode();

        String getSex();

        String getDaymoney();

        int getBuildtype();

        int getBanZuId();

        void updataRes(String res);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void projectMemberUpdata();
    }
}
