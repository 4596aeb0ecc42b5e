// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;

/** An item or key named without its file (the key argument of hLitRecherche, hLitPremier…). */
public class WDNomRubriqueHF extends WDObjet
{
	private final String m_nom;

	public WDNomRubriqueHF(String nom) { m_nom = WDObjet.sansCasseNiAccent(nom); }

	public String getNom() { return m_nom; }

	@Override
	public String getString() { return m_nom; }

	/** The item name that a key argument designates (a file's item, a name, or a string). */
	public static String nomDe(WDObjet rubrique)
	{
		if (rubrique == null) return null;
		if (rubrique instanceof WDRubriqueHF) return ((WDRubriqueHF) rubrique).getNom();
		if (rubrique instanceof WDNomRubriqueHF) return ((WDNomRubriqueHF) rubrique).m_nom;
		String s = rubrique.getString();
		int p = s.lastIndexOf('.');
		return WDObjet.sansCasseNiAccent(p >= 0 ? s.substring(p + 1) : s);
	}
}
