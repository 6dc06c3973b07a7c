/*
 * Pairs the list fragment with a presenter that pages records by project, deletes one by id and
 * requests a permission flag. The view supplies the query values and receives showList,
 * deleteSuccess and dataFuctionFlag.
 */
package com.fenvalix.projectmanager.income.completionsettlement.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementListBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface CompletionSettlementListContract {

    interface View extends BaseView<Presenter> {

        void showList(CompletionSettlementListBean bean);

        String getProjectId();

        /**
         * The list presenter sends this value as limitStart, always paired with limitEnd 10.
         */
        int getStartLimit();

        /**
         * A null or empty value means the list request carries no searchName.
         */
        String getSearchName();

        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        String getDeleteId();

        void deleteSuccess(BaseBean bean);

        void dataFuctionFlag(PlatformAuthoBean bean);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getList();

        public abstract void delete();

        public abstract void getFuctionFlag();
    }

}
