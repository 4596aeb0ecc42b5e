// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An optional string [ "sep" ]: added to a string, it only stands when that string is not empty
 * and does not already end with it. Followed by more text ([sep] + x), it carries x along.
 */
public class WDChaineOptionnelle extends WDChaine
{
	private final String m_suite;

	public WDChaineOptionnelle(String separateur) { this(separateur, ""); }

	private WDChaineOptionnelle(String separateur, String suite)
	{
		super(separateur);
		m_suite = suite;
	}

	@Override
	public String getString() { return m_suite; }

	@Override
	public WDObjet opPlus(Object o)
	{
		return new WDChaineOptionnelle(m_valeur, m_suite + WDObjet.valeur(o).getString());
	}

	/** gauche + this. */
	public WDObjet ajouterA(WDObjet gauche)
	{
		String g = gauche.getString();
		boolean avec = !g.isEmpty() && !g.endsWith(m_valeur);
		return new WDChaineU(g + (avec ? m_valeur : "") + m_suite);
	}
}
