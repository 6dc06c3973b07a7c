/*
 * Carries an app version check reply: a check string and an apkVersion block with the version
 * name, size, content text and a lastForce value.
 */
package com.fenvalix.projectmanager.model.bean;

public class CheckVersionBean {

    private ApkVersionBean apkVersion;
    private String check;

    public ApkVersionBean getApkVersion() {
        return apkVersion;
    }

    public String getCheck() {
        return check;
    }

    public static class ApkVersionBean {

        private String versionName;
        private String versionSize;
        private String versionContent;
        /**
         * lastForce and versionSize are strings, so callers read raw text here, not a boolean or a
         * number.
         */
        private String lastForce;

        public String getVersionName() {
            return versionName;
        }

        public String getVersionSize() {
            return versionSize;
        }

        public String getVersionContent() {
            return versionContent;
        }

        public String getLastForce() {
            return lastForce;
        }
    }
}
