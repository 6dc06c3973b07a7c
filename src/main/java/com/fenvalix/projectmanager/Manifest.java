/*
 * Holds permission name strings as constants so code can refer to them without repeating the
 * literals.
 */
package com.fenvalix.projectmanager;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="cn.rongcloud.im.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE="com.fenvalix.projectmanager.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE="cn.rongcloud.im.permission.MIPUSH_RECEIVE";
    }
}
