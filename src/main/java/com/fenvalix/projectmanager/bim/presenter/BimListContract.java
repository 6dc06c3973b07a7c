/*
 * Pairs the BIM list presenter with its view. getList reads the project id, page start and search
 * name from the view and returns a page through setList. delete reports the server status code
 * through deleteRes, and getFuctionFlag returns permission data through dataFuctionFlag.
 */
package com.fenvalix.projectmanager.bim.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BimModelActionBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface BimListContract {

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
        public abstract void delete(int id);
        public abstract void getFuctionFlag();
    }

    interface View extends BaseView<BanZuMemberContract.Presenter> {
        void showLoading();

        void hideLoading();

        int getProId();

        int getLimitStart();

        String getSearchName();

        void setList(BimModelActionBean bean);

        void deleteRes(String status);

        void dataFuctionFlag(PlatformAuthoBean authoBean);
    }
}
