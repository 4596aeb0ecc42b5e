// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/** A literal series of values [a, b, c]. */
public class WDSerie extends WDObjet
{
	private final WDObjet[] m_valeurs;

	public WDSerie(WDObjet[] valeurs) { m_valeurs = valeurs; }

	public WDObjet[] getValeurs() { return m_valeurs; }

	@Override
	public String getString()
	{
		StringBuilder sb = new StringBuilder();
		for (WDObjet v : m_valeurs) sb.append(sb.length() > 0 ? "\t" : "").append(v.getString());
		return sb.toString();
	}
}
