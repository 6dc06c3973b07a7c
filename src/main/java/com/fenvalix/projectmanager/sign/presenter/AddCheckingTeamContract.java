/*
 * Ties the attendance-group screen to its presenter. The View exposes the group's name, rule id,
 * head, member and department strings and group id. It receives replies for save, edit, delete,
 * the name lookup and the details load, and the Presenter declares one request for each.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GroupDetailsBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;

public interface AddCheckingTeamContract {
interface View extends BaseView<Presenter> {
public void showLoading();
public void hideLoading();
public void showErrorMsg();
public void showSuccessMsg();
public String getName();
public int getRulesId();
public int getGroupHead();
/**
 * partInId supplies the noAttendanceList parameter on save and edit, and the copyToIds parameter
 * of the name lookup.
 */
public String partInId();
public String getDepartmentIds();
public int getGroupId();
public void dataArrived(FeedBackRes body);
public void editCheckingTeam(FeedBackRes body);
public void deleteCheckingTeam(FeedBackRes body);
public void refersArrived(ReferNamesRes refer);
public void getCheckingDetails(GroupDetailsBean checkpointBean);
}
abstract static class Presenter extends BasePresenter {
    public abstract void saveGroup();
    public abstract void editGroup();
    public abstract void deleteGroup();
    public abstract void getReferNames();
    public abstract void getDetails();
}
}
