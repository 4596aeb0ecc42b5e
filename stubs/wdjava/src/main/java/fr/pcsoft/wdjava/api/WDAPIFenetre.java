// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** WL window functions. A window is given as the window object or as its name in the project. */
public class WDAPIFenetre
{
	/** OuvreFille: opens the window above the one whose code runs, with its parameters. */
	public static WDObjet ouvreFille(WDObjet fenetre, WDObjet... parametres)
	{
		WDFenetre.ouvrir(trouver(fenetre), parametres, false);
		return new WDChaineU();
	}

	/** OuvreSoeur: opens the window beside the one whose code runs (same parent). */
	public static WDObjet ouvreSoeur(WDObjet fenetre, WDObjet... parametres)
	{
		WDFenetre.ouvrir(trouver(fenetre), parametres, true);
		return new WDChaineU();
	}

	/** Ferme(): closes the window whose code runs. */
	public static void ferme()
	{
		WDFenetre f = fenetreEnExecution();
		if (f != null) WDFenetre.fermer(f);
	}

	public static void ferme(WDObjet fenetre) { WDFenetre.fermer(trouver(fenetre)); }

	/** FenEtat: 0 open (or its PROP_ETAT, 4 when greyed), 8 when it is not open. */
	public static WDObjet fenEtat(WDObjet fenetre)
	{
		WDFenetre f = chercher(fenetre);
		return new WDEntier4(f == null || !f.isOuverte() ? 8 : f.getEtat());
	}

	/** FenEnCours: name of the window in front, "" when none. */
	public static WDObjet fenEnCours() { return nom(WDFenetre.getFenetreEnCours()); }

	/** FenEnExécution: name of the window whose code runs (else the one in front). */
	public static WDObjet fenEnExecution() { return nom(fenetreEnExecution()); }

	/** TitreSuivant: the title of the next window or dialog. */
	public static void titreSuivant(String titre) { WDFenetre.setTitreSuivant(titre); }

	private static WDFenetre fenetreEnExecution()
	{
		WDFenetre f = WDContexte.getFenetreEnExecution();
		return f != null && f.isOuverte() ? f : WDFenetre.getFenetreEnCours();
	}

	private static WDObjet nom(WDFenetre f) { return new WDChaineU(f == null ? "" : f.getNomFenetre()); }

	private static WDFenetre chercher(WDObjet fenetre)
	{
		if (fenetre instanceof WDFenetre) return (WDFenetre) fenetre;
		return WDAppManager.getProjet().getFenetre(fenetre.getString());
	}

	private static WDFenetre trouver(WDObjet fenetre)
	{
		WDFenetre f = chercher(fenetre);
		if (f == null) throw new IllegalArgumentException("Unknown window: " + fenetre.getString());
		return f;
	}
}
