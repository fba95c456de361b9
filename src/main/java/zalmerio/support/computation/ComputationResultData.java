/*
 * Collects ComputationInfo entries in two maps, logs keyed by log id and hosts keyed by host name,
 * and renders them as XML, HTML text or sorted id arrays. The add methods fill the maps. getAsXml
 * and toHtml iterate them in HashMap order, while getLogIds and getHosts return ids in a defined
 * display order. Either map may be replaced or set to null through the setters, and each reader
 * checks for null.
 */
package zalmerio.support.computation;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import zalmerio.support.SupportResultData;

public class ComputationResultData implements SupportResultData {
	public static final String LOGS_IDS_TAG = "logsIds";
	public static final String HOSTS_TAG = "hosts";
	
	private static final long serialVersionUID = 6934374374482438132L;
	
	/**
	 * Keyed by logId; a second entry with the same id replaces the first.
	 */
	HashMap logsData = new HashMap();
	/**
	 * Keyed by host name, with the same replace-on-duplicate rule.
	 */
	HashMap hostsData = new HashMap();
	
	public ComputationResultData(){
		
	}
	
	/**
	 * Takes the maps as given; either may be null.
	 */
	public ComputationResultData(HashMap logsData, HashMap hostsData){
		this.logsData = logsData;
		this.hostsData = hostsData;
	}
	
	public void addComputationInfo(ComputationInfo info){
		logsData.put(info.getLogId(),info);
	}
	
	public void addComputationHostInfo(ComputationInfo info){
		hostsData.put(info.getHost(),info);
	}
	
	@Override
	public Element getAsXml(Document doc) {
		if (logsData==null && hostsData==null){
			return null;
		}
		Element elem = doc.createElement(LOGS_IDS_TAG);
		if (logsData != null) {
			Iterator it = logsData.keySet().iterator();
			while (it.hasNext()){
				String id = (String)it.next();
				ComputationInfo info = (ComputationInfo)logsData.get(id);
				Element e = info.getAsXml(doc);
				if (e!=null){
					elem.appendChild(e);
				}
			}
		}
		
		Element hostsElem = (Element)elem.appendChild(doc.createElement(HOSTS_TAG));
		if (hostsData!=null) {
			Iterator it = hostsData.keySet().iterator();
			while (it.hasNext()){
				String id = (String)it.next();
				ComputationInfo info = (ComputationInfo)hostsData.get(id);
				Element e = info.getAsXml(doc);
				if (e!=null){
					hostsElem.appendChild(e);
				}
			}
		}
		return elem;
	}

	@Override
	public String toString() {
		// Describes only the log entries; hosts are left out.
		if (logsData==null) {
			return null;
		}
		return logsData.toString();
	}
	
	@Override
	public String toHtml() {
		if (logsData==null && hostsData==null) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		
		if (logsData != null) {
			sb.append("Logs:");
			Iterator it = logsData.values().iterator();
			while(it.hasNext()) {
				ComputationInfo info = (ComputationInfo)it.next();
				if (sb.length()>0){
					sb.append("<br>");
				}
				sb.append(info.toString());
			}
		}
		
		if (hostsData != null) {
			sb.append("Hosts:");
			Iterator it = hostsData.values().iterator();
			while(it.hasNext()) {
				ComputationInfo info = (ComputationInfo)it.next();
				if (sb.length()>0){
					sb.append("<br>");
				}
				sb.append(info.toString());
			}
		}
		
		return sb.toString();
	}

	public HashMap getLogsData() {
		return logsData;
	}

	public void setLogsData(HashMap logsData) {
		this.logsData = logsData;
	}
	
	/**
	 * Returns ids sorted for display. Entries used in the dashboard come first, then entries with
	 * data, then the rest by log name ignoring case, with null names first. For example, a
	 * disabled log "A" sorts after an enabled empty log "Z", and among enabled logs with data
	 * "alpha" precedes "Beta".
	 */
	public String[] getLogIds() {
		if (logsData==null) {
			return null;
		}
		
		List list = new LinkedList();
		Iterator it = logsData.keySet().iterator();
		while(it.hasNext()){
			String id = (String)it.next();
			ComputationInfo info = (ComputationInfo)logsData.get(id);
			list.add(info);
		}
		Collections.sort(list, new Comparator() {

				@Override
				public int compare(Object o1, Object o2) {
					ComputationInfo info1 = (ComputationInfo)o1;
					ComputationInfo info2 = (ComputationInfo)o2;
					
					if (info1.isUseInDashboard()!=info2.isUseInDashboard()) {
						if (info1.isUseInDashboard()) {
							return -1;
						}
						else {
							return 1;
						}
					}

					if (info1.hasData()!=info2.hasData()) {
						if (info1.hasData()) {
							return -1;
						}
						else {
							return 1;
						}
					}
					
					String name1 = info1!=null ? info1.getLogName() : null;
					String name2 = info2!=null ? info2.getLogName() : null;

					// Reference equality here only catches both names being null or the same
					// instance. Equal but distinct strings fall through to the case-insensitive
					// compare, which returns 0.
					if (name1==name2) {
						return 0;
					}
					else if (name1==null) {
						return -1;
					}	
					else if (name2==null) {
						return 1;
					}	
					
					return name1.toLowerCase().compareTo(name2.toLowerCase());
					
				}
			});
		// The sorted entries are mapped back to their ids, so the array order matches the sort.
		List result = new LinkedList();
		for (int i=0;i<list.size();i++) {
			result.add(((ComputationInfo)list.get(i)).getLogId());
		}
		
		return (String[])result.toArray(new String[result.size()]);
	}

	public HashMap getHostsData() {
		return hostsData;
	}

	public void setHostsData(HashMap hostsData) {
		this.hostsData = hostsData;
	}
	
	/**
	 * Returns host names sorted case-insensitively, with null names first. The result is null when
	 * hostsData is null and an empty array when it is empty.
	 */
	public String[] getHosts() {
		if (hostsData==null) {
			return null;
		}
		
		List list = new LinkedList();
		Iterator it = hostsData.keySet().iterator();
		while(it.hasNext()){
			String id = (String)it.next();
			ComputationInfo info = (ComputationInfo)hostsData.get(id);
			list.add(info);
		}
		
		Collections.sort(list, new Comparator() {

				@Override
				public int compare(Object o1, Object o2) {
					ComputationInfo info1 = (ComputationInfo)o1;
					ComputationInfo info2 = (ComputationInfo)o2;

					String name1 = info1!=null ? info1.getHost() : null;
					String name2 = info2!=null ? info2.getHost() : null;

					if (name1==name2) {
						return 0;
					}
					else if (name1==null) {
						return -1;
					}	
					else if (name2==null) {
						return 1;
					}	
					
					return name1.toLowerCase().compareTo(name2.toLowerCase());
					
				}
			});
		List result = new LinkedList();
		for (int i=0;i<list.size();i++) {
			result.add(((ComputationInfo)list.get(i)).getHost());
		}
		
		return (String[])result.toArray(new String[result.size()]);
	}

}
