package com.dallabex.wivine_mobile.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

import fr.pcsoft.wdjava.ui.activite.WDActivite;

/** The native Java procedures, as the information window and the card reading reach them. */
@RunWith(RobolectricTestRunner.class)
public class ProceduresJavaTest
{
	private static final String EID = "be.ralrilix.eid_viewer", EID_BT = "be.ralrilix.eid_viewer_Bluetooth";

	/** Installs an app with a launcher activity. */
	private static void installer(String paquet)
	{
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName activite = new ComponentName(paquet, paquet + ".Principale");
		pm.addActivityIfNotPresent(activite);
		IntentFilter filtre = new IntentFilter(Intent.ACTION_MAIN);
		filtre.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(activite, filtre);
	}

	private static Intent demarree() { return shadowOf(WDActivite.getHote()).getNextStartedActivity(); }

	@Test
	public void fenetreInfoDonneLaMarqueEtLesEidViewerInstalles()
	{
		ShadowBuild.setManufacturer("Fairphone");
		Appli appli = Appli.demarrerDeverrouillee();
		appli.clic("BTN_Parametres");
		appli.clic("BTN_Info");
		assertEquals("Appareil : Fairphone", appli.texte("LIB_Appareil"));
		assertEquals("eID Viewer : non installé", appli.texte("LIB_EidViewer"));
		assertEquals("eID Viewer Bluetooth : non installé", appli.texte("LIB_EidViewerBT"));

		appli.clic("BTN_Fermer");
		installer(EID_BT);
		appli.clic("BTN_Info");
		assertEquals("eID Viewer : non installé", appli.texte("LIB_EidViewer"));
		assertEquals("eID Viewer Bluetooth : installé", appli.texte("LIB_EidViewerBT"));

		appli.clic("BTN_Fermer");
		installer(EID);
		appli.clic("BTN_Info");
		assertEquals("eID Viewer : installé", appli.texte("LIB_EidViewer"));
	}

	@Test
	public void lireCarteLanceEidViewerOuSaVersionBluetooth()
	{
		Appli.demarrer();
		Appli.ajouter("infirmiere", "nom", "Martin", "prenom", "Anne", "inami", "12345625001", "activee", true);
		Appli appli = Appli.demarrerDeverrouillee();
		appli.clic("BTN_LectureCarte");
		appli.clic("BTN_LireCarte");
		assertEquals("L'application eID Viewer n'est pas installée sur votre appareil.", Appli.dernierMessage());
		assertNull(demarree());

		installer(EID);
		appli.clic("BTN_LireCarte");
		Intent lancement = demarree();
		assertEquals(EID, lancement.getComponent().getPackageName());
		assertEquals(Intent.ACTION_MAIN, lancement.getAction());

		// The Bluetooth reader, chosen in the settings, starts the other app.
		Appli.ajouter("parametre", "nom", "Bluetooth", "valeurbool", true);
		appli = Appli.demarrerDeverrouillee();
		appli.clic("BTN_LectureCarte");
		assertEquals("Vous avez activé le paramètre ''Lecteur Bluetooth'' dans les paramètres de l'application mais ''Eid Viewer Bluetooth'' n'est pas installé sur votre appareil", Appli.dernierMessage());
		installer(EID_BT);
		appli.clic("BTN_LectureCarte");
		appli.clic("BTN_LireCarte");
		assertEquals(EID_BT, demarree().getComponent().getPackageName());
	}

	@Test
	public void ouvreUrlDemandeLaPageAuNavigateur()
	{
		Appli.demarrerDeverrouillee();
		GWDCPProcedures_JAVA.OuvreUrl("https://wivine.example/aide?page=1");
		Intent vue = demarree();
		assertEquals(Intent.ACTION_VIEW, vue.getAction());
		assertEquals(Uri.parse("https://wivine.example/aide?page=1"), vue.getData());
	}
}
