/*
 * Declares the MVP pair for viewing and deleting one material sign record. The view supplies the
 * record id through getMaterialId and receives the detail or delete result, and the presenter
 * declares getDetail and delete.
 */
package com.fenvalix.projectmanager.materialsign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;

/**
 * 签收单详情表单的MVP契约类
 */
public interface NewMaterialSignDetailsContract {

    /**
     * Presenter提供的接口，Activity通过该接口告知并刷新界面
     */
    interface View extends BaseView<Presenter> {
        void datailArrived(MaterialRecordDetailRes.BodyBean.MaterialSignedBean materialSignedBean);
        void dataDeleteArrived(BackData backData);
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        /**
         * Both presenter operations send this value as the record id.
         */
        int getMaterialId();
    }
    /**
     * Presenter类的抽象
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getDetail();
        public abstract void delete();
    }
}
