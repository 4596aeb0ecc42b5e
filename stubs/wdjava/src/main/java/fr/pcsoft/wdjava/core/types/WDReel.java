// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

public class WDReel extends WDNumerique
{
	private double m_valeur;

	public WDReel() {}

	public WDReel(double v) { m_valeur = v; }

	@Override
	public double getDouble() { return m_valeur; }

	@Override
	public void setValeur(long l) { m_valeur = l; }

	@Override
	public void setValeur(double d) { m_valeur = d; }
}
