/*
 * Three no-argument callbacks, one each for the picture, Creame and local-file choices.
 */
package com.fenvalix.projectmanager.listener;

public interface ChangeHeadPortraitListener {
    void onPictureClick();
    void onCreameClick();
    void onLocalFileClick();
}
