/*
 * Declares the contract for the collection detail screen. The view supplies the record id and
 * belong type, shows and hides loading, and receives the detail and delete results, while the
 * presenter declares one fetch and one delete.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.collection;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface CollectionDetailContract{

    interface View extends BaseView<BanZuMemberContract.Presenter> {

        int getPrimaryId();

        String belongType();

        void showLoading();

        void hideLoading();

        void onDetailArrived(CollectDetailRes res);

        void onDelArrived(SimpleRes res);
    }

    abstract static class Presenter extends BasePresenter {
        public abstract void getCollectionDetail();

        public abstract void delCollection();
    }

}
