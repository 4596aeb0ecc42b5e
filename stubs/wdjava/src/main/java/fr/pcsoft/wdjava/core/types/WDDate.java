// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A date, kept as its WL string AAAAMMJJ ("" when empty). */
public class WDDate extends WDChaine
{
	public WDDate() {}

	public WDDate(String aaaammjj) { super(aaaammjj); }

	@Override
	public WDObjet getValeurCopie() { return new WDDate(m_valeur); }
}
