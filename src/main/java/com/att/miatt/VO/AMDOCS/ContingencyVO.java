/*
 * Holds a contingency id, a message and a channel id as Strings initialised at declaration, so the
 * getters return non-null values until a setter passes null. Because the class is Serializable,
 * all three Strings are written along with the object.
 */
package com.att.miatt.VO.AMDOCS;

import java.io.Serializable;

public class ContingencyVO implements Serializable {
	
	private String contingencyId = "";
	private String message = "";
	private String channelID = "";
	
	public String getContingencyId() {
		return contingencyId;
	}
	public void setContingencyId(String contingencyId) {
		this.contingencyId = contingencyId;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getChannelID() {
		return channelID;
	}
	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

}
