package zalmerio.middleware.bl.applications.getData.executers;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Arrays;
import java.util.Collection;

import com.google.gson.Gson;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import zalmerio.eye.apps.config.AppConfig;
import zalmerio.eye.apps.manager.UserAppsManager;
import zalmerio.eye.apps.runtime.AppRuntime;
import zalmerio.eye.site.UserContext;
import zalmerio.eye.site.widgets.view.WidgetsView;
import zalmerio.middleware.bl.applications.AppFatherBEExecuter;
import zalmerio.middleware.bl.applications.getData.pojo.input.GetDataGenericInput;
import zalmerio.middleware.bl.commons.audit.AuditMessage;
import zalmerio.middleware.bl.exceptions.MiddlewareException;

/**
 * Returns the dashboard that the input names, with the user's view metadata of it; null when the
 * app or dashboard is not there.
 */
public class GetDashboardDetailsBEExecuter extends AppFatherBEExecuter<GetDataGenericInput> {

	public GetDashboardDetailsBEExecuter(HttpServletRequest request) {
		super(request);
	}

	@Override
	protected JSONObject innerExecute() throws MiddlewareException, ParseException {
		String appId = input.getAppDeployId();
		String dashboardId = input.getDashboardId();
		UserAppsManager userAppsManager = env.getUserAppsManager();
		AppRuntime appRuntime = userAppsManager.getAppRuntime(appId);
		if (appRuntime == null) {
			return null;
		}
		AppConfig appConfig = appRuntime.getAppDeploy().getConfig();
		JSONObject dashboardObj = getInitialDataWithoutGadgetId(appId, dashboardId, getUserContext(), userAppsManager, false, false, appConfig, appConfig.getDashboardById(dashboardId));
		if (dashboardObj != null) {
			addAdditionalParamsToDashboard(appId, dashboardId, null, userAppsManager, false, appConfig, dashboardObj);
		}
		return dashboardObj;
	}

	/**
	 * The JSON of the dashboard handed in: app id, dashboard id and name, and each gadget with its
	 * place; null when none is handed in. The other parameters are not needed for it.
	 */
	public JSONObject getInitialDataWithoutGadgetId(String appId, String dashboardId, UserContext userContext, UserAppsManager userAppsManager,
			boolean merged, boolean stored, AppConfig appConfig, WidgetsView dashboard) throws ParseException {
		if (dashboard == null) {
			return null;
		}
		JSONObject dashboardObj = (JSONObject) toJson(dashboard);
		dashboardObj.put("appDeployId", appId);
		return dashboardObj;
	}

	/**
	 * Adds the user's view metadata of the dashboard, as "viewMetaData", made when missing if
	 * create is set.
	 */
	public void addAdditionalParamsToDashboard(String appId, String dashboardId, String gadgetId, UserAppsManager userAppsManager,
			boolean create, AppConfig appConfig, JSONObject dashboardObj) throws ParseException {
		dashboardObj.put("viewMetaData", toJson(userAppsManager.getDashboardViewMetaData(dashboardId, create)));
	}

	private static Object toJson(Object value) throws ParseException {
		return new JSONParser().parse(new Gson().toJson(value));
	}

	@Override
	protected Collection<Object> getMandatoryFields() {
		return Arrays.asList(input.getAppDeployId(), input.getDashboardId());
	}

	@Override
	public AuditMessage getAuditMessage() {
		return NO_AUDIT;
	}
}
