/*
 * Both parts start as empty strings, and setters store values as given. An item read or built
 * without them therefore yields empty text rather than null.
 */
package com.belronex.models.benificiary;

import java.io.Serializable;

/**
 * One named field and its value, shown as a "name : value" row or sent as a dynamic field.
 */
public class DynamicItem implements Serializable {
    private String fieldName = "";
    private String fieldValue = "";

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
}
