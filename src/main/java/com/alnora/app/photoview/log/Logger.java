/*
 * Logging contract with verbose, debug, info, warning and error levels, each taking a tag, a
 * message and an optional Throwable, and returning an int.
 */
package com.alnora.app.photoview.log;

public interface Logger {
	
	int v(String tag, String msg);

	int v(String tag, String msg, Throwable t);
	
	int d(String tag, String msg);

	int d(String tag, String msg, Throwable t);
	
	int i(String tag, String msg);

	int i(String tag, String msg, Throwable t);
	
	int w(String tag, String msg);

	int w(String tag, String msg, Throwable t);
	
	int e(String tag, String msg);

	int e(String tag, String msg, Throwable t);

}
