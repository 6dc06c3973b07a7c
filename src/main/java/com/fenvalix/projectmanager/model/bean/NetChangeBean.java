/*
 * Carries one network state string, fixed at construction.
 */
package com.fenvalix.projectmanager.model.bean;

public class NetChangeBean {

    private String net;

    public NetChangeBean(String net) {
        this.net = net;
    }

    public String getNet() {
        return net;
    }
}
