/*
 * Pairs the warning list view with its presenter: getList reads the page number and project id
 * from the view, getFuctionFlag fetches permission data, and results return through ListSuccessd
 * and dataFuctionFlag.
 */
package com.fenvalix.projectmanager.warning.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WarningBean;

public interface WarningContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void ListSuccessd(WarningBean data);

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);

        int getPageNum();

        int getProjectId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        public abstract void getFuctionFlag();
    }
}
