/*
 * Describes one server-defined form field: its name and label, type code, current value, whether
 * it is required, a validation expression, its choices for list fields, whether it belongs to the
 * beneficiary, and its display position. Two further flags serve bills pay. Strings start as empty
 * text, the choice list as an empty list, numbers at 0 and flags at false.
 */
package com.belronex.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One server-defined form field: fieldType 1 text, 2 list (dataSource), 4 read-only.
 */
public class FieldDefinitionModel implements Serializable {
    private String fieldName = "";
    /**
     * Starts at 0, which is none of the codes 1, 2 or 4.
     */
    private int fieldType;
    private String displayText = "";
    private String fieldValue = "";
    private boolean isRequired;
    /**
     * Held as text; nothing in this class compiles or applies it.
     */
    private String validationExpression = "";
    /**
     * Starts empty; the getter returns this same list and the setter stores the given reference,
     * so a list field with no choices sees an empty list rather than null.
     */
    private ArrayList<DataSource> dataSource = new ArrayList<>();
    private boolean isBeneficiaryField;
    /**
     * Any int, repeats included, is stored as given.
     */
    private int displayOrder;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public String getValidationExpression() {
        return validationExpression;
    }

    public void setValidationExpression(String validationExpression) {
        this.validationExpression = validationExpression;
    }

    public ArrayList<DataSource> getDataSource() {
        return dataSource;
    }

    public void setDataSource(ArrayList<DataSource> dataSource) {
        this.dataSource = dataSource;
    }

    public boolean isBeneficiaryField() {
        return isBeneficiaryField;
    }

    public void setBeneficiaryField(boolean isBeneficiaryField) {
        this.isBeneficiaryField = isBeneficiaryField;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    // Bills pay: a field whose value asks the server to fill the others, and the fields whose
    // values add up to the payment amount.
    private boolean isActionable;
    private boolean isTransferAmount;

    public boolean isActionable() {
        return isActionable;
    }

    public void setActionable(boolean isActionable) {
        this.isActionable = isActionable;
    }

    public boolean isTransferAmount() {
        return isTransferAmount;
    }

    public void setTransferAmount(boolean isTransferAmount) {
        this.isTransferAmount = isTransferAmount;
    }
}
