/*
 * Offers a workflow client that works with ProMockPo objects and hides the SOAP-level ProMock
 * type. Every call goes through a WorkFlowServiceProxy built for the address given to the
 * constructor. Calls that send a process object follow the same three steps: poToMock converts it,
 * the proxy sends it, and mockToPo converts the reply back. Query methods only apply mockToPo to
 * each element of the returned array. mockToPo also expands the resource string by substituting
 * the business and task IDs. Both converters copy the same field set and turn the bzdate map into
 * an entry array and back.
 */
package com.valnetec.business.flowservice.util;

import com.valnetec.business.flowservice.ProMock;
import com.valnetec.business.flowservice.ProMockBzdateEntry;
import com.valnetec.business.flowservice.WorkFlowServiceProxy;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WorkFlowServiceClient {

	WorkFlowServiceProxy service = null;
	private String serviceAddr = "http://192.168.1.173:8080/flowService/cxf/flowService";


	/**
	 * 构造函数,设置服务地址
	 * 
	 * @param addr
	 *            地址
	 */
	public WorkFlowServiceClient(String addr) {
		this.serviceAddr = addr;
		// The address is given to the locator through the two-string proxy constructor, so stubs
		// are created directly for it.
		this.service = new WorkFlowServiceProxy(addr, "");

	}	
	
	/**
	 * 流程发起
	 * 
	 * @throws WorkFlowServiceException
	 */
	public ProMockPo startWorkFlow(ProMockPo pro)
		throws WorkFlowServiceException {
			
			ProMockPo po = null;
		try {
			// poToMock runs before the remote call, so a pro whose bzdate map is null fails
			// locally with no request sent. The reply must be non-null with a non-null bzdate
			// array for mockToPo to succeed.
			po = this.mockToPo(service.startWorkFlow(this.poToMock(pro)));
		} catch (RemoteException e) {
			// Start, execute and transfer failures are rethrown as unchecked
			// WorkFlowServiceException. The query methods instead print the error and return an
			// empty or default value.
			throw new WorkFlowServiceException("流程发起出错",e);
		}
		return po;
	}	
	
	/**
	 * 流程发起(动态更新流程)
	 * 
	 * @throws WorkFlowServiceException
	 */
	public ProMockPo startProcesssignalFirst(ProMockPo pro)
	throws WorkFlowServiceException {
		
		ProMockPo po = null;
		try {
			po = this.mockToPo(service.startProcesssignalFirst(this.poToMock(pro)));
		} catch (RemoteException e) {
			throw new WorkFlowServiceException("流程发起出错",e);
		}
		return po;
	}
	
	/**
	 * 处理任务
	 * 
	 * @param pro
	 * @return 下一流程信息
	 */
	public ProMockPo doExcution(ProMockPo pro)
		throws WorkFlowServiceException {
			
			ProMockPo po = null;
		try {
			// This maps to the service's executeTask operation, and the return value is the next
			// step of the process as converted by mockToPo.
			po = this.mockToPo(service.executeTask(this.poToMock(pro)));
		} catch (RemoteException e) {
			throw new WorkFlowServiceException("任务处理出错",e);
		}
		return po;
	}
	
	/**
	 * 根据数据主表单ID 获取流转历史信息
	 * @param bzid 数据主表单ID
	 * @return List 流转历史信息
	 */
	public List getTaskHisByBzid(String bzid){
		List ls = new ArrayList();

		ProMock[] rets;
		try {
			rets = service.getTaskHisByBzid(bzid);
			// The stub answers an absent array with an empty one; only RemoteException is caught.
			for(int i = 0;i<rets.length;i++){
				ls.add(this.mockToPo(rets[i]));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ls;
	}
	
	/**
	 * 取得任务执行List
	 * 
	 * @param userid
	 * @param usergroup
	 * @return List 任务List
	 */
	
	public List getActiveByUser(String userid, String usergroup) {

		List ls = new ArrayList();

		ProMock[] rets;
		try {
			// List order follows the order of the returned array; on a RemoteException the list is
			// returned empty.
			rets = service.getActiveByUser(userid, usergroup);
			for (int i = 0; i < rets.length; i++) {
				ls.add(this.mockToPo(rets[i]));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ls;
		
	}

	/**
	 * 取得任务执行List
	 * 
	 * @param userid
	 * @param usergroup
	 * @param processName
	 * @return List 任务List
	 */
	
	public List getActiveByUser(String userid, String usergroup,
			String processName) {

		List ls = new ArrayList();

		ProMock[] rets;
		try {
			// This is the same as the two-argument form but uses the operation that also filters
			// by process name.
			rets = service.getActiveByUserAndProcessName(userid, usergroup,processName);
			for (int i = 0; i < rets.length; i++) {
				ls.add(this.mockToPo(rets[i]));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ls;
		
	}



	/**
	 * 验证任务是否存在
	 * 
	 * @return boolean
	 */
	
	public boolean isTaskExist(String taskId) {

		// A remote failure also returns false, so callers cannot tell it apart from a task that
		// does not exist.
		boolean flag = false;
		try {
			flag = service.isTaskExist(taskId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return flag;
		
	}

	public ProMock test() {
		// If the call fails, the empty ProMock created here is returned instead of null.
		ProMock mock = new ProMock();
		try {
			mock = service.test();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mock;
	}


	/**
	 * 任务流转
	 * @param pro 流转信息
	 * @return ProMockPo 流转结果
	 */

	public ProMockPo transferTask(ProMockPo pro)
		throws WorkFlowServiceException {
		ProMockPo po = null;
		try {
			po = this.mockToPo(service.transferTask(this.poToMock(pro)));
		} catch (RemoteException e) {
			throw new WorkFlowServiceException("任务流转出错",e);
		}
		return po;
	}

	/**
	 * Copies every scalar field one by one, then flattens the bzdate map into ProMockBzdateEntry
	 * objects. Each key is cast to String, so a non-String key throws ClassCastException.
	 */
	private ProMock poToMock(ProMockPo po){
		ProMock mo = new ProMock();
		mo.setProcessName(po.getProcessName());
		mo.setCreateTime(po.getCreateTime());
		mo.setIdPiEnd(po.getIdPiEnd());
		mo.setFounderMember(po.getFounderMember());
		mo.setFounderMemberName(po.getFounderMemberName());
		mo.setBzid(po.getBzid());
		mo.setEndTime(po.getEndTime());
		mo.setUserId(po.getUserId());
		mo.setUserName(po.getUserName());
		mo.setUserGroup(po.getUserGroup());
		mo.setUserGroupName(po.getUserGroupName());
		mo.setDealUsers(po.getDealUsers());
		mo.setDealUsersName(po.getDealUsersName());
		mo.setDealGroup(po.getDealGroup());
		mo.setDealGroupName(po.getDealGroupName());
		mo.setDuedate(po.getDuedate());
		mo.setTaskId(po.getTaskId());
		mo.setTransition(po.getTransition());
		mo.setPiId(po.getPiId());
		mo.setComment(po.getComment());
		mo.setTaskName(po.getTaskName());
		mo.setDescription(po.getDescription());
		mo.setResource(po.getResource());
		mo.setState(po.getState());
		
		mo.setExt1(po.getExt1());
		mo.setExt2(po.getExt2());
		mo.setExt3(po.getExt3());
		
		
		// The array is sized from the map, and i counts the iterated keys, so every slot is filled
		// exactly once. For example, {a=1, b=2} gives two entries in the map's iteration order.
		ProMockBzdateEntry[] bzdate = new ProMockBzdateEntry[po.getBzdate().size()];
		Iterator it = po.getBzdate().keySet().iterator();
		
		int i=0;
		while (it.hasNext()) {
			ProMockBzdateEntry p = new ProMockBzdateEntry();
			
			// Get key
			String _key = (String) it.next();
			System.out.print(_key);
			p.setKey(_key);
			
			p.setValue(po.getBzdate().get(_key));
			bzdate[i]=(p);
			
			i++;
		}
		
		mo.setBzdate(bzdate);
		
		mo.setDealGroup(po.getDealGroup());		
		return mo;
	}
	
	/**
	 * Reverses poToMock and adds the resource rewriting below.
	 */
	private ProMockPo mockToPo(ProMock mo){
		ProMockPo po = new ProMockPo();
		po.setProcessName(mo.getProcessName());
		po.setCreateTime(mo.getCreateTime());
		po.setIdPiEnd(mo.getIdPiEnd());
		po.setFounderMember(mo.getFounderMember());
		po.setFounderMemberName(mo.getFounderMemberName());
		po.setBzid(mo.getBzid());
		po.setEndTime(mo.getEndTime());
		po.setUserId(mo.getUserId());
		po.setUserName(mo.getUserName());
		po.setUserGroup(mo.getUserGroup());
		po.setUserGroupName(mo.getUserGroupName());
		po.setDealUsers(mo.getDealUsers());
		po.setDealUsersName(mo.getDealUsersName());
		po.setDealGroup(mo.getDealGroup());
		po.setDealGroupName(mo.getDealGroupName());
		po.setDuedate(mo.getDuedate());
		po.setTaskId(mo.getTaskId());
		po.setTransition(mo.getTransition());
		po.setPiId(mo.getPiId());
		po.setComment(mo.getComment());
		po.setTaskName(mo.getTaskName());
		po.setDescription(mo.getDescription());
		
		String res = mo.getResource();
		/**
		 * 资源串中的分号换回&符号，并把[bzId]、[taskId]占位符换成业务ID和任务ID
		 */
		if(res != null && !"".equals(res)){
			// Semicolons are replaced before the IDs are substituted, so a semicolon inside an ID
			// survives. For example, "x?id=[bzId];t=[taskId]" with bzid "42" and a null taskId
			// becomes "x?id=42&t=".
			res = res.replace(";","&");
			res = res.replace("[bzId]", Objects.toString(mo.getBzid(), ""));
			res = res.replace("[taskId]", Objects.toString(mo.getTaskId(), ""));
		}
		po.setResource(res);
		
		po.setState(mo.getState());
		
		po.setExt1(mo.getExt1());
		po.setExt2(mo.getExt2());
		po.setExt3(mo.getExt3());
		
		Map map = new HashMap();
		// Entries go into a HashMap, so a repeated key keeps the value of its last entry; for
		// example, (k,1) then (k,2) gives k=2. A null bzdate array throws here.
		for(int i=0;i<mo.getBzdate().length;i++){
			ProMockBzdateEntry p = mo.getBzdate()[i];
			map.put(p.getKey(), p.getValue());
		}
		po.setBzdate(map);
		
		po.setDealGroup(mo.getDealGroup());		
		return po;
	}	
}
