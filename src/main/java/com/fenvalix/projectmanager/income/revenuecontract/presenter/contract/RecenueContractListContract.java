/*
 * Defines the contract that RecenueContractListPresenter implements. View supplies project id,
 * page offset, search text and delete id. It receives the list, the delete result and the
 * permission flag. Presenter offers getList, delete and getFuctionFlag.
 */
package com.fenvalix.projectmanager.income.revenuecontract.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractListBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface RecenueContractListContract {
    /**
     * 显示页面
     */
    interface View extends BaseView<Presenter> {
        void showList(RecenueContractListBean list);
        String getProjectId();
        /**
         * The offset sent as limitStart; the presenter fixes the page end at 10.
         */
        int getStartLimit();
        String getDeleteId();
        void deleteSuccess(BaseBean bean);
        void showSuccessMsg();
        void showErrorMsg();
        void showLoading();
        void hideLoading();

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        /**
         * A null or empty value leaves the search filter out of the request.
         */
        String getSearchName();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
        public abstract void delete();
        public abstract void getFuctionFlag();
    }
}
