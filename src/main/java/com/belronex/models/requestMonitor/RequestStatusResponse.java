/*
 * One status option. id is a string, unlike typeRef in RequestTypeResponse, which is an int; both
 * fields here start as empty strings.
 */
package com.belronex.models.requestMonitor;

import java.io.Serializable;

/**
 * One status a service request of a kind can have (name shown, id sent).
 */
public class RequestStatusResponse implements Serializable {
    private String name = "";
    private String id = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
