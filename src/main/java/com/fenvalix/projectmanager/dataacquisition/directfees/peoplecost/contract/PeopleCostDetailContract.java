/*
 * Pairs a view and a presenter for one people cost entry. The presenter can search for or delete
 * the entry named by the view's getPeopleCostId. The view receives the detail data or the delete
 * result through separate callbacks.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.PeopleCostDetailBean;

public interface PeopleCostDetailContract {
  interface View extends BaseView<Presenter> {
    void showLoading();

    void hideLoading();

    void dataAddNoticeArrived(PeopleCostDetailBean peopleCostDetailBean);
    void dataDeleteArrived(AddBuilderDiaryActionBean addBuilderDiaryActionBean);

    /**
     * The single id that both presenter actions act on.
     */
    int getPeopleCostId();
  }

  abstract class Presenter extends BasePresenter {

    public abstract void searchPeopleCost();
    public abstract void deletePeopleCost();
  }
}
