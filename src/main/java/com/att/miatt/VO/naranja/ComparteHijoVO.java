/*
 * Holds one child line of a shared plan. Its string fields start as empty strings rather than
 * null, while the bucket list starts as null.
 */
package com.att.miatt.VO.naranja;

import java.util.List;

public class ComparteHijoVO {

  private String msisdn = "";
  private String pending = "";
  private String status = "";
  private String tmcode = "";
  private String plan  = "";

  /**
   * Unlike the string fields, no default list is created, so getBucket returns null until
   * setBucket runs.
   */
  private List<ComparteBalanceVO> bucket;
  /**
   * The accessors are named isAdded and setAdded, following bean naming for a boolean property.
   */
  private boolean isAdded = false;
  /**
   * Kept as text rather than a boolean, and defaults to an empty string.
   */
  private String addedInCurrentBC = "";


  public String getMsisdn() {
    return msisdn;
  }

  public void setMsisdn(String msisdn) {
    this.msisdn = msisdn;
  }

  public String getPending() {
    return pending;
  }

  public void setPending(String pending) {
    this.pending = pending;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public List<ComparteBalanceVO> getBucket() {
    return bucket;
  }

  public void setBucket(List<ComparteBalanceVO> bucket) {
    this.bucket = bucket;
  }

  public String getTmcode() {
    return tmcode;
  }

  public void setTmcode(String tmcode) {
    this.tmcode = tmcode;
  }

  public String getPlan() {
    return plan;
  }

  public void setPlan(String plan) {
    this.plan = plan;
  }

  public boolean isAdded() {
    return isAdded;
  }

  public void setAdded(boolean added) {
    isAdded = added;
  }

  public String getAddedInCurrentBC() {
    return addedInCurrentBC;
  }

  public void setAddedInCurrentBC(String addedInCurrentBC) {
    this.addedInCurrentBC = addedInCurrentBC;
  }
}
