/*
 * Event log record extended with an invalid_info block of free-form detail text and device
 * identification strings.
 */
package com.daltedex.veeu.tracker.debug;

import com.daltedex.veeu.tracker.EventLog;

public class ClientDebugLog extends EventLog {
	public InvalidInfo invalid_info;

	/**
	 * Non-static inner class, so each instance needs an enclosing ClientDebugLog.
	 */
	public class InvalidInfo {
		public String detail_info;
		public String device_product;
		public String device_model;
		public String device_fingerprint;
		public String device_name;
		public String device_brand;
		public String device_manufacture;
	}
}
