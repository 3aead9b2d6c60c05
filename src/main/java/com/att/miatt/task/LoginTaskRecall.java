/*
 * Restarts a login for a remembered customer without a progress dialog: onPreExecute hands the
 * customer held by Singleton to a new LoginTask in RECALL_LOGIN mode, and this task's own
 * background step does nothing.
 */
package com.att.miatt.task;

import android.content.Context;
import android.os.AsyncTask;

import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.interfaces.Controllable;

public class LoginTaskRecall extends AsyncTask{
	Context context;
	Controllable control;
	public LoginTaskRecall(Context context,Controllable control){
		this.context = context;
		this.control = control;
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
		LoginTask ltask = new LoginTask(context, control, LoginTask.RECALL_LOGIN);
		CustomerVO c = Singleton.getInstance().getRecallCustomer();
		ltask.setShowDialog(false);
		
		// With no remembered customer, the controller is told to move on with request code -1
		// instead.
		if(c == null){
			control.launchNextActivity(null, null, -1);
		}else{
			ltask.execute(c);
		}
		
	}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			Utils.AttLOG("LoginTaskRecall", " LoginTaskRecall Finish");
			
		}
		
	
	@Override
	protected Object doInBackground(Object... params) {

		return null;
	}
	
	
}
