package zalmerio.support;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import lombok.Getter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One entry of support data: whether it exists, written as XML under its tag name.
 */
public abstract class SupportInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Getter
	protected boolean exists;

	protected SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

	public abstract Element getAsXml(Document doc);

	public abstract String getTagName();
}
