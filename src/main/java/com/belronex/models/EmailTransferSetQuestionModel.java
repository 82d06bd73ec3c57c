/*
 * Pairs a question's numeric id with its text; the id starts at 0 and the text as empty text, and
 * both take any value through the setters.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * One security question of the email transfer.
 */
public class EmailTransferSetQuestionModel implements Serializable {
    private int id;
    private String question = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
