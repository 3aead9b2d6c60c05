/*
 * Serializable holder of a customer code, a count of questions and an array of question ids to
 * exclude.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class QuestionVO  implements Serializable
{
 	private String custCode; 
 	/**
 	 * The array is kept by reference rather than copied; null and empty arrays are both stored as
 	 * given.
 	 */
 	private String[] excludeQuestionIds; 
 	private long numberOfQuestions; 
 	
 	
 	private static final long serialVersionUID = 1L;
	
	
	public long getNumberOfQuestions() {
		return numberOfQuestions;
	}
	public void setNumberOfQuestions(long numberOfQuestions) {
		this.numberOfQuestions = numberOfQuestions;
	}
	public String[] getExcludeQuestionIds() {
		return excludeQuestionIds;
	}
	public void setExcludeQuestionIds(String[] excludeQuestionIds) {
		this.excludeQuestionIds = excludeQuestionIds;
	}
	public String getCustCode() {
		return custCode;
	}
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	

}
