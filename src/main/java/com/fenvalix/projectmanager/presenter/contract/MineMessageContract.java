/*
 * Declares the view and presenter pair for a chat-people list. The presenter has one call,
 * getChatPeople. The view supplies getUserId_2, receives a ChatPeopleListBean through dataArrived,
 * and has loading and message hooks.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ChatPeopleListBean;

/**
 * 我的消息
 */

public interface MineMessageContract {


    interface View extends BaseView<Presenter>{
        String getUserId_2();
        void dataArrived(ChatPeopleListBean responseBody);
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();


    }

    abstract class Presenter extends BasePresenter{
        public abstract void getChatPeople();
    }
}
