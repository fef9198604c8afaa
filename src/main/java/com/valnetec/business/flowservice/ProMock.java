/*
 * Carries one task or process record in the form the SOAP binding stub sends and receives. It
 * holds plain String properties plus bzdate, an array of key/value entries. The stub registers
 * each bean property as an optional, non-nillable, unqualified element named after the property. A
 * property left null is therefore omitted from a request, and a property a reply leaves out stays
 * null here. The accessors only store and return fields; nothing is checked or copied.
 */
package com.valnetec.business.flowservice;

/**
 * Task or process record as it travels to and from the flow service.
 */
public class ProMock {
	/**
	 * Each field below is reached on the wire only through its getter/setter pair, because the
	 * stub finds properties by bean introspection rather than by field.
	 */
	private String processName;
	private String createTime;
	private String idPiEnd;
	private String founderMember;
	private String founderMemberName;
	private String bzid;
	private String endTime;
	private String userId;
	private String userName;
	private String userGroup;
	private String userGroupName;
	private String dealUsers;
	private String dealUsersName;
	private String dealGroup;
	private String dealGroupName;
	private String duedate;
	private String taskId;
	private String transition;
	private String piId;
	private String comment;
	private String taskName;
	private String description;
	private String resource;
	private String state;
	private String ext1;
	private String ext2;
	private String ext3;
	/**
	 * The only non-String property; the stub types its items as entry elements, each holding a
	 * String key and an untyped value. It stays null until setBzdate is called.
	 */
	private ProMockBzdateEntry[] bzdate;

	/**
	 * The element name comes from this accessor pair, so renaming getProcessName/setProcessName
	 * renames the processName element the service sees. The same holds for every pair in this
	 * class.
	 */
	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getIdPiEnd() {
		return idPiEnd;
	}

	public void setIdPiEnd(String idPiEnd) {
		this.idPiEnd = idPiEnd;
	}

	public String getFounderMember() {
		return founderMember;
	}

	public void setFounderMember(String founderMember) {
		this.founderMember = founderMember;
	}

	public String getFounderMemberName() {
		return founderMemberName;
	}

	public void setFounderMemberName(String founderMemberName) {
		this.founderMemberName = founderMemberName;
	}

	public String getBzid() {
		return bzid;
	}

	public void setBzid(String bzid) {
		this.bzid = bzid;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public String getUserGroupName() {
		return userGroupName;
	}

	public void setUserGroupName(String userGroupName) {
		this.userGroupName = userGroupName;
	}

	public String getDealUsers() {
		return dealUsers;
	}

	public void setDealUsers(String dealUsers) {
		this.dealUsers = dealUsers;
	}

	public String getDealUsersName() {
		return dealUsersName;
	}

	public void setDealUsersName(String dealUsersName) {
		this.dealUsersName = dealUsersName;
	}

	public String getDealGroup() {
		return dealGroup;
	}

	public void setDealGroup(String dealGroup) {
		this.dealGroup = dealGroup;
	}

	public String getDealGroupName() {
		return dealGroupName;
	}

	public void setDealGroupName(String dealGroupName) {
		this.dealGroupName = dealGroupName;
	}

	public String getDuedate() {
		return duedate;
	}

	public void setDuedate(String duedate) {
		this.duedate = duedate;
	}

	/**
	 * A task id received in a reply is what executeTask and transferTask need when this record is
	 * sent back.
	 */
	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTransition() {
		return transition;
	}

	public void setTransition(String transition) {
		this.transition = transition;
	}

	public String getPiId() {
		return piId;
	}

	public void setPiId(String piId) {
		this.piId = piId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public String getExt3() {
		return ext3;
	}

	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}

	/**
	 * Returns the stored array itself, or null if none was set, so callers must check for null
	 * before reading entries.
	 */
	public ProMockBzdateEntry[] getBzdate() {
		return bzdate;
	}

	/**
	 * The reference is kept as given, with no copy. Later changes to the array's entries show up
	 * in the next request that sends this record.
	 */
	public void setBzdate(ProMockBzdateEntry[] bzdate) {
		this.bzdate = bzdate;
	}
}
