package zalmerio.eye.apps.runtime;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A deployed app as one user runs it.
 */
@Data
@AllArgsConstructor
public class AppRuntime {
	private AppDeploy appDeploy;
}
