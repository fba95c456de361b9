/*
 * doPost hands the request to createExecuter, which picks the executer by servlet path. withInput
 * fills that executer's input from the body with Gson, and then execute runs it. The resulting
 * JSONObject is written with json-simple, so a null result goes out as the text null. Any path
 * other than /getDashboardDetails gets the layout executer.
 */
package zalmerio.middleware.bl.applications;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import com.google.gson.Gson;

import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

import zalmerio.middleware.bl.applications.appAdminActions.executers.UpdateDashboardLayoutBEExecuter;
import zalmerio.middleware.bl.applications.appAdminActions.pojo.input.UpdateDashboardLayoutInput;
import zalmerio.middleware.bl.applications.getData.executers.GetDashboardDetailsBEExecuter;
import zalmerio.middleware.bl.applications.getData.pojo.input.GetDataGenericInput;
import zalmerio.middleware.bl.exceptions.MiddlewareException;
import zalmerio.middleware.bl.exceptions.MidlewareRuntimeException;

/**
 * Serves the dashboard requests: a POST whose JSON body is the input of the executer that the path
 * names, answered with that executer's JSON. A refused request answers 400, a failed one 500, each
 * with its message.
 */
@WebServlet({"/updateDashboardLayout", "/getDashboardDetails"})
public class DashboardServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	// One Gson serves every request, since Gson instances may be shared across threads.
	private static final Gson GSON = new Gson();

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		int status = HttpServletResponse.SC_OK;
		String body;
		try {
			body = JSONValue.toJSONString(createExecuter(request).execute());
		} catch (MiddlewareException e) {
			status = HttpServletResponse.SC_BAD_REQUEST;
			body = e.getMessage();
		} catch (MidlewareRuntimeException e) {
			status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
			body = e.getMessage();
		} catch (ParseException e) {
			// A ParseException leaves before any status or body is set, so the container answers
			// it.
			throw new ServletException(e);
		}
		response.setStatus(status);
		response.setContentType(status == HttpServletResponse.SC_OK ? "application/json" : "text/plain");
		response.getWriter().println(body);
	}

	private static AppFatherBEExecuter<?> createExecuter(HttpServletRequest request) throws IOException {
		if ("/getDashboardDetails".equals(request.getServletPath())) {
			return withInput(new GetDashboardDetailsBEExecuter(request), GetDataGenericInput.class, request);
		}
		return withInput(new UpdateDashboardLayoutBEExecuter(request), UpdateDashboardLayoutInput.class, request);
	}

	private static <T> AppFatherBEExecuter<T> withInput(AppFatherBEExecuter<T> executer, Class<T> inputClass, HttpServletRequest request) throws IOException {
		// The input must be set before execute, since getMandatoryFields reads it; Class<T> keeps
		// the parsed input's type equal to the executer's.
		executer.setInput(GSON.fromJson(request.getReader(), inputClass));
		return executer;
	}
}
