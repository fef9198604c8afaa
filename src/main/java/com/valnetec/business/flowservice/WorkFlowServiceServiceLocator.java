/*
 * An Apache Axis client service that creates WorkFlowServiceServiceSoapBindingStub instances for
 * its single port, WorkFlowServicePort. The port address is held in a mutable field. That field is
 * read each time a stub is built, so a changed address affects only stubs created afterwards. The
 * getPort overloads choose between lookup by interface and lookup by port name. setEndpointAddress
 * accepts only the one known port name. getServiceName and getPorts describe the service and its
 * single port by qualified name.
 */
package com.valnetec.business.flowservice;

public class WorkFlowServiceServiceLocator extends org.apache.axis.client.Service implements com.valnetec.business.flowservice.WorkFlowServiceService {

    public WorkFlowServiceServiceLocator() {
    }


    public WorkFlowServiceServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public WorkFlowServiceServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for WorkFlowServicePort
    private java.lang.String WorkFlowServicePort_address = "http://192.168.1.173:8080/flowService/cxf/flowService";

    public java.lang.String getWorkFlowServicePortAddress() {
        return WorkFlowServicePort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String WorkFlowServicePortWSDDServiceName = "WorkFlowServicePort";

    public java.lang.String getWorkFlowServicePortWSDDServiceName() {
        return WorkFlowServicePortWSDDServiceName;
    }

    public void setWorkFlowServicePortWSDDServiceName(java.lang.String name) {
        WorkFlowServicePortWSDDServiceName = name;
    }

    /**
     * The stored address is parsed on every call, and a malformed value surfaces as
     * ServiceException instead of MalformedURLException.
     */
    public com.valnetec.business.flowservice.WorkFlowService getWorkFlowServicePort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(WorkFlowServicePort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getWorkFlowServicePort(endpoint);
    }

    /**
     * An AxisFault while building the stub yields null rather than an exception, so callers such
     * as WorkFlowServiceProxy must check for null.
     */
    public com.valnetec.business.flowservice.WorkFlowService getWorkFlowServicePort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.valnetec.business.flowservice.WorkFlowServiceServiceSoapBindingStub _stub = new com.valnetec.business.flowservice.WorkFlowServiceServiceSoapBindingStub(portAddress, this);
            _stub.setPortName(getWorkFlowServicePortWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setWorkFlowServicePortEndpointAddress(java.lang.String address) {
        WorkFlowServicePort_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // This is true for WorkFlowService itself or any of its supertypes, so
            // getPort(java.rmi.Remote.class) returns a stub while getPort(String.class) reaches
            // the throw below. A null class makes isAssignableFrom throw, and the catch wraps that
            // in ServiceException.
            if (com.valnetec.business.flowservice.WorkFlowService.class.isAssignableFrom(serviceEndpointInterface)) {
                com.valnetec.business.flowservice.WorkFlowServiceServiceSoapBindingStub _stub = new com.valnetec.business.flowservice.WorkFlowServiceServiceSoapBindingStub(new java.net.URL(WorkFlowServicePort_address), this);
                _stub.setPortName(getWorkFlowServicePortWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Without a port name the lookup falls back to matching by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName with any namespace and this local name maps
        // to the default port.
        if ("WorkFlowServicePort".equals(inputPortName)) {
            return getWorkFlowServicePort();
        }
        else  {
            // Any other port name still gets a WorkFlowService stub by interface, relabelled with
            // the requested QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // The namespace here matches the one used for the port QName in getPorts.
        return new javax.xml.namespace.QName("http://flowservice.business.valnetec.com/", "WorkFlowServiceService");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is built on first call and then reused, and it always holds exactly the one port
     * QName.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://flowservice.business.valnetec.com/", "WorkFlowServicePort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Only this exact port name is accepted; any other name throws without changing the stored
// address.
if ("WorkFlowServicePort".equals(portName)) {
            setWorkFlowServicePortEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part of the QName is used, so the namespace does not matter.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
