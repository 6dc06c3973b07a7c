/*
 * Declares the view and presenter pair for an account list screen: the presenter starts four
 * fetches, and the view supplies the request inputs through its getters and receives each result
 * through a matching setter, with showLoading and hideLoading around the calls.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FinanceAccountListBean;
import com.fenvalix.projectmanager.model.bean.FinanceBalanceBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

import java.util.List;

public interface FinanceManagerAccountListContract {
    interface View extends BaseView<BanZuMemberContract.Presenter> {

        void setList(FinanceAccountListBean accountListBean);

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> infoModels);

        void setSumBalance(FinanceBalanceBean cook);

        /**
         * The presenter compares this against exact literals; getList throws on null because it
         * switches on the value, while the supplier-list request just omits its type.
         */
        String getOwnerType();

        String getLimitStart();

        String getSupplierName();

        String getProId();

        String getBalance();

        String getSumBalance();

        void setSupplierList(FinanceSupplierBean cook);

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        public abstract void getProName();

        public abstract void getSumBalance();

        public abstract void getSupplierList();
    }
}
