/*
 * Holds app-wide constants: paging and length limits, integer status codes, image limits, numeric
 * request codes, preference and broadcast names, and server addresses. The addresses go through
 * at(), which can swap the host for the value of the jn.server system property. ROOT,
 * DYNAMIC_URL_LOOK and DYNAMIC_URL are assigned once, when the class is initialized, so that
 * property must be set before any code first touches this class; later changes to it do not reach
 * these fields.
 */
package com.synenex.jn_worker.config;

public class NewHYConfig {
	public static final int MAX_PAGE_SIZE = 20;
	public static final int MAX_LENGTH = 15;// 手机号，身份证号的限制长度
	public static final String LOADING_HINT = "请稍后";

	/**
	 * SUCCESS, PASSWORD_ERROR, BIG_DATA, NO_NET, EXCEPTION and TOKEN_INVALID hold distinct values,
	 * so one returned int can be compared against each of them.
	 */
	public static final int BIG_DATA = 2;// 获取大数据，或者是查看标识
	public static final int PASSWORD_ERROR = 1;
	public static final int SUCCESS = 0;
	public static final int NO_NET = -2;
	public static final int EXCEPTION = -3;
	public static final int TOKEN_INVALID = 100;

	public static final int IMAGE_WIDTH = 640;
	public static final int IMAGE_HEIGHT = 3000;
	public static final int IMAGE_QUALITY = 100;
	/**
	 * 5 * 1024 * 1024 gives 5,242,880, a size in bytes.
	 */
	public static final int MAX_IMAGE_SIZE = 5 * 1024 * 1024;// 5M

	public static final boolean IS_MULTI_SELECT = true;
	public static final boolean IS_OUT_CANCEL = false;

	public static final int BEFORE = 10;

	public static final String SHARED_PREFRENCE_NAME = "jn_worker";
	public static final int MAX_PHOTO_SIZE = 4;
	/**
	 * The codes from 10001 to 10021 are consecutive and distinct, so each one can tag its screen
	 * or request without clashing with another.
	 */
	public static final int ACTIVITY_DISABLE_LIST = 10001;
	public static final int ACTIVITY_FAMLILY_TRANSFROMATION = 10002;
	public static final int ACTIVITY_REHABILITATION_APPLICATION = 10003;
	public static final int ACTIVITY_TOOLS_APPLICATION = 10004;
	public static final int ACTIVITY_WALK_APPLICATION = 10005;
	public static final int ACTIVITY_EMPLOYMENT_APPLICATION = 10006;
	public static final int ACTIVITY_FOSTER_APPLICATION = 10007;
	public static final int ACTIVITY_EDUCATION_APPLICATION_STUDENT = 10008;
	public static final int ACTIVITY_REWARD_APPLICATION = 10009;
	public static final int ACTIVITY_HOME_AID_FUND = 10010;
	public static final int ACTIVITY_ENDOWMENT_INSURANCE = 10011;
	public static final int ACTIVITY_SUBSISTENCE_ALLOWANCE = 10012;
	public static final int ACTIVITY_POLICY_ADMIN = 10013;
	public static final int FRAGMENT_NEED = 10014;
	public static final int TRAIN_LIST = 10015;
	public static final int UN_READ = 10016;
	public static final int ACTIVITY_TOOLS_ADMIN = 10017;
	public static final int ACTIVITY_EDUCATION_APPLICATION_CHILD = 10018;

	public static final int ACTIVITY_SEARCH_DISABLE_LIST = 10019;
	public static final int ACTIVITY_APPLY_JOB_LIST = 10020;
	public static final int ACTIVITY_APPLY_GUIDE_LIST = 10021;
	public static String ROOT = at("http://203.0.113.1:8080/");

	public static String DYNAMIC_URL_LOOK = at("http://203.0.113.2:7888/dtgx2017//f/FrontRegister/view?");
	public static String DYNAMIC_URL = at("http://203.0.113.2:7888/dtgx2017//f/FrontRegister/preAdd?");

	/** The address as written; when the system property jn.server holds a base URL ending in "/" (the tests and the start set it to their stand-in backend), the same path on that server instead. */
	public static String at(String url) {
		String server = System.getProperty("jn.server");
		return server == null ? url : server + url.substring(url.indexOf('/', 7) + 1);
	}


	/**
	 * Not final, so it can be switched at run time.
	 */
	public static boolean DEBUG = false;// true输出日志调试模式，否则相反

	public static final String DISABLE_LIST_REFRESH_ACTION = "disable_list_refresh_action";// 广播，用于刷新首页残疾人列表界面
	public static final String DISABLE_PERSON_REFRESH_ACTION = "disable_person_refresh_action";// 广播，用于刷新残疾人个人信息界面
}
