/*
 * Declares a view/presenter pair in which the view declares no getters, so the no-argument start
 * method has no view inputs. The view takes a PersonInfo list in fillRecyclerView, along with
 * loading and message callbacks.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PersonInfo;

import java.util.List;

public interface TodayFragmentContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void fillRecyclerView(List<PersonInfo> list);


    }

    abstract class Presenter extends BasePresenter {

        public abstract void start();


    }
}
