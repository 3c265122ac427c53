package com.ibm.sysmgt.guis.guitools;

import java.awt.Component;

/**
 * GuiInterface2 - what the loader program calls on a plug-in panel.
 */
public interface GuiInterface2 {

	String getGuiTitle(LoaderInterface loader);

	Component createGUI(LoaderInterface loader);

	void loadData(LoaderInterface loader) throws Exception;

	void CleanUp();
}
