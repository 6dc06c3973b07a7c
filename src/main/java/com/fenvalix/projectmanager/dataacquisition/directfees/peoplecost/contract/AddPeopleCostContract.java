/*
 * Pairs a view and a presenter for adding a people cost entry. The view supplies form values
 * through its getters and receives the server time and an action result through two callbacks. The
 * presenter exposes the two actions that fetch the time and submit the entry.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;

public interface AddPeopleCostContract {
  interface View extends BaseView<Presenter> {
    String getContractCode();
    void showLoading();

    void hideLoading();
    String getZhang();
    String getMemberNums();
    Double getWorkDays();
    Double getDayMoney();
    String getRemark();
    String getWorkType();
    String getWorkTypeId();
    String getTeamName();
    int getBuildDepartId();
    String getIndustry();
    int getBuildtype();
    void onServerTimeArrived(String serverTime);
    String getTime();
    void dataAddNoticeArrived(AddBuilderDiaryActionBean addBuilderDiaryActionBean);

    int getProjectId();
  }

  /**
   * An abstract class, so each concrete presenter also inherits BasePresenter.
   */
  abstract class Presenter extends BasePresenter {

    public abstract void doGetServerTimer();

    public abstract void addPeopleCost();
  }
}
