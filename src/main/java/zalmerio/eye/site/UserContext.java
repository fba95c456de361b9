package zalmerio.eye.site;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The user a request runs for, as the servlet container signed it in.
 */
@Data
@AllArgsConstructor
public class UserContext {
	private String userName;
}
