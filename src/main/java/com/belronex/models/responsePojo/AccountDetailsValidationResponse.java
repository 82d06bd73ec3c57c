/*
 * Reply to an account-details check: the name, e-mail, mobile and date of birth on record, a user
 * name pattern and possibly an existing user name. The fields sit beside BaseResponse's own, bound
 * by field name with no @SerializedName, and none has a default, so any that the reply leaves out
 * stays null.
 */
package com.belronex.models.responsePojo;


public class AccountDetailsValidationResponse extends BaseResponse {
    private String fullName;
    private String emailAddress;
    private String mobileNumber;
    private String dob;
    /**
     * Pattern text: compile it with java.util.regex.Pattern before matching, and check for null
     * first.
     */
    private String usernameRegex;
    // Sign-up: a user name the customer already has; the user name screen then shows it locked.
    private String userName;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getUsernameRegex() {
        return usernameRegex;
    }

    public void setUsernameRegex(String usernameRegex) {
        this.usernameRegex = usernameRegex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
