/*
 * Holds a reply made of a code, a message code and a nested object with its own message code and
 * operation code. Every field starts null, and each getter returns what its setter last stored.
 */
package com.att.miatt.VO.IusacellVO.ServiciosAdicionales;

public class JsonResponseCancelaService {
	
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
	 * This is a non-static inner class. Code outside an instance method must build it from an
	 * existing JsonResponseCancelaService, as in outer.new ObjectResponseContratacion().
	 */
	public class ObjectResponseContratacion {
		private String MessageCode;
		private String OperationCode;
		
		public String getMessageCode() {
			return MessageCode;
		}
		public void setMessageCode(String messageCode) {
			// The field name differs from the parameter only in case, so it is not shadowed and
			// needs no this.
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
