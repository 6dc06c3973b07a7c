/*
 * Ties the attendance-cycle screen to its presenter. The View exposes the cycle's name, day
 * values, details string and ids. It receives cycle data through dataCylceArrived and getDataList
 * and the edit reply through editAttendance. The Presenter declares the load, edit and list
 * requests.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CycleBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

public interface AttendanceCycleContract {
interface View extends BaseView<Presenter> {
public void showLoading();
public void hideLoading();
public void showErrorMsg();
public void showSuccessMsg();
public String getName();
public int getDay();
public String getDetails();
public String getDayNumber();
public int getRulesId();
public int getMoudleId();
public void dataCylceArrived(CycleBean body);
public void editAttendance(FeedBackRes body);
public int getCycleId();
public void getDataList(CycleBean backData);
}
abstract static class Presenter extends BasePresenter {
    public abstract void getCycle();
    public abstract void editSchedulingDate();
    public abstract void getDataList();
}
}
