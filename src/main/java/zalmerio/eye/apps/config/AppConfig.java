package zalmerio.eye.apps.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import zalmerio.eye.site.widgets.view.WidgetsView;

/**
 * An app's configuration: its dashboards.
 */
@Data
public class AppConfig {
	private List<WidgetsView> dashboards = new ArrayList<>();

	/**
	 * Null when the app has no dashboard of that id.
	 */
	public WidgetsView getDashboardById(String id) {
		return dashboards.stream().filter(d -> d.getId().equals(id)).findFirst().orElse(null);
	}
}
