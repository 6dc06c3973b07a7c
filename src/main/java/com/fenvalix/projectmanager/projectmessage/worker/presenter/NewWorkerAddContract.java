/*
 * Defines the contract for the worker add and edit form. The view exposes each form input through
 * a getter: identity and contact details, team and project ids, pay, dates, job status, safety-hat
 * data and lift and tower info. It receives results through dataArrived, addRes and
 * postHeadImgSuccess. The presenter declares four operations: adding a member, updating a member,
 * uploading the head image and loading member details.
 */
package com.fenvalix.projectmanager.projectmessage.worker.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.StaffHeadBean;
import com.fenvalix.projectmanager.model.bean.WorkerDetails;

import java.io.File;

public interface NewWorkerAddContract {
    interface View extends BaseView<NewWorkerAddContract.Presenter> {
        void dataArrived(WorkerDetails.BodyBean.ProjectMemberBean result);

        void addRes(BackData result);

        void postHeadImgSuccess(StaffHeadBean result);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        String getHeaderImage();

        String getName();

        int getBuildtype();

        String getBuildTypeName();

        /**
         * The only File-typed input. The head image also has a separate String form through
         * getHeaderImage.
         */
        File getLogoFile();

        String getPhone();

        int getBanZuId();

        int getProjectId();

        String getWorkPostId();

        String getWorkType();

        String getLeaveDate();

        String getDaymoney();

        String getIsLeader();

        String getCardId();

        String getEducation();

        String getContractCode();

        String getSex();

        String getWorkerGroupId();

        String getWorkTypeId();

        String getJoinDate();

        String getJobStatus();

        String getPersonnelCategory();

        String getSaftyHatCode();

        String getsaftyHatId();

        String getLift();

        /**
         * getIsTower and getIsLift give boolean flags, while getTower and getLift return String
         * values.
         */
        boolean getIsTower();

        boolean getIsLift();

        String getTower();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void addProjectMember();

        public abstract void updateBuildingMember();

        public abstract void postHeadImg();

        public abstract void getBanZuMumberDetails();
    }
}
