package zalmerio.middleware.bl.applications;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Collection;

import lombok.Setter;

import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

import zalmerio.eye.site.UserContext;
import zalmerio.middleware.bl.commons.audit.AuditMessage;
import zalmerio.middleware.bl.exceptions.MiddlewareException;

/**
 * Base of the request executers: the request, its input and the user's environment. execute()
 * refuses a request that lacks a mandatory field, else runs it.
 */
public abstract class AppFatherBEExecuter<T> {

	/**
	 * The audit message of a request that writes no audit entry.
	 */
	public static final AuditMessage NO_AUDIT = new AuditMessage();

	protected HttpServletRequest request;
	@Setter
	protected T input;
	protected UserEnvironment env;

	public AppFatherBEExecuter(HttpServletRequest request) {
		this.request = request;
		this.env = UserEnvironment.of(request);
	}

	public UserContext getUserContext() {
		return env.getUserContext();
	}

	public JSONObject execute() throws MiddlewareException, ParseException {
		int position = 0;
		for (Object field : getMandatoryFields()) {
			position++;
			if (field == null || field.toString().isEmpty()) {
				throw new MiddlewareException("Mandatory field " + position + " of " + getClass().getSimpleName() + " is missing");
			}
		}
		return innerExecute();
	}

	protected abstract JSONObject innerExecute() throws MiddlewareException, ParseException;

	protected abstract Collection<Object> getMandatoryFields();

	public abstract AuditMessage getAuditMessage();
}
