// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A time, kept as its WL string HHMMSSCC ("" when empty). */
public class WDHeure extends WDChaine
{
	public WDHeure() {}

	public WDHeure(String hhmmsscc) { super(hhmmsscc); }

	@Override
	public WDObjet getValeurCopie() { return new WDHeure(m_valeur); }
}
