/*
 * Checks ComputationResultData with three logs added out of order and two hosts. It tests how many
 * entries its XML holds, the hosts element's children, the order of its log ids and hosts, and
 * each log's status.
 */
package zalmerio.support.computation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class ComputationResultDataTest {

	@Test
	void xmlHoldsLogsAndHostsAndOrdersFollowJavadoc() throws Exception {
		ComputationInfo a = new ComputationInfo("a", "A", "m", -1, -1, false);
		ComputationInfo b = new ComputationInfo("b", "B", "m", 1000, 2000, true);
		ComputationInfo c = new ComputationInfo("c", "C", "m", 1000, -1, true);
		c.setUseInDashboard(false);
		ComputationResultData data = new ComputationResultData();
		data.addComputationInfo(c);
		data.addComputationInfo(a);
		data.addComputationInfo(b);
		data.addComputationHostInfo(new ComputationInfo("web2", 1000, 2000, true));
		data.addComputationHostInfo(new ComputationInfo("Web1", 1000, 2000, true));

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element xml = data.getAsXml(doc);
		// Five matches for three logs means the two host entries are expected under the same tag.
		assertEquals(5, xml.getElementsByTagName(ComputationInfo.LOG_COMPUTATION_INFO_TAG).getLength());
		assertEquals(2, ((Element) xml.getElementsByTagName(ComputationResultData.HOSTS_TAG).item(0)).getChildNodes().getLength());

		// The logs were added as c, a, b; the expected order puts the entry with both times set
		// first, the -1 entry next and the one kept out of the dashboard last.
		assertArrayEquals(new String[] {"b", "a", "c"}, data.getLogIds());
		// Web1 comes first although it was added second.
		assertArrayEquals(new String[] {"Web1", "web2"}, data.getHosts());
		assertEquals("Empty Active Not Active", a.getStatus() + " " + b.getStatus() + " " + c.getStatus());
	}
}
