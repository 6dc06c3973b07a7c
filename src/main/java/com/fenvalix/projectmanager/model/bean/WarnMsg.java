/*
 * Serializable pair of a user name and a reason, both read-only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;

public class WarnMsg implements Serializable {

    private String userName;
    private String reason;

    public String getUserName() {
        return userName;
    }

    public String getReason() {
        return reason;
    }
}
