package zalmerio.eye.apps.manager;

import java.util.HashMap;
import java.util.Map;

import zalmerio.eye.apps.metadata.DashboardViewMetaData;
import zalmerio.eye.apps.runtime.AppDeploy;
import zalmerio.eye.apps.runtime.AppRuntime;
import zalmerio.eye.site.widgets.view.WidgetsView;

/**
 * One user's apps, by app id, and the user's view metadata of their dashboards, by dashboard id;
 * all of it held in memory.
 */
public class UserAppsManager {

	private final Map<String, AppRuntime> appRuntimes = new HashMap<>();
	private final Map<String, DashboardViewMetaData> dashboardsViewMetaData = new HashMap<>();

	public UserAppsManager(AppDeploy... appDeploys) {
		for (AppDeploy appDeploy : appDeploys) {
			appRuntimes.put(appDeploy.getId(), new AppRuntime(appDeploy));
		}
	}

	/**
	 * Null when the app is unknown.
	 */
	public AppRuntime getAppRuntime(String appId) {
		return appRuntimes.get(appId);
	}

	/**
	 * Null when there is none and create is false; else made when missing.
	 */
	public DashboardViewMetaData getDashboardViewMetaData(String dashboardId, boolean create) {
		if (create) {
			return dashboardsViewMetaData.computeIfAbsent(dashboardId, id -> new DashboardViewMetaData());
		}
		return dashboardsViewMetaData.get(dashboardId);
	}

	/**
	 * Replaces the app's dashboard of the same id.
	 */
	public void updateDashboard(String appId, WidgetsView dashboard) {
		getAppRuntime(appId).getAppDeploy().getConfig().getDashboards()
				.replaceAll(d -> d.getId().equals(dashboard.getId()) ? dashboard : d);
	}

	/**
	 * Removes the gadget from the app's dashboard and returns that dashboard; null when the app,
	 * dashboard or gadget is not there. Nothing is written back to disk, whatever persist says.
	 */
	public WidgetsView removeGadget(String appId, String dashboardId, String gadgetId, boolean persist) {
		AppRuntime appRuntime = getAppRuntime(appId);
		WidgetsView dashboard = appRuntime == null ? null : appRuntime.getAppDeploy().getConfig().getDashboardById(dashboardId);
		if (dashboard == null || !dashboard.getGadgets().removeIf(g -> gadgetId.equals(g.getId()))) {
			return null;
		}
		return dashboard;
	}
}
