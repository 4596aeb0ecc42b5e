// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The launcher Activity: it starts a fresh project (declarerRessources, initCollections,
 * trtInitProjet), then starts the first window's activity, named by the launcher's meta-data
 * "premiere_fenetre" in the manifest, and finishes.
 */
public abstract class WDAbstractLanceur extends Activity
{
	public abstract Class<? extends WDProjet> getClasseProjet();

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		// Nothing of an earlier run in the same process is kept.
		WDAPIDialogue.reinitialiser();
		WDAPIToast.reinitialiser();
		WDFenetre.reinitialiser();
		WDActivite.reinitialiser();
		WDContexte.reinitialiser();
		WDAppManager.setContexteApplication(this);
		WDAppManager.setActiviteEnCours(this);
		WDProjet projet = creerProjet();
		WDAppManager.setProjet(projet);
		projet.declarerRessources();
		projet.initCollections();
		projet.trtInitProjet();
		if (!projet.isTermine()) startActivity(new Intent().setClassName(this, getPremiereFenetre()));
		finish();
	}

	private WDProjet creerProjet()
	{
		try
		{
			return getClasseProjet().getDeclaredConstructor().newInstance();
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
			throw new IllegalStateException(e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private String getPremiereFenetre()
	{
		try
		{
			Bundle meta = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
			String nom = meta == null ? null : meta.getString("premiere_fenetre");
			if (nom == null) throw new IllegalStateException("The launcher has no meta-data premiere_fenetre in the manifest");
			return nom;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
