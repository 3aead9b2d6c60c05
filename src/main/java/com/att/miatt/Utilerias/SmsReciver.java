/*
 * Receives SMS broadcasts, turns each PDU in the intent into an SmsMessage and hands its body to
 * one static listener. The listener is registered through bindListener. Parsing is skipped while
 * no listener is bound.
 */
package com.att.miatt.Utilerias;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.SmsMessage;

public class SmsReciver extends BroadcastReceiver
{
	//retrieve the sms message received

	private static SmsListener mListener;
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Utils.AttLOG("SmsListener","Intent recieved: " + intent.getAction());
		Bundle bundle = intent.getExtras();
		if (bundle==null)
			return;

		Object[] pdus;
		try
		{
			// Without a bound listener the PDUs are not parsed at all.
			if (mListener!=null)
			{
				// If the intent lacks "pdus", the null array throws at pdus.length. The catch
				// below logs that failure, so the broadcast is dropped quietly.
				pdus = (Object[]) bundle.get("pdus");
				for (int i = 0; i < pdus.length; i++)
				{
					SmsMessage sms = SmsMessage.createFromPdu((byte[])pdus[i]);
					// The sender is only logged; only the body reaches the listener.
					String Phone=sms.getOriginatingAddress();
					String Message=sms.getMessageBody().toString();
					Utils.AttLOG(getClass().getName(),"MENSAJE-> "+Phone);
					// The static listener is checked again before each delivery because
					// bindListener can replace it at any time.
					if (mListener!=null)
						mListener.messageReceived(Message);
				}
			}
		}
		catch (Exception e)
		{
			Utils.AttLOG(e);
		}
	}

	@Override
	public IBinder peekService(Context myContext, Intent service) {
		return super.peekService(myContext, service);
	}

	public static void bindListener(SmsListener listener)
	{
		// Static, so one listener serves every receiver instance and replaces any earlier one.
		// Passing null stops delivery.
		mListener = listener;
		Utils.AttLOG("SmsReciver","bindListener");
	}

	//Interface
	public interface SmsListener
	{
		/**
		 * Called once per PDU with that message's body text.
		 */
		public void messageReceived( String messageText );
	}
}
