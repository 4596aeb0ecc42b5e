// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;

/** WL functions about the program itself. */
public class WDAPIVM
{
	/** EnModeTest: the app never runs under the editor's test mode here. */
	public static WDObjet enModeTest() { return new WDBooleen(false); }

	/** VariableRAZ: back to the type's default value. */
	public static void variableRAZ(WDObjet variable) { variable.razVariable(); }

	/** FinProgramme: closes every window and ends the program. */
	public static void finProgramme() { WDAppManager.getProjet().finProgramme(); }
}
