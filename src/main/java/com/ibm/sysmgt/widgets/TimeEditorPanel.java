package com.ibm.sysmgt.widgets;

import java.util.Calendar;

/**
 * TimeEditorPanel - edits a time of day, shown as HH:mm:ss, in one spinner. The UTC offset
 * is not shown and comes back as it was set.
 */
public class TimeEditorPanel extends DateEditorPanel {

	private int utcOffset;

	public TimeEditorPanel() {
		super("HH:mm:ss");
	}

	public void setTimeElements(int hour, int minute, int second, int utcOffset) {
		this.utcOffset = utcOffset;
		set(new int[] { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND }, hour,
				minute, second);
	}

	/** @return {hour, minute, second, utcOffset}. */
	public int[] getTimeElements() {
		int[] elements = get(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND);
		return new int[] { elements[0], elements[1], elements[2], utcOffset };
	}
}
