/*
 * Contract for a paged, filterable BanZu member list. The view supplies project id, project state,
 * page number, enable status, search name and item id. It receives the list, a BackResultBean
 * delete result and a PlatformAuthoBean flag. The presenter declares one method for the list, one
 * for deletion and one for the flag.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.BanZuList;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface BanZuMemberContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        int getprojectId();

        String getProjectState();

        /**
         * The page number is returned as a String, not an int.
         */
        String getPageNum();

        String getEnableStatus();

        String getSearchName();

        void dataArrived(BanZuList bean);

        void deleteRes(BackResultBean backResultBean);

        String getItemId();

        void dataFuctionFlag(PlatformAuthoBean bean);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getBanZuMumber();

        public abstract void deleteProjectMember();

        /**
         * getFuctionFlag and dataFuctionFlag keep this spelling; renaming either requires the same
         * change in every implementer.
         */
        public abstract void getFuctionFlag();
    }


}
