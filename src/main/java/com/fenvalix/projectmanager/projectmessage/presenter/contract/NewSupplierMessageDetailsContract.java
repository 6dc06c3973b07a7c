/*
 * Pairs a view and presenter for a single supplier's details. The view supplies the type and
 * supplier id, and it receives the details bean, the function permission data and the delete
 * result. The presenter loads the details, loads the permissions and deletes the supplier.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;

public interface NewSupplierMessageDetailsContract {

    public interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        String getType();

        int getSupplierId();

        void dataArrived(SuppilerMessageDetailsBean suppilerMessageDetails);

        public void showSuccessMsg();

        public void showErrorMsg();

        public void dataFuctionFlag( PlatformAuthoBean data);

        public void deleteRes(BackData backData);
    }

    public static abstract class Presenter extends BasePresenter {

        public abstract void supplierDetails();

        //获得功能权限
        public abstract void getFuctionFlag();

        //删除供应商
        public abstract void delete();
    }
}
