/*
 * Two strings with plain accessors that start empty; nothing ties text to value, so changing the
 * shown label leaves the sent value as it was.
 */
package com.belronex.models.cardBlock;

import java.io.Serializable;

/**
 * A reason a card can be blocked for: text shown, value sent.
 */
public class CardBlockReason implements Serializable {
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
