/*
 * Declares the draft-report screen that WorkReportDraftPresenter drives through
 * WorkReportDraftFragment. The view supplies every request input as a getter and receives each
 * reply through its own callback, and the presenter declares the six requests that class
 * implements.
 */
package com.fenvalix.projectmanager.work.workreport.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.LatestReportBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.ReportBean;
import com.fenvalix.projectmanager.model.bean.ReportFileBean;
import com.fenvalix.projectmanager.model.bean.WorkReportDetailsBean;

import java.util.List;

public interface WorkReportDraftContract {

    interface View extends BaseView<WorkReportDraftContract.Presenter> {
        void showLoading();

        void hideLoading();

        void dataLastReport(LatestReportBean latestReportBean);

        void dataArrived(WorkReportDetailsBean workReportDetailsBean);
        // 反建人
        void refersArrived(ReferNamesRes refersBySearch);
        // 附件
        void fileSucceed(ReportFileBean reportFileBean);

        /**
         * WorkReportDraftPresenter.sendAddReport calls this with any non-null reply, whatever its
         * status.
         */
        void setAddReport(RequestStatusBean refersBySearch);

        void draftFilesSucceed();

        /**
         * These are plain file-system paths; addApprovePictureFiles replaces the dots in each
         * file's base name before uploading.
         */
        List<String> getFeeFiles();

        int getWorkReportId();

        String getType();

        String getStatus();

        int getLastReportId();

        /**
         * Read by addFiles, which skips entries whose getOld is true.
         */
        List<ReportBean.BodyBean> getFilesPath();

        String getReportContent();

        String getProblem();

        String getLastStartTime();

        String getLastEndTime();

        String getSendFileUrl();

        /**
         * A null or empty name makes sendAddReport leave out both fileUrls and fileNames.
         */
        String getSendFileName();

        int getChargeId();

        String getPlan();

        /**
         * Sent as copyToIds by both sendAddReport and getReferNames.
         */
        String getRefers();

        void showErrorMsg();

        void showSuccessMsg();


    }


    abstract class Presenter extends BasePresenter {
        //获取最近汇报
        public abstract void getLatestReport();
        // 反建人搜索
        public abstract void getReferNames();
        // 上传附件
        public abstract void addFiles();
        // 详情
        public abstract void getWorkReportDetailsDetails();
        // 上传数据
        public abstract void sendAddReport();
        // 添加图片文件
        public abstract void addApprovePictureFiles();
    }
}
