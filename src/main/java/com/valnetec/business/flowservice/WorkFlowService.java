package com.valnetec.business.flowservice;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface WorkFlowService extends Remote {
	/**
	 * Starts a process from the given ProMock and returns the resulting ProMock from the remote
	 * flow service.
	 */
	public ProMock startProcessAtVersionSignalFirst(ProMock pro) throws RemoteException;
	/**
	 * Returns the activity names of the given process instance.
	 */
	public String[] getActivities(String processInstanceId) throws RemoteException;
	
	public ProMock test() throws RemoteException ;
	
	
	/**
	 * Returns the active tasks for a user together with those of the user's group.
	 */
	public ProMock[] getActiveByUser(String userId,String usergroup) throws RemoteException;
	
	/**
	 * 取得已经完成的流转
	 * 
	 * @param piId
	 */
	public ProMock[] getHistPiExtEnded(String piId) throws RemoteException;

	
	/**
	 * 取得业务流转历史信息
	 * 
	 * @param bzid
	 */
	public ProMock[] getTaskHisByBzid(String bzid) throws RemoteException;
	
	
	/**
	 * 执行任务
	 * 
	 * @param pro
	 * @return 下一流程信息
	 */
	public ProMock executeTask(ProMock pro) throws RemoteException;
	
	
	/**
	 * 流转任务
	 * 
	 * @param pro
	 *            proMock对象
	 * @return 下一流程信息
	 */
	public ProMock transferTask(ProMock pro) throws RemoteException;
	
	/**
	 * 取得用户拥有的任务(包括组用户拥有的任务)
	 * @param userId 用户ID
	 * @param usergroup 用户所在组ID
	 * @param processName 流程名称
	 */
	public ProMock[] getActiveByUserAndProcessName(String userId, String usergroup,
			String processName) throws RemoteException;


	/**
	 * 删除某条流程实例
	 * @param piId
	 */
	public void deletePins(String piId) throws RemoteException;
	
	
	/**
	 * 根据任务ID判断任务是否存在
	 * @param taskid 任务ID
	 */
	public boolean isTaskExist(String taskid) throws RemoteException;
	
	
	/**
	 * The start variants differ only by remote operation. Callers pick one by name, since the
	 * shown code holds no selection rule.
	 */
	public ProMock startWorkFlow(ProMock pro) throws RemoteException;

	public ProMock startProcessAtVersion(ProMock pro) throws RemoteException;

	public ProMock startProcesssignalFirst(ProMock pro) throws RemoteException;




}
