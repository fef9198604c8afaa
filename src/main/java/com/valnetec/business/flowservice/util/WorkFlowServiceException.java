package com.valnetec.business.flowservice.util;

/**
 * Unchecked, so callers of the start, execute and transfer methods are not forced to catch remote
 * failures.
 */
public class WorkFlowServiceException extends RuntimeException{

	private static final long serialVersionUID = 3583566093089790852L;

	public WorkFlowServiceException(){}
	
	public WorkFlowServiceException(String message){
		super(message);
	}
	
	public WorkFlowServiceException(Throwable cause) {
		super(cause);
	}
	
	public WorkFlowServiceException(String message,Throwable cause){
		super(message,cause);
	}

}
