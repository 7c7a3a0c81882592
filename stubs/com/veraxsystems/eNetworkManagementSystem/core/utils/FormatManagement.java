package com.veraxsystems.eNetworkManagementSystem.core.utils;

import java.math.BigDecimal;

/**
 * Stand-in for the host's formatting helper.
 */
public class FormatManagement {

	private static final String[] SPEED_UNITS = { "bps", "Kbps", "Mbps", "Gbps", "Tbps" };

	/**
	 * Bits per second in the largest unit that keeps the number at least 1, e.g. "100 Mbps".
	 */
	public static String getFormattedSpeed(long bps) {
		int unit = 0;
		while (unit < SPEED_UNITS.length - 1 && bps >= Math.pow(1000, unit + 1)) {
			unit++;
		}
		return BigDecimal.valueOf(bps).movePointLeft(3 * unit).stripTrailingZeros().toPlainString() + " "
				+ SPEED_UNITS[unit];
	}
}
