// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDChaineU extends WDChaine
{
	public WDChaineU() {}

	public WDChaineU(String s) { super(s); }

	public WDChaineU(WDObjet v) { super(v.getString()); }
}
