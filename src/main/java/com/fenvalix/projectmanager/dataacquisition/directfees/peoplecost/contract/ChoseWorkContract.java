/*
 * Pairs a view and a presenter for picking a work type. The view supplies a project id and a team
 * id, and receives work type data plus loading, error and success signals.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DirectFeesWorkBean;

public interface ChoseWorkContract {

  interface View extends BaseView<Presenter> {
    void showLoading();

    void hideLoading();

    void showErrorMsg();

    void provideArrived(DirectFeesWorkBean supplierBean);

    void showSuccessMsg();

    int getProId();
    /**
     * Read together with getProId to identify which team's work types to request.
     */
    int getTeamId();
  }

  abstract class Presenter extends BasePresenter {

    public abstract void getProvides();

  }
}
