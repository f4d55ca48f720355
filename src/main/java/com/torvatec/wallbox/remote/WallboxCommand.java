/*
 * Holds the text commands sent to the wallbox as string constants and builds charging-history
 * report commands from a numeric ID.
 */
package com.torvatec.wallbox.remote;

public final class WallboxCommand {
	private WallboxCommand(){
		
	}
	
	public static final String START = "start";
	public static final String REPORT_ONE = "report 1";
	public static final String REPORT_TWO = "report 2";
	public static final String REPORT_THREE = "report 3";
	public static final String CURRTIME = "currtime";
	public static final String CANCEL_CURRTIME = "currtime 0 0";
	public static final String SET_TIME = "setdatetime";
	public static final String SET_ENERGY = "setenergy";

	/**
	 * Accepts IDs from 101 to 130 inclusive. For example, 105 gives "report 105", while 100 or 131
	 * throws IllegalArgumentException.
	 */
	public static String getReportChargingHistory(int reportId) {
		if (reportId < 101 || 130 < reportId) {
			throw new IllegalArgumentException("Charging History report ID has to be between 101 and 130");
		}
		return "report " + reportId;
	}
}
