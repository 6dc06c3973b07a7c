/*
 * Mutable row with name, cost, count and percent strings. Size, over and standard are fixed at
 * construction because they have no setters.
 */
package com.fenvalix.projectmanager.model.bean;

public class TimeCostTwoBean {

    private String name;
    private String cost;
    private String count;
    private String percent;
    private int size;
    private boolean over;
    private double standard;

    public TimeCostTwoBean() {
    }

    /**
     * Sets only four fields. For example, new TimeCostTwoBean("A", 3, true, 1.5) leaves cost,
     * count and percent null until their setters run, while the no-argument form leaves size 0,
     * over false and standard 0.0.
     */
    public TimeCostTwoBean(String name, int size, boolean over, double standard) {
        this.name = name;
        this.size = size;
        this.over = over;
        this.standard = standard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public int getSize() {
        return size;
    }

    public boolean isOver() {
        return over;
    }

    public double getStandard() {
        return standard;
    }

    public int getWindDirection() {
        return size;
    }
}
