/*
 * Callback that returns a contract's code, name and id together as strings.
 */
package com.fenvalix.projectmanager.listener;

public interface ContractCodeListener {
    void contractCodeBack(String contractCode, String contractName, String contractId);
}
