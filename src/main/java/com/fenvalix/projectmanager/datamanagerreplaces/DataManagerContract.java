/*
 * Defines the view–presenter pair for the data management screen: the presenter fetches either a
 * function list or a permission tree, and the view receives each result through its matching
 * callback.
 */
package com.fenvalix.projectmanager.datamanagerreplaces;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DataManagerBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface DataManagerContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();


        void setList(DataManagerBean list);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);
    }

    abstract class Presenter extends BasePresenter {


        public abstract void getList();

        public abstract void getFuctionFlag();


    }
}
