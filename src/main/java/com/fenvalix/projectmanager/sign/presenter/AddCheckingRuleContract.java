/*
 * Ties the attendance-rule screen to its presenter. The View supplies the form values and receives
 * each server reply through a matching callback. The Presenter declares one request each for
 * create, edit, details and delete, and reports back through the View instead of returning values.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AttendanceListDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

public interface AddCheckingRuleContract {
interface View extends BaseView<Presenter> {
public void showLoading();
public void hideLoading();
public void showErrorMsg();
public void showSuccessMsg();
/**
 * Identifies the rule to load, edit or delete. The create request never reads it.
 */
public int getClassesId();
public String getName();
public String getEarliestWorkTime();
public String getWorkTime1();
public String getOffWorkTime1();
public String getWorkTime2();
public String getOffWorkTime2();
public String getWorkTime3();
public String getOffWorkTime3();
public int getWorkType();
public String getElasticTime();
public void editAttendance(FeedBackRes body);
public void dataAttendanceDetails(AttendanceListDetailsBean body);
public void delectAttendance(FeedBackRes body);
public void addAttendance(FeedBackRes body);
}
abstract static class Presenter extends BasePresenter {
    public abstract void getEditAttendance();
    public abstract void getAttendanceDetails();
    public abstract void getDeleteAttendance();
    public abstract void getAddAttendance();
}
}
