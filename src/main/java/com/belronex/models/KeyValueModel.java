/*
 * One named string value, held as a Serializable pair. Both fields start null and are set and read
 * independently, with no check that the name is present.
 */
package com.belronex.models;

import java.io.Serializable;

public class KeyValueModel implements Serializable {
    private String fieldName;
    private String fieldValue;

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
