/*
 * Carries a transfer's status and its description as text. Both start as empty strings, so an
 * unset one reads as empty rather than null.
 */
package com.belronex.models;

import java.io.Serializable;

public class TransferStatusResponseModel implements Serializable {
    private String status = "";
    private String description = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
