package com.ibm.sysmgt.widgets;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeListener;

/**
 * DateEditorPanel - edits a date, shown as yyyy-MM-dd, in one spinner.
 */
public class DateEditorPanel extends JPanel {

	private final JSpinner spinner = new JSpinner(new SpinnerDateModel());

	// The spinner's date is read and shown in UTC, so no daylight saving gap moves a value.
	private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

	public DateEditorPanel() {
		this("yyyy-MM-dd");
	}

	DateEditorPanel(String pattern) {
		super(new BorderLayout());
		JSpinner.DateEditor editor = new JSpinner.DateEditor(spinner, pattern);
		editor.getFormat().setTimeZone(calendar.getTimeZone());
		spinner.setEditor(editor);
		add(spinner);
		// Placed in a null layout with setLocation alone, the panel sizes itself.
		setSize(120, 25);
	}

	/** setDateElements - month is 1-12. */
	public void setDateElements(int year, int month, int day) {
		set(new int[] { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH }, year,
				month - 1, day);
	}

	/** @return {year, month (1-12), day}. */
	public int[] getDateElements() {
		int[] elements = get(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH);
		elements[1]++;
		return elements;
	}

	public void addChangeListener(ChangeListener listener) {
		spinner.addChangeListener(listener);
	}

	void set(int[] fields, int... values) {
		calendar.setTime((Date) spinner.getValue());
		for (int i = 0; i < fields.length; i++) {
			calendar.set(fields[i], values[i]);
		}
		spinner.setValue(calendar.getTime());
	}

	int[] get(int... fields) {
		calendar.setTime((Date) spinner.getValue());
		int[] values = new int[fields.length];
		for (int i = 0; i < fields.length; i++) {
			values[i] = calendar.get(fields[i]);
		}
		return values;
	}
}
