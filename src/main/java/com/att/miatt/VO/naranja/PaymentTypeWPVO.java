/*
 * Carries one payment type's identifiers, name, description and a message code, each set field by
 * field and read back unchanged. toString renders all five fields as "name: value" pairs.
 */
package com.att.miatt.VO.naranja;

public class PaymentTypeWPVO {
		private long commercialConfigId;
		private int idCodeMessage;
		private String paymDescription;
		private String paymName;
		private long paymentId;
		
		public long getCommercialConfigId() {
			return commercialConfigId;
		}
		public void setCommercialConfigId(long commercialConfigId) {
			this.commercialConfigId = commercialConfigId;
		}
		public int getIdCodeMessage() {
			return idCodeMessage;
		}
		public void setIdCodeMessage(int idCodeMessage) {
			this.idCodeMessage = idCodeMessage;
		}
		public String getPaymDescription() {
			return paymDescription;
		}
		public void setPaymDescription(String paymDescription) {
			this.paymDescription = paymDescription;
		}
		public String getPaymName() {
			return paymName;
		}
		public void setPaymName(String paymName) {
			this.paymName = paymName;
		}
		public long getPaymentId() {
			return paymentId;
		}
		public void setPaymentId(long paymentId) {
			this.paymentId = paymentId;
		}
		/**
		 * Pairs are joined with \n and there is no trailing newline; null strings print as "null"
		 * and unset numbers as 0, so a fresh object's text starts "commercialConfigId: 0".
		 */
		public String toString(){
			return "commercialConfigId: "+commercialConfigId+
					"\nidCodeMessage: "+idCodeMessage+
					"\npaymDescription: "+paymDescription+
					"\npaymName: "+paymName+
					"\npaymentId: "+paymentId;
		}
}
