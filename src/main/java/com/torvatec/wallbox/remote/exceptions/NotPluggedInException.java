/*
 * Checked exception raised when the wallbox is not connected to the car.
 */
package com.torvatec.wallbox.remote.exceptions;

public class NotPluggedInException extends Exception {
	public NotPluggedInException() {
		super("The wallbox is not plugged into the car");
	}
}
