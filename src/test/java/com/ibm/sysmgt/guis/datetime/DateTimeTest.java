/*
 * Tests drive the DateTime plug-in through its GuiInterface2 calls against an in-memory
 * TestLoader. load parses a one-instance CIM document, builds the panel, records the date shown
 * before loadData runs, then clears the recorded calls. The tests reach the panel's children by
 * index (1 date editor, 3 time editor, 4 apply button) and, after a click, wait up to five seconds
 * on the loader's latch before checking the recorded calls. DateHelper's parse and format are
 * tested directly.
 */
package com.ibm.sysmgt.guis.datetime;

import static org.junit.Assert.*;

import com.ibm.sysmgt.guis.guitools.*;
import com.ibm.sysmgt.widgets.*;

import java.io.StringReader;
import java.util.*;
import java.util.concurrent.*;

import javax.swing.JButton;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class DateTimeTest {

	static final String CLASS = "IBMPSG_ComputerSystemDetails";

	/**
	 * An unclosed start tag, so callers append a qualifier and the closing tag; the value is
	 * 2026-12-18 01:26:53 at an offset of +60 minutes.
	 */
	static final String VALUE = "<PROPERTY NAME='LocalDateTime' VALUE='20261218012653.000000+060'>";

	static final String WRITABLE = VALUE + "<QUALIFIER NAME='write' VALUE='1'/></PROPERTY>";

	/** A loader over one in-memory document; an accepted put stores the posted document. */
	static class TestLoader implements LoaderInterface {
		Object document;
		boolean accept = true;
		/**
		 * Vector's methods are synchronized, so records added from a thread other than the test's
		 * are safely added.
		 */
		final List<String> calls = new Vector<String>();
		/**
		 * A count of one: the first ShowGui or level-3 message releases the await, and any later
		 * one has no effect.
		 */
		final CountDownLatch done = new CountDownLatch(1);

		public Object CimGetDocument(String name) {
			calls.add("get");
			return document;
		}

		public boolean CimPutDocument(String name, Object posted) {
			if (accept) {
				document = posted;
			}
			return accept;
		}

		public void ShowMessage(String text, int level) {
			calls.add(level + " " + text);
			if (level == 3) {
				done.countDown();
			}
		}

		public void ShowGui() {
			calls.add("ShowGui");
			done.countDown();
		}
	}

	TestLoader loader = new TestLoader();

	DateTime panel;

	int[] before;

	void load(String properties) throws Exception {
		loader.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
				new InputSource(new StringReader("<CIM><INSTANCE CLASSNAME='" + CLASS + "'>"
						+ properties + "</INSTANCE></CIM>")));
		GuiInterface2 gui = new DateTime();
		panel = (DateTime) gui.createGUI(loader);
		// Taken before loadData so a test can check that loadData leaves the date alone when there
		// is no LocalDateTime property.
		before = date().getDateElements();
		gui.loadData(loader);
		// Cleared so that assertions see only the calls made from the apply click onward.
		loader.calls.clear();
	}

	DateEditorPanel date() {
		return (DateEditorPanel) panel.getComponent(1);
	}

	JButton apply() {
		return (JButton) panel.getComponent(4);
	}

	@Test
	public void applyWritesTheEditedDateAndReloads() throws Exception {
		load(WRITABLE);
		assertArrayEquals(new int[] { 2026, 12, 18 }, date().getDateElements());
		TimeEditorPanel time = (TimeEditorPanel) panel.getComponent(3);
		// The offset 60 comes from the "+060" suffix and is kept by the time editor as it was set.
		assertArrayEquals(new int[] { 1, 26, 53, 60 }, time.getTimeElements());
		assertFalse(apply().isEnabled());

		date().setDateElements(2027, 1, 2);
		assertTrue(apply().isEnabled());
		apply().doClick();
		assertTrue(loader.done.await(5, TimeUnit.SECONDS));
		// Only the date part changes: 2027-01-02 replaces 2026-12-18, while the time 012653 and
		// offset +060 are kept.
		assertEquals("20270102012653.000000+060", new CimDataHelper(loader.document)
				.getProperties(CLASS, 0).get("LocalDateTime"));
		assertEquals("[2 Please wait..., get, ShowGui]", loader.calls.toString());
		assertFalse(apply().isEnabled());
	}

	@Test
	public void applyStaysDisabledWithoutWriteQualifierOrProperty() throws Exception {
		// Three cases: a write qualifier of 0, no qualifier, and no LocalDateTime property at all.
		String[] documents = { VALUE + "<QUALIFIER NAME='write' VALUE='0'/></PROPERTY>",
				VALUE + "</PROPERTY>", "<PROPERTY NAME='Other' VALUE='1'/>" };
		for (String properties : documents) {
			load(properties);
			date().setDateElements(2027, 1, 2);
			assertFalse(properties, apply().isEnabled());
		}
		load(documents[2]);
		// With no LocalDateTime property, loadData leaves the editor on the date it showed when
		// created.
		assertArrayEquals(before, date().getDateElements());
	}

	@Test
	public void failedPutShowsTheErrorAndNoGui() throws Exception {
		load(WRITABLE);
		// A rejected put leaves the loader holding the document as loaded.
		loader.accept = false;
		date().setDateElements(2027, 1, 2);
		apply().doClick();
		assertTrue(loader.done.await(5, TimeUnit.SECONDS));
		// After the failed put, neither a get nor ShowGui follows the error message.
		assertEquals("[2 Please wait..., 3 The operation was not successful.]",
				loader.calls.toString());
	}

	@Test
	public void dateHelperKeepsANegativeOffsetAndRefusesMalformedDates() {
		int[] elements = DateHelper.parseCimDateElements("20261218012653.000000-300");
		assertArrayEquals(new int[] { 2026, 12, 18, 1, 26, 53, -300 }, elements);
		// toCimDate always writes the microseconds as 000000, so this round trip holds only for
		// inputs whose fraction is zero.
		assertEquals("20261218012653.000000-300", DateHelper.toCimDate(elements));
		try {
			DateHelper.parseCimDateElements("2026-12-18 01:26:53");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
