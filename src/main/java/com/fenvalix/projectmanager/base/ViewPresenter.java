package com.fenvalix.projectmanager.base;

/**
 * The part of BasePresenter that holds the attached view. It is not generic, so getView() keeps
 * its own type parameter in the presenters that extend BasePresenter raw: a presenter assigns it
 * straight to its screen's type, e.g. {@code MainActivity view = getView();}. Kotlin presenters
 * read the field as {@code view}.
 */
public abstract class ViewPresenter {

    protected Object view;

    /**
     * The attached view, or null once it is detached.
     */
    @SuppressWarnings("unchecked")
    public <T> T getView() {
        return (T) view;
    }
}
