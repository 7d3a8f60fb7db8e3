/*
 * Holds one action's outcome: a success flag, false until set, and an error message, null until
 * set.
 */
package com.java.objects;

public class ResultDetails {
	
	private boolean flag;
	private String errorMessage;
	
	public boolean getFlag() {
		return flag;
	}
	
	public void setFlag(boolean flag) {
		this.flag=flag;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage=errorMessage;
	}
}
