/*
 * Declares a report-details screen. The view supplies the report id and a refers string and
 * receives details, refer names and download outcomes, while the presenter declares details, name
 * search and downLoadFile. Its members match WorkReportDetailsTwoContract one for one.
 */
package com.fenvalix.projectmanager.work.workreport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.WorkReportDetailsBean;

public interface WorkReportDetailsOneContract {

    interface View extends BaseView<WorkReportDetailsOneContract.Presenter> {
        void showLoading();

        void hideLoading();

        void dataArrived(WorkReportDetailsBean workReportDetailsBean);

        int getWorkReportId();

        void showErrorMsg();

        void showSuccessMsg();

        String getRefers();
        // 反建人
        void refersArrived(ReferNamesRes refersBySearch);

        void downLoadSucceed();

        void downLoadFailed();
    }


    abstract class Presenter extends BasePresenter {
        // 详情
        public abstract void getWorkReportDetailsDetails();
        // 搜索反建人
        public abstract void getReferNames();

        /**
         * The only presenter method here that takes arguments; the other two read their inputs
         * from the view.
         */
        public abstract void downLoadFile(String downUrl, String savePath);
    }
}
