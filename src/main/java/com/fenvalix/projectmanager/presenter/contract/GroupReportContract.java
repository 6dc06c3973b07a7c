/*
 * Contract for reporting a group. The view supplies the group id and the report text, submitReport
 * takes no arguments, and the response comes back as a generic BackData through
 * onSendReportArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;

public interface GroupReportContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String groupId();

        //内容
        String content();

        //举报
        void onSendReportArrived(BackData response);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //举报
        public abstract void submitReport();
    }
}
