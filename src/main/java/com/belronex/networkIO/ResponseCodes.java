/*
 * Lists the numeric values of the responseCode field that the deserializers read and the
 * subscribers switch on. Only 100, 101, 500 and 1102 get their own branch there; every other value
 * falls into the default branch.
 */
package com.belronex.networkIO;

public final class ResponseCodes extends ConstantsHolder {

	public static final int CODE_SUCCESS = 100;

	public static final int CODE_WARNING = 101;
	public static final int CODE_PENDING = 103;

	public static final int CODE_DECLINED = 104;

	public static final int CODE_LIMIT_EXCEEDED = 106;
	public static final int CODE_INVALID_INPUT = 110;
	public static final int CODE_SERVER_ERROR = 500;
	public static final int CODE_CONNECTION_ERROR = 502;
	public static final int CODE_UNAVAILABLE = 503;
	public static final int CODE_CUSTOM_MESSAGE = 1102;

	/**
	 * The only instance; the private constructor prevents any others.
	 */
	public static final ResponseCodes INSTANCE = new ResponseCodes();

	private ResponseCodes() {
		super(null);
	}
}
