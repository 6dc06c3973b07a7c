/*
 * Declares a class with no fields or methods, only the implicit no-arg constructor.
 */
package com.fenvalix.projectmanager.model.bean;

public class TaskProceedingListBean {
}
