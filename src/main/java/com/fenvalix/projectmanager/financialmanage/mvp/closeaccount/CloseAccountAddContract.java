/*
 * Contract that pairs a form view with its presenter. The view exposes the values a presenter
 * reads (ids, text fields, a money amount, a file) and callbacks for each kind of result: detail,
 * submitted word, project names, supplier list, update and file upload. The Presenter declares six
 * abstract actions that concrete presenters implement.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.closeaccount;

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

public interface CloseAccountAddContract {

    /**
     * The type parameter is the Presenter declared below.
     */
    interface View extends BaseView<Presenter> {
        /**
         * The file a presenter can read for submitFile.
         */
        File getFile();

        int tenantId();

        int primaryId();

        /**
         * Receives the detail response, matching getCollectionDetail by name.
         */
        void onDetailArrived(CollectDetailRes response);

        int getProjectId();

        int getUserId();

        int createBy();

        String supplierId();

        String belongType();

        String checkOutTime();

        String remark();

        /**
         * The amount is a double, so values such as 0.1 are held in binary floating point.
         */
        double money();

        String unit();

        String personInfoId();

        String content();

        String payType();

        void collectionWordArrived(CollectSubmitWordRes response);

        /**
         * Receives the nested project entries directly, not the whole response bean.
         */
        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> response);

        void showLoading();

        void hideLoading();

        void onUpdateRes(SimpleRes body);

        void setSupplierList(FinanceSupplierBean body);

        void submitFileSucceed(BackData backData);

        int dimDepart();
    }

    /**
     * Each action has a result callback on View with a matching name, such as submitFile with
     * submitFileSucceed, but this contract does not enforce which callback an implementation
     * calls.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getCollectionDetail();

        public abstract void submitWord();

        public abstract void updateFinance();

        public abstract void getPro();

        public abstract void getSupplierList();

        public abstract void submitFile();
    }
}
