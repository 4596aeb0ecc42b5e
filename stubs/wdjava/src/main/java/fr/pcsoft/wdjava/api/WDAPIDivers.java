// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;

/** Miscellaneous WL functions. */
public class WDAPIDivers
{
	/** AppliOuvreFiche: opens the app's page in the store; false when nothing can show it. */
	public static WDObjet appliOuvreFiche()
	{
		Activity a = WDAppManager.getActiviteEnCours();
		Context c = a != null ? a : WDAppManager.getContexteApplication();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + c.getPackageName()));
		if (a == null) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			c.startActivity(i);
			return new WDBooleen(true);
		}
		catch (ActivityNotFoundException e)
		{
			return new WDBooleen(false);
		}
	}
}
