package zalmerio.eye.apps.manager;

import zalmerio.eye.apps.metadata.DashboardViewMetaData;
import zalmerio.eye.site.widgets.view.WidgetsView;
import zalmerio.middleware.bl.applications.appAdminActions.pojo.input.UpdateDashboardLayoutInput;

public class UserAppsManagerHelper {

	/**
	 * Stores each gadget's place that the input's layout carries in its dashboard's view metadata,
	 * which is made when missing.
	 */
	public static void updateDashboardsLayoutViewMetaData(UpdateDashboardLayoutInput input, UserAppsManager userAppsManager) {
		DashboardViewMetaData metaData = userAppsManager.getDashboardViewMetaData(input.getDashboardId(), true);
		if (input.getLayout() != null) {
			input.getLayout().forEach(gadget -> metaData.getGadgets().put(gadget.getId(), gadget));
		}
	}

	/**
	 * Returns the dashboard with each gadget placed where the metadata says.
	 */
	public static WidgetsView updateDashboardWithMetaView(WidgetsView dashboard, DashboardViewMetaData metaData) {
		dashboard.getGadgets().replaceAll(gadget -> metaData.getGadgets().getOrDefault(gadget.getId(), gadget));
		return dashboard;
	}
}
