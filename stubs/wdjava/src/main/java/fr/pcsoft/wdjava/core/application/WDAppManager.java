// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;

/** Where the runtime finds the running project, the application context and the activity in front. */
public final class WDAppManager
{
	private static WDProjet ms_projet;
	private static Context ms_contexte;
	private static Activity ms_activite;

	private WDAppManager() {}

	public static WDProjet getProjet() { return ms_projet; }

	public static void setProjet(WDProjet projet) { ms_projet = projet; }

	public static Context getContexteApplication() { return ms_contexte; }

	public static void setContexteApplication(Context contexte) { ms_contexte = contexte.getApplicationContext(); }

	public static Activity getActiviteEnCours() { return ms_activite; }

	public static void setActiviteEnCours(Activity activite) { ms_activite = activite; }
}
