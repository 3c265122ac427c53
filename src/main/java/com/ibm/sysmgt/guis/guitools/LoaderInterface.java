package com.ibm.sysmgt.guis.guitools;

/**
 * LoaderInterface - what the loader program hands a plug-in: the managed system's CIM
 * documents and the loader's status line. The loader program implements it.
 */
public interface LoaderInterface {

	Object CimGetDocument(String name) throws Exception;

	/** @return false where the document could not be written. */
	boolean CimPutDocument(String name, Object document);

	/** level 2 is a notice such as "please wait", 3 an error. */
	void ShowMessage(String text, int level);

	/** ShowGui - the plug-in is done; clear the message and show the panel again. */
	void ShowGui();
}
