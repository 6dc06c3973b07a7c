/*
 * Declares the contract for viewing, editing and deleting one memo or schedule. The Presenter has
 * paired memo and schedule calls to load details, load partners and save edits, plus two delete
 * calls. The View declares receivers for MaskDetailsBean, PartnerBean and RequestStatusBean
 * values. Its getters give the item id and the edited fields, with end time and location used only
 * for schedules.
 */
package com.fenvalix.projectmanager.mask.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaskDetailsBean;
import com.fenvalix.projectmanager.model.bean.PartnerBean;

public interface MaskDetailsContract {
    interface View extends BaseView<MaskDetailsContract.Presenter> {
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        //设置数据
        void setMaskDetails(MaskDetailsBean maskDetailsBean);
        /**
         * Memo and schedule details share MaskDetailsBean, and partners share PartnerBean, so the
         * bean type alone doesn't tell which kind was loaded.
         */
        void setScheduleDetails(MaskDetailsBean maskDetailsBean);
        void setMaskPartner(PartnerBean maskDetailsBean);
        void setSchedulePartner(PartnerBean maskDetailsBean);
        //编辑数据
        void editMask(RequestStatusBean requestStatusBean);
        void editSchedule(RequestStatusBean requestStatusBean);
        //删除数据
        void deleteMask(RequestStatusBean requestStatusBean);

        int getManagerId();
        int getItemId();
        String getManagerName();
        String getTheme();
        String getStartTime();
        String getImportance();
        String getDelayTime();
        String getRepeatTime();
        String getPlayerIds();
        String getRemark();
        //日程
        String getEndTime();
        String getLocation();
    }

    abstract  class Presenter extends BasePresenter {

        //网络请求
        public abstract void getMaskPartner();
        public abstract void getScheduleDetails();
        public abstract void getMaskDetails();
        public abstract void getSchedulePartner();

        public abstract void sendMaskEdit();
        public abstract void sendScheduleEdit();

        public abstract void deleteMask();
        public abstract void deleteSchedule();
    }
}
