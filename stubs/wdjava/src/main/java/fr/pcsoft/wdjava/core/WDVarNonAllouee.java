// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core;

/** The value of a global before its declaration has run: any use of it is an error. */
public class WDVarNonAllouee extends WDObjet
{
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee() {}

	@Override
	public String getString() { throw new IllegalStateException("Variable not allocated"); }

	@Override
	public void setValeur(String s) { throw new IllegalStateException("Variable not allocated"); }
}
