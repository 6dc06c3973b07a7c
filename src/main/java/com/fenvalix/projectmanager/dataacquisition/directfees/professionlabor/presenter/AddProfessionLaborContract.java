/*
 * Declares what the add-record screen and its presenter must provide to each other. The view
 * exposes the form's values and ids, and the presenter reads them to build requests. Results come
 * back to the view through the callbacks and the loading show and hide calls. The presenter
 * submits the record and loads the Qingdan list and the danWei data.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface AddProfessionLaborContract {

    interface View extends BaseView<Presenter> {
        String getProjectId();

        int getWeekPlanId();

        int getThinFat();

        int getCollectionType();

        int getBuildDepartId();

        String getName();

        String getTime();

        String getIndustry();

        String getRemark();

        String getJLFS();

        String getUnit();

        String getQingdan();

        Double getUnitPrice();

        Double getWorkDays();

        String getContractCode();

        String getSupplierId();

        String getSupplierName();

        void dataAddNoticeArrived(AddBuilderDiaryActionBean WorkContentData);

        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> body);

        void showLoading();

        void hideLoading();

        void dataArrived(DanweiData body);

        String getZhang();
    }

    //Presenter层
    abstract class Presenter extends BasePresenter {

        /**
         * The argument becomes collectionType in the request. A value of 1, 2 or anything else
         * decides which quantity, contract and supplier fields are sent.
         */
        public abstract void addProfessionLabor(int grader);

        public abstract void getQingDanName(String id);

        public abstract void danWei();
    }
}
