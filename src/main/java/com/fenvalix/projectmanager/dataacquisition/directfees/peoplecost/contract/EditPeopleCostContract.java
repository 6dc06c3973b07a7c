/*
 * Pairs a view and a presenter for editing an existing people cost entry. The view supplies the
 * edited form values along with the ids and update text that identify the record. It receives the
 * server time and the action result through callbacks.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;

public interface EditPeopleCostContract {
  interface View extends BaseView<Presenter> {
    String getContractCode();
    void showLoading();

    void hideLoading();
    String getMemberNums();
    Double getDayMoney();
    String getRemark();
    String getWorkType();
    String getWorkTypeId();
    String getTeamName();
    int getBuildtype();
    void onServerTimeArrived(String serverTime);
    void dataAddNoticeArrived(AddBuilderDiaryActionBean addBuilderDiaryActionBean);
    /**
     * Boxed Double, like getDayMoney, so an implementation can return null instead of a number.
     */
    Double getActualnumber();
    int getReportFormId();
    int getPeopleId();
    /**
     * Returned as a String, unlike the int ids beside it.
     */
    String getUpdateat();

  }

  abstract class Presenter extends BasePresenter {

    public abstract void doGetServerTimer();

    public abstract void EditPeopleCost();
  }
}
