/*
 * Pairs the contract receivables list screen with its presenter. The View supplies the project id,
 * optional search text, start offset and id to delete. It receives the list, the delete result and
 * the function flag. The Presenter's three methods take no arguments and read everything through
 * these getters.
 */
package com.fenvalix.projectmanager.income.contractreceivables.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesListBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface ContractRecivablesListContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getSearchName();

        String getProjectId();

        /**
         * Sent as limitStart; the list presenter pairs it with a fixed limitEnd of 10.
         */
        int getStartLimit();

        void showList(ContractRecivablesListBean listBean);

        void deleteSuccess(BaseBean baseBean);

        String getDeleteId();

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getList();

        public abstract void delete();

        public abstract void getFuctionFlag();
    }
}
