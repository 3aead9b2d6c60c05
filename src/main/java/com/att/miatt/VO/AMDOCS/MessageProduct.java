/*
 * A plain holder for one product message: configuration step spec ID and name, message and object
 * IDs, characteristic ID, severity and text, plus lists of ParametersMessage parameters and
 * ReferenciasVO links. Each value is set and read independently, and nothing here ties the
 * parameters to the text or checks that the IDs agree.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class MessageProduct {
	String configurationStepSpecID;
	String configurationStepSpecName;
	String messageId;
	String objectId;
	/**
	 * The setter keeps the caller's list object without copying it, so outside changes are visible
	 * here. The field is null until set.
	 */
	List<ParametersMessage> parameters;
	String productSpecCharacteristicID;
	/**
	 * Severity is free text, not an enum, so callers compare strings and any value is accepted.
	 */
	String severity;
	String text;
	/**
	 * Link is handled like parameters: the list reference is kept as passed in, and it may be null
	 * or empty.
	 */
	List<ReferenciasVO> link;
	

	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public String getConfigurationStepSpecID() {
		return configurationStepSpecID;
	}
	public void setConfigurationStepSpecID(String configurationStepSpecID) {
		this.configurationStepSpecID = configurationStepSpecID;
	}
	public String getConfigurationStepSpecName() {
		return configurationStepSpecName;
	}
	public void setConfigurationStepSpecName(String configurationStepSpecName) {
		this.configurationStepSpecName = configurationStepSpecName;
	}
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public List<ParametersMessage> getParameters() {
		return parameters;
	}
	public void setParameters(List<ParametersMessage> parameters) {
		this.parameters = parameters;
	}
	public String getProductSpecCharacteristicID() {
		return productSpecCharacteristicID;
	}
	public void setProductSpecCharacteristicID(String productSpecCharacteristicID) {
		this.productSpecCharacteristicID = productSpecCharacteristicID;
	}
	public String getSeverity() {
		return severity;
	}
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	
	
}
