package com.allavan.workflow.web.taglib;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.data.WFDeployeeOption;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.ext.access.http.DataContextFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.descriptor.web.FilterDef;
import org.apache.tomcat.util.descriptor.web.FilterMap;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Shared setup of the tag tests: one embedded Tomcat for the JVM on a free loopback port, serving a web app in target/
 * with the platform's request filter; the library's descriptor is found on the class path. A test writes its own JSP
 * page, logs a person in (login.jsp, BPSLoginManager.login) and reads the page's HTML in that session. Its data comes
 * through the client API as user tiger, from a definition named after the test class.
 */
public abstract class TagTestBase {

	/**
	 * Static, so one server serves every test class in the JVM.
	 */
	private static Tomcat tomcat;

	private static File docBase;

	protected IBPSServiceClient client;

	@BeforeClass
	public static void startTomcat() throws Exception {
		// @BeforeClass runs once per subclass; later classes reuse the running server.
		if (tomcat != null) {
			return;
		}
		docBase = new File("target/tag-pages").getAbsoluteFile();
		docBase.mkdirs();
		// The user name is passed as the password too.
		write("login.jsp", "<% com.allavan.workflow.api.BPSServiceClientFactory.getLoginManager().login(request, request.getParameter(\"user\"),"
				+ " request.getParameter(\"user\")); %>");
		tomcat = new Tomcat();
		tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
		tomcat.setHostname("127.0.0.1");
		// Port 0 lets the OS pick a free port; open() reads the real one back with getLocalPort.
		tomcat.setPort(0);
		// Binds the connector to loopback only.
		tomcat.getConnector().setProperty("address", "127.0.0.1");
		// An empty context path maps the web app to the host root, so page names are plain paths.
		Context context = tomcat.addWebapp("", docBase.getAbsolutePath());
		FilterDef filter = new FilterDef();
		filter.setFilterName("dataContext");
		filter.setFilterClass(DataContextFilter.class.getName());
		context.addFilterDef(filter);
		FilterMap map = new FilterMap();
		map.setFilterName("dataContext");
		// The filter runs only on JSP requests; images and other files bypass it.
		map.addURLPattern("*.jsp");
		context.addFilterMap(map);
		tomcat.start();
	}

	@Before
	public void bindUser() throws Exception {
		// Binds tiger to the test thread for client API calls. This is separate from the users
		// logged in over HTTP.
		BPSServiceClientFactory.getLoginManager().setCurrentUser("tiger", "Tiger Wang");
		client = BPSServiceClientFactory.getDefaultClient();
	}

	/** Writes a JSP page using the library (prefix workflow) into the web app. */
	protected static void page(String name, String body) throws Exception {
		// The prefix "workflow" is what every test page's tags use.
		write(name, "<%@ page contentType=\"text/html; charset=UTF-8\" %><%@ taglib uri=\"http://www.peldelia.com/bps/workflow\""
				+ " prefix=\"workflow\" %>" + body);
	}

	private static void write(String name, String text) throws Exception {
		OutputStream out = new FileOutputStream(new File(docBase, name));
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/** Logs the user in and requests the page (GET, or POST when a body is given); returns "status\nHTML". */
	protected static String render(String user, String pathAndQuery, String post) throws Exception {
		// Each render logs in again in a fresh session. Only the "name=value" part of the cookie
		// is kept. A login that sets no cookie fails here with a NullPointerException.
		String cookie = open("login.jsp?user=" + user, null, null).getHeaderField("Set-Cookie").split(";")[0];
		HttpURLConnection c = open(pathAndQuery, cookie, post);
		// For 400 and above, getInputStream throws, so the body is read from the error stream.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream html = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			html.write(buf, 0, n);
		}
		in.close();
		// For example "200\n<input ...>". Tests match on the status prefix.
		return c.getResponseCode() + "\n" + html.toString("UTF-8");
	}

	private static HttpURLConnection open(String pathAndQuery, String cookie, String post) throws Exception {
		URL url = new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/" + pathAndQuery);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		if (post != null) {
			// Output must be enabled before the body is written. Writing it makes the request a
			// POST.
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			c.getOutputStream().write(post.getBytes("UTF-8"));
		}
		// Sends the request and waits for the status, so headers such as Set-Cookie can be read.
		c.getResponseCode();
		return c;
	}

	/**
	 * Deploys and publishes the test class's definition: "apply" (alice; free flow within the process; a form with
	 * "days"), then "check" (bob; participants may be appointed); returns its id.
	 */
	protected long deploy() throws Exception {
		String name = processName();
		String xml = "<process name=\"" + name + "\" displayName=\"" + name + "\"><relativeData><field name=\"days\" type=\"int\" initial=\"1\"/>"
				+ "</relativeData><activities><activity id=\"start\" type=\"start\" name=\"Start\" split=\"AND\"/>"
				+ "<activity id=\"apply\" type=\"manual\" name=\"Apply\" free=\"freeWithinProcess\"><participants>"
				+ "<participant type=\"person\" id=\"alice\" name=\"Alice Li\"/></participants><form type=\"bps\">"
				+ "<field name=\"days\" path=\"days\" dataType=\"int\" access=\"read-write\"/></form></activity>"
				+ "<activity id=\"check\" type=\"manual\" name=\"Check\" allowAppoint=\"true\"><participants>"
				+ "<participant type=\"person\" id=\"bob\" name=\"Bob Zhang\"/></participants></activity>"
				+ "<activity id=\"finish\" type=\"finish\" name=\"Finish\"/></activities><transitions><transition from=\"start\" to=\"apply\"/>"
				+ "<transition from=\"apply\" to=\"check\" name=\"to check\"/><transition from=\"check\" to=\"finish\"/></transitions></process>";
		WFDeployeeOption option = new WFDeployeeOption();
		// Every call adds a new version under the same name, since tests of a class deploy
		// repeatedly.
		option.setMode(WFDeployeeOption.MODE_CREAT_NEW_VERSION);
		client.getDefinitionDeployeeManager().deployProcess(xml, name, null, option);
		long id = 0;
		List<WFProcessDefine> defines = client.getDefinitionQueryManager().queryProcessesByName(name);
		// The largest id is taken as the version just deployed.
		for (WFProcessDefine define : defines) {
			id = Math.max(id, define.getProcessDefID().longValue());
		}
		client.getDefinitionPublishManager().publishProcess(id);
		return id;
	}

	protected String processName() {
		// For example "tags.FormTagsTest". A name per class keeps classes apart in the shared
		// database.
		return "tags." + getClass().getSimpleName();
	}

	/** Starts an instance of the test class's definition; returns alice's work item of it. */
	protected WFWorkItem startForAlice() throws Exception {
		long processInstID = client.getProcessInstManager().createAndStartProcessInstance(processName(), "request", null);
		// Alice keeps work items from earlier tests, so only the new instance's item is taken.
		for (WFWorkItem item : client.getWorklistQueryManager().queryPersonWorkItems("alice", "ALL", null, null)) {
			if (item.getProcessInstID() == processInstID) {
				return item;
			}
		}
		throw new AssertionError("no work item of alice in process instance " + processInstID);
	}
}
