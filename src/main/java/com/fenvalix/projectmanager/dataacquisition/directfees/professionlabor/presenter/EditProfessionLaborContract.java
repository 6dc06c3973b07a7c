/*
 * Declares what the edit-record screen and its presenter must provide to each other. Besides the
 * form fields, the view supplies the record id, the original creation time and creator, a report
 * form id, and a week plan id. It receives the server time as well as the submit result, the
 * Qingdan list and the danWei data. The presenter's four methods drive those requests.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface EditProfessionLaborContract {
    interface View extends BaseView<Presenter> {
        String getProjectId();
        /**
         * Sent as the id key, naming the record the update applies to.
         */
        int getLaborId();
        String getContractCode();
        int getBuildDepartId();
        void showLoading();
        void hideLoading();
        void dataAddNoticeArrived(AddBuilderDiaryActionBean banZuDetailsData);
        String getName();
        int getCollectionType();
        String getJLFS();
        String getRemark();
        String getUnit();
        String getQingdan();
        Double getUnitPrice();
        Double getWorkDays();
        String getTime();
        /**
         * getCreatTime and getCreatId are sent back as createAt and createBy. updateAt and
         * updateBy take the current time and the current user instead.
         */
        String getCreatTime();
        int getCreatId();
        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> itemBillModels);
        void dataArrived(DanweiData body);
        void onServerTimeArrived(String body);
        /**
         * Sent as reportFormId only when it is not 0.
         */
        int getReportFormId();

        int getWeekPlanId();

        String getSupplierId();

        String getSupplierName();
    }
    abstract class Presenter extends BasePresenter {
        public abstract void EditProfessionLabor(int documentType);
        public abstract void getQingDanName(String s);
        public abstract void danWei();

        /**
         * The result reaches the view through onServerTimeArrived.
         */
        public abstract void doGetServerTimer();
    }
}
