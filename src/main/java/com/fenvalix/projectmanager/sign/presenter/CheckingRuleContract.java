/*
 * Contract pairing the checking-rule screen's view with its presenter. The view supplies the ids,
 * scheduling way and details string for a request, and receives rule details or save and edit
 * feedback; the presenter offers save, load and edit.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.RuleDetailsBean;

public interface CheckingRuleContract {

    interface View extends BaseView<Presenter>{
        String getDetails();

        int getClassesId();

        int getSchedulingDateId();

        String getSchedulingWay();

        int getGroupId();

        int getMoudleId();

        void dataRuleDetails(RuleDetailsBean details);

        void showLoading();

        void hideLoading();

        void addAttendance(FeedBackRes customDetails);

        void editAttendance(FeedBackRes customDetails);

        void showSuccessMsg();

        void showErrorMsg();
    }
    /**
     * In CheckingRulePresenter, save and edit read the same view getters and differ only in the
     * service call and the view callback used.
     */
    abstract class Presenter extends BasePresenter{

        public abstract void getSaveCheckingRule();

        public abstract void getRuleDetails();

        public abstract void getEditCheckingRule();

    }
}
