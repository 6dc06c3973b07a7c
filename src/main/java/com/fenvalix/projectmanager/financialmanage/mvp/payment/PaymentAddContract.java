/*
 * Defines how the payment add/edit screen and its presenter talk to each other. The View hands
 * over the form values and the signed-in user's ids, and it receives results through callbacks.
 * The Presenter declares six requests: load projects, load suppliers, create a record, upload a
 * file for it, load a record's detail and update it.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.payment;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.CollectSubmitWordRes;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

import java.io.File;
import java.util.List;

public interface PaymentAddContract {
    /**
     * The presenter reads the getters while it builds a request map, so they must return the
     * current form values at call time. The result callbacks run on the Android main thread.
     */
    interface View extends BaseView<BanZuMemberContract.Presenter> {

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proNames);

        int getProjectId();

        String belongType();

        String payType();

        String supplierId();

        String content();

        double money();

        String personInfoId();

        String unit();

        String checkOutTime();

        String remark();

        int createBy();

        int dimDepart();

        void collectionWordArrived(CollectSubmitWordRes simpleRes);

        void hideLoading();

        void showLoading();

        File getFile();

        int primaryId();

        void submitFileSucceed(BackData simpleRes);

        void onDetailArrived(CollectDetailRes backData);

        void onUpdateRes(SimpleRes simpleRes);

        void setSupplierList(FinanceSupplierBean simpleRes);

        int tenantId();

        int getUserId();
    }
    abstract static class Presenter extends BasePresenter{
        public abstract void getPro();

        public abstract void submitWord();

        public abstract void submitFile();

        public abstract void getCollectionDetail();

        public abstract void updateFinance();

        public abstract void getSupplierList();
    }

}
