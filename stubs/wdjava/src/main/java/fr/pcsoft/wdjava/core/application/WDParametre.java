// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** Takes a procedure's argument: a local parameter gets its own copy, typed when a type is given. */
public class WDParametre
{
	private static final int TYPE_BOOLEEN = 1, TYPE_CHAINE = 16, TYPE_CHAINE_U = 19, TYPE_BUFFER = 30;

	public static WDObjet traiterParametre(WDObjet valeur, int rang, boolean local, int typeWL)
	{
		WDObjet copie;
		switch (typeWL)
		{
			case TYPE_BOOLEEN: copie = new WDBooleen(); break;
			case TYPE_CHAINE: case TYPE_CHAINE_U: copie = new WDChaineU(); break;
			case TYPE_BUFFER: copie = new WDBuffer(); break;
			default: return local ? valeur.getValeurCopie() : valeur;
		}
		if (!local && copie.getClass() == valeur.getClass()) return valeur;
		copie.setValeur(valeur);
		return copie;
	}

	public static WDObjet traiterParametreClasse(WDObjet valeur, int rang, boolean local, Class<?> classe, int typeWL)
	{
		if (!classe.isInstance(valeur)) throw new IllegalArgumentException("Parameter " + rang + " is not a " + classe.getSimpleName());
		return local ? valeur.getValeurCopie() : valeur;
	}

	public static WDObjet traiterParametreTableau(WDObjet valeur, int rang, boolean local, int[] dimensions, int typeWL, Class<?> classe)
	{
		return local ? valeur.getValeurCopie() : valeur;
	}
}
