package com.att.miatt.VO.AMDOCS.Transacciones;

/**
 * Transaction header plus its history items. Every scalar field is kept as a String, including
 * amount, attempts, batchAttemps and the fechaIn/fechaFn pair. No parsing, range or ordering check
 * happens here, so a fechaIn later than fechaFn is stored as given.
 */
public class TransactionHistoryResponseVO {

    private String transacId;
    private String userMdn;
    /**
     * amount stays text. Any arithmetic needs parsing by the caller, which must handle null and
     * non-numeric values.
     */
    private String  amount;
    private  String commerConfigId;
    private  String crmId;
    /**
     * batchAttemps and attempts are separate fields, and setting one never updates the other.
     */
    private  String  batchAttemps;
    private  String transStatusId;
    private String channelIDT;
    private String contractTypeId;
    private String fechaFn;
    private String fechaIn;
    private String attempts;
    /**
     * Null until set, not an empty array. getHistoricoTransac returns this same array, so writes
     * to its elements change this object.
     */
    private TransactionHistoryItemVO[] historicoTransac;





    /**
     * @return the transacId
     */
    public String getTransacId() {
        return transacId;
    }

    /**
     * @param transacId the transacId to set
     */
    public void setTransacId(String transacId) {
        this.transacId = transacId;
    }

    /**
     * @return the userMdn
     */
    public String getUserMdn() {
        return userMdn;
    }

    /**
     * @param userMdn the userMdn to set
     */
    public void setUserMdn(String userMdn) {
        this.userMdn = userMdn;
    }

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @return the commerConfigId
     */
    public String getCommerConfigId() {
        return commerConfigId;
    }

    /**
     * @param commerConfigId the commerConfigId to set
     */
    public void setCommerConfigId(String commerConfigId) {
        this.commerConfigId = commerConfigId;
    }

    /**
     * @return the crmId
     */
    public String getCrmId() {
        return crmId;
    }

    /**
     * @param crmId the crmId to set
     */
    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    /**
     * @return the batchAttemps
     */
    public String getBatchAttemps() {
        return batchAttemps;
    }

    /**
     * @param batchAttemps the batchAttemps to set
     */
    public void setBatchAttemps(String batchAttemps) {
        this.batchAttemps = batchAttemps;
    }

    /**
     * @return the transStatusId
     */
    public String getTransStatusId() {
        return transStatusId;
    }

    /**
     * @param transStatusId the transStatusId to set
     */
    public void setTransStatusId(String transStatusId) {
        this.transStatusId = transStatusId;
    }

    /**
     * @return the channelIDT
     */
    public String getChannelIDT() {
        return channelIDT;
    }

    /**
     * @param channelIDT the channelIDT to set
     */
    public void setChannelIDT(String channelIDT) {
        this.channelIDT = channelIDT;
    }

    /**
     * @return the contractTypeId
     */
    public String getContractTypeId() {
        return contractTypeId;
    }

    /**
     * @param contractTypeId the contractTypeId to set
     */
    public void setContractTypeId(String contractTypeId) {
        this.contractTypeId = contractTypeId;
    }

    /**
     * @return the fechaFn
     */
    public String getFechaFn() {
        return fechaFn;
    }

    /**
     * @param fechaFn the fechaFn to set
     */
    public void setFechaFn(String fechaFn) {
        this.fechaFn = fechaFn;
    }

    /**
     * @return the fechaIn
     */
    public String getFechaIn() {
        return fechaIn;
    }

    /**
     * @param fechaIn the fechaIn to set
     */
    public void setFechaIn(String fechaIn) {
        this.fechaIn = fechaIn;
    }

    /**
     * @return the attempts
     */
    public String getAttempts() {
        return attempts;
    }

    /**
     * @param attempts the attempts to set
     */
    public void setAttempts(String attempts) {
        this.attempts = attempts;
    }

    /**
     * @return the historicoTransac
     */
    public TransactionHistoryItemVO[] getHistoricoTransac() {
        return historicoTransac;
    }

    /**
     * @param historicoTransac the historicoTransac to set
     */
    public void setHistoricoTransac(TransactionHistoryItemVO[] historicoTransac) {
        this.historicoTransac = historicoTransac;
    }


}
