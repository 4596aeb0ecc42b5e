// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.parcours.hf;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.database.hf.WDSourceHF;

/**
 * POUR TOUT fichier AVEC rubrique = valeur: the records whose key equals the value, in the key's
 * order (the active filter applies). The file's current record is the loop's record, and stays
 * the last one read when the loop ends.
 */
public class WDParcoursFichier implements IWDParcours
{
	private final WDObjet m_fichier;
	private final WDObjet m_rubrique;
	private final Object m_valeur;
	private final boolean m_avecValeur;
	private boolean m_commence, m_fini;

	private WDParcoursFichier(WDObjet fichier, WDObjet rubrique, Object valeur, boolean avecValeur)
	{
		m_fichier = fichier;
		m_rubrique = rubrique;
		m_valeur = valeur;
		m_avecValeur = avecValeur;
	}

	/** POUR TOUT fichier AVEC rubrique = valeur. */
	public static IWDParcours pourTout(WDObjet fichier, WDObjet rubrique, Object valeur, int options, boolean b)
	{
		return new WDParcoursFichier(fichier, rubrique, valeur instanceof WDObjet ? ((WDObjet) valeur).getValeurCopie() : valeur, true);
	}

	/** POUR TOUT fichier SUR rubrique: every record in the key's order (the id's when rubrique is null). */
	public static IWDParcours pourTout(WDObjet fichier, WDObjet rubrique, int options, boolean b)
	{
		return new WDParcoursFichier(fichier, rubrique, null, false);
	}

	public boolean testParcours()
	{
		if (m_fini) return false;
		boolean lu;
		if (!m_commence)
		{
			m_commence = true;
			lu = m_avecValeur ? WDAPIHF.hLitRecherchePremier(m_fichier, m_rubrique, m_valeur).getBoolean()
					: WDAPIHF.hLitPremier(m_fichier, m_rubrique).getBoolean();
		}
		else lu = WDAPIHF.hLitSuivant(m_fichier, m_rubrique).getBoolean();
		WDSourceHF s = (WDSourceHF) m_fichier;
		m_fini = !lu || s.isEnDehors() || !s.isTrouve();
		return !m_fini;
	}

	public WDObjet getVariableParcours() { return m_fichier; }

	public void finParcours() { m_fini = true; }
}
