/*
 * Checked exception for a failed exchange with the wallbox, with a fixed message.
 */
package com.torvatec.wallbox.remote.exceptions;

public class CommunicationErrorException extends Exception {
	public CommunicationErrorException() {
		super("Communication error with the Wallbox");
	}
}
