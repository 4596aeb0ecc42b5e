// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDEntier4 extends WDNumerique
{
	private int m_valeur;

	public WDEntier4() {}

	public WDEntier4(long v) { m_valeur = (int) v; }

	public WDEntier4(WDObjet v) { setValeur(v); }

	@Override
	public double getDouble() { return m_valeur; }

	@Override
	public long getLong() { return m_valeur; }

	@Override
	public void setValeur(long l) { m_valeur = (int) l; }

	@Override
	public void setValeur(double d) { m_valeur = (int) (long) d; }
}
