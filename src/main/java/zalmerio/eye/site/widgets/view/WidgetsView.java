package zalmerio.eye.site.widgets.view;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A dashboard: its id, name and gadgets.
 */
@Data
public class WidgetsView {
	private String id;
	private String name;
	private List<Gadget> gadgets = new ArrayList<>();

	/**
	 * A gadget and its place on the dashboard.
	 */
	@Data
	public static class Gadget {
		private String id;
		private int column;
		private int row;
		private int width;
		private int height;
	}
}
