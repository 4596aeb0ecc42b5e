/*
 * Checks two native procedures through the app: the information window's labels for the device
 * maker and for each card-reader package, and OuvreUrl, which must start a VIEW intent for the
 * given address. Reader apps are faked by registering launcher activities in the shadow package
 * manager.
 */
package com.dallabex.wivine_mobile.wdgen;

import static org.junit.Assert.assertEquals;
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

/** The native Java procedures, as the information window reaches them (the card reading is in PreuveDeVisiteTest). */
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

	/**
	 * Reads from the host activity's shadow, where the intent started by OuvreUrl is recorded.
	 */
	private static Intent demarree() { return shadowOf(WDActivite.getHote()).getNextStartedActivity(); }

	@Test
	public void fenetreInfoDonneLaMarqueEtLesEidViewerInstalles()
	{
		// Set before the app starts, so the information window reports this maker.
		ShadowBuild.setManufacturer("Fairphone");
		Appli appli = Appli.demarrerDeverrouillee();
		appli.clic("BTN_Parametres");
		appli.clic("BTN_Info");
		assertEquals("Appareil : Fairphone", appli.texte("LIB_Appareil"));
		assertEquals("eID Viewer : non installé", appli.texte("LIB_EidViewer"));
		assertEquals("eID Viewer Bluetooth : non installé", appli.texte("LIB_EidViewerBT"));

		// Going back and reopening the window after each install makes the labels reflect the
		// packages present when it opens; the two readers are reported independently.
		appli.retour();
		installer(EID_BT);
		appli.clic("BTN_Info");
		assertEquals("eID Viewer : non installé", appli.texte("LIB_EidViewer"));
		assertEquals("eID Viewer Bluetooth : installé", appli.texte("LIB_EidViewerBT"));

		appli.retour();
		installer(EID);
		appli.clic("BTN_Info");
		assertEquals("eID Viewer : installé", appli.texte("LIB_EidViewer"));
	}

	@Test
	public void ouvreUrlDemandeLaPageAuNavigateur()
	{
		Appli.demarrerDeverrouillee();
		GWDCPProcedures_JAVA.OuvreUrl("https://wivine.example/aide?page=1");
		Intent vue = demarree();
		assertEquals(Intent.ACTION_VIEW, vue.getAction());
		// The parsed address must match in full, query string included.
		assertEquals(Uri.parse("https://wivine.example/aide?page=1"), vue.getData());
	}
}
