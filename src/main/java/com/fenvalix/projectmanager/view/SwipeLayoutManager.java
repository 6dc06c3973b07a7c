/*
 * Tracks the single swipe layout whose delete menu is open, in a lazily created singleton. A
 * layout may swipe only when nothing is open or when it is the open one.
 */
package com.fenvalix.projectmanager.view;

/**
 * 滑动删除操作栏管理类
 */

public class SwipeLayoutManager {


    /**
     * The holder class is initialized on the first getInstance call, so the JVM creates the
     * instance once and lazily.
     */
    private static class LazyHolder {
        private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    }

    public static SwipeLayoutManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private SwipeLayoutManager() {
    }


    private SwipeLayout openInstance;

    public void setOpenInstance(SwipeLayout instance) {
        this.openInstance = instance;
    }

    public boolean isCouldSwipe(SwipeLayout instance) {
        return isOpenInstance(instance) || openInstance == null;
    }

    public boolean isOpenInstance(SwipeLayout instance) {
        return instance == openInstance;
    }

    public void closeOpenInstance() {
        if (openInstance != null) {
            // Closes the menu and then clears the reference, so isCouldSwipe returns true for any
            // layout.
            openInstance.closeDeleteMenu();
            openInstance = null;
        }
    }

}
