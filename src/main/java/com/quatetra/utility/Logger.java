package com.quatetra.utility;

/***
 * A class for log
 * 
 */
public class Logger {

	/**
	 * These flags are compile-time constants and all false, so every method below prints nothing.
	 * Setting one to true enables only that level, printing to System.out rather than the Android
	 * log.
	 */
	private static final boolean VERBOSE = false;
	private static final boolean DEBUG = false;
	private static final boolean INFO = false;
	private static final boolean WARN = false;
	private static final boolean ERROR = false;

	/**
	 * Send a {@link #VERBOSE} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void v(String msg) {

		if (VERBOSE) {
			System.out.println("SWIPE_TASK_TRACE  " + msg);
		}
	}

	/**
	 * Send a {@link #WARN} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void w(String msg) {

		if (WARN) {
			System.out.println("SWIPE_TASK_WARN  " + msg);
		}
	}

	/**
	 * Send a {@link #DEBUG} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void d(String msg) {

		if (DEBUG) {
			System.out.println("SWIPE_TASK_DEBUG  " + msg);
		}

	}
	/**
	 * Send a {@link #INFO} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void i(String msg) {

		if (INFO) {
			System.out.println("SWIPE_TASK_INFO  " + msg);
		}

	}

	/**
	 * Send a {@link #ERROR} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void e(String msg) {

		if (ERROR) {
			System.out.println("SWIPE_TASK_ERROR  " + msg);
		}
	}

	/** Send a {@link #ERROR} log message; the exception is not printed */
	public static void e(String msg, Throwable tr) {

		if (ERROR) {
			System.out.println("SWIPE_TASK_ERROR  " + msg);
		}
	}

}
