/*
 * Records the review of one home-modification application at three levels: community, street and
 * county. Each level has its own date, opinion, reviewer and state field. The application itself
 * is held by reference in sbFamilyReform, while needId and preId are plain String identifiers that
 * nothing keeps in step with that object. Every accessor stores or returns its value unchanged,
 * the class declares no constructor, and it is not Serializable.
 */
package com.synenex.jn_worker.Bean;

/**
 * 家庭改造申请审核
 *
 */
public class FamilyApplicationExamineBean {

	private String id; // 主键
	private String streetTime; // 审核日期
	private String streetIdea; // 街道意见
	private String streetUser; // 审核人
	private String preId;
	private String streetState; // 审核状态
	/**
	 * The setter keeps the passed reference rather than a copy, so changes made through the
	 * application object are seen here too; null is accepted.
	 */
	private FamilyTransfApplicationBean sbFamilyReform; // 申请信息
	private String needId; // 改造申请id
	/**
	 * The county group mirrors the street and community groups. Each group is set on its own, and
	 * changing one never clears or fills another.
	 */
	private String countyTime; // 审核日期
	private String countyIdea; // 县级意见
	private String countyUser; // 审核人
	private String countyState; // 审核状态
	private String communityTime; // 审核日期
	private String communityIdea; // 社区意见
	private String communityUser; // 审核人
	/**
	 * The community, street and county state fields are plain Strings with no defaults, so each
	 * reads null until a caller sets it.
	 */
	private String communityState; // 审核状态

	public String getNeedId() {
		return needId;
	}

	public void setNeedId(String needId) {
		this.needId = needId;
	}

	public String getStreetIdea() {
		return streetIdea;
	}

	public void setStreetIdea(String streetIdea) {
		this.streetIdea = streetIdea;
	}

	public String getPreId() {
		return preId;
	}

	public void setPreId(String preId) {
		this.preId = preId;
	}

	public String getCountyState() {
		return countyState;
	}

	public void setCountyState(String countyState) {
		this.countyState = countyState;
	}

	public String getCommunityTime() {
		return communityTime;
	}

	public void setCommunityTime(String communityTime) {
		this.communityTime = communityTime;
	}

	public String getCountyIdea() {
		return countyIdea;
	}

	public void setCountyIdea(String countyIdea) {
		this.countyIdea = countyIdea;
	}

	public String getCommunityState() {
		return communityState;
	}

	public void setCommunityState(String communityState) {
		this.communityState = communityState;
	}

	public String getCommunityIdea() {
		return communityIdea;
	}

	public void setCommunityIdea(String communityIdea) {
		this.communityIdea = communityIdea;
	}

	public String getStreetState() {
		return streetState;
	}

	public void setStreetState(String streetState) {
		this.streetState = streetState;
	}

	public String getStreetTime() {
		return streetTime;
	}

	public void setStreetTime(String streetTime) {
		this.streetTime = streetTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCountyTime() {
		return countyTime;
	}

	public void setCountyTime(String countyTime) {
		this.countyTime = countyTime;
	}

	public FamilyTransfApplicationBean getSbFamilyReform() {
		return sbFamilyReform;
	}

	public void setSbFamilyReform(FamilyTransfApplicationBean sbFamilyReform) {
		this.sbFamilyReform = sbFamilyReform;
	}

	public String getCommunityUser() {
		return communityUser;
	}

	public void setCommunityUser(String communityUser) {
		this.communityUser = communityUser;
	}

	public String getStreetUser() {
		return streetUser;
	}

	public void setStreetUser(String streetUser) {
		this.streetUser = streetUser;
	}

	public String getCountyUser() {
		return countyUser;
	}

	public void setCountyUser(String countyUser) {
		this.countyUser = countyUser;
	}
}
