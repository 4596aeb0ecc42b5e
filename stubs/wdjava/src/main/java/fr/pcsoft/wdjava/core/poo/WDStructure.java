// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.poo;

/** A WL structure. */
public abstract class WDStructure extends WDClasse
{
	public WDStructure() {}
}
