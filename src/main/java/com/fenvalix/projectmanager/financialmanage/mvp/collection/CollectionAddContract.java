/*
 * Defines the contract between the collection add and edit screen and its presenter. View hands
 * the presenter the form values, the record id and the upload file, and takes back loading state
 * and each server result. Presenter declares the six requests that read and write those values.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.collection;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BusinessPersonRes;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.CollectSubmitWordRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

import java.io.File;
import java.util.List;

public interface CollectionAddContract {

    interface View extends BaseView<BanZuMemberContract.Presenter> {

        int getProjectId();

        void showLoading();

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beans);

        int tenantId();

        String belongType();

        String payType();

        String supplierId();

        String content();

        /**
         * The amount is a double and is sent unconverted as the money parameter.
         */
        double money();

        String personInfoId();

        String unit();

        String checkOutTime();

        String remark();

        void hideLoading();

        void collectionWordArrived(CollectSubmitWordRes cooks);

        int createBy();

        int dimDepart();

        void submitFileSucceed(BackData backData);

        File getFile();

        int getUserId();

        void setBusinessPerson(BusinessPersonRes b);

        void onDetailArrived(CollectDetailRes res);

        /**
         * Record id, sent as the id parameter by the upload, detail and update requests.
         */
        int primaryId();

        void onUpdateRes(SimpleRes cooks);
    }

    abstract static class Presenter extends BasePresenter {

        /**
         * 获取业务员
         */
        public abstract void getBusinessPerson();
        /**
         * 获取项目列表
         */
        public abstract void getPro();

        /**
         * Sends the form fields; a response with status "1" is passed to collectionWordArrived.
         */
        public abstract void submitWord();

        /**
         * Uploads the file from getFile for the record given by primaryId.
         */
        public abstract void submitFile();

        public abstract void getCollectionDetail();

        public abstract void updateFinance();
    }

}
