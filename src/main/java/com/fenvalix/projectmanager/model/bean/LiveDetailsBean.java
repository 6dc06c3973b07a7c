/*
 * Declares an empty class with no fields or methods.
 */
package com.fenvalix.projectmanager.model.bean;

public class LiveDetailsBean {
}
