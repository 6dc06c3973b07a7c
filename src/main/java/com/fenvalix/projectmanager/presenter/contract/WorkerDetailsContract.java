/*
 * Declares a view/presenter pair for one worker record, whose id comes from the view's getBanZuId.
 * Three argument-free requests go with four callbacks: dataArrived for the ProjectMemberBean,
 * dataFuctionFlag for a PlatformAuthoBean, dataFuction for the FunctionBean list, and deleteRes
 * for a string result.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkerDetails;

import java.util.List;

public interface WorkerDetailsContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        int getBanZuId();

        void dataArrived(WorkerDetails.BodyBean.ProjectMemberBean projectMemberBean);

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);

        void dataFuction(List<WorkerDetails.FunctionBean> functionBeanList);

        void deleteRes(String result);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getBanZuMumberDetails();

        public abstract void getFuctionFlag();

        public abstract void deleteProjectMember();
    }
}
