package zalmerio.middleware.bl.applications.appAdminActions.pojo.input;

import lombok.Data;

/**
 * An action on a dashboard's gadget, such as "remove".
 */
@Data
public class UpdateDashboardInfo {
	private String action;
	private String gadgetId;
}
