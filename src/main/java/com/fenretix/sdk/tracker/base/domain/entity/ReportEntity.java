package com.fenretix.sdk.tracker.base.domain.entity;

import java.io.Serializable;

/**
 * Answer to a report upload; status "SUCCESS" means the points were taken.
 */
public class ReportEntity implements Serializable {

	private final String status;

	public ReportEntity(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
