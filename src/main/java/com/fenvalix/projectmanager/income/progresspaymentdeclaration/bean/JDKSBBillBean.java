package com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean;

public class JDKSBBillBean {
}
