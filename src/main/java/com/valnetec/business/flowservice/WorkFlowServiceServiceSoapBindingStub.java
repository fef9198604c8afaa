/*
 * Implements the flow service interface over SOAP 1.1 with Apache Axis. A static block registers
 * type descriptions for the two bean classes when the class loads. Each public method packs its
 * arguments into an Object array and hands them to invoke, together with the expected XML return
 * type and Java class. invoke builds an operation description, gets a configured Call from
 * createCall, sends the request and converts the reply. createCall copies the stub's cached
 * settings into every new Call and, on the first one, registers the serializers the beans need.
 */
package com.valnetec.business.flowservice;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.xml.namespace.QName;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.SimpleDeserializerFactory;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;

/**
 * Axis stub for the flow service's document/literal wrapped SOAP binding. Every operation goes
 * through invoke, which describes it (parts arg0, arg1, ... and the result return, all
 * unqualified) and calls it.
 */
public class WorkFlowServiceServiceSoapBindingStub extends org.apache.axis.client.Stub
		implements WorkFlowService {

	/**
	 * Qualifies the operation names and the XML type names; parameters, the result and bean
	 * properties all use the empty namespace instead.
	 */
	private static final String NS = "http://flowservice.business.valnetec.com/";
	private static final QName PRO_MOCK = new QName(NS, "proMock");
	/**
	 * ENTRY and BZDATE must stay identical to the QNames used in describe and in the registrations
	 * in createCall, since Axis pairs type descriptions and serializers by QName.
	 */
	private static final QName ENTRY = new QName(NS, ">>proMock>bzdate>entry");
	private static final QName BZDATE = new QName(NS, ">proMock>bzdate");

	static {
		// Running this in the static initializer registers the descriptions before any stub
		// instance can serialize a bean.
		describe(ProMock.class, PRO_MOCK);
		describe(ProMockBzdateEntry.class, ENTRY);
	}

	/**
	 * Registers the bean's properties as unqualified, optional and not nillable elements, so that
	 * a null property is left out; bzdate's items are entry elements.
	 */
	private static void describe(Class cls, QName xmlType) {
		TypeDesc desc = new TypeDesc(cls, true);
		desc.setXmlType(xmlType);
		PropertyDescriptor[] props;
		try {
			// Stopping at Object leaves out the class property that getClass would otherwise
			// contribute.
			props = Introspector.getBeanInfo(cls, Object.class).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			// Thrown from the static initializer, this becomes an ExceptionInInitializerError, and
			// the stub class cannot be used afterwards.
			throw new IllegalStateException(e);
		}
		for (int i = 0; i < props.length; i++) {
			Class type = props[i].getPropertyType();
			ElementDesc field = new ElementDesc();
			field.setFieldName(props[i].getName());
			field.setXmlName(new QName("", props[i].getName()));
			// String properties become xsd:string, Object ones xsd:anyType, and any other type
			// ENTRY. In ProMock the only such property is the bzdate array, so its items are typed
			// ENTRY; in ProMockBzdateEntry, key is a string and value is anyType. A new
			// non-String, non-Object property would also be typed ENTRY.
			field.setXmlType(type == String.class ? Constants.XSD_STRING
					: type == Object.class ? Constants.XSD_ANYTYPE : ENTRY);
			// Only array properties get an item name, so bzdate's items are written as entry
			// children of the bzdate element.
			if (type.isArray())
				field.setItemQName(new QName("", "entry"));
			field.setMinOccurs(0);
			field.setNillable(false);
			desc.addFieldDesc(field);
		}
		TypeDesc.registerTypeDescForClass(cls, desc);
	}

	public WorkFlowServiceServiceSoapBindingStub(java.net.URL endpointURL,
			javax.xml.rpc.Service service) throws AxisFault {
		super.cachedEndpoint = endpointURL;
		// Any service passed in must be an Axis client Service, because the next line casts it to
		// one.
		super.service = service == null ? new org.apache.axis.client.Service() : service;
		((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
	}

	/**
	 * Creates the call with this stub's endpoint, timeout, credentials, port name and properties,
	 * and the beans' type mappings.
	 */
	private Call createCall() throws RemoteException {
		try {
			Call call = super._createCall();
			if (super.maintainSessionSet)
				call.setMaintainSession(super.maintainSession);
			if (super.cachedUsername != null)
				call.setUsername(super.cachedUsername);
			if (super.cachedPassword != null)
				call.setPassword(super.cachedPassword);
			if (super.cachedEndpoint != null)
				call.setTargetEndpointAddress(super.cachedEndpoint);
			if (super.cachedTimeout != null)
				call.setTimeout(super.cachedTimeout);
			if (super.cachedPortName != null)
				call.setPortName(super.cachedPortName);
			// Properties set on the stub are copied to every Call, so they apply to each request
			// rather than only the next one.
			Enumeration keys = super.cachedProperties.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				call.setProperty(key, super.cachedProperties.get(key));
			}
			// No SOAP encoding style is set, which matches the literal use set in invoke.
			call.setEncodingStyle(null);
			// the first call registers the mappings; the service's registry keeps them
			synchronized (this) {
				// Holding this stub's lock means only one thread at a time can test for, and take,
				// the first-call branch.
				if (firstCall()) {
					call.registerTypeMapping(ProMock.class, PRO_MOCK, new BeanSerializerFactory(
							ProMock.class, PRO_MOCK), new BeanDeserializerFactory(ProMock.class,
							PRO_MOCK));
					call.registerTypeMapping(ProMockBzdateEntry.class, ENTRY,
							new BeanSerializerFactory(ProMockBzdateEntry.class, ENTRY),
							new BeanDeserializerFactory(ProMockBzdateEntry.class, ENTRY));
					// The array serializer writes each item as an ENTRY-typed element named entry,
					// matching the item name set in describe.
					call.registerTypeMapping(ProMockBzdateEntry[].class, BZDATE,
							new ArraySerializerFactory(ENTRY, new QName("", "entry")),
							new ArrayDeserializerFactory());
					// a value that comes without xsi:type is read as a String
					call.registerTypeMapping(String.class, Constants.XSD_ANYTYPE, null,
							new SimpleDeserializerFactory(String.class, Constants.XSD_ANYTYPE));
				}
			}
			return call;
		} catch (javax.xml.rpc.ServiceException e) {
			// A ServiceException from _createCall is rethrown as an AxisFault, which is a
			// RemoteException, so callers only handle RemoteException.
			throw new AxisFault("Failure trying to get the Call object", e);
		}
	}

	/**
	 * Invokes the operation with the given String or ProMock arguments. An absent array result is
	 * a zero-length array.
	 */
	private Object invoke(String name, Object[] args, QName returnType, Class returnClass)
			throws RemoteException {
		// A new description is built on every invocation; nothing about an operation is cached
		// between calls.
		OperationDesc oper = new OperationDesc();
		oper.setName(name);
		for (int i = 0; i < args.length; i++) {
			// Each parameter's type is chosen from the argument's run-time class. For example,
			// getActiveByUser("bob", null) sends arg0 and arg1 as xsd:string, because null is not
			// an instance of ProMock.
			boolean mock = args[i] instanceof ProMock;
			oper.addParameter(new ParameterDesc(new QName("", "arg" + i), ParameterDesc.IN,
					mock ? PRO_MOCK : Constants.XSD_STRING, mock ? ProMock.class : String.class,
					false, false));
		}
		oper.setReturnType(returnType);
		oper.setReturnClass(returnClass);
		oper.setReturnQName(new QName("", "return"));
		oper.setStyle(Style.WRAPPED);
		oper.setUse(Use.LITERAL);

		Call call = createCall();
		call.setOperation(oper);
		call.setUseSOAPAction(true);
		call.setSOAPActionURI("");
		// Sent elements carry no xsi:type attribute, and multi-refs are off, so each bean is
		// written inline where it is used.
		call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
		call.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
		// The wrapper element of the request is named after the operation in NS.
		call.setOperationName(new QName(NS, name));
		Object resp = call.invoke(args);
		// For example, getTaskHisByBzid for a business id with no history gets no result back and
		// returns an empty ProMock array instead of null. For void operations, resp is null and
		// returnClass is not an array, so null is returned.
		if (resp == null && returnClass.isArray())
			return Array.newInstance(returnClass.getComponentType(), 0);
		// JavaUtils.convert reshapes what Axis deserialized into the requested class, for example
		// a list of ProMock into ProMock[].
		return resp == null ? null : JavaUtils.convert(resp, returnClass);
	}

	public ProMock startProcessAtVersionSignalFirst(ProMock pro) throws RemoteException {
		return (ProMock) invoke("startProcessAtVersionSignalFirst", new Object[] { pro },
				PRO_MOCK, ProMock.class);
	}

	/**
	 * The result type is xsd:string while the class is String[], so each repeated return element
	 * is read as one string of the array.
	 */
	public String[] getActivities(String processInstanceId) throws RemoteException {
		return (String[]) invoke("getActivities", new Object[] { processInstanceId },
				Constants.XSD_STRING, String[].class);
	}

	public ProMock test() throws RemoteException {
		return (ProMock) invoke("test", new Object[0], PRO_MOCK, ProMock.class);
	}

	public ProMock[] getActiveByUser(String userId, String usergroup) throws RemoteException {
		return (ProMock[]) invoke("getActiveByUser", new Object[] { userId, usergroup }, PRO_MOCK,
				ProMock[].class);
	}

	public ProMock[] getHistPiExtEnded(String piId) throws RemoteException {
		return (ProMock[]) invoke("getHistPiExtEnded", new Object[] { piId }, PRO_MOCK,
				ProMock[].class);
	}

	public ProMock[] getTaskHisByBzid(String bzid) throws RemoteException {
		return (ProMock[]) invoke("getTaskHisByBzid", new Object[] { bzid }, PRO_MOCK,
				ProMock[].class);
	}

	public ProMock executeTask(ProMock pro) throws RemoteException {
		return (ProMock) invoke("executeTask", new Object[] { pro }, PRO_MOCK, ProMock.class);
	}

	public ProMock transferTask(ProMock pro) throws RemoteException {
		return (ProMock) invoke("transferTask", new Object[] { pro }, PRO_MOCK, ProMock.class);
	}

	public ProMock[] getActiveByUserAndProcessName(String userId, String usergroup,
			String processName) throws RemoteException {
		return (ProMock[]) invoke("getActiveByUserAndProcessName", new Object[] { userId,
				usergroup, processName }, PRO_MOCK, ProMock[].class);
	}

	public void deletePins(String piId) throws RemoteException {
		// AXIS_VOID with void.class means no result is expected, and invoke returns null.
		invoke("deletePins", new Object[] { piId }, XMLType.AXIS_VOID, void.class);
	}

	public boolean isTaskExist(String taskid) throws RemoteException {
		return ((Boolean) invoke("isTaskExist", new Object[] { taskid }, Constants.XSD_BOOLEAN,
				boolean.class)).booleanValue();
	}

	public ProMock startWorkFlow(ProMock pro) throws RemoteException {
		return (ProMock) invoke("startWorkFlow", new Object[] { pro }, PRO_MOCK, ProMock.class);
	}

	public ProMock startProcessAtVersion(ProMock pro) throws RemoteException {
		return (ProMock) invoke("startProcessAtVersion", new Object[] { pro }, PRO_MOCK,
				ProMock.class);
	}

	public ProMock startProcesssignalFirst(ProMock pro) throws RemoteException {
		return (ProMock) invoke("startProcesssignalFirst", new Object[] { pro }, PRO_MOCK,
				ProMock.class);
	}
}
