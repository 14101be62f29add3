/*
 * Carries one review decision: the approval level, outcome, grade, opinion, reviewer and time,
 * plus an optional date and a state. Both constructors assign every field they take, there is no
 * no-argument constructor, and the class is not Serializable.
 */
package com.synenex.jn_worker.Bean;

/**
 * 审核信息
 *
 */
public class ExamineBean {

	/**
	 * The 0 initialiser never survives, because both constructors assign workType. With no setter,
	 * the value is fixed once the object is built.
	 */
	private int workType = 0; // 是否是居住地审批 0：居住地审批 1:家庭所在地审批 2：工作地审批 3:工作所在街道
	/**
	 * Both constructors overwrite this "0" default, so passing null for isAgree leaves it null.
	 */
	private String isAgree = "0"; // 是否同意，0：通过 1:不通过
	private String level; // 认定等级
	private String advice; //审核意见
	private String examineName;// 审批人姓名
	private String examimeTime;//审核时间
	/**
	 * Neither constructor sets it, so it stays null until setState is called.
	 */
	private String state;//审核状态
	private String apptjDate;

	public ExamineBean(int workType, String level, String isAgree, String advice, String examineName, String examimeTime) {
		this.workType = workType;
		this.level = level;
		this.isAgree = isAgree;
		this.advice = advice;
		this.examineName = examineName;
		this.examimeTime = examimeTime;
	}

	/**
	 * Same as the six-argument form but also fills apptjDate, which otherwise stays null.
	 */
	public ExamineBean(int workType, String level, String isAgree, String advice, String examineName, String examimeTime, String apptjDate) {
		this.workType = workType;
		this.level = level;
		this.isAgree = isAgree;
		this.advice = advice;
		this.examineName = examineName;
		this.examimeTime = examimeTime;
		this.apptjDate = apptjDate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getWorkType() {
		return workType;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}

	public String getAdvice() {
		return advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public String getExamineName() {
		return examineName;
	}

	public void setExamineName(String examineName) {
		this.examineName = examineName;
	}

	public String getExamimeTime() {
		return examimeTime;
	}

	public void setExamimeTime(String examimeTime) {
		this.examimeTime = examimeTime;
	}

	public String getApptjDate() {
		return apptjDate;
	}

	public void setApptjDate(String apptjDate) {
		this.apptjDate = apptjDate;
	}
}
