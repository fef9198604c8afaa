/*
 * Stand-in for the flow server (an Apache CXF JAX-WS service) that cannot be had here. It keeps
 * its process instances, open tasks and history in memory; processes.properties beside it holds
 * the process definitions. Start: FlowServer [port], default 8080.
 */
package com.valnetec.business.flowservice.stub;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jakarta.jws.WebService;
import jakarta.xml.ws.Endpoint;

@WebService(name = "WorkFlowService", serviceName = "WorkFlowServiceService", portName = "WorkFlowServicePort", targetNamespace = "http://flowservice.business.valnetec.com/")
public class FlowServer {

	/**
	 * A task, process instance or history step; JAXB binds the public fields as unqualified
	 * elements.
	 */
	public static class FlowRecord implements Cloneable {
		public String processName, createTime, idPiEnd, founderMember, founderMemberName, bzid,
				endTime, userId, userName, userGroup, userGroupName, dealUsers, dealUsersName,
				dealGroup, dealGroupName, duedate, taskId, transition, piId, comment, taskName,
				description, resource, state, ext1, ext2, ext3;
		public Map<String, Object> bzdate = new HashMap<>();

		FlowRecord copy() {
			try {
				return (FlowRecord) clone();
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private final Properties processes = new Properties();
	private final Map<String, FlowRecord> instances = new HashMap<>();
	private final Map<String, FlowRecord> tasks = new LinkedHashMap<>();
	private final List<FlowRecord> history = new ArrayList<>();
	private int sequence;

	public FlowServer() throws IOException {
		try (InputStream in = FlowServer.class.getResourceAsStream("processes.properties")) {
			processes.load(in);
		}
	}

	public static void main(String[] args) throws IOException {
		String address = "http://localhost:" + (args.length > 0 ? args[0] : "8080")
				+ "/flowService/cxf/flowService";
		Endpoint.publish(address, new FlowServer());
		System.out.println("Flow server stand-in at " + address);
	}

	public synchronized FlowRecord startWorkFlow(FlowRecord pro) {
		return start(pro, false);
	}

	public synchronized FlowRecord startProcessAtVersion(FlowRecord pro) {
		return start(pro, false);
	}

	public synchronized FlowRecord startProcesssignalFirst(FlowRecord pro) {
		return start(pro, true);
	}

	public synchronized FlowRecord startProcessAtVersionSignalFirst(FlowRecord pro) {
		return start(pro, true);
	}

	/**
	 * Opens the first activity's task for dealUsers/dealGroup, or, to signal it at once, for the
	 * founder, who then completes it.
	 */
	private FlowRecord start(FlowRecord pro, boolean signalFirst) {
		String first = activities(pro.processName).get(0);
		FlowRecord pi = new FlowRecord();
		pi.piId = pro.processName + "." + ++sequence;
		pi.processName = pro.processName;
		pi.bzid = pro.bzid;
		pi.founderMember = empty(pro.founderMember) ? pro.userId : pro.founderMember;
		pi.createTime = now();
		pi.idPiEnd = "false";
		pi.resource = pro.resource;
		pi.bzdate.putAll(pro.bzdate);
		instances.put(pi.piId, pi);
		if (!signalFirst)
			return open(pi, first, pro.dealUsers, pro.dealGroup);
		pro.taskId = open(pi, first, pi.founderMember, null).taskId;
		pro.userId = pi.founderMember;
		pro.transition = null;
		return executeTask(pro);
	}

	/**
	 * Completes the task and opens the activity named by transition, else the next one; past the
	 * last one the instance ends, and the answer is the ended instance.
	 */
	public synchronized FlowRecord executeTask(FlowRecord pro) {
		FlowRecord task = task(pro.taskId);
		tasks.remove(task.taskId);
		log(task, pro, "completed");
		FlowRecord pi = instances.get(task.piId);
		pi.bzdate.putAll(pro.bzdate);
		List<String> activities = activities(pi.processName);
		int next = empty(pro.transition) ? activities.indexOf(task.taskName) + 1
				: activities.indexOf(pro.transition);
		if (next < 0)
			throw new IllegalArgumentException("Unknown transition: " + pro.transition);
		if (next < activities.size())
			return open(pi, activities.get(next), pro.dealUsers, pro.dealGroup);
		pi.endTime = now();
		pi.idPiEnd = "true";
		FlowRecord ended = task.copy();
		ended.endTime = pi.endTime;
		ended.idPiEnd = pi.idPiEnd;
		ended.state = "ended";
		return ended;
	}

	public synchronized FlowRecord transferTask(FlowRecord pro) {
		FlowRecord task = task(pro.taskId);
		log(task, pro, "transferred");
		task.dealUsers = pro.dealUsers;
		task.dealGroup = pro.dealGroup;
		return task;
	}

	public synchronized List<FlowRecord> getActiveByUser(String userId, String usergroup) {
		return getActiveByUserAndProcessName(userId, usergroup, null);
	}

	public synchronized List<FlowRecord> getActiveByUserAndProcessName(String userId,
			String usergroup, String processName) {
		List<FlowRecord> found = new ArrayList<>();
		for (FlowRecord task : tasks.values())
			if ((("," + task.dealUsers + ",").contains("," + userId + ",")
					|| usergroup != null && usergroup.equals(task.dealGroup))
					&& (processName == null || processName.equals(task.processName)))
				found.add(task);
		return found;
	}

	public synchronized List<FlowRecord> getTaskHisByBzid(String bzid) {
		List<FlowRecord> found = new ArrayList<>();
		for (FlowRecord step : history)
			if (step.bzid != null && step.bzid.equals(bzid))
				found.add(step);
		return found;
	}

	public synchronized List<FlowRecord> getHistPiExtEnded(String piId) {
		List<FlowRecord> found = new ArrayList<>();
		for (FlowRecord step : history)
			if (step.piId.equals(piId) && "completed".equals(step.state))
				found.add(step);
		return found;
	}

	public synchronized List<String> getActivities(String piId) {
		List<String> names = new ArrayList<>();
		for (FlowRecord task : tasks.values())
			if (task.piId.equals(piId))
				names.add(task.taskName);
		return names;
	}

	public synchronized void deletePins(String piId) {
		instances.remove(piId);
		tasks.values().removeIf(task -> task.piId.equals(piId));
		history.removeIf(step -> step.piId.equals(piId));
	}

	public synchronized boolean isTaskExist(String taskid) {
		return tasks.containsKey(taskid);
	}

	public FlowRecord test() {
		FlowRecord now = new FlowRecord();
		now.createTime = now();
		return now;
	}

	private List<String> activities(String processName) {
		String names = processes.getProperty(String.valueOf(processName));
		if (names == null)
			throw new IllegalArgumentException("Unknown process: " + processName);
		return Arrays.asList(names.split(","));
	}

	private FlowRecord task(String taskId) {
		FlowRecord task = tasks.get(taskId);
		if (task == null)
			throw new IllegalArgumentException("No open task: " + taskId);
		return task;
	}

	private FlowRecord open(FlowRecord pi, String activity, String dealUsers, String dealGroup) {
		FlowRecord task = pi.copy();
		task.taskId = String.valueOf(++sequence);
		task.taskName = activity;
		task.dealUsers = dealUsers;
		task.dealGroup = dealGroup;
		task.state = "open";
		task.createTime = now();
		tasks.put(task.taskId, task);
		return task;
	}

	private void log(FlowRecord task, FlowRecord pro, String state) {
		FlowRecord step = task.copy();
		step.userId = pro.userId;
		step.comment = pro.comment;
		step.endTime = now();
		step.state = state;
		history.add(step);
	}

	private static boolean empty(String value) {
		return value == null || value.isEmpty();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
