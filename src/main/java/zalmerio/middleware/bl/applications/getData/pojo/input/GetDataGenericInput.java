package zalmerio.middleware.bl.applications.getData.pojo.input;

import lombok.Data;

/**
 * Names one dashboard of one app.
 */
@Data
public class GetDataGenericInput {
	private String appDeployId;
	private String dashboardId;
}
