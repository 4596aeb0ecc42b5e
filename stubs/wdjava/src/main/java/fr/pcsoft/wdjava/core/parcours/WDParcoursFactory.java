// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.parcours;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/** POUR TOUT over an array: the loop variable is each element in turn. */
public class WDParcoursFactory
{
	public static WDObjet creerVariableParcours(WDObjet tableau)
	{
		return ((WDTableauSimple) tableau).creerElement();
	}

	/**
	 * indice is never filled here; WLanguage's FOR EACH fills a subscript.
	 */
	public static IWDParcours pourTout(WDObjet tableau, WDObjet variable, WDObjet indice, WDObjet cle, Object condition, int options, int sens)
	{
		final Iterator<WDObjet> it = new ArrayList<>(((WDTableauSimple) tableau).getElements()).iterator();
		return new IWDParcours()
		{
			private WDObjet m_courant;

			public boolean testParcours()
			{
				m_courant = it.hasNext() ? it.next() : null;
				return m_courant != null;
			}

			public WDObjet getVariableParcours() { return m_courant; }

			public void finParcours() {}
		};
	}
}
