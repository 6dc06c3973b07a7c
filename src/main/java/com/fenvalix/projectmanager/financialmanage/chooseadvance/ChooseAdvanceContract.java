/*
 * Contract between the advance-payment list screen and its presenter. The view supplies the
 * project, supplier and page inputs and receives either the list or a failure, while the presenter
 * exposes one list load.
 */
package com.fenvalix.projectmanager.financialmanage.chooseadvance;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;

public interface ChooseAdvanceContract {
    interface View extends BaseView<Presenter> {
        void onFailed(String message);

        String getProId();

        String getSupplierName();

        String getSupplierId();

        void setList(NewFinanceSecondListBean body);

        int getPageNum();

        void showLoading();

        void hideLoading();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
