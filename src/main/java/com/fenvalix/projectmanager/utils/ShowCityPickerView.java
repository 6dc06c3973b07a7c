package com.fenvalix.projectmanager.utils;

/**
 * 省市区选择. The supplier form keeps a field of this type; no screen opens it.
 */
public class ShowCityPickerView {
}
