// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Base of a collection of global procedures. The init/fin pairs only bracket the generated code:
 * nothing in this stand-in needs to track them. Globals declared here join the project's globals.
 */
public abstract class WDCollProcAndroid
{
	public abstract WDProjet getProjet();

	public abstract IWDEnsembleElement getEnsemble();

	protected abstract String getNomCollection();

	public void initDeclarationCollection() {}

	public static void finDeclarationCollection() {}

	public void initTerminaisonCollection() {}

	public static void finTerminaisonCollection() {}

	public void initExecProcGlobale(String nomProcedure) {}

	public static void finExecProcGlobale() {}

	public void declarerVariableGlobale(String nom, WDObjet variable) { getProjet().ajouterVariableGlobale(nom, variable); }

	public static Context getContexteApplication() { return WDAppManager.getContexteApplication(); }

	public static Activity getActiviteEnCours() { return WDAppManager.getActiviteEnCours(); }
}
