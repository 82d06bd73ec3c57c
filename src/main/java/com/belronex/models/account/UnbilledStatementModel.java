package com.belronex.models.account;

/**
 * One not yet billed transaction of a credit card, with the fields of a statement transaction.
 */
public class UnbilledStatementModel extends CardStatementModel {
}
