/*
 * Holds the role data a game fills in before a role upload: every field is a String with a plain
 * getter and setter and no checks, so null or non-numeric text is kept as given. Values that look
 * numeric, such as level, gold and create time, are text too; ChannelSDKTest shows the SDK turning
 * roleLevel "12" into 12 for the channel.
 */
package com.ralvalix.constant;

/**
 * 游戏填写的角色信息
 */
public class RoleInfo {

	private String roleId;
	private String roleName;
	private String roleLevel;
	private String vipLevel;
	private String serverId;
	private String serverName;
	/**
	 * Free text for the gold amount, such as "1200 gold"; ChannelSDKTest expects the SDK to send
	 * 1200 from it as the balance.
	 */
	private String hasGold;
	private String profession;
	/**
	 * Gender as text; ChannelSDKTest expects "女" to reach the channel as "female".
	 */
	private String gender;
	private String roleCreateTime;
	private String partyId;
	private String partyName;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getHasGold() {
		return hasGold;
	}

	public void setHasGold(String hasGold) {
		this.hasGold = hasGold;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getPartyId() {
		return partyId;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
}
