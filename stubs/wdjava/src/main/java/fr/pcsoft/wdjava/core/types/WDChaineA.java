// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDChaineA extends WDChaine
{
	public WDChaineA() {}

	public WDChaineA(String s) { super(s); }

	public WDChaineA(WDObjet v) { super(v.getString()); }
}
