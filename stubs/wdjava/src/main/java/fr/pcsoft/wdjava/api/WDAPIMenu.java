// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/** WL menu functions. */
public class WDAPIMenu
{
	/** MenuOuvrePrincipal: opens the options menu of the activity (the main menu of the window in front). */
	public static void ouvreMenuPrincipal()
	{
		Activity a = WDAppManager.getActiviteEnCours();
		if (a != null) a.openOptionsMenu();
	}
}
