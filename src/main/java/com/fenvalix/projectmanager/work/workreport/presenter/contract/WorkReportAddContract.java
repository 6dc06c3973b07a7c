/*
 * Declares the add-report screen's view and presenter. The presenter has the same five requests as
 * WorkReportDraftContract minus its details call, and the view supplies the same report fields.
 * The two differ in a few places: here setAddReport takes a BackData instead of a
 * RequestStatusBean, dataArrived takes the LatestReportBean that the draft view receives through
 * dataLastReport, and the period comes from getStartTime/getEndTime. This view also declares
 * partInId and has no getRefers.
 */
package com.fenvalix.projectmanager.work.workreport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.LatestReportBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.ReportBean;
import com.fenvalix.projectmanager.model.bean.ReportFileBean;

import java.util.List;

public interface WorkReportAddContract {

    interface View extends BaseView<WorkReportAddContract.Presenter> {
        void showLoading();

        void hideLoading();

        void dataArrived(LatestReportBean latestReportBean);
        // 反建人
        void refersArrived(ReferNamesRes refersBySearch);
        // 附件
        void fileSucceed(ReportFileBean reportFileBean);

        void setAddReport(BackData backData);

        void draftFilesSucceed();

        List<String> getFeeFiles();

        int getWorkReportId();

        String getType();

        String getStatus();

        int getLastReportId();

        String getReportContent();

        String getProblem();

        String getStartTime();

        String getEndTime();

        String getSendFileUrl();

        String getSendFileName();

        int getChargeId();

        String getPlan();

        List<ReportBean.BodyBean> getFilesPath();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * Returned as a String, while the other ids in this view, such as getChargeId and
         * getWorkReportId, are ints.
         */
        String partInId();
    }


    abstract class Presenter extends BasePresenter {
        //获取最近汇报
        public abstract void getLatestReport();
        // 反建人搜索
        public abstract void getReferNames();
        // 上传附件
        public abstract void addFiles();
        // 上传数据
        public abstract void sendAddReport();
        // 添加图片文件
        public abstract void addApprovePictureFiles();
    }
}
