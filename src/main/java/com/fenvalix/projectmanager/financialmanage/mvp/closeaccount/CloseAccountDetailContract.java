/*
 * Declares the settlement detail screen's presenter, which loads and deletes one record, and the
 * view callbacks it reports to. The view supplies the record's belongType and primary id, and
 * receives the detail or delete response.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.closeaccount;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface CloseAccountDetailContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getCollectionDetail();
        public abstract void delCollection();
    }

    interface View extends BaseView<BanZuMemberContract.Presenter> {
        void showLoading();

        void hideLoading();

        void onDetailArrived(CollectDetailRes backData);

        void onDelArrived(SimpleRes backData);

        String belongType();

        int getPrimaryId();
    }
}
