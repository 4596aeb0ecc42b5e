// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A numeric variable: integers keep a long, reals a double. */
public abstract class WDNumerique extends WDObjet
{
	@Override
	public boolean isNumerique() { return true; }

	@Override
	public String getString() { return WDObjet.formaterNombre(getDouble()); }

	@Override
	public void setValeur(String s) { setValeur(WDObjet.parseNombre(s)); }

	@Override
	public void setValeur(WDObjet v)
	{
		if (v.isNumerique() || v.isBooleen()) setValeur(v.getDouble());
		else setValeur(v.getString());
	}

	@Override
	public void setValeur(boolean b) { setValeur(b ? 1L : 0L); }

	@Override
	public void razVariable() { setValeur(0L); }
}
