/*
 * Declares the presenter and view pair for a car-team list screen. The presenter side offers three
 * requests: load a page of the list, delete one item and fetch a function flag. The view feeds
 * those requests their paging start, item id, project filter and search text. It receives the list
 * page, the delete result and the flag bean, and toggles a loading indicator around the work.
 */
package com.fenvalix.projectmanager.projectmessage.carteam.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewCarTeamContract {
    abstract class Presenter extends BasePresenter {


        /**
         * Loads one page of the list; the result reaches the view through dataArrived.
         */
        public abstract void getMontorcadeMessage();

        /**
         * Deletes the item whose id the view returns from getItemId; the reply goes to deleteRes.
         */
        public abstract void delete();

        public abstract void getFuctionFlag();


    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * 获取limitstart
         */
        String getStartLimit();

        /**
         * 获取该ID
         */
        int getItemId();

        /**
         * 获取projects
         */
        String getProjects();

        /**
         * 接收返回的数据
         */
        void dataArrived(CarTeamListBean bean);

        /**
         * 接收删除返回的数据
         */
        void deleteRes(BackData backData);

        /**
         * 接收搜索框里面的字段
         */
        String getSearchName();

        /**
         * Receives the bean from getFuctionFlag; the presenter passes it on without checking it
         * for null.
         */
        void dataFuctionFlag(PlatformAuthoBean fillRoadBean);
    }
}
