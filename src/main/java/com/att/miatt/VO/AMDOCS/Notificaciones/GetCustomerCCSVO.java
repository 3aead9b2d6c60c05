/*
 * Stores five String values and derives a map from sendAdvertise. The map is built on the first
 * successful getMap call and reused on every call after that.
 */
package com.att.miatt.VO.AMDOCS.Notificaciones;

import com.att.miatt.Utilerias.Utils;

import java.util.HashMap;

public class GetCustomerCCSVO {
	String dnCSS;
	String inputReason;
	String systemCSS;
	String sendAdvertise;
	String code;
	
	HashMap<String, String> mapServices	= null;
	
	/**
	 * Splits sendAdvertise on commas, then splits each pair on its colon, so "A:1,B:2" gives {A=1,
	 * B=2}. A repeated key keeps its last value, and any text after a second colon is dropped.
	 */
	public HashMap<String, String> getMap() {
		try{
			if(mapServices==null){
				HashMap<String, String> map	= new HashMap<String, String>();
				String[] pares	= sendAdvertise.split(",");
				for(int i=0; i<pares.length; i++){
					
					String[] claveValor	= pares[i].split(":");
					map.put(claveValor[0], claveValor[1]);
					
				}
				mapServices	= map;

			}
			
		}catch(Exception e){
			Utils.AttLOG(e);
			return new HashMap<String, String>();
		}
		
		return mapServices;
	}
	public String getDnCSS() {
		return dnCSS;
	}
	public void setDnCSS(String dnCSS) {
		this.dnCSS = dnCSS;
	}
	public String getInputReason() {
		return inputReason;
	}
	public void setInputReason(String inputReason) {
		this.inputReason = inputReason;
	}
	public String getSystemCSS() {
		return systemCSS;
	}
	public void setSystemCSS(String systemCSS) {
		this.systemCSS = systemCSS;
	}
	public String getSendAdvertise() {
		return sendAdvertise;
	}
	public void setSendAdvertise(String sendAdvertise) {
		this.sendAdvertise = sendAdvertise;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	

}
