/*
 * Contract for the cost data list screen. The View supplies query values (parent id, project id,
 * page offset, status, search text, industry type) and receives one of five list types, each
 * filled by one Presenter fetch method. Two setters, setNewBranchWorkList and
 * setMeasureProjectList, share ItemBillActionListBean.
 */
package com.fenvalix.projectmanager.costmanager.alldata;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.model.bean.ManagerNewListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProgramListBean;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;

public interface AllDataContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setNewBranchWorkList(ItemBillActionListBean itemBillActionListBean);

        void hideLoading();

        void setOtherItemList(OtherItemListBean customBeanList);

        void setManagerFeeList(ManagerNewListBean managerNewListBean);

        /**
         * Filled by getMeasureProgramList in AllDataPresenter; getBranchWorkList answers through
         * setNewBranchWorkList instead.
         */
        void setBranchWorkList(MeasureProgramListBean measureProgramListBean);

        void setMeasureProjectList(ItemBillActionListBean measureBeanList);

        int getParentId();

        int getProjectId();

        /**
         * Row offset of the page to load; AllDataPresenter pairs it with a fixed limitEnd of 10.
         */
        int getLimitStart();

        String getStatus();

        String getSearchName();

        String getIndustryType();

        CustomBean getBean();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getBranchWorkList();

        public abstract void getOtherItemList();

        public abstract void getManagerFeeList();

        public abstract void getMeasureProgramList();

        public abstract void getMeasureProjectList();
    }

}
