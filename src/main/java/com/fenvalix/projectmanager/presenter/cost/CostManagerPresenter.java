/*
 * A cost presenter that declares no members of its own.
 */
package com.fenvalix.projectmanager.presenter.cost;

public class CostManagerPresenter extends CostManagerContract.Presenter {
}
