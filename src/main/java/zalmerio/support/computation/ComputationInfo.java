/*
 * Holds computation date bounds for either one log (logId, logName, moduleName) or one host, and
 * renders them as an XML element or a text line. Both dates are epoch milliseconds, with
 * EMPTY_VALUE (-1) meaning unknown. The inherited exists flag decides whether dates are shown at
 * all. Together with isUseInDashboard, which is true by default, it drives getStatus.
 */
package zalmerio.support.computation;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import zalmerio.support.SupportInfo;

public class ComputationInfo extends SupportInfo {
	public static final String LOG_COMPUTATION_INFO_TAG = "LogComputationInfo";
	public static final String LOG_ID_ATT = "logId";
	public static final String LOG_NAME_ATT = "logName";
	public static final String HOST_ATT = "host";
	public static final String MIN_COMPUTATION_DATE_ATT = "minComputationDate";
	public static final String MAX_COMPUTATION_DATE_ATT = "maxComputationDate";
	
	/**
	 * Marks an unknown min or max date, which is rendered as "N/A".
	 */
	protected static final int EMPTY_VALUE = -1;
	
	private static final long serialVersionUID = -14223504591680817L;
	protected String logId;
	protected String logName;
	protected String moduleName;
	protected String host;
			
	protected long minComputationDate;
	protected long maxComputationDate;
	protected boolean isUseInDashboard = true;
	
	public ComputationInfo(){
	}
	
	/**
	 * Builds a log entry; host stays null, so toString labels it by logId.
	 */
	public ComputationInfo(String logId,String logName,String moduleName, long minComputationDate, long maxComputationDate, boolean exists){
		this.logId = logId;
		this.logName = logName;
		this.moduleName = moduleName;
		this.minComputationDate = minComputationDate;
		this.maxComputationDate = maxComputationDate;
		this.exists = exists;
	}

	/**
	 * Builds a host entry; the log fields stay null.
	 */
	public ComputationInfo(String host, long minComputationDate, long maxComputationDate, boolean exists){
		this.host = host;
		this.minComputationDate = minComputationDate;
		this.maxComputationDate = maxComputationDate;
		this.exists = exists;
	}

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getLogName() {
		return logName;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}	
	
	@Override
	public Element getAsXml(Document doc) {
		Element elem = doc.createElement(getTagName());
		if (logId!=null){
			elem.setAttribute(LOG_ID_ATT, logId);
		}
		if (logName!=null){
			elem.setAttribute(LOG_NAME_ATT, logName);
		}
		if (host!=null){
			elem.setAttribute(HOST_ATT, host);
		}
		
		if (exists){
			if (minComputationDate!=EMPTY_VALUE) {
				elem.setAttribute(MIN_COMPUTATION_DATE_ATT,String.valueOf(minComputationDate));
				// Both bounds may set this same dateFormat attribute; the second write stores the
				// identical value.
				elem.setAttribute("dateFormat", "MM/dd/yyyy HH:mm:ss");
				elem.setAttribute("formatedMinDate", dateFormat.format(new Date(minComputationDate)));
			}
			else
				elem.setAttribute(MIN_COMPUTATION_DATE_ATT, "N/A");
			if (maxComputationDate!=EMPTY_VALUE) {
				elem.setAttribute(MAX_COMPUTATION_DATE_ATT,String.valueOf(maxComputationDate));
				elem.setAttribute("dateFormat", "MM/dd/yyyy HH:mm:ss");
				elem.setAttribute("formatedMaxDate", dateFormat.format(new Date(maxComputationDate)));
			}
			else
				elem.setAttribute(MAX_COMPUTATION_DATE_ATT, "N/A");
			
		}
		elem.setAttribute("exists", String.valueOf(exists));
		
		return elem;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (host!=null) {
			sb.append("host: " + host);
		}
		else {
			sb.append("logId: " + logId);
		}
		if (exists) {
			String minDate = minComputationDate != EMPTY_VALUE ? dateFormat.format(new Date(minComputationDate)) : "N/A";
			String maxDate = maxComputationDate != EMPTY_VALUE ? dateFormat.format(new Date(maxComputationDate)) : "N/A";
			sb.append(", min compuation date: " + minDate + ", max compuation date: " + maxDate);			
		}
		else {
			sb.append(" DOES NOT EXIST");
		}
		return sb.toString();
	}

	@Override
	public String getTagName() {
		return LOG_COMPUTATION_INFO_TAG;
	}

	public long getMinComputationDate() {
		return minComputationDate;
	}

	public void setMinComputationDate(long minComputationDate) {
		this.minComputationDate = minComputationDate;
	}

	public long getMaxComputationDate() {
		return maxComputationDate;
	}

	public void setMaxComputationDate(long maxComputationDate) {
		this.maxComputationDate = maxComputationDate;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public boolean isUseInDashboard() {
		return isUseInDashboard;
	}

	public void setUseInDashboard(boolean isUseInDashboard) {
		this.isUseInDashboard = isUseInDashboard;
	}
	
	/**
	 * Only positive dates count, so EMPTY_VALUE (-1) and 0 both mean no data; for example, min -1
	 * with max 5 gives true.
	 */
	public boolean hasData() {
		return minComputationDate > 0 || maxComputationDate > 0;
	}
	
	/**
	 * A disabled entry reads "Not Active" whatever exists holds; otherwise exists picks "Active"
	 * over "Empty".
	 */
	public String getStatus() {
		if (!isUseInDashboard()) {
			return "Not Active";
		}
		if (isExists()) {
			return "Active";
		}
		
		return "Empty";
	}
}
