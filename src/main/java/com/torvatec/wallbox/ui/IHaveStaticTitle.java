/*
 * Contract for screens that report a title string through getTitle().
 */
package com.torvatec.wallbox.ui;

public interface IHaveStaticTitle {

	String getTitle();
}
