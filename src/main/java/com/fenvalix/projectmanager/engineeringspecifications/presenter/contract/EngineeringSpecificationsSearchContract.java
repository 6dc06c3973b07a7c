/*
 * Pairs the engineering-specification search screen with its presenter. It has the same view
 * contract as the list screen: filter getters, a paging offset, a list result and loading calls.
 * The presenter exposes getList.
 */
package com.fenvalix.projectmanager.engineeringspecifications.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsListBean;

public interface EngineeringSpecificationsSearchContract {
  interface View extends BaseView<Presenter> {
    void showList(EngineeringSpecificationsListBean engineeringSpecificationsListBean);
    void showSuccessMsg();
    void showErrorMsg();
    void showLoading();
    void hideLoading();
    String getFileName();
    String getFileType();
    String getFileIndustry();
    /**
     * The value the presenter sends as limitStart.
     */
    int getStartLimit();
  }

  abstract class Presenter extends BasePresenter {
    abstract public void getList();

  }
}
