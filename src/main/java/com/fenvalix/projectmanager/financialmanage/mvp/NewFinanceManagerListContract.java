/*
 * Declares a list screen contract whose view supplies search text, pay and belong types, and a
 * project id and page number as ints, and whose presenter exposes a single getList.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;

public interface NewFinanceManagerListContract {
    interface View extends BaseView<Presenter> {

        void setList(NewFinanceListBean cook);

        String getSearchName();

        /**
         * Returned as an int, unlike the String project ids of the older list contracts.
         */
        int getProId();

        String getPayType();

        String getBelongType();

        /**
         * Paging here is a page number, not the String limitStart the older contracts pass.
         */
        int getPageNum();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
