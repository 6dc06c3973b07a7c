/*
 * Declares a report-details screen that can also approve. Beside the details, the copy-to name
 * search and the file download shared with the One and Two contracts, the view supplies an opinion
 * string and receives approveRes, and the presenter adds getApproveRes.
 */
package com.fenvalix.projectmanager.work.workreport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.WorkReportDetailsBean;

public interface WorkReportDetailsApproveContract {

    interface View extends BaseView<WorkReportDetailsApproveContract.Presenter> {
        void showLoading();

        void hideLoading();

        void dataArrived(WorkReportDetailsBean workReportDetailsBean);

        int getWorkReportId();

        void showErrorMsg();

        void showSuccessMsg();

        String getOpinion();

        void approveRes(String  res);

        String getRefers();
        // 反建人
        void refersArrived(ReferNamesRes refersBySearch);

        void downLoadSucceed();

        void downLoadFailed();
    }


    abstract class Presenter extends BasePresenter {

        // 审批
        public abstract void getApproveRes();
        // 详情
        public abstract void getWorkReportDetailsDetails();
        // 搜索反建人
        public abstract void getReferNames();

        /**
         * Receives the URL and target path as arguments rather than reading them from the view;
         * the view declares downLoadSucceed and downLoadFailed beside it.
         */
        public abstract void downLoadFile(String downUrl, String savePath);
    }
}
