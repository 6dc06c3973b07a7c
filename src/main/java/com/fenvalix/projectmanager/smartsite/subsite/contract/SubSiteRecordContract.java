/*
 * Declares the roles for the paged run-time record list. The view supplies a search time, start
 * and end times, the point, the project id and a page start. It receives each page through
 * dataRuntimeRecord. The presenter's getRuntimeRecord starts a request.
 */
package com.fenvalix.projectmanager.smartsite.subsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SubSiteRunRecordListBean;

public interface SubSiteRecordContract {
    interface View extends BaseView<Presenter> {

        void hideLoading();

        void showLoading();

        void showErrorMsg();

        String getSearchTime();

        String getSearchStartTime();

        String getSearchEndTime();

        int getPoint();

        int getProjectId();

        int getLimitStart();

        void dataRuntimeRecord(SubSiteRunRecordListBean data);


    }

    abstract class Presenter extends BasePresenter {
        public abstract void getRuntimeRecord();
    }
}
