package com.ibm.sysmgt.guis.guitools;

/**
 * DateHelper - converts a CIM datetime, yyyymmddHHMMSS.mmmmmmsUUU, to and from
 * {year, month, day, hour, minute, second, UTC offset in minutes}.
 */
public class DateHelper {

	public static int[] parseCimDateElements(String cimDate) {
		if (!cimDate.matches("\\d{14}\\.\\d{6}[+-]\\d{3}")) {
			throw new IllegalArgumentException("not a CIM datetime: " + cimDate);
		}
		int[] elements = new int[7];
		elements[0] = Integer.parseInt(cimDate.substring(0, 4));
		for (int i = 1; i < 6; i++) {
			elements[i] = Integer.parseInt(cimDate.substring(2 * i + 2, 2 * i + 4));
		}
		elements[6] = Integer.parseInt(cimDate.substring(21));
		return elements;
	}

	public static String toCimDate(int[] e) {
		return String.format("%04d%02d%02d%02d%02d%02d.000000%c%03d", e[0], e[1], e[2],
				e[3], e[4], e[5], e[6] < 0 ? '-' : '+', Math.abs(e[6]));
	}
}
