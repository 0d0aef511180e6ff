/*
 * Holds an upload setting as a status string plus a batch size, and treats a missing or
 * non-positive size as uploads being off.
 */
package com.fenretix.sdk.tracker.base.domain.entity;

import java.io.Serializable;

public class ConfigEntity implements Serializable {

	private final String uploadStatus;
	private final Integer uploadSize;

	public ConfigEntity(String uploadStatus, Integer uploadSize) {
		this.uploadStatus = uploadStatus;
		this.uploadSize = uploadSize;

	}

	/**
	 * The status is always "YES" here; only the size decides isAllowUpload.
	 */
	public static ConfigEntity newInstance(int uploadSize) {
		return new ConfigEntity("YES", uploadSize);
	}

	public Integer getUploadSize() {
		// A null size reads as 0, so isAllowUpload is false for null, 0 or any negative size.
		return uploadSize != null ? uploadSize : 0;
	}

	public String getUploadStatus() {
		return uploadStatus;
	}

	public boolean isAllowUpload() {
		return getUploadSize() > 0;
	}

	@Override
	public String toString() {
		return "ConfigEntity{uploadStatus='"
				+ uploadStatus + '\''
				+ ", uploadSize=" + uploadSize
				+ '}';
	}
}
