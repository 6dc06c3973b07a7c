/*
 * A data-manager presenter that declares no members of its own.
 */
package com.fenvalix.projectmanager.presenter.datamanager;

public class DataManagerPresenter extends DataManagerContract.Presenter {
}
