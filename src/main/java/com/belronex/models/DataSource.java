/*
 * Pairs a display label with a code, both text starting empty; FieldDefinitionModel holds a list
 * of these as the choices of a list field.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * One entry of a server lookup list: the label shown and the code sent back (a number as text).
 */
public class DataSource implements Serializable {
    private String text = "";
    private String value = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
