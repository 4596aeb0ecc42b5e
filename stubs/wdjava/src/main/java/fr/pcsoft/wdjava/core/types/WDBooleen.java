// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDBooleen extends WDObjet
{
	private boolean m_valeur;

	public WDBooleen() {}

	public WDBooleen(boolean b) { m_valeur = b; }

	@Override
	public boolean isBooleen() { return true; }

	@Override
	public boolean getBoolean() { return m_valeur; }

	@Override
	public double getDouble() { return m_valeur ? 1 : 0; }

	@Override
	public String getString() { return m_valeur ? "1" : "0"; }

	@Override
	public void setValeur(boolean b) { m_valeur = b; }

	@Override
	public void setValeur(WDObjet v) { m_valeur = v.getBoolean(); }

	@Override
	public void setValeur(String s) { m_valeur = new WDChaineU(s).getBoolean(); }

	@Override
	public void setValeur(long l) { m_valeur = l != 0; }

	@Override
	public void setValeur(double d) { m_valeur = d != 0; }

	@Override
	public void razVariable() { m_valeur = false; }
}
