// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** WL functions about the executable. */
public class WDAPIExe
{
	/** ExeInfo: only "VERSION" (the project's version) is asked here. */
	public static WDObjet exeInfo(String quoi)
	{
		if (quoi.equalsIgnoreCase("VERSION")) return new WDChaineU(WDAppManager.getProjet().getVersionApplication());
		throw new UnsupportedOperationException("exeInfo(" + quoi + ")");
	}
}
