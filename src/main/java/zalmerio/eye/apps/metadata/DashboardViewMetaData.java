package zalmerio.eye.apps.metadata;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

import zalmerio.eye.site.widgets.view.WidgetsView.Gadget;

/**
 * One user's view of one dashboard: the place of each gadget that the user laid out, by gadget id.
 */
@Data
public class DashboardViewMetaData {
	private Map<String, Gadget> gadgets = new HashMap<>();
}
