/*
 * Checked exception that carries a message, and optionally also the underlying cause that
 * triggered it.
 */
package com.pelletix.ri.rtc.util;

public class MiscUtilException extends Exception {
	 public MiscUtilException(String msg) {
		 super(msg);
	 }
	 
	 public MiscUtilException(String msg, Throwable cause) {
		 super(msg, cause);
	 }
}
