/*
 * Builds a ComputationResultData from three log entries and two host entries. It prints the data
 * as indented XML through a DOM document and a JAXP transformer, then as HTML, then as its log id
 * and host arrays, and finally each log's status.
 */
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

import zalmerio.support.computation.ComputationInfo;
import zalmerio.support.computation.ComputationResultData;

/**
 * Fills a ComputationResultData with a few logs and hosts and prints it every way it is written.
 */
public class ComputationReport {

	public static void main(String[] args) throws Exception {
		// This entry is added to the logs below like the others; only the setUseInDashboard(false)
		// call sets it apart.
		ComputationInfo unused = new ComputationInfo("3", "Payments", "billing", 1700000000000L, 1700086400000L, true);
		unused.setUseInDashboard(false);
		ComputationInfo[] logs = {new ComputationInfo("1", "Access", "web", -1, -1, false),
				new ComputationInfo("2", "Errors", "web", 1700000000000L, -1, true), unused};
		ComputationResultData data = new ComputationResultData();
		for (ComputationInfo log : logs) {
			data.addComputationInfo(log);
		}
		data.addComputationHostInfo(new ComputationInfo("db1", 1700000000000L, 1700086400000L, true));
		data.addComputationHostInfo(new ComputationInfo("app1", -1, -1, false));

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// The returned element is appended as the document's root, so the transform, which writes
		// the whole document, prints it.
		doc.appendChild(data.getAsXml(doc));
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(System.out));
		// The leading line break keeps the HTML off the XML's last line.
		System.out.println("\nHTML: " + data.toHtml());
		System.out.println("Log ids: " + Arrays.toString(data.getLogIds()));
		System.out.println("Hosts: " + Arrays.toString(data.getHosts()));
		for (ComputationInfo log : logs) {
			System.out.println(log.getLogName() + ": " + log.getStatus());
		}
	}
}
