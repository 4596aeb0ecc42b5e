// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.parcours.chaine;

import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** POUR TOUT CHAINE x DE s SEPAREE PAR sep. */
public class WDParcoursSousChaine implements IWDParcours
{
	private final Iterator<String> m_it;
	private final WDObjet m_variable;

	private WDParcoursSousChaine(WDObjet variable, String chaine, String separateur)
	{
		m_variable = variable == null ? new WDChaineU() : variable;
		m_it = Arrays.asList(chaine.split(Pattern.quote(separateur), -1)).iterator();
	}

	/**
	 * indice and position stay unset; WLanguage's FOR EACH STRING fills both.
	 */
	public static IWDParcours pourTout(WDObjet variable, WDObjet indice, WDObjet position, WDObjet chaine, String separateur, int options)
	{
		return new WDParcoursSousChaine(variable, chaine.getString(), separateur);
	}

	public boolean testParcours()
	{
		if (!m_it.hasNext()) return false;
		m_variable.setValeur(m_it.next());
		return true;
	}

	public WDObjet getVariableParcours() { return m_variable; }

	public void finParcours() {}
}
