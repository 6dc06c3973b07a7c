/*
 * Declares the information list pair. getList returns an InforMationListBean through setList and
 * getData returns a PeopleLocationBean through dataArrived, with name, code, project and paging
 * values exposed by the view.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.InforMationListBean;
import com.fenvalix.projectmanager.model.bean.PeopleLocationBean;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface InforMationListContract {

    /**
     * Parameterised with BanZuMemberContract.Presenter rather than the Presenter declared in this
     * interface.
     */
    interface View extends BaseView<BanZuMemberContract.Presenter> {

        void showLoading();

        void hideLoading();

        int getProId();

        int getLimitStart();

        String getSearchName();
        String getCode();

        void setList(InforMationListBean bean);

        void dataArrived(PeopleLocationBean peopleLocationBean);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        public abstract void getData();
    }

}
