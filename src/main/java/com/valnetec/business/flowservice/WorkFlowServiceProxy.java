/*
 * Implements WorkFlowService by forwarding every remote call to a SOAP stub that
 * WorkFlowServiceServiceLocator builds. The stub is created in each constructor. It is rebuilt on
 * demand whenever it is still null, both before each delegated call and in getWorkFlowService. Two
 * fields steer the address. _addr is handed to the locator before the stub exists. _endpoint is
 * written onto the stub afterwards as its endpoint property, or read back from the stub when none
 * was supplied. The proxy adds no conversion of its own, so arguments and results pass through
 * unchanged.
 */
package com.valnetec.business.flowservice;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class WorkFlowServiceProxy implements
		com.valnetec.business.flowservice.WorkFlowService {
	/**
	 * Stays null until a constructor or setEndpoint supplies it, or until a successful init copies
	 * the stub's current address into it.
	 */
	private String _endpoint = null;
	/**
	 * Null when the locator could not build a stub; every delegating method retries the init
	 * before using it.
	 */
	private com.valnetec.business.flowservice.WorkFlowService workFlowService = null;

	/**
	 * _addr still holds its "" initializer here, because field initializers run before the
	 * constructor body, so the locator keeps its built-in address.
	 */
	public WorkFlowServiceProxy() {
		_initWorkFlowServiceProxy();
	}

	/**
	 * The address reaches the stub only through its endpoint property, after the locator has built
	 * the stub for its own default address.
	 */
	public WorkFlowServiceProxy(String endpoint) {
		_endpoint = endpoint;
		_initWorkFlowServiceProxy();
	}

	/**
	 * Only the two-string constructor changes this value, and the init passes it to the locator
	 * only when it differs from "".
	 */
	String _addr = "";

	/**
	 * _endpoint is still null after this constructor, so the init copies the stub's address back
	 * into it and getEndpoint returns addr.
	 */
	public WorkFlowServiceProxy(String addr, String ignore) {
		_addr = addr;
		_initWorkFlowServiceProxy();
	}

	/**
	 * The locator takes _addr when one was given, else keeps its own address. An explicit
	 * _endpoint then overrides the stub's address, otherwise _endpoint is filled back from the
	 * stub.
	 */
	private void _initWorkFlowServiceProxy() {
		// A ServiceException, for example from an address that is not a valid URL, is swallowed
		// and leaves workFlowService null, so the next call tries the init again.
		try {
			WorkFlowServiceServiceLocator serviceLocator = new WorkFlowServiceServiceLocator();
			if (!"".equals(_addr))
				serviceLocator.setWorkFlowServicePortEndpointAddress(_addr);
			workFlowService = serviceLocator.getWorkFlowServicePort();
			if (workFlowService != null) {
				// With the one-argument constructor, _endpoint wins over the locator's address.
				if (_endpoint != null)
					((Stub) workFlowService)._setProperty(
							"javax.xml.rpc.service.endpoint.address", _endpoint);
				else
					_endpoint = (String) ((Stub) workFlowService)
							._getProperty("javax.xml.rpc.service.endpoint.address");
			}

		} catch (ServiceException serviceException) {
		}
	}

	public String getEndpoint() {
		return _endpoint;
	}

	/**
	 * When the stub is still null the value is kept, and the next successful init applies it
	 * because _endpoint is then non-null.
	 */
	public void setEndpoint(String endpoint) {
		_endpoint = endpoint;
		if (workFlowService != null)
			((Stub) workFlowService)._setProperty(
					"javax.xml.rpc.service.endpoint.address", _endpoint);

	}

	/**
	 * Builds the stub first if needed, so callers get the same object the delegating methods use.
	 */
	public com.valnetec.business.flowservice.WorkFlowService getWorkFlowService() {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService;
	}

	public com.valnetec.business.flowservice.ProMock startProcessAtVersionSignalFirst(
			com.valnetec.business.flowservice.ProMock arg0)
			throws java.rmi.RemoteException {
		// This null check and re-init is repeated in each delegating method below before the call
		// is forwarded unchanged.
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.startProcessAtVersionSignalFirst(arg0);
	}

	public java.lang.String[] getActivities(java.lang.String arg0)
			throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.getActivities(arg0);
	}

	public com.valnetec.business.flowservice.ProMock test()
			throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.test();
	}

	public com.valnetec.business.flowservice.ProMock[] getActiveByUser(
			java.lang.String arg0, java.lang.String arg1)
			throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.getActiveByUser(arg0, arg1);
	}

	public com.valnetec.business.flowservice.ProMock[] getHistPiExtEnded(
			java.lang.String arg0) throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.getHistPiExtEnded(arg0);
	}

	public com.valnetec.business.flowservice.ProMock[] getTaskHisByBzid(
			java.lang.String arg0) throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.getTaskHisByBzid(arg0);
	}

	public com.valnetec.business.flowservice.ProMock executeTask(
			com.valnetec.business.flowservice.ProMock arg0)
			throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.executeTask(arg0);
	}

	public com.valnetec.business.flowservice.ProMock transferTask(
			com.valnetec.business.flowservice.ProMock arg0)
			throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.transferTask(arg0);
	}

	public com.valnetec.business.flowservice.ProMock[] getActiveByUserAndProcessName(
			java.lang.String arg0, java.lang.String arg1,
			java.lang.String arg2) throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.getActiveByUserAndProcessName(arg0, arg1, arg2);
	}

	public void deletePins(java.lang.String arg0)
			throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		workFlowService.deletePins(arg0);
	}

	public boolean isTaskExist(java.lang.String arg0)
			throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.isTaskExist(arg0);
	}

	public com.valnetec.business.flowservice.ProMock startWorkFlow(
			com.valnetec.business.flowservice.ProMock arg0)
			throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.startWorkFlow(arg0);
	}

	

	public com.valnetec.business.flowservice.ProMock startProcessAtVersion(
			com.valnetec.business.flowservice.ProMock arg0)
			throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.startProcessAtVersion(arg0);
	}


	public com.valnetec.business.flowservice.ProMock startProcesssignalFirst(
			com.valnetec.business.flowservice.ProMock arg0)
			throws java.rmi.RemoteException {
		if (workFlowService == null)
			_initWorkFlowServiceProxy();
		return workFlowService.startProcesssignalFirst(arg0);
	}
}
