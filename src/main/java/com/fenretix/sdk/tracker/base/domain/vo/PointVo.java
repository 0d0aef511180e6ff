package com.fenretix.sdk.tracker.base.domain.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * A tracking point as uploaded (serialized with Gson).
 */
public class PointVo implements Serializable {
	private final int id;
	private final int pid;
	private final long tid;
	private final String appName;
	private final String packageName;
	private final Map deviceInfo;
	private final String appInfo;
	private final Map userInfo;
	private final String createTime;
	private final String source;
	private final String event;
	private final String method;
	private final Map paramsValue;
	private final Map returnValue;
	private final Map exception;
	private final int uploadCate;
	private final String walletId;

	public PointVo(int id, int pid, long tid, String appName, String packageName, Map deviceInfo, String appInfo,
				   Map userInfo, String createTime, String source, String event, String method, Map paramsValue,
				   Map returnValue, Map exception, int uploadCate, String walletId) {
		this.id = id;
		this.pid = pid;
		this.tid = tid;
		this.appName = appName;
		this.packageName = packageName;
		this.deviceInfo = deviceInfo;
		this.appInfo = appInfo;
		this.userInfo = userInfo;
		this.createTime = createTime;
		this.source = source;
		this.event = event;
		this.method = method;
		this.paramsValue = paramsValue;
		this.returnValue = returnValue;
		this.exception = exception;
		this.uploadCate = uploadCate;
		this.walletId = walletId;
	}
}
