/*
 * Declares the view and presenter sides of a report list screen. The view supplies list filters
 * (type, status, search name, start and end time strings, a limit start) and a delete id. It
 * receives the list, the delete result, the read-all result and a PlatformAuthoBean through
 * separate callbacks. The presenter declares four abstract requests: list, delete, read-all and
 * getFuctionFlag.
 */
package com.fenvalix.projectmanager.work.workreport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.NewReportListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface ReportListContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void getListDataRequest(NewReportListBean newReportListBean);

        void showErrorMsg();

        void showSuccessMsg();

        int getType();

        String getSearchName();

        int getLimitStart();

        String getSearchStartTime();

        String getSearchEndTime();

        int getStatus();

        /**
         * Unlike the filter getters, this one holds an id; deleteSucessed receives an
         * AddBuilderDiaryActionBean.
         */
        int getDeleteId();

        void deleteSucessed(AddBuilderDiaryActionBean bean);

        void readAllSuccessed(BackData bean);

        void dataFuctionFlag(PlatformAuthoBean bean);
    }


    abstract class Presenter extends BasePresenter {

        //获取列表
        public abstract void requestListData();
        //删除项
        public abstract void deletaData();
        //全部已读
        public abstract void readAllData();

        public abstract void getFuctionFlag();

    }
}
