// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf;

import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * What the H functions read: a data file or a query. It has a current record whose items are
 * reached with getRubriqueSansCasseNiAccent, and the hTrouve / hEnDehors state of the last read.
 */
public abstract class WDSourceHF extends WDObjet
{
	protected boolean m_trouve;
	protected boolean m_enDehors = true;
	private final Map<String, WDRubriqueHF> m_rubriques = new HashMap<>();

	/** The name the code gives it (lower case, without accents). */
	public abstract String getNom();

	@Override
	public String getString() { return getNom(); }

	public boolean isTrouve() { return m_trouve; }

	public boolean isEnDehors() { return m_enDehors; }

	/** One of WDRubriqueHF.GENRE_*, or -1 when the source has no such item. */
	public abstract int getGenre(String colonne);

	/** The current record's value of the item (Long, Double, String or byte[]). */
	public abstract Object getValeurRubrique(String colonne);

	public abstract void setValeurRubrique(String colonne, Object valeur);

	public abstract boolean lirePremier(WDObjet cle);

	public abstract boolean lireDernier(WDObjet cle);

	public abstract boolean lireSuivant(WDObjet cle);

	public abstract boolean lirePrecedent(WDObjet cle);

	public abstract long getNbEnr();

	/** An item of the current record; it reads and writes that record's buffer. */
	public WDRubriqueHF getRubriqueSansCasseNiAccent(String nom)
	{
		String n = WDObjet.sansCasseNiAccent(nom);
		WDRubriqueHF r = m_rubriques.get(n);
		if (r == null)
		{
			if (getGenre(n) < 0)
				throw WDContexteHF.get().erreur(WDContexteHF.ERR_RUBRIQUE_INCONNUE,
						"La rubrique <" + nom + "> n'existe pas dans <" + getNom() + ">.");
			r = new WDRubriqueHF(this, n);
			m_rubriques.put(n, r);
		}
		return r;
	}

	@Override
	public WDObjet getMembre(String nom) { return getRubriqueSansCasseNiAccent(nom); }
}
