package zalmerio.middleware.bl.exceptions;

/**
 * A request that is refused, such as one that lacks a mandatory field.
 */
public class MiddlewareException extends Exception {

	private static final long serialVersionUID = 1L;

	public MiddlewareException(String message) {
		super(message);
	}
}
