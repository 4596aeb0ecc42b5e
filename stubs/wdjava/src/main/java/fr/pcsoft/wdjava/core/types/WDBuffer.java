// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDObjet;

/** A binary buffer. */
public class WDBuffer extends WDObjet
{
	private byte[] m_valeur = new byte[0];

	public WDBuffer() {}

	public WDBuffer(byte[] b) { m_valeur = b == null ? new byte[0] : b; }

	@Override
	public byte[] getDonneeBinaire() { return m_valeur; }

	@Override
	public String getString() { return new String(m_valeur, StandardCharsets.UTF_8); }

	@Override
	public void setValeur(byte[] b) { m_valeur = b == null ? new byte[0] : b; }

	@Override
	public void setValeur(String s) { m_valeur = s.getBytes(StandardCharsets.UTF_8); }

	@Override
	public void setValeur(WDObjet v) { m_valeur = v.getDonneeBinaire(); }

	@Override
	public WDObjet getValeurCopie() { return new WDBuffer(m_valeur.clone()); }

	@Override
	public void razVariable() { m_valeur = new byte[0]; }
}
