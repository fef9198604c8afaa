/*
 * Runs one round trip against the flow service. It reads the service address from properties and
 * builds the client from it. It starts a "leave" process for a fresh business id, with ann as
 * starter and bob as the next handler, then lists bob's active tasks. It completes the started
 * task as bob, handing the next step to carl, and prints each history step recorded for the
 * business id. The steps must run in this order, because the completion reuses the task id that
 * the start returned, and the history lookup reuses the business id set here.
 */
package com.valnetec.business.flowservice.example;

import java.util.Iterator;
import java.util.List;

import com.valnetec.business.flowservice.util.ProMockPo;
import com.valnetec.business.flowservice.util.PropertiesUtil;
import com.valnetec.business.flowservice.util.WorkFlowServiceClient;

/**
 * Starts a leave process for a business record, lists the approver's active tasks, executes the
 * task and prints the record's history, against the flow service named in
 * ApplicationResources.properties.
 */
public class WorkFlowExample {

	public static void main(String[] args) {
		// The address is stored in PropertiesUtil first and read back on the next line, so the
		// client is built from the value just loaded.
		PropertiesUtil.setAddr(new PropertiesUtil().getProperties("serviceAddr"));
		WorkFlowServiceClient client = new WorkFlowServiceClient(PropertiesUtil.getAddr());

		ProMockPo pro = new ProMockPo();
		pro.setProcessName("leave");
		// The millisecond suffix gives each run its own business id, which keeps the history
		// lookup at the end apart from records left by earlier runs.
		pro.setBzid("LEAVE-" + System.currentTimeMillis());
		pro.setUserId("ann");
		pro.setDealUsers("bob");
		// The map already exists in a new ProMockPo, so entries can be put without calling
		// setBzdate first.
		pro.getBzdate().put("days", "3");
		ProMockPo task = client.startWorkFlow(pro);
		System.out.println("started: " + describe(task) + " " + task.getBzdate());

		// Only the user id is given; null is passed for the group.
		List active = client.getActiveByUser("bob", null);
		for (Iterator it = active.iterator(); it.hasNext();)
			System.out.println("active for bob: " + describe((ProMockPo) it.next()));

		// A fresh record is filled with only what the completion needs: the task id from the start
		// result, the acting user, a comment and the users for the next step.
		ProMockPo done = new ProMockPo();
		done.setTaskId(task.getTaskId());
		done.setUserId("bob");
		done.setComment("approved");
		done.setDealUsers("carl");
		System.out.println("next: " + describe(client.doExcution(done)));

		List history = client.getTaskHisByBzid(pro.getBzid());
		for (Iterator it = history.iterator(); it.hasNext();) {
			ProMockPo step = (ProMockPo) it.next();
			System.out.println("history: " + step.getTaskName() + " by " + step.getUserId() + " ("
					+ step.getComment() + ") at " + step.getEndTime());
		}
	}

	/**
	 * Builds one line from instance id, task id, task name and assigned users; Java string
	 * concatenation prints any unset field as "null".
	 */
	private static String describe(ProMockPo task) {
		return task.getPiId() + " task " + task.getTaskId() + " " + task.getTaskName() + " for "
				+ task.getDealUsers();
	}
}
