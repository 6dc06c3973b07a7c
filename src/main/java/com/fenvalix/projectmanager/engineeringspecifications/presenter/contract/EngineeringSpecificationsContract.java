/*
 * Pairs the engineering-specification list screen with its presenter. The view supplies the filter
 * values and paging offset that the presenter reads, and it receives the list result and the
 * loading on/off calls. The presenter only has to provide getList.
 */
package com.fenvalix.projectmanager.engineeringspecifications.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsListBean;

public interface EngineeringSpecificationsContract {
  interface View extends BaseView<Presenter> {
    void showList(EngineeringSpecificationsListBean engineeringSpecificationsListBean);
    void showLoading();
    void hideLoading();
    void showErrorMsg();
    void showSuccessMsg();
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
