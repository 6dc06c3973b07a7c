/*
 * Declares the view and presenter pair for editing a month machine entry. Unlike the add contract,
 * the view exposes getMachineName and an int getMachineId, and has no machine-list callback. The
 * presenter declares projectMemberUpdata and selectQingdanName, with updataRes and dataBack as the
 * view's result callbacks.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

/**
 * 修改月租机械
 */

public interface MonthMachineUpdateContract {


    interface View extends BaseView<Presenter>{
        String getStartTime();

        String getEndTime();

        String getMachineName();

        String getPrice();

        String getInfo();

        String getStartZhuanghao();

        String getEndZhuanghao();
        int getMachineId();
        void updataRes(String responseBody);
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>projectInfoModels);

        int getProjectId();

        String getBuildDepartId();
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter{
        public abstract void projectMemberUpdata();
        public abstract void selectQingdanName();
    }
}
