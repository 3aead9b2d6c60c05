/*
 * Records a login for a customer on a background thread and passes the resulting login id to a
 * listener and to the shared EcommerceCache. requestSetLoginMobile builds a LoginVO from the
 * customer, the build fields and the cached offer, then starts the task. doInBackground calls
 * NavigationLogBusiness.setLogin, and onPostExecute stores and forwards the id. Being an
 * AsyncTask, each instance can execute only once.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.LoginVO;
import com.att.miatt.business.NavigationLogBusiness;
import com.att.miatt.core.EcommerceCache;

public class WSsetLoginMobileOld extends AsyncTask<String, Integer, Long> {

	
	public interface WSsetLoginMobileInterface{
		public void WSsetLoginMobileResponse(Long answer);
	}
	
	Context context;
	WSsetLoginMobileInterface listenner;
	LoginVO loginVO;
	/**
	 * Starts at 0 and stays 0 when setLogin throws, so the listener sees 0 on failure.
	 */
	Long loginId = 0L;
	
	public void requestSetLoginMobile(CustomerVO customerVO,Context context, WSsetLoginMobileInterface sender){
		try{
			this.context = context;
			this.listenner = sender;
			
			loginVO = new LoginVO();
			String device = "Device:" + Build.DEVICE + " Android:" +Build.VERSION.SDK + " Model:"+Build.MODEL;
			
			Utils.AttLOG("device", device);
			
			loginVO.setArea(customerVO.getAddress().getCity());
			loginVO.setUserMdn(customerVO.getUser());
			loginVO.setRegion(customerVO.getAddress().getState());
			loginVO.setCustCode(customerVO.getPaymentRespVO().getCustomerCode());
			loginVO.setRatePlan(customerVO.getPlanName());
			loginVO.setDevice(device);
			loginVO.setCustomerId(customerVO.getPaymentRespVO().getCustomerId());
			// With no cached offer the contract type falls back to 0; with one, a non-numeric
			// subscription type id throws and takes the catch path.
			if(Singleton.getInstance().getOfferVO()!=null)
				loginVO.setContractTypeId(Long.parseLong(Singleton.getInstance().getOfferVO().getSubscriptionTypeId()));
			else
				loginVO.setContractTypeId(0L);
			loginVO.setTmCode(1L);
			loginVO.setCoId(1L);
			loginVO.setChannelId(15L);
			loginVO.setTechnologyTypeId(25L);
			loginVO.setUserEmail(customerVO.getEmail());			
			
			execute(new String[]{""});
		
		}catch(Exception ex){
			Utils.AttLOG(ex);
			// A failure while building the login skips the task and reports 0 directly on the
			// calling thread; the listener is already assigned by then.
			onPostExecute(0L);
		}
	}

	@Override
	protected Long doInBackground(String... params) {
		try{
			loginId = new NavigationLogBusiness(context).setLogin(loginVO);
			
		}catch(Exception ex){
			Utils.AttLOG(ex);
		}
		
		return loginId;
	}
	
	@Override
	protected void onPostExecute(Long result) {
		
		// With no listener, neither the cache nor any caller is updated.
		if(listenner!=null){
			EcommerceCache.getInstance().setLoginID(result);
			listenner.WSsetLoginMobileResponse(result);
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		
		
	}
	
	
}
