package zalmerio.middleware.bl.exceptions;

/**
 * A request that fails on its way and stops whole.
 */
public class MidlewareRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MidlewareRuntimeException(String message) {
		super(message);
	}
}
