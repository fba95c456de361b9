package zalmerio.eye.util;

public class StringUtil {

	/**
	 * True when the string holds at least one character.
	 */
	public static boolean isNotEmpty(String s) {
		return s != null && !s.isEmpty();
	}
}
