/*
 * Extends AbstractViewHolder with empty onAnimate and onFinish, so animation steps and completion
 * change nothing.
 */
package com.fenvalix.projectmanager.widget.calendar.models;

public class StubViewHolder extends AbstractViewHolder {


    @Override
    protected void onAnimate(final float progress) {

    }

    @Override
    public void onFinish(final boolean canceled) {

    }
}
