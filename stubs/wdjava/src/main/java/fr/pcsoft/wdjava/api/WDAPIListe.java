// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.liste.WDListe;

/** WL list box functions; rows are numbered from 1. */
public class WDAPIListe
{
	/** ListeAjoute: a row with its text and stored value; returns the new row's index. */
	public static WDObjet listeAjoute(WDObjet champ, String texte, WDObjet valeurMemorisee) { return new WDEntier4(liste(champ).ajouter(texte, valeurMemorisee)); }

	public static void listeSupprimeTout(WDObjet champ) { liste(champ).supprimerTout(); }

	/** ListeSelect: the selected row, -1 when none. */
	public static WDObjet listeSelect(WDObjet champ) { return new WDEntier4(liste(champ).getSelection()); }

	public static void listeSelectPlus(WDObjet champ, int indice) { liste(champ).selectionner(indice); }

	public static WDObjet listeOccurrence(WDObjet champ) { return new WDEntier4(liste(champ).getOccurrence()); }

	public static WDObjet listeElement(WDObjet champ, int indice) { return new WDChaineU(liste(champ).getElement(indice)); }

	private static WDListe liste(WDObjet champ) { return (WDListe) champ; }
}
