package com.att.miatt.VO.AMDOCS.Transacciones;

/**
 * One entry of a transaction history: type, amount and date of the status.
 */
public class TransactionHistoryItemVO {
    private String transactionType;
    private String amount;
    private String statusDate;

    public String getTransactionType() {
        return transactionType;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatusDate() {
        return statusDate;
    }
}
