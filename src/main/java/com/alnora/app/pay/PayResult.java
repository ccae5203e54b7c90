/*
 * Copies the two entries out of the raw map once, at construction; a null map or a missing key
 * leaves that field null rather than throwing.
 */
package com.alnora.app.pay;

import java.util.Map;

/** Alipay's answer: resultStatus (9000 paid, 8000 in progress, else failed) and result. */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(Map<String, String> rawResult) {
		if (rawResult != null) {
			resultStatus = rawResult.get("resultStatus");
			result = rawResult.get("result");
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
