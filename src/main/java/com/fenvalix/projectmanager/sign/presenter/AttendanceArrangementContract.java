/*
 * Ties the scheduling-date screen to its presenter. The View supplies the scheduling-date id, the
 * rule id and a details string. It receives the loaded schedule through addAttendance and the save
 * reply through editAttendance.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.SchedulingDateBean;

public interface AttendanceArrangementContract {
interface View extends BaseView<Presenter> {
public void showLoading();
public void hideLoading();
public void showErrorMsg();
public void showSuccessMsg();
public int getSchedulingDateId();
public int getRulesId();
public String getDetails();
public void addAttendance(SchedulingDateBean schedulingDateBean);
public void editAttendance(FeedBackRes body);
}
abstract static class Presenter extends BasePresenter {
    public abstract void getSchedulingDate();
    public abstract void editSchedulingDate();
}
}
