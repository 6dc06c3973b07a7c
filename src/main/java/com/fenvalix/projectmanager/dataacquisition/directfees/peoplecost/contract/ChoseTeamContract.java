/*
 * Pairs a view and a presenter for picking a team. The presenter's single fetch action reads a
 * start limit and a search name from the view, and the view receives supplier data plus loading,
 * error and success signals.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;

public interface ChoseTeamContract {

  interface View extends BaseView<Presenter> {
    void showLoading();

    void hideLoading();

    void showErrorMsg();

    void provideArrived(FinanceSupplierBean supplierBean);

    void showSuccessMsg();

    /**
     * Both paging and search values are passed as strings.
     */
    String getStartLimit();

    String getSearchName();
  }

  abstract class Presenter extends BasePresenter {

    public abstract void getProvides();

  }
}
