/*
 * Each post builds a new mocked request but shares the test's one mocked session.
 * UserEnvironment.of stores the environment on the first post, so later posts of the same test see
 * its changes. JUnit makes a new instance per test method, so each test starts from freshly read
 * apps definitions. The assertions expect these to hold app sales with dashboard overview, named
 * Overview, and gadgets orders, revenue and regions.
 */
package zalmerio.middleware.bl.applications;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

/**
 * The dashboard requests as the servlet serves them, all in one HTTP session.
 */
class DashboardServletTest {

	private final HttpSession session = mock(HttpSession.class);

	DashboardServletTest() {
		// A plain map backs the mocked session's getAttribute and setAttribute; setAttribute is
		// void, hence doAnswer.
		Map<String, Object> attributes = new HashMap<>();
		when(session.getAttribute(anyString())).thenAnswer(a -> attributes.get(a.getArgument(0)));
		doAnswer(a -> attributes.put(a.getArgument(0), a.getArgument(1))).when(session).setAttribute(anyString(), any());
	}

	/** Posts the body to the path and returns the status, a space and the answer. */
	private String post(String path, String body) throws Exception {
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getServletPath()).thenReturn(path);
		when(request.getSession()).thenReturn(session);
		when(request.getReader()).thenReturn(new BufferedReader(new StringReader(body)));
		HttpServletResponse response = mock(HttpServletResponse.class);
		StringWriter out = new StringWriter();
		when(response.getWriter()).thenReturn(new PrintWriter(out));
		new DashboardServlet().doPost(request, response);
		ArgumentCaptor<Integer> status = ArgumentCaptor.forClass(Integer.class);
		// verify also checks that setStatus was called exactly once.
		verify(response).setStatus(status.capture());
		// trim drops the line separator that println adds, giving for example 200 followed by the
		// JSON.
		return status.getValue() + " " + out.toString().trim();
	}

	/** The gadgets of the dashboard that a 200 answer holds, as JSON text. */
	private static String gadgets(String answer) throws Exception {
		// substring(4) drops the three-digit status and its space, such as 200 followed by a
		// space.
		return ((JSONObject) new JSONParser().parse(answer.substring(4))).get("gadgets").toString();
	}

	@Test
	void layoutUpdateMovesGadgetsAndGetDetailsShowsThem() throws Exception {
		String moved = "{\"id\":\"orders\",\"column\":2,\"row\":3,\"width\":1,\"height\":2}";
		String updated = post("/updateDashboardLayout", "{\"appDeployId\":\"sales\",\"dashboardId\":\"overview\",\"layout\":[" + moved + "]}");
		assertTrue(updated.startsWith("200 {"), updated);
		assertTrue(updated.contains("\"name\":\"Overview\""), updated);
		assertTrue(gadgets(updated).contains("\"row\":3"), updated);

		String details = post("/getDashboardDetails", "{\"appDeployId\":\"sales\",\"dashboardId\":\"overview\"}");
		// The same session serves this request, and the moved row is expected here, while revenue,
		// which the layout left out, is still listed.
		assertTrue(gadgets(details).contains("\"row\":3") && details.contains("\"id\":\"revenue\""), details);
	}

	@Test
	void removeTakesGadgetOutAndUnknownGadgetStopsRequest() throws Exception {
		String removed = post("/updateDashboardLayout", "{\"appDeployId\":\"sales\",\"dashboardId\":\"overview\","
				+ "\"updateDashboardInfo\":{\"action\":\"remove\",\"gadgetId\":\"regions\"}}");
		assertTrue(removed.startsWith("200 ") && removed.contains("\"orders\""), removed);
		assertFalse(removed.contains("\"regions\""), removed);

		String unknown = post("/updateDashboardLayout", "{\"appDeployId\":\"sales\",\"dashboardId\":\"overview\","
				+ "\"updateDashboardInfo\":{\"action\":\"remove\",\"gadgetId\":\"regions\"}}");
		// regions is gone after the first removal, so the same request now fails, and the servlet
		// maps that failure to 500.
		assertEquals("500 Could not remove widget regions from dash overview", unknown);
	}

	@Test
	void emptyDashboardIdIsRefused() throws Exception {
		// The empty dashboardId is the second value of getMandatoryFields, so AppFatherBEExecuter
		// refuses it as field 2, which the servlet answers with 400.
		assertTrue(post("/getDashboardDetails", "{\"appDeployId\":\"sales\",\"dashboardId\":\"\"}").startsWith("400 Mandatory field 2"));
	}
}
