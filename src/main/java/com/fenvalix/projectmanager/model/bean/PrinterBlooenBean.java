/*
 * Holds a single boolean print outcome, exposed through the isPrinterResult and setPrinterResult
 * pair; it reads false until set.
 */
package com.fenvalix.projectmanager.model.bean;

public class PrinterBlooenBean {

    private boolean printerResult;

    public boolean isPrinterResult() {
        return printerResult;
    }

    public void setPrinterResult(boolean printerResult) {
        this.printerResult = printerResult;
    }
}
