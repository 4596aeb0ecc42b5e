// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.ui.activite.WDActivite;

/** WL menu functions. */
public class WDAPIMenu
{
	/** MenuOuvrePrincipal: opens the main menu of the window in front, as a popup menu over it. */
	public static void ouvreMenuPrincipal()
	{
		WDActivite a = WDActivite.getHote();
		if (a != null) a.ouvrirMenuPrincipal();
	}
}
