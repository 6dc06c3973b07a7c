/*
 * Defines how the fee list screen and its presenter talk to each other. The presenter reads the
 * search text, project id and start offset from the view. It fetches one page of fee records and a
 * function permission flag, and returns them through setList and dataFuctionFlag.
 */
package com.fenvalix.projectmanager.costmanager.fee.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface FeeContract {
    abstract class Presenter extends BasePresenter {
        abstract public void getList();

        abstract public void getFuctionFlag();
    }

    interface View extends BaseView<Presenter> {
        String getSearchName();

        String getProjectId();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void setList(FeeOrTaxListBean taxListBeen);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        /**
         * Offset of the first record to fetch. FeePresenter sends it as limitStart.
         */
        int getStartLimit();
    }

}
