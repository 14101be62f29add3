/*
 * Builds the worker's profile once from a JSON reply and exposes it only through getters. Scalar
 * fields come through the inherited getString helper, and the nested company object goes to Gson
 * as text.
 */
package com.synenex.jn_worker.model;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.CompanyBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile of the logged-in worker (CLIENT_GET / USER_PREUPDATEINFO), read by ClientInfoTask.
 * Not the citizen record Bean.UserBean. company is the office the worker belongs to.
 */
public class UserBean extends NYDObject {
	private String id;
	private String name;
	private String email;
	private String phone1;
	private String phone2;
	private String mobile;
	private String remarks;
	private String photo;
	private CompanyBean company;

	/**
	 * A null object leaves every field null. Fields are read in order inside one try, so a
	 * JSONException at one key leaves that field and every later one, company included, at null.
	 */
	public UserBean(JSONObject jsonObject){
		if(jsonObject!=null){
			try {
				id = getString(jsonObject, "id");
				name = getString(jsonObject, "name");
				email = getString(jsonObject, "email");
				phone1 = getString(jsonObject, "phone1");
				phone2 = getString(jsonObject, "phone2");
				mobile = getString(jsonObject, "mobile");
				remarks = getString(jsonObject, "remarks");
				photo = getString(jsonObject, "photo");
				// isNull is true for a missing key and for JSON null, so company stays null in
				// both cases.
				if(!jsonObject.isNull("company")){
					company = new Gson().fromJson(jsonObject.getString("company"), CompanyBean.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone1() {
		return phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getPhoto() {
		return photo;
	}

	public CompanyBean getCompany() {
		return company;
	}
}
