/*
 * Declares the lift run-record pair with two requests. getRuntimeRecord answers through
 * dataRuntimeRecord and getRuntimeRecordCount answers through dataRuntimeRecordCount, each with
 * its own bean type.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordBean;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordCount;

public interface LiftRecordContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getProjectId();

        /**
         * The view offers a start time, an end time and a single search time; the presenter
         * implementation decides which of these each request sends.
         */
        String getSearchStartTime();

        String getSearchEndTime();

        int getLimitStart();

        String getSearchTime();

        void dataRuntimeRecordCount(RuntimeRecordCount bean);

        void dataRuntimeRecord(RuntimeRecordBean bean);

        String getSerialNo();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getRuntimeRecord();

        public abstract void getRuntimeRecordCount();
    }

}
