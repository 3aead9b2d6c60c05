/*
 * Holds a reply with a code, a message code and a nested object carrying a message code and an
 * operation code. Every field is null until its setter is called.
 */
package com.att.miatt.VO.IusacellVO.ServiciosAdicionales;

public class JsonResponseContrataService {

	private String code;
	private String messageCode;
	private ObjectResponseContratacion objectResponse;
	
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
	public ObjectResponseContratacion getObjectResponse() {
		return objectResponse;
	}
	public void setObjectResponse(ObjectResponseContratacion objectResponse) {
		this.objectResponse = objectResponse;
	}

	/**
	 * This inner class has the same simple name as the one inside JsonResponseCancelaService, but
	 * the two are separate types and cannot be assigned to each other. Because it is non-static,
	 * each instance is tied to an enclosing JsonResponseContrataService.
	 */
	public class ObjectResponseContratacion {
		private String MessageCode;
		private String OperationCode;
		
		public String getMessageCode() {
			return MessageCode;
		}
		public void setMessageCode(String messageCode) {
			MessageCode = messageCode;
		}
		public String getOperationCode() {
			return OperationCode;
		}
		public void setOperationCode(String operationCode) {
			OperationCode = operationCode;
		}
		
		
	}
}
