/*
 * JAX-RPC service contract for the workflow web service: it exposes the port address and returns
 * WorkFlowService stubs for the default or a given URL.
 */
package com.valnetec.business.flowservice;

public interface WorkFlowServiceService extends javax.xml.rpc.Service {
    public java.lang.String getWorkFlowServicePortAddress();

    public com.valnetec.business.flowservice.WorkFlowService getWorkFlowServicePort() throws javax.xml.rpc.ServiceException;

    public com.valnetec.business.flowservice.WorkFlowService getWorkFlowServicePort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
