/*
 * Holds one scheduled item's details as a mutable, serializable bean whose fields are reached only
 * through plain getters and setters, with no validation, derivation or cross-field logic.
 */
package com.belronex.models.si;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM computes one from the
 * class shape; adding, removing or retyping a field makes bytes written by the earlier shape fail
 * to deserialize. Default serialization writes every field, including each element of
 * dynamicItems, so a DynamicItem that is not Serializable makes writeObject throw
 * NotSerializableException.
 */
public final class SchedularIndividualDetailsModel implements java.io.Serializable {
    /**
     * Int fields start at 0 and no setter checks them, so for id, itemId and the other int keys a
     * 0 cannot be told apart from a value that was never set.
     */
    private int id;
    /**
     * The NotNull annotations are hints for static analysis. String fields start empty rather than
     * null, so getters return non-null on a fresh instance. The setters add no null check of their
     * own, so a null stored by a caller is returned unchanged.
     */
    @org.jetbrains.annotations.NotNull()
    private java.lang.String itemName = "";
    private int itemId;
    @org.jetbrains.annotations.NotNull()
    private java.lang.String fromAccount = "";
    private double amount;
    /**
     * Dates are kept as raw strings. Nothing here parses or validates them, so their format is
     * whatever the caller stores.
     */
    @org.jetbrains.annotations.NotNull()
    private java.lang.String nextTransactionDate = "";
    /**
     * Each alias string and its int counterpart (siStatus, transactionFrequency,
     * notificationPeriod) are separate fields with separate setters. Changing a code does not
     * update its alias, so callers must set both to keep them in step.
     */
    @org.jetbrains.annotations.NotNull()
    private java.lang.String siStatusAlias = "";
    @org.jetbrains.annotations.NotNull()
    private java.lang.String customerToken = "";
    private int customerAccountId;
    private int beneficiaryId;
    @org.jetbrains.annotations.NotNull()
    private java.lang.String narration = "";
    @org.jetbrains.annotations.NotNull()
    private java.lang.String creationDate = "";
    @org.jetbrains.annotations.NotNull()
    private java.lang.String startDate = "";
    @org.jetbrains.annotations.NotNull()
    private java.lang.String lastEditedDate = "";
    /**
     * The two counters are independent: no setter compares one against the other or rejects
     * negative values.
     */
    private int numberOfInitTransaction;
    private int numberOfPerformedTransaction;
    private int transactionFrequency;
    private int notificationPeriod;
    /**
     * Both flags start false and can be true at the same time. Nothing here makes them exclusive
     * or ties them to siStatus.
     */
    private boolean individualSISuspended;
    private boolean individualSIDeleted;
    @org.jetbrains.annotations.NotNull()
    private java.lang.String notificationPeriodAlias = "";
    @org.jetbrains.annotations.NotNull()
    private java.lang.String transactionFrequencyAlias = "";
    private int siStatus;
    /**
     * Starts as an empty list so the getter never returns null on a fresh instance.
     */
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<com.belronex.models.benificiary.DynamicItem> dynamicItems = new java.util.ArrayList<>();
    
    public final int getId() {
        return id;
    }
    
    public final void setId(int id) {
        this.id = id;
    }
    
    public final int getItemId() {
        return itemId;
    }
    
    public final void setItemId(int itemId) {
        this.itemId = itemId;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getItemName() {
        return itemName;
    }
    
    public final void setItemName(@org.jetbrains.annotations.NotNull()
    java.lang.String itemName) {
        this.itemName = itemName;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getFromAccount() {
        return fromAccount;
    }
    
    public final void setFromAccount(@org.jetbrains.annotations.NotNull()
    java.lang.String fromAccount) {
        this.fromAccount = fromAccount;
    }
    
    public final double getAmount() {
        return amount;
    }
    
    /**
     * Stores the amount exactly as given, with no rounding, sign or range check.
     */
    public final void setAmount(double amount) {
        this.amount = amount;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getNextTransactionDate() {
        return nextTransactionDate;
    }
    
    public final void setNextTransactionDate(@org.jetbrains.annotations.NotNull()
    java.lang.String nextTransactionDate) {
        this.nextTransactionDate = nextTransactionDate;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getSiStatusAlias() {
        return siStatusAlias;
    }
    
    public final void setSiStatusAlias(@org.jetbrains.annotations.NotNull()
    java.lang.String siStatusAlias) {
        this.siStatusAlias = siStatusAlias;
    }
    
    /**
     * Returns the live list rather than a copy, so adding or removing items through the result
     * changes this object's state directly.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.util.ArrayList<com.belronex.models.benificiary.DynamicItem> getDynamicItems() {
        return dynamicItems;
    }
    
    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * also show up here.
     */
    public final void setDynamicItems(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<com.belronex.models.benificiary.DynamicItem> dynamicItems) {
        this.dynamicItems = dynamicItems;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCustomerToken() {
        return customerToken;
    }
    
    public final void setCustomerToken(@org.jetbrains.annotations.NotNull()
    java.lang.String customerToken) {
        this.customerToken = customerToken;
    }
    
    public final int getCustomerAccountId() {
        return customerAccountId;
    }
    
    public final void setCustomerAccountId(int customerAccountId) {
        this.customerAccountId = customerAccountId;
    }
    
    public final int getBeneficiaryId() {
        return beneficiaryId;
    }
    
    public final void setBeneficiaryId(int beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getNarration() {
        return narration;
    }
    
    public final void setNarration(@org.jetbrains.annotations.NotNull()
    java.lang.String narration) {
        this.narration = narration;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCreationDate() {
        return creationDate;
    }
    
    public final void setCreationDate(@org.jetbrains.annotations.NotNull()
    java.lang.String creationDate) {
        this.creationDate = creationDate;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getStartDate() {
        return startDate;
    }
    
    public final void setStartDate(@org.jetbrains.annotations.NotNull()
    java.lang.String startDate) {
        this.startDate = startDate;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getLastEditedDate() {
        return lastEditedDate;
    }
    
    public final void setLastEditedDate(@org.jetbrains.annotations.NotNull()
    java.lang.String lastEditedDate) {
        this.lastEditedDate = lastEditedDate;
    }
    
    public final int getNumberOfInitTransaction() {
        return numberOfInitTransaction;
    }
    
    public final void setNumberOfInitTransaction(int numberOfInitTransaction) {
        this.numberOfInitTransaction = numberOfInitTransaction;
    }
    
    public final int getNumberOfPerformedTransaction() {
        return numberOfPerformedTransaction;
    }
    
    public final void setNumberOfPerformedTransaction(int numberOfPerformedTransaction) {
        this.numberOfPerformedTransaction = numberOfPerformedTransaction;
    }
    
    public final int getTransactionFrequency() {
        return transactionFrequency;
    }
    
    public final void setTransactionFrequency(int transactionFrequency) {
        this.transactionFrequency = transactionFrequency;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getTransactionFrequencyAlias() {
        return transactionFrequencyAlias;
    }
    
    public final void setTransactionFrequencyAlias(@org.jetbrains.annotations.NotNull()
    java.lang.String transactionFrequencyAlias) {
        this.transactionFrequencyAlias = transactionFrequencyAlias;
    }
    
    public final int getNotificationPeriod() {
        return notificationPeriod;
    }
    
    public final void setNotificationPeriod(int notificationPeriod) {
        this.notificationPeriod = notificationPeriod;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getNotificationPeriodAlias() {
        return notificationPeriodAlias;
    }
    
    public final void setNotificationPeriodAlias(@org.jetbrains.annotations.NotNull()
    java.lang.String notificationPeriodAlias) {
        this.notificationPeriodAlias = notificationPeriodAlias;
    }
    
    /**
     * Boolean accessors use the get prefix. JavaBeans introspection accepts get as well as is for
     * boolean properties, so tools that read this bean still find them.
     */
    public final boolean getIndividualSISuspended() {
        return individualSISuspended;
    }
    
    public final void setIndividualSISuspended(boolean individualSISuspended) {
        this.individualSISuspended = individualSISuspended;
    }
    
    public final boolean getIndividualSIDeleted() {
        return individualSIDeleted;
    }
    
    public final void setIndividualSIDeleted(boolean individualSIDeleted) {
        this.individualSIDeleted = individualSIDeleted;
    }
    
    public final int getSiStatus() {
        return siStatus;
    }
    
    public final void setSiStatus(int siStatus) {
        this.siStatus = siStatus;
    }
    
    /**
     * Leaves every field at its initializer: empty strings, zero numbers, false flags and an empty
     * dynamicItems list.
     */
    public SchedularIndividualDetailsModel() {
        super();
    }
}
