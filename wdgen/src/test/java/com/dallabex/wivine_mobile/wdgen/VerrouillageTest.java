package com.dallabex.wivine_mobile.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** Locking (screen off, Abandon, first window) and the main window's menu button. */
@RunWith(RobolectricTestRunner.class)
public class VerrouillageTest
{
	private static List<String> pile()
	{
		List<String> noms = new ArrayList<>();
		for (WDFenetre f : WDFenetre.getPile()) noms.add(f.getNomFenetre());
		return noms;
	}

	private static boolean verrouillee() { return GWDPWivine_Mobile.vWD_gbApplicationVerouillee.getBoolean(); }

	private static void accueilDemande(Appli appli)
	{
		// Leaving is a request for the home screen, never a finish of the activity, so the pile
		// survives for the return.
		Intent accueil = shadowOf(appli.controleur.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, accueil.getAction());
		assertTrue(accueil.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void ecranEteintVerrouilleDevantLaFenetreEnCours()
	{
		Appli appli = Appli.demarrerDeverrouillee();
		appli.clic("BTN_Historique");
		// The broadcast is handled asynchronously, so the lock is only checked after the queue has
		// run.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		appli.attendre();
		assertTrue(verrouillee());
		// The pile is listed from the first window to the front one: the login window is stacked
		// above the window in use instead of replacing it, which is why unlocking returns to
		// FEN_Historique_Lecture.
		assertEquals(Arrays.asList("FEN_Lecture_Carte", "FEN_Historique_Lecture", "FEN_Connexion"), pile());

		// Back does not get past the lock: the home screen, and the login window stays in front.
		appli.retour();
		accueilDemande(appli);
		assertTrue(verrouillee());
		assertEquals("FEN_Connexion", appli.fenetre());

		// Already locked: the login window is not opened a second time, and the screen coming on changes nothing.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		appli.attendre();
		// Still three windows, so a second screen-off while locked must not stack another
		// FEN_Connexion.
		assertEquals(3, pile().size());

		appli.clic("BTN_Deverrouiller");
		assertFalse(verrouillee());
		assertEquals("FEN_Historique_Lecture", appli.fenetre());
	}

	@Test
	public void abandonDemandeLAccueilEtVerrouilleAuRetour()
	{
		// Back on the main window runs its abandon-type button.
		Appli appli = Appli.demarrerDeverrouillee();
		appli.retour();
		assertTrue(verrouillee());
		accueilDemande(appli);

		// The return goes through the full stop and restart cycle; the login window only appears
		// once the activity is resumed and queued work has run.
		appli.controleur.pause().stop().restart().start().resume();
		appli.attendre();
		assertEquals(Arrays.asList("FEN_Lecture_Carte", "FEN_Connexion"), pile());
		appli.clic("BTN_Deverrouiller");
		assertEquals("FEN_Lecture_Carte", appli.fenetre());
	}

	@Test
	public void initialiseProjetOuvreLaPremiereFenetreSiElleNEstPasOuverte()
	{
		// Open already: it is not brought back above the window in use.
		Appli appli = Appli.demarrerDeverrouillee();
		appli.clic("BTN_Parametres");
		GWDCPVerrouillage.fWD_verrouillageInitialiseProjet(new WDChaineU("FEN_Lecture_Carte"));
		assertEquals("FEN_Paramètres_Lecture_carte", appli.fenetre());

		// A new start, before its first window's activity: the window is opened.
		Robolectric.buildActivity(GWDPWivine_Mobile.WDLanceur.class).setup();
		GWDCPVerrouillage.fWD_verrouillageInitialiseProjet(new WDChaineU("FEN_Lecture_Carte"));
		assertEquals(Arrays.asList("FEN_Lecture_Carte"), pile());
	}

	private static Menu menu(Appli appli)
	{
		appli.clic("BTN_Parametres1");
		return ShadowPopupMenu.getLatestPopupMenu().getMenu();
	}

	private static void choisir(Appli appli, int option)
	{
		Menu menu = menu(appli);
		// True only if the chosen item was handled; attendre lets the window it opens appear.
		assertTrue(menu.performIdentifierAction(menu.getItem(option).getItemId(), 0));
		appli.attendre();
	}

	@Test
	public void boutonMenuOuvreLesTroisOptions()
	{
		Appli.demarrer();
		// A stored address (nothing listens there): the version check is skipped and no fixed address is called.
		Appli.ajouter("parametre", "nom", "AdresseWS", "valeurchar", "http://127.0.0.1:9");
		Appli appli = Appli.demarrerDeverrouillee();

		Menu menu = menu(appli);
		List<String> options = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++) options.add(menu.getItem(i).getTitle().toString());
		assertEquals(Arrays.asList("Paramètres", "Historique", "Envoi vers Wivine"), options);

		choisir(appli, 0);
		assertEquals("FEN_Paramètres_Lecture_carte", appli.fenetre());
		appli.retour();
		choisir(appli, 1);
		assertEquals("FEN_Historique_Lecture", appli.fenetre());
		appli.retour();
		// With an empty history, sending stops with a message before any network call.
		choisir(appli, 2);
		assertEquals("Il n'y a pas de données à envoyer", Appli.dernierMessage());

		// A null active network counts as offline, and the check comes before the one for data to
		// send.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		choisir(appli, 2);
		assertEquals("Vous n'êtes pas connecté a internet", Appli.dernierMessage());
		// Neither refusal leaves a window open above the main one.
		assertEquals(Arrays.asList("FEN_Lecture_Carte"), pile());
	}
}
