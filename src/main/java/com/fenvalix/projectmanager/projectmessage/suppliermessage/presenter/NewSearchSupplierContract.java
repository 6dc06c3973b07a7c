/*
 * Pairs the supplier search screen's view with its presenter. The view supplies the request
 * inputs: search text, type, paging start, selected project ids and the supplier id to delete. It
 * receives list results, delete results, function flags and loading or message signals, while the
 * presenter exposes the three requests that read those inputs.
 */
package com.fenvalix.projectmanager.projectmessage.suppliermessage.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;

public interface NewSearchSupplierContract {
    interface View extends BaseView<Presenter> {
        String getSearchName();
        String getType();
        String getStartLimit();
        void dataArrived(SuppilerMessageListBean list);

        int getSupplierId();
        void deleteRes(BackData backData);
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        String  getProjects();
        void dataFuctionFlag(PlatformAuthoBean fuctionBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getSupplierList();
        public abstract void delete();
        public  abstract void getFuctionFlag();
    }
}
