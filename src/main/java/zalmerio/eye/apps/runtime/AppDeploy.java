package zalmerio.eye.apps.runtime;

import lombok.Data;

import zalmerio.eye.apps.config.AppConfig;

/**
 * One app as the apps definitions deploy it: its id and configuration.
 */
@Data
public class AppDeploy {
	private String id;
	private AppConfig config = new AppConfig();
}
