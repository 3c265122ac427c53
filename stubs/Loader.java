// Stand-in for the console's loader program, which is not in this repository: it hosts the
// DateTime plug-in in a window and serves it the CIM documents of a folder, <name>.xml each.

import com.ibm.sysmgt.guis.datetime.DateTime;
import com.ibm.sysmgt.guis.guitools.*;

import java.awt.BorderLayout;
import java.awt.event.*;
import java.io.File;
import java.util.Hashtable;

import javax.swing.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Runs the DateTime plug-in in a window, reading each named document from <name>.xml in a folder;
 * CimPutDocument copies the posted property values into the stored document before rewriting the
 * file, and ShowMessage ignores the level.
 */
public class Loader implements LoaderInterface {

	final File folder;

	final JFrame frame = new JFrame();

	final JLabel status = new JLabel(" ");

	Loader(String folder) {
		this.folder = new File(folder);
	}

	public Object CimGetDocument(String name) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(folder, name + ".xml"));
	}

	public boolean CimPutDocument(String name, Object document) {
		try {
			Document stored = (Document) CimGetDocument(name);
			CimDataHelper posted = new CimDataHelper(document);
			for (String className : posted.getClassNames()) {
				Hashtable<String, String> properties;
				for (int i = 0; (properties = posted.getProperties(className, i)) != null; i++) {
					for (String property : properties.keySet()) {
						posted.setPropertyValue(stored, className, i, property,
								properties.get(property));
					}
				}
			}
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(stored),
					new StreamResult(new File(folder, name + ".xml")));
			return true;
		} catch (Exception e) {
			System.out.println("CimPutDocument: " + e);
			return false;
		}
	}

	public void ShowMessage(String text, int level) {
		status.setText(text);
	}

	public void ShowGui() {
		status.setText(" ");
		frame.repaint();
	}

	public static void main(String[] args) throws Exception {
		Loader loader = new Loader(args.length > 0 ? args[0] : "stubs");
		GuiInterface2 gui = new DateTime();
		JFrame frame = loader.frame;
		frame.setTitle(gui.getGuiTitle(loader));
		frame.add(gui.createGUI(loader));
		frame.add(loader.status, BorderLayout.SOUTH);
		frame.setSize(460, 390);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				gui.CleanUp();
				System.exit(0);
			}
		});
		frame.setVisible(true);
		gui.loadData(loader);
	}
}
