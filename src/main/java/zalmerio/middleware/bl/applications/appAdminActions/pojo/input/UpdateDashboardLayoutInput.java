package zalmerio.middleware.bl.applications.appAdminActions.pojo.input;

import java.util.List;

import lombok.Data;

import zalmerio.eye.site.widgets.view.WidgetsView.Gadget;

/**
 * A layout change of one dashboard: each gadget's id and new place, and an optional action.
 */
@Data
public class UpdateDashboardLayoutInput {
	private String appDeployId;
	private String dashboardId;
	private UpdateDashboardInfo updateDashboardInfo;
	private List<Gadget> layout;
}
