/*
 * Pairs a view and presenter for a paged, searchable supplier list. The view supplies the type,
 * list offset, search text, supplier id and projects value, and it receives the list page, the
 * function permission data and the delete result. The presenter loads the list, loads the
 * permissions and deletes a supplier.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;

public interface NewSupplierMessageContract {

    public interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        String getType();

        String getStartLimit();

        String getSearchName();

        int getSupplierId();

        String getProjects();

        void dataArrived(SuppilerMessageListBean suppilerMessageList);

        public void showSuccessMsg();

        public void showErrorMsg();

        public void dataFuctionFlag( PlatformAuthoBean data);

        public void deleteRes(BackData backData);
    }

    public static abstract class Presenter extends BasePresenter {

        public abstract void getSupplierList();

        //获得功能权限
        public abstract void getFuctionFlag();

        //删除供应商
        public abstract void delete();
    }

}
