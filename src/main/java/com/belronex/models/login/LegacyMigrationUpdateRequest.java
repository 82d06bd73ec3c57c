/*
 * Write-only request body: both fields start null and reach the object only through the two
 * setters.
 */
package com.belronex.models.login;

/**
 * A legacy customer's chosen user name and password for the new service.
 */
public class LegacyMigrationUpdateRequest {
    private String userName;
    private String password;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
