/*
 * Declares the view and presenter roles for settling payments with one supplier. The view supplies
 * project, supplier, pay type, contract type, type and a search time range. The presenter loads
 * unpaid items, advance payments or a count for an id. Each result returns through its own view
 * callback: setSuccess, setAdvanceList or FkCount.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.FkCountBean;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;

public interface AddFinancePaySettleListContract {
    interface View extends BaseView<Presenter> {

        String getProId();

        String getSupplierName();

        String getSupplierId();

        String getPayType();

        String getContractType();

        String getType();

        String getSearchStartTime();

        String getSearchEndTime();

        void setAdvanceList(NewFinanceSecondListBean list);

        void FkCount(FkCountBean list);

        void setSuccess(AddFinancePaySettleListBean list);

        void showLoading();

        void hideLoading();


    }

    abstract class Presenter extends BasePresenter {

        public abstract void addData();

        public abstract void getAdvanceList();

        public abstract void getFkCount(int id);

    }
}
