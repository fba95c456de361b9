/*
 * Applies a dashboard layout change for one deployed app and returns the refreshed dashboard as
 * JSON. innerExecute first stores the submitted layout in the user's dashboard view metadata. If
 * the input carries an action, it then lets UpdateDashboardActionHandler remove a gadget at once.
 * Next it takes the dashboard from the app's config, merges it with the stored view metadata,
 * saves the merged dashboard through the same UserAppsManager, and hands it to a
 * GetDashboardDetailsBEExecuter to build the response.
 */
package zalmerio.middleware.bl.applications.appAdminActions.executers;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Arrays;
import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

import zalmerio.eye.apps.config.AppConfig;
import zalmerio.eye.apps.manager.UserAppsManager;
import zalmerio.eye.apps.manager.UserAppsManagerHelper;
import zalmerio.eye.apps.metadata.DashboardViewMetaData;
import zalmerio.eye.apps.runtime.AppRuntime;
import zalmerio.eye.site.UserContext;
import zalmerio.eye.site.widgets.view.WidgetsView;
import zalmerio.eye.util.StringUtil;
import zalmerio.middleware.bl.applications.AppFatherBEExecuter;
import zalmerio.middleware.bl.applications.appAdminActions.pojo.input.UpdateDashboardInfo;
import zalmerio.middleware.bl.applications.appAdminActions.pojo.input.UpdateDashboardLayoutInput;
import zalmerio.middleware.bl.applications.getData.executers.GetDashboardDetailsBEExecuter;
import zalmerio.middleware.bl.applications.getData.pojo.input.GetDataGenericInput;
import zalmerio.middleware.bl.commons.audit.AuditMessage;
import zalmerio.middleware.bl.exceptions.MiddlewareException;
import zalmerio.middleware.bl.exceptions.MidlewareRuntimeException;

public class UpdateDashboardLayoutBEExecuter extends AppFatherBEExecuter<UpdateDashboardLayoutInput>{

	public UpdateDashboardLayoutBEExecuter(HttpServletRequest request){
		super(request);
	}

	@Override
	protected JSONObject innerExecute() throws MiddlewareException, ParseException {
		UserContext userContext = getUserContext();
		
		UserAppsManager userAppsManager = env.getUserAppsManager();

		//update view meta data if exists
		UserAppsManagerHelper.updateDashboardsLayoutViewMetaData(input, userAppsManager);
		
		String appId = input.getAppDeployId();
		String dashboardId = input.getDashboardId();
		
		// The action step is optional; without updateDashboardInfo only the layout metadata is
		// applied before the dashboard is rebuilt.
		if (input.getUpdateDashboardInfo()!=null) {
			UpdateDashboardActionHandler dashboardActionHandler = new UpdateDashboardActionHandler(input,userAppsManager);
			dashboardActionHandler.execute();
		}
		
		AppRuntime appRuntime = userAppsManager.getAppRuntime(appId);
		
		if (appRuntime != null) {
			AppConfig appConfig = appRuntime.getAppDeploy().getConfig();
			if (appConfig != null) {
	
				WidgetsView dashboard = appConfig.getDashboardById(dashboardId);
				if (dashboard!=null) {
					
					//next update meta data view if needed
					DashboardViewMetaData dashViewMetaData = userAppsManager.getDashboardViewMetaData(dashboardId, false);
					if (dashViewMetaData!=null) {
						
						// The merged dashboard replaces the config one in the app via
						// updateDashboard and is also the one rendered below.
						dashboard = UserAppsManagerHelper.updateDashboardWithMetaView(dashboard,dashViewMetaData);
						
						if (dashboard!=null) {
							userAppsManager.updateDashboard(appId, dashboard);
							
							// create input for request to continue and load this dashboard
							GetDataGenericInput getDataGenericInput = new GetDataGenericInput();
							getDataGenericInput.setDashboardId(dashboardId);
							getDataGenericInput.setAppDeployId(appId);
							
							GetDashboardDetailsBEExecuter beExecuter = new GetDashboardDetailsBEExecuter(request);
							// The helper executer is not fed from the request body; its input is
							// filled by hand with this request's app and dashboard ids.
							beExecuter.setInput(getDataGenericInput);
							
							JSONObject dashboardObj = beExecuter.getInitialDataWithoutGadgetId(appId, dashboardId, userContext, userAppsManager, true, true, appConfig, dashboard);
							if (dashboardObj!=null){
								// update it with user meta view info
								beExecuter.addAdditionalParamsToDashboard(appId, dashboardId, null, userAppsManager, false, appConfig, dashboardObj);
							} 
							
							return dashboardObj;
						}
					}
				}
			}
		}
		return null;
	}
	
	@Override
	protected Collection<Object> getMandatoryFields() {
		return Arrays.asList(input.getAppDeployId(),input.getDashboardId());
	}

	@Override
	public AuditMessage getAuditMessage() {
		return NO_AUDIT;
	}

    @AllArgsConstructor
    @Data
    protected static class UpdateDashboardActionHandler {
    	
        protected UpdateDashboardLayoutInput input;
        protected UserAppsManager userAppsManager;

        /**
         * Only the "remove" action with a non-empty gadget id does anything; any other action, or
         * a missing gadget id, is silently ignored. A null dashboard back from removeGadget is
         * reported as a MidlewareRuntimeException naming the gadget and dashboard.
         */
        protected void execute() throws MidlewareRuntimeException {

        	UpdateDashboardInfo updateDashboardInfo = input.getUpdateDashboardInfo();
        	if (updateDashboardInfo!=null) {
        		// removal of gadget is done right away
        		if ("remove".equals(updateDashboardInfo.getAction())) {
        			String gadgetId = updateDashboardInfo.getGadgetId();
        			if (StringUtil.isNotEmpty(gadgetId)) {
						WidgetsView dashboard = userAppsManager.removeGadget(input.getAppDeployId(), input.getDashboardId(),gadgetId, false);
						if (dashboard==null) {
        					throw new MidlewareRuntimeException("Could not remove widget " + gadgetId + " from dash " + input.getDashboardId());
						}
        			}
        		}        		
        	}
        }
    }
	
}
