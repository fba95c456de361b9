package zalmerio.middleware.bl.applications;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;

import lombok.AllArgsConstructor;
import lombok.Getter;

import zalmerio.eye.apps.manager.UserAppsManager;
import zalmerio.eye.apps.runtime.AppDeploy;
import zalmerio.eye.site.UserContext;
import zalmerio.middleware.bl.exceptions.MidlewareRuntimeException;

/**
 * One user's environment, kept in the HTTP session and made on its first request: the user, and
 * the user's own copy of the apps, read from the file that the system property zalmerio.apps names,
 * else from apps.json in the resources.
 */
@Getter
@AllArgsConstructor
public class UserEnvironment {

	public static final String APPS_PROPERTY = "zalmerio.apps";

	private UserContext userContext;
	private UserAppsManager userAppsManager;

	static UserEnvironment of(HttpServletRequest request) {
		HttpSession session = request.getSession();
		UserEnvironment env = (UserEnvironment) session.getAttribute(UserEnvironment.class.getName());
		if (env == null) {
			env = new UserEnvironment(new UserContext(request.getRemoteUser()), new UserAppsManager(readApps()));
			session.setAttribute(UserEnvironment.class.getName(), env);
		}
		return env;
	}

	private static AppDeploy[] readApps() {
		String file = System.getProperty(APPS_PROPERTY);
		try (Reader reader = file != null ? Files.newBufferedReader(Path.of(file))
				: new InputStreamReader(UserEnvironment.class.getResourceAsStream("/apps.json"), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, AppDeploy[].class);
		} catch (IOException e) {
			throw new MidlewareRuntimeException("Could not read the apps definitions: " + e);
		}
	}
}
