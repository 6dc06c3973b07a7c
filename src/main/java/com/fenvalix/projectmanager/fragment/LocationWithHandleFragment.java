package com.fenvalix.projectmanager.fragment;

/**
 * The place picker of the checking rules: each confirmed place is handed to the listener, which
 * adds it to the rule's work addresses.
 */
public class LocationWithHandleFragment extends LocationFragment {
}
