/*
 * Groups five lists of WholeLifeSevererBean entries with a UserBean held in cdpfCitizen, as one
 * serializable object.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;
import java.util.List;

public class WholeLifeListBean implements Serializable{
	/**
	 * The five lists are public and also have getters and setters, so they can be read or replaced
	 * either way. Each is null until set, and the setters store the given list itself, so later
	 * changes to that list show here.
	 */
	public List<WholeLifeSevererBean> jiaoyuList;
	
	public List<WholeLifeSevererBean> jiuyeList;
	
	public List<WholeLifeSevererBean> kangfuList;
	
	public List<WholeLifeSevererBean> shbzList;
	
	public List<WholeLifeSevererBean> tyList;
	
	/**
	 * UserBean implements Serializable, so this field serializes with the bean; the lists also
	 * need their WholeLifeSevererBean elements to be serializable.
	 */
	private UserBean cdpfCitizen;

	
	public List<WholeLifeSevererBean> getJiaoyuList() {
		return jiaoyuList;
	}

	public void setJiaoyuList(List<WholeLifeSevererBean> jiaoyuList) {
		this.jiaoyuList = jiaoyuList;
	}

	public List<WholeLifeSevererBean> getJiuyeList() {
		return jiuyeList;
	}

	public void setJiuyeList(List<WholeLifeSevererBean> jiuyeList) {
		this.jiuyeList = jiuyeList;
	}

	public List<WholeLifeSevererBean> getKangfuList() {
		return kangfuList;
	}

	public void setKangfuList(List<WholeLifeSevererBean> kangfuList) {
		this.kangfuList = kangfuList;
	}

	public List<WholeLifeSevererBean> getShbzList() {
		return shbzList;
	}

	public void setShbzList(List<WholeLifeSevererBean> shbzList) {
		this.shbzList = shbzList;
	}

	public List<WholeLifeSevererBean> getTyList() {
		return tyList;
	}

	public void setTyList(List<WholeLifeSevererBean> tyList) {
		this.tyList = tyList;
	}
	
	public UserBean getCdpfCitizen() {
		return cdpfCitizen;
	}

	public void setCdpfCitizen(UserBean cdpfCitizen) {
		this.cdpfCitizen = cdpfCitizen;
	}
	
}
