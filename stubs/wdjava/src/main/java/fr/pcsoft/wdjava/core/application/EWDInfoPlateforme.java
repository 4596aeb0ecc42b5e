// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.application;

/** What WDProjet.getInfoPlateforme can be asked about the design-time device. */
public enum EWDInfoPlateforme
{
	HAUTEUR_BARRE_TITRE, LARGEUR_ECRAN, HAUTEUR_ECRAN, HAUTEUR_ACTION_BAR, HAUTEUR_BARRE_SYSTEME, HAUTEUR_BARRE_BAS, DPI_ECRAN
}
