// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/** WL array functions. */
public class WDAPITableau
{
	/** TableauAjoute: adds a copy of the value; returns the new element's index. */
	public static WDObjet tableauAjoute(WDObjet tableau, WDObjet valeur)
	{
		WDTableauSimple t = (WDTableauSimple) tableau;
		t.ajouter(valeur);
		return new WDEntier4(t.getNbElements());
	}

	public static void tableauSupprimeTout(WDObjet tableau) { ((WDTableauSimple) tableau).supprimerTout(); }

	public static WDObjet tableauOccurrence(WDObjet tableau) { return new WDEntier4(((WDTableauSimple) tableau).getNbElements()); }
}
