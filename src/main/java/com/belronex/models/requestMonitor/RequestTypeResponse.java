/*
 * One request type option. typeRef is an int and reads 0 when unset, so a real 0 cannot be told
 * apart; the name starts as an empty string.
 */
package com.belronex.models.requestMonitor;

import java.io.Serializable;

/**
 * One kind of service request the customer can look up (name shown, reference sent).
 */
public class RequestTypeResponse implements Serializable {
    private String name = "";
    private int typeRef;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeRef() {
        return typeRef;
    }

    public void setTypeRef(int typeRef) {
        this.typeRef = typeRef;
    }
}
