/*
 * Callbacks that background tasks use to start or finish screens, report an error, or return a
 * dialog result.
 */
package com.att.miatt.interfaces;

import android.content.Intent;
import android.os.Bundle;

import com.att.miatt.core.EcommerceException;

public interface Controllable {
	void launchNextActivity(Intent intent, Bundle data, int operation);

	void finishCurrentActivity(Bundle data, int operation);

	void showError(EcommerceException e);

	void actionResponseDialog(boolean ok, Bundle data);
}
