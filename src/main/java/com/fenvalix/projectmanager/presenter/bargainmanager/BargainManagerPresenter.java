/*
 * Concrete presenter for the bargain manager contract; it declares no members, so all its
 * behaviour comes from BasePresenter.
 */
package com.fenvalix.projectmanager.presenter.bargainmanager;

public class BargainManagerPresenter extends BargainManagerContract.Presenter {


}
