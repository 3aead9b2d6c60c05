package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of setConfigurationAMDOCS: code ("00" is success), messageCode and the configuration.
 */
public class ConfigurationAMDOCSVO {
	private String code;
	private String messageCode;
	private ConfigurationAMDOCSOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public ConfigurationAMDOCSOR getObjectResponse() {
		return objectResponse;
	}
}
