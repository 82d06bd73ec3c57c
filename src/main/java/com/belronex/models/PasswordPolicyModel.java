/*
 * Both fields start empty and are returned exactly as set. The regex is not compiled or checked
 * here, so an invalid pattern fails only where a caller compiles it.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * The server's password rule: the pattern a new password must match and the note (HTML) that
 * explains it.
 */
public class PasswordPolicyModel implements Serializable {
    private String validationRegex = "";
    private String htmlNote = "";

    public String getValidationRegex() {
        return validationRegex;
    }

    public void setValidationRegex(String validationRegex) {
        this.validationRegex = validationRegex;
    }

    public String getHtmlNote() {
        return htmlNote;
    }

    public void setHtmlNote(String htmlNote) {
        this.htmlNote = htmlNote;
    }
}
