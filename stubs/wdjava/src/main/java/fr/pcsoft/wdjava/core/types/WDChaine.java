// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A string variable. */
public abstract class WDChaine extends WDObjet
{
	protected String m_valeur = "";

	protected WDChaine() {}

	protected WDChaine(String s) { m_valeur = s == null ? "" : s; }

	@Override
	public String getString() { return m_valeur; }

	@Override
	public void setValeur(String s) { m_valeur = s == null ? "" : s; }

	@Override
	public void setValeur(WDObjet v) { setValeur(v.getString()); }

	@Override
	public void razVariable() { m_valeur = ""; }
}
