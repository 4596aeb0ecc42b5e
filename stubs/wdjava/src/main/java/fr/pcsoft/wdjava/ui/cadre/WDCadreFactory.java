// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.cadre;

/** Frames of the controls are not drawn: the frame made here is only handed back to the setters that ignore it. */
public class WDCadreFactory
{
	public static Object creerCadre_GEN(int type, int couleur, int couleurBord, int couleurFond, double rayonX, double rayonY, int a, int b)
	{
		return new Object();
	}
}
