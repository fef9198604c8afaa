/*
 * Starts a FlowServer on a free local port, then drives the workflow client against it as a
 * business program would: it starts processes, executes and transfers tasks, and queries active
 * tasks and history. The endpoint and client are static and created once, so tasks opened by
 * earlier tests stay on the server. Each test therefore uses its own users, groups and business
 * ids so that its counts and first list elements see only its own tasks. The "leave" process runs
 * apply then approve, and "expense" runs submit then check.
 */
package com.valnetec.business.flowservice.util;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import jakarta.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.valnetec.business.flowservice.ProMock;
import com.valnetec.business.flowservice.WorkFlowService;
import com.valnetec.business.flowservice.WorkFlowServiceProxy;
import com.valnetec.business.flowservice.WorkFlowServiceServiceLocator;
import com.valnetec.business.flowservice.stub.FlowServer;

/**
 * The library's jobs, driven as a business program drives them, against the stand-in flow server
 * published on a free port.
 */
public class WorkFlowServiceClientTest {

	private static Endpoint server;
	private static String addr;
	private static WorkFlowServiceClient client;

	@BeforeClass
	public static void publish() throws Exception {
		// Port 0 lets the OS pick a free port, and closing the socket releases it so that
		// Endpoint.publish can bind the same port.
		try (ServerSocket socket = new ServerSocket(0)) {
			addr = "http://localhost:" + socket.getLocalPort() + "/flowService/cxf/flowService";
		}
		server = Endpoint.publish(addr, new FlowServer());
		client = new WorkFlowServiceClient(addr);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Every request built here is started by "ann"; dealUsers names the assignees of the first
	 * activity, and null leaves them to a deal group.
	 */
	private static ProMockPo pro(String processName, String bzid, String dealUsers) {
		ProMockPo pro = new ProMockPo();
		pro.setProcessName(processName);
		pro.setBzid(bzid);
		pro.setUserId("ann");
		pro.setDealUsers(dealUsers);
		return pro;
	}

	/**
	 * Only the task id, executor, comment and next assignees are sent, so the process instance and
	 * business id must come from the server's record of the task.
	 */
	private static ProMockPo execute(ProMockPo task, String userId, String dealUsers) {
		ProMockPo pro = new ProMockPo();
		pro.setTaskId(task.getTaskId());
		pro.setUserId(userId);
		pro.setComment("ok");
		pro.setDealUsers(dealUsers);
		return client.doExcution(pro);
	}

	@Test
	public void startWorkFlowOpensTheFirstActivityWithTheBusinessData() {
		ProMockPo pro = pro("leave", "B-start", "bob");
		// The business data mixes a String and an Integer, so the asserts below check that each
		// comes back with its type intact.
		pro.getBzdate().put("days", "3");
		pro.getBzdate().put("paid", Integer.valueOf(1));
		ProMockPo task = client.startWorkFlow(pro);
		assertTrue(task.getPiId().startsWith("leave."));
		assertEquals("apply", task.getTaskName());
		assertEquals("B-start", task.getBzid());
		assertEquals("3", task.getBzdate().get("days"));
		assertEquals(Integer.valueOf(1), task.getBzdate().get("paid"));
	}

	@Test
	public void signalFirstStartsAtTheSecondActivity() throws Exception {
		// Signal-first skips the opening activity, so "leave" opens at approve instead of apply.
		assertEquals("approve", client.startProcesssignalFirst(pro("leave", "B-sig", "bob"))
				.getTaskName());
		WorkFlowServiceProxy proxy = new WorkFlowServiceProxy(addr);
		ProMock mock = new ProMock();
		mock.setProcessName("expense");
		mock.setUserId("ann");
		// The same rule holds through the proxy for "expense": signal-first opens at check, while
		// a plain start opens at submit.
		assertEquals("check", proxy.startProcessAtVersionSignalFirst(mock).getTaskName());
		assertEquals("submit", proxy.startProcessAtVersion(mock).getTaskName());
	}

	@Test
	public void doExcutionMovesToTheNextActivity() {
		ProMockPo task = client.startWorkFlow(pro("leave", "B-exec", "bob"));
		// The dealUsers given when executing become the assignees of the next task, which stays in
		// the same process instance.
		ProMockPo next = execute(task, "bob", "carl");
		assertEquals("approve", next.getTaskName());
		assertEquals("carl", next.getDealUsers());
		assertEquals(task.getPiId(), next.getPiId());
	}

	@Test
	public void transferTaskGivesTheTaskToAGroup() {
		ProMockPo task = client.startWorkFlow(pro("leave", "B-transfer", "dora"));
		ProMockPo transfer = new ProMockPo();
		transfer.setTaskId(task.getTaskId());
		transfer.setUserId("dora");
		transfer.setDealGroup("hr");
		assertEquals("hr", client.transferTask(transfer).getDealGroup());
		// A user with no tasks of their own still sees the task, because it is now listed for
		// group hr.
		assertEquals(task.getTaskId(),
				((ProMockPo) client.getActiveByUser("nobody", "hr").get(0)).getTaskId());
	}

	@Test
	public void getActiveByUserListsTheUsersAndTheGroupsTasks() {
		// "erin,fred" is a comma list, so fred matches it as one member; the second start reuses
		// the same business id with only a group.
		client.startWorkFlow(pro("leave", "B-active", "erin,fred"));
		ProMockPo group = pro("leave", "B-active", null);
		group.setDealGroup("sales");
		client.startWorkFlow(group);
		assertEquals(2, client.getActiveByUser("fred", "sales").size());
	}

	@Test
	public void getActiveByUserFiltersByProcessName() {
		client.startWorkFlow(pro("leave", "B-filter", "gina"));
		client.startWorkFlow(pro("expense", "B-filter", "gina"));
		// The group is null here, and the process-name filter drops the leave task, leaving one
		// expense task.
		List tasks = client.getActiveByUser("gina", null, "expense");
		assertEquals(1, tasks.size());
		assertEquals("submit", ((ProMockPo) tasks.get(0)).getTaskName());
	}

	@Test
	public void getTaskHisByBzidGivesTheCompletedSteps() {
		ProMockPo task = client.startWorkFlow(pro("leave", "B-his", "hank"));
		execute(task, "hank", "ivy");
		// One execution leaves one history row, for the finished apply step, holding its executor
		// and comment.
		List his = client.getTaskHisByBzid("B-his");
		assertEquals(1, his.size());
		assertEquals("hank", ((ProMockPo) his.get(0)).getUserId());
		assertEquals("ok", ((ProMockPo) his.get(0)).getComment());
	}

	@Test
	public void isTaskExistWhileTheTaskIsOpen() {
		ProMockPo task = client.startWorkFlow(pro("leave", "B-exist", "jack"));
		assertTrue(client.isTaskExist(task.getTaskId()));
		execute(task, "jack", "kim");
		assertFalse(client.isTaskExist(task.getTaskId()));
	}

	@Test
	public void testAnswersWithTheServerTime() {
		assertNotNull(client.test().getCreateTime());
	}

	@Test
	public void proxyGivesActivitiesEndedTransitionsAndDeletes() throws Exception {
		WorkFlowServiceProxy proxy = new WorkFlowServiceProxy(addr);
		ProMockPo task = client.startWorkFlow(pro("leave", "B-proxy", "lena"));
		ProMockPo next = execute(task, "lena", "max");
		// After one step, approve is the only open activity and apply is the first ended one.
		assertArrayEquals(new String[] { "approve" }, proxy.getActivities(next.getPiId()));
		assertEquals("apply", proxy.getHistPiExtEnded(next.getPiId())[0].getTaskName());
		proxy.deletePins(next.getPiId());
		// Deleting the instance leaves an empty array rather than null.
		assertEquals(0, proxy.getActivities(next.getPiId()).length);
	}

	@Test
	public void clientCanBePointedAtAnAddress() throws Exception {
		WorkFlowServiceProxy proxy = new WorkFlowServiceProxy();
		proxy.setEndpoint(addr);
		assertNotNull(proxy.test().getCreateTime());
		WorkFlowServiceServiceLocator locator = new WorkFlowServiceServiceLocator();
		locator.setEndpointAddress("WorkFlowServicePort", addr);
		assertNotNull(((WorkFlowService) locator.getPort(WorkFlowService.class)).test());
	}

	@Test
	public void locatorPortNameRules() throws Exception {
		WorkFlowServiceServiceLocator locator = new WorkFlowServiceServiceLocator();
		try {
			// Only the WorkFlowServicePort name is accepted here, and any other name throws
			// ServiceException.
			locator.setEndpointAddress("OtherPort", addr);
			fail();
		} catch (ServiceException expected) {
		}
		QName other = new QName("urn:any", "OtherPort");
		// getPort with a QName accepts any namespace and returns a stub that carries that QName as
		// its port name.
		assertEquals(other, ((org.apache.axis.client.Stub) locator.getPort(other,
				WorkFlowService.class)).getPortName());
	}

	@Test
	public void propertiesUtilReadsTheServiceAddress() {
		String serviceAddr = new PropertiesUtil().getProperties("serviceAddr");
		assertEquals("http://localhost:8080/flowService/cxf/flowService", serviceAddr);
		PropertiesUtil.setAddr(serviceAddr);
		assertEquals(serviceAddr, PropertiesUtil.getAddr());
	}

	@Test
	public void remoteFaultsOnStartExecuteAndTransferThrow() {
		try {
			// Each call fails on the server: an unknown process name here, and no task id in the
			// two calls below.
			client.startWorkFlow(pro("no-such-process", "B-fault", "bob"));
			fail();
		} catch (WorkFlowServiceException expected) {
		}
		try {
			client.doExcution(pro("leave", "B-fault", "bob"));
			fail();
		} catch (WorkFlowServiceException expected) {
		}
		try {
			client.transferTask(pro("leave", "B-fault", "bob"));
			fail();
		} catch (WorkFlowServiceException expected) {
		}
	}

	@Test
	public void resourceGetsAmpersandsAndPlaceholders() {
		ProMockPo pro = pro("leave", "B-res", "nina");
		// Starting replaces [bzId] and [taskId] and turns ';' into '&', e.g.
		// "form.do?id=[bzId];task=[taskId]" becomes "form.do?id=B-res&task=" plus the new task id.
		pro.setResource("form.do?id=[bzId];task=[taskId]");
		ProMockPo task = client.startWorkFlow(pro);
		assertEquals("form.do?id=B-res&task=" + task.getTaskId(), task.getResource());
		pro.setBzid(null);
		task = client.startWorkFlow(pro);
		// With a null business id, [bzId] becomes an empty string.
		assertEquals("form.do?id=&task=" + task.getTaskId(), task.getResource());
	}
}
