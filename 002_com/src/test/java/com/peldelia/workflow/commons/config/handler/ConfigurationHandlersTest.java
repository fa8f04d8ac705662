/*
 * Tests three configuration handlers on a temporary copy of workflow-config.xml. toModel reads
 * modules into a model, toModule writes a model back into the modules, and Configuration.save
 * writes the file. toLoad applies a model to the running configuration, which IBPSWSManager reads.
 * Tests that load into the running configuration load another model in a finally block, so later
 * tests do not see the changed value.
 */
package com.peldelia.workflow.commons.config.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allavan.infra.config.Configuration;
import com.allavan.infra.config.Configuration.Module;
import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.workflow.commons.config.model.WFComposerConfigModel;
import com.peldelia.workflow.commons.config.model.WFEngineConfigModel;
import com.peldelia.workflow.commons.config.model.WFLinkColorConfigModel;
import com.peldelia.workflow.manager.api.IBPSWSManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The configuration handlers read their models from the platform's Configuration, save them back into the file
 * (a temporary copy of workflow-config.xml) and apply them to the running workflow configuration.
 */
public class ConfigurationHandlersTest {

	private File file;

	private IBPSWSManager ws;

	@Before
	public void copyConfiguration() throws Exception {
		// A new copy for each test, deleted after it, so saving never touches the classpath
		// resource.
		file = File.createTempFile("t7-workflow-config", ".xml");
		InputStream in = getClass().getClassLoader().getResourceAsStream("workflow-config.xml");
		// REPLACE_EXISTING is needed because createTempFile has already created the file;
		// otherwise the copy would fail.
		Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		in.close();
		ws = BPSMgrServiceClientFactory.getDefaultClient().getBPSWSManager();
	}

	@After
	public void deleteCopy() {
		file.delete();
	}

	@Test
	public void composerModelIsSavedIntoTheFileAndApplied() throws Exception {
		Configuration config = Configuration.initConfiguration(file.getPath());
		Module[] modules = { config.getModule("bps_composer") };
		WFComposerConfigurationHandler handler = new WFComposerConfigurationHandler(new Configuration[] { config });
		WFComposerConfigModel model = handler.toModel(modules);
		assertEquals(Boolean.FALSE, model.getPermissionEnabled());
		model.setPermissionEnabled(Boolean.TRUE);
		handler.toModule(model, modules);
		config.save();
		// Reading the file again shows that the value was saved, not just held in memory.
		Module[] reread = { Configuration.initConfiguration(file.getPath()).getModule("bps_composer") };
		assertEquals(Boolean.TRUE, handler.toModel(reread).getPermissionEnabled());

		// Saving the file leaves the running configuration unchanged until toLoad applies the
		// model.
		assertFalse(ws.enableBPSCatalogPermission());
		handler.toLoad(model);
		try {
			assertTrue(ws.enableBPSCatalogPermission());
		} finally {
			// Loading FALSE again puts the running permission back to the copy's value.
			model.setPermissionEnabled(Boolean.FALSE);
			handler.toLoad(model);
		}
	}

	@Test
	public void engineSettingsOfSeveralGroupsAndLinkColours() throws Exception {
		Configuration config = Configuration.initConfiguration(file.getPath());
		Module[] engine = { config.getModule("wfengine") };
		WFEngineConfigurationHandler handler = new WFEngineConfigurationHandler(new Configuration[] { config });
		WFEngineConfigModel model = handler.toModel(engine);
		// The copied file has engine name "default" and no mail server.
		assertEquals("default", model.getStartupModel().getEngine_name());
		assertNull(model.getMailModel().getMailServer());
		model.getMailModel().setMailServer("localhost");
		handler.toModule(model, engine);
		config.save();
		// The mail server is saved in the "wfengine" module under group "mail" and key
		// "mailServer".
		assertEquals("localhost", Configuration.initConfiguration(file.getPath()).getConfigValue("wfengine", "mail", "mailServer"));

		// These values change only the in-memory Configuration, which the handler reads without a
		// save.
		config.setValue("wflinkcolor", "wfcache", "runtime_color", "#ff0000");
		config.setValue("wflinkcolor", "wfcache", "thickness_degree", " ");
		WFLinkColorConfigurationHandler colours = new WFLinkColorConfigurationHandler(new Configuration[] { config });
		WFLinkColorConfigModel colourModel = colours.toModel(new Module[] { config.getModule("wflinkcolor") });
		assertNull("a blank value is not taken", colourModel.getThickness_degree());
		ws.getWFLinkColorConfigModel(); // the running configuration is loaded on first use
		colours.toLoad(colourModel);
		try {
			assertEquals("#ff0000", ws.getWFLinkColorConfigModel().getRuntime_color());
		} finally {
			// A new, empty model is loaded so that the red colour does not stay loaded for later
			// tests.
			colours.toLoad(new WFLinkColorConfigModel());
		}
	}
}
