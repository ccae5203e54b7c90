/*
 * Plain read-only holder; nothing in the class sets its fields, so they arrive through
 * reflection-based JSON parsing.
 */
package com.alnora.app.model;

/** The server's answer: {"success":…, "msg":…, "obj":…}. */
public class Json {
	private boolean success;
	private String msg;
	private Object obj;

	public boolean isSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}

	public Object getObj() {
		return obj;
	}
}
