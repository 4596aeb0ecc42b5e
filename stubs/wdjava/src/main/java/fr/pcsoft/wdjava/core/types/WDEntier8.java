// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDEntier8 extends WDNumerique
{
	private long m_valeur;

	public WDEntier8() {}

	public WDEntier8(long v) { m_valeur = v; }

	public WDEntier8(WDObjet v) { setValeur(v); }

	@Override
	public double getDouble() { return m_valeur; }

	@Override
	public long getLong() { return m_valeur; }

	@Override
	public void setValeur(long l) { m_valeur = l; }

	@Override
	public void setValeur(double d) { m_valeur = (long) d; }
}
