package com.fenvalix.projectmanager.income.completionsettlement.bean;

public class UnCollectedMoneyBean {
}
