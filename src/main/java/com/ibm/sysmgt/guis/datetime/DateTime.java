package com.ibm.sysmgt.guis.datetime;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.DateHelper;
import com.ibm.sysmgt.guis.guitools.GuiInterface2;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;
import com.ibm.sysmgt.widgets.DateEditorPanel;
import com.ibm.sysmgt.widgets.TimeEditorPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *
 * DateTime - provides the GUI for date and time
 * configuration.
 *
 */
public class DateTime extends JPanel implements ActionListener, GuiInterface2,
		Runnable, ChangeListener, KeyListener {

	ResourceBundle rc;

	static DateTime instance;

	LoaderInterface loader;

	Object cimData;

	Object newcimdata;

	CimDataHelper helper;

	String title;

	Object data_to_save;

	private boolean writeable = true;

	// widgets
	private DateEditorPanel date_editor;

	private TimeEditorPanel time_editor;

	private JButton apply_button;

	/**
	 * Default constructor.
	 */
	public DateTime() {
		// Must be loaded before any getTextRC call, which reads rc.
		rc = ResourceBundle
				.getBundle("com.ibm.sysmgt.guis.datetime.DateTimeResource");
		title = rc.getString("Title");
		setLayout(null);

		// date label
		JLabel dateLabel = new JLabel(getTextRC("Date"));
		// With the null layout, each component needs an explicit location and size. The editors
		// start at x=60, just right of the 50-wide labels at x=5.
		dateLabel.setLocation(5, 10);
		dateLabel.setSize(50, 25);
		add(dateLabel);

		// date editor panel
		date_editor = new DateEditorPanel();
		date_editor.setLocation(60, 10);
		date_editor.addChangeListener(this);
		add(date_editor);

		// time label
		JLabel timeLabel = new JLabel(getTextRC("Time"));
		timeLabel.setLocation(5, 45);
		timeLabel.setSize(50, 25);
		add(timeLabel);

		// time editor panel
		time_editor = new TimeEditorPanel();
		time_editor.setLocation(60, 45);
		time_editor.addChangeListener(this);
		add(time_editor);

		invalidate();

		// apply button
		apply_button = new JButton(getTextRC("Apply"));
		apply_button.setLocation(330, 280);
		apply_button.setSize(100, 25);
		add(apply_button);
		// The button is kept from becoming the default button, so Enter reaches it only through
		// keyPressed.
		apply_button.setDefaultCapable(false);
		apply_button.addActionListener(this);
		apply_button.addKeyListener(this);

	}

	public void actionPerformed(ActionEvent e) {
		saveChanges();
	}

	/**
	 * saveChanges - grab user input and push to existing instance
	 */
	public void saveChanges() {

		// Only LocalDateTime is set on a fresh object, not on the loaded cimData.
		data_to_save = helper.getNewCimObject();
		String date = getDate();

		helper.setPropertyValue(data_to_save,
				"IBMPSG_ComputerSystemDetails", 0, "LocalDateTime", date);

		// write the document in a separate thread
		loader.ShowMessage(rc.getString("PleaseWait"), 2);
		// Apply stays disabled until an editor change re-enables it; the write runs on a separate
		// thread through run().
		apply_button.setEnabled(false);
		Thread t = new Thread(this);
		t.start();
	}

	public void keyTyped(KeyEvent e) {

	}

	public void keyReleased(KeyEvent e) {

	}

	/**
	 * keyPressed - Enter on the apply button saves the changes.
	 */
	public void keyPressed(KeyEvent e) {
		if (apply_button.hasFocus()) {
			// Enter saves only while the apply button has focus.
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				saveChanges();
			}
		}
	}

	/**
	 * stateChanged - an editor changed, allow applying if writeable.
	 */
	public void stateChanged(ChangeEvent e) {
		if (writeable) {
			apply_button.setEnabled(true);
		}
		apply_button.setSelected(false);
	}

	/**
	 * getGuiTitle - retrieve the title for this gui.
	 *
	 * @return the title.
	 */
	public String getGuiTitle(LoaderInterface loader) {

		return title;
	}

	/**
	 * createGUI - return this panel.
	 *
	 * @param loader
	 *            a LoaderInterface.
	 * @return this gui.
	 */
	public Component createGUI(LoaderInterface loader) {
		return this;
	}

	/**
	 * loadData - retrieve data.
	 *
	 * @param loader
	 *            a LoaderInterface.
	 */
	public void loadData(LoaderInterface loader) throws Exception {
		instance = this;
		this.loader = loader;
		cimData = loader.CimGetDocument("datetime");
		helper = new CimDataHelper(cimData);
		helper.getClassNames();

		// get props
		try {

			Hashtable properties = helper.getProperties(
					"IBMPSG_ComputerSystemDetails", 0);

			String date = (String) properties.get("LocalDateTime");

			// Elements 0 to 2 go to the date editor and 3 to 6 to the time editor. Any failure
			// here, such as a missing property, is only printed, and the editors keep their
			// previous values.
			int[] dateElements = DateHelper.parseCimDateElements(date);
			date_editor.setDateElements(dateElements[0], dateElements[1],
					dateElements[2]);
			time_editor.setTimeElements(dateElements[3], dateElements[4],
					dateElements[5], dateElements[6]);

		} catch (Exception e) {
			System.out.println("Unable to get properties: " + e);
		}

		// check write permissions
		Hashtable propertyQualifiers = helper.getPropertyQualifiers(
				"IBMPSG_ComputerSystemDetails", 0, "LocalDateTime");
		// Writeable needs qualifiers containing a "write" entry other than "0". It starts true and
		// is only ever cleared.
		if (propertyQualifiers == null) {
			writeable = false;
		} else if (propertyQualifiers.get("write") != null) {
			if (propertyQualifiers.get("write").equals("0")) {
				writeable = false;
			}
		} else {
			writeable = false;
		}
		// The editors are always enabled; only the apply button is gated by writeable.
		date_editor.setEnabled(true);
		time_editor.setEnabled(true);
		apply_button.setSelected(false);
		apply_button.setEnabled(false);
		apply_button.setSelected(false);
	}

	/**
	 * enableFields - enable the editors; the flag is ignored.
	 *
	 * @param toEnable
	 *            unused.
	 */
	private void enableFields(boolean toEnable) {
		date_editor.setEnabled(true);
		time_editor.setEnabled(true);
		apply_button.setSelected(false);
	}

	/**
	 * getDate - use user input to create date string
	 */
	private String getDate() {
		// Uses the same seven-slot order that loadData reads from parseCimDateElements.
		int[] elementsToConvert = new int[7];
		int[] dateArray = date_editor.getDateElements();
		elementsToConvert[0] = dateArray[0];
		elementsToConvert[1] = dateArray[1];
		elementsToConvert[2] = dateArray[2];
		dateArray = time_editor.getTimeElements();
		elementsToConvert[3] = dateArray[0];
		elementsToConvert[4] = dateArray[1];
		elementsToConvert[5] = dateArray[2];
		elementsToConvert[6] = dateArray[3];
		return DateHelper.toCimDate(elementsToConvert);
	}

	/**
	 * getTextRC - retrieve a string from rc file.
	 *
	 * @return the String.
	 */
	private String getTextRC(String s) {
		String text = "";
		try {
			// For example, "Apply" looks up "datetime.Apply", and a space becomes "_". A missing
			// key falls back to the raw text.
			text = rc.getString("datetime." + (s.replace(' ', '_')));
		} catch (MissingResourceException e) {
			text = s;
		}
		return (text);
	}

	/**
	 * run - write the document, then reload the data.
	 */
	public void run() {
		// On a failed write, the method returns without reloading, so the editors keep the user's
		// values.
		if (loader.CimPutDocument("datetime", data_to_save) == false) {
			loader.ShowMessage(rc.getString("OperationNotSuccessfull"), 3);
			return;
		}
		try {
			// Reloading after a successful write refreshes the editors from the stored document
			// and disables apply again.
			loadData(loader);
		} catch (Exception e) {
			loader.ShowMessage(rc.getString("OperationNotSuccessfull"), 3);
			System.out.println("DateTime.run() exception thrown - " + e);
			e.printStackTrace();
			return;
		}
		loader.ShowGui();
	}

	/**
	 * clean up.
	 */
	public void CleanUp() {
		rc = null;
		instance = null;
		loader = null;
		cimData = null;
		newcimdata = null;
		helper = null;
		title = null;
		date_editor = null;
		time_editor = null;
		apply_button = null;

		try {
			removeAll();
		} catch (Exception e) {
		}

	}

}
