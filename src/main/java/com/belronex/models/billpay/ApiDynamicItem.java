/*
 * Items of this type make up BillPayActionCheckRequest's list. The text fields start empty and
 * both flags start false.
 */
package com.belronex.models.billpay;

import java.io.Serializable;

/**
 * One field of a bill payment as sent to the server: its name, label and value.
 */
public class ApiDynamicItem implements Serializable {
    private String displayText = "";
    private String fieldName = "";
    private String fieldValue = "";
    /**
     * The accessors drop the "is" of the field names. Bean-style tools therefore see properties
     * called actionable and transferAmount, while field-based serializers such as Gson keep the
     * names isActionable and isTransferAmount.
     */
    private boolean isActionable;
    private boolean isTransferAmount;

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public boolean isActionable() {
        return isActionable;
    }

    public void setActionable(boolean actionable) {
        isActionable = actionable;
    }

    public boolean isTransferAmount() {
        return isTransferAmount;
    }

    public void setTransferAmount(boolean transferAmount) {
        isTransferAmount = transferAmount;
    }
}
