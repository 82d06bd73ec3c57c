/*
 * Base of every reply class in the document. Subclasses add one payload field and inherit the
 * numeric code, a single message and a message list, which getCustomMessage merges into one
 * display string.
 */
package com.belronex.models.responsePojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The envelope every server reply carries: a code and its messages.
 */
public class BaseResponse implements Serializable {
    private int responseCode;
    /**
     * Starts as the empty string, so getCustomMessage uses the list unless a non-empty message
     * arrives.
     */
    private String responseMessage = "";
    private List<String> responseMessages = new ArrayList<>();

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public List<String> getResponseMessages() {
        return responseMessages;
    }

    /**
     * The messages joined one per line, as the deserializers join them.
     */
    public String getCustomMessage() {
        // A non-empty single message always wins; the list is used only when responseMessage is
        // null or empty.
        if (responseMessage != null && !responseMessage.isEmpty()) {
            return responseMessage;
        }
        // Example: messages "Invalid PIN" and "Try again" give "Invalid PIN \nTry again", a space
        // before each break; a null list gives "".
        return responseMessages == null ? "" : String.join(" \n", responseMessages);
    }
}
