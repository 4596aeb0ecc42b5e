// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;

/** InternetConnecté: asks Android's connectivity service whether the active network is connected. */
public final class WDAPINet
{
	private WDAPINet() {}

	@SuppressWarnings("deprecation")
	public static WDBooleen internetConnecte()
	{
		Context contexte = WDAppManager.getContexteApplication();
		if (contexte == null) return new WDBooleen(false);
		try
		{
			ConnectivityManager cm = (ConnectivityManager) contexte.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) return new WDBooleen(false);
			NetworkInfo info = cm.getActiveNetworkInfo();
			return new WDBooleen(info != null && info.isConnected());
		}
		catch (SecurityException e)
		{
			return new WDBooleen(false);
		}
	}
}
