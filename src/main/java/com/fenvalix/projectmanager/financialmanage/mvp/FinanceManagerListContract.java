/*
 * Declares the contract for the payment and settlement list: the view supplies the filters, owner
 * type and paging start, and receives the fetched list through setList.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FinanceListBean;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface FinanceManagerListContract {
    interface View extends BaseView<BanZuMemberContract.Presenter> {

        void setList(FinanceListBean cook);

        String getSearchName();

        /**
         * getList switches on this for the two non-owner types, so it must be non-null there.
         */
        String getPayType();

        String getProId();

        String getOwnerType();

        String getLimitStart();

        void showLoading();

        void hideLoading();

    }
    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
