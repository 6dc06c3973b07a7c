/*
 * Declares the view and presenter pair for adding a month machine record. All three presenter
 * calls take no arguments. The view exposes getters for times, machine id, price, Zhuanghao range,
 * info, project id and BuildDepartId. Results come back to the view through addRes, dataBack and
 * dataMachineName.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

/**
 * 新增月租机械
 */

public interface MonthMachineAddContract {


    interface View extends BaseView<Presenter>{
        String getStartTime();

        String getEndTime();

        String getMachineId();

        String getPrice();

        String getStartZhuanghao();

        String getEndZhuanghao();


        String getInfo();
        void addRes(String responseBody);
        /**
         * dataBack and dataMachineName take nested list element types from SelectQingDanNameData
         * and DeviceListRes rather than the whole response beans.
         */
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>projectInfoModels);
        void dataMachineName(List<DeviceListRes.BodyBean.MaterialInfoListBean>materialInfoList);
        /**
         * getProjectId returns an int, while getBuildDepartId and the other form values are
         * Strings.
         */
        int getProjectId();

        String getBuildDepartId();
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter{
        public abstract void selectQingdanName();

        public abstract void selectMachine();
        public abstract void addMachine();
    }
}
