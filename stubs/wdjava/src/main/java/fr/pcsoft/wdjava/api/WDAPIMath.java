// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier8;

/** WL math functions. */
public class WDAPIMath
{
	/** PartieEntière: the integer part, towards zero. */
	public static WDObjet partieEntiere(WDObjet x) { return new WDEntier8((long) x.getDouble()); }
}
