package zalmerio.support;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A set of support data, written as XML and as HTML.
 */
public interface SupportResultData extends Serializable {

	Element getAsXml(Document doc);

	String toHtml();
}
