/*
 * Callback with two outcomes: success receives a JSON string, fail receives nothing.
 */
package com.alnora.app.util;

public interface HttpResult {

	void success(String json);

	void fail();
}
