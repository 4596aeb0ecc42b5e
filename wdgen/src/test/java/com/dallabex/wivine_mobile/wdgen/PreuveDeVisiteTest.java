/*
 * Drives the main window through the three ways of recording a proof of visit (card, sticker,
 * typed) and checks the rows written to the preuvevisite and historiquecodebarre files. Each test
 * starts an unlocked app with one active nurse and, optionally, the Bluetooth parameter row.
 * Reader apps are faked by registering launcher activities in the shadow package manager.
 * Time-dependent checks pin the static WDAPIDate clock, which the @After method restores.
 */
package com.dallabex.wivine_mobile.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.ui.activite.WDActivite;

/** Recording a proof of visit from the main window: card (eID Viewer), sticker, typed by hand. */
@RunWith(RobolectricTestRunner.class)
public class PreuveDeVisiteTest
{
	/**
	 * The Bluetooth reader's package is the plain reader's package with a suffix, and installer
	 * registers either one under these exact names.
	 */
	private static final String EID = "be.ralrilix.eid_viewer", EID_BT = "be.ralrilix.eid_viewer_Bluetooth";
	private static final String BT_A_ACTIVER = "Vous avez installé l'application Eid Viewer Bluetooth\nVous devez encore activer le paramètre ''Lecteur Bluetooth'' dans les paramètres de l'application pour finaliser l'installation";
	private static final String BT_ABSENT = "Vous avez activé le paramètre ''Lecteur Bluetooth'' dans les paramètres de l'application mais ''Eid Viewer Bluetooth'' n'est pas installé sur votre appareil";

	/**
	 * WDAPIDate.horloge is static, so without this reset a clock fixed by one test would still
	 * apply in the following ones.
	 */
	@After
	public void horlogeDuSysteme() { WDAPIDate.horloge = Clock.systemDefaultZone(); }

	/**
	 * Pins the clock to the given minute with the seconds at 30, in the Brussels zone: 2024-03-05
	 * 14:07 becomes 14:07:30, which is why the recorded heure reads 14073000.
	 */
	private static void horloge(int a, int m, int j, int h, int mn)
	{
		WDAPIDate.horloge = Clock.fixed(ZonedDateTime.of(a, m, j, h, mn, 30, 0, ZoneId.of("Europe/Brussels")).toInstant(), ZoneId.of("Europe/Brussels"));
	}

	/** Starts unlocked with an active nurse and the given Bluetooth parameter. */
	private static Appli ouvrir(boolean bluetooth)
	{
		Appli.demarrer();
		// Added after demarrer and before demarrerDeverrouillee; these fields later show in
		// LIB_Infirmiere and in both INAMI fields of the saved proof.
		Appli.ajouter("infirmiere", "nom", "Martin", "prenom", "Anne", "inami", "12345625001", "activee", true);
		if (bluetooth) Appli.ajouter("parametre", "nom", "Bluetooth", "valeurbool", true);
		return Appli.demarrerDeverrouillee();
	}

	/** Installs an app with a launch activity, as eID Viewer would be. */
	private static void installer(String paquet)
	{
		// The MAIN/LAUNCHER filter on a made-up activity makes the package answer a
		// launcher-intent query, which is what these tests rely on to count it as installed.
		ComponentName c = new ComponentName(paquet, paquet + ".Principale");
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(c);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c, f);
	}

	/**
	 * Returns null when nothing was started, as the missing-reader test checks.
	 */
	private static Intent activiteLancee() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

	/**
	 * Reads a field of the current preuvevisite record, so a hLitPremier call must come first.
	 */
	private static String valeur(String rubrique) { return Appli.rubrique("preuvevisite", rubrique).getString(); }

	@Test
	public void leBoutonRefuseUneDateFausseEtPrevientUneFoisDuBluetoothInstalle()
	{
		Appli appli = ouvrir(false);
		// This date is refused, while 2019-02-21 is accepted below.
		horloge(2019, 2, 20, 10, 0);
		appli.clic("BTN_LectureCarte");
		assertEquals("La date de votre appareil n'est pas correcte", Appli.dernierMessage());
		assertEquals("FEN_Lecture_Carte", appli.fenetre());

		// Package installed but parameter off: told once, then the MsgBT row lets it through.
		horloge(2019, 2, 21, 10, 0);
		installer(EID_BT);
		appli.clic("BTN_LectureCarte");
		assertEquals(BT_A_ACTIVER, Appli.dernierMessage());
		assertEquals("FEN_Lecture_Carte", appli.fenetre());
		// Snapshot of the message count, so that the later assertion proves the second click shows
		// no message at all.
		int n = Appli.messages().size();
		appli.clic("BTN_LectureCarte");
		assertEquals("FEN_Preuve_de_visite", appli.fenetre());
		assertEquals(n, Appli.messages().size());
		assertEquals("Martin Anne (12345625001)", appli.texte("LIB_Infirmiere"));
	}

	@Test
	public void leBoutonPrevientAChaqueFoisQueEidViewerBluetoothManque()
	{
		Appli appli = ouvrir(true);
		// With the parameter on and the Bluetooth package absent, the warning is never remembered:
		// each click shows it again and keeps the main window.
		for (int i = 0; i < 2; i++)
		{
			appli.clic("BTN_LectureCarte");
			assertEquals(BT_ABSENT, Appli.dernierMessage());
			assertEquals("FEN_Lecture_Carte", appli.fenetre());
		}
		assertEquals(2, Appli.messages().size());
	}

	@Test
	public void enregistreLaCarteLueParEidViewer() throws Exception
	{
		Appli appli = ouvrir(false);
		horloge(2024, 3, 5, 14, 7);
		installer(EID);
		appli.clic("BTN_LectureCarte");
		appli.clic("BTN_LireCarte");
		Intent lance = activiteLancee();
		assertEquals(EID, lance.getComponent().getPackageName());

		// eID Viewer brings the app back with the card's data.
		Intent retour = new Intent(RuntimeEnvironment.getApplication(), GWDFFEN_Lecture_Carte.WDActiviteFenetre.class)
				.putExtra("snompatient", "Dupont").putExtra("sprenompatient", "Jean").putExtra("snumeroniss", "85.07.30-033.28")
				.putExtra("snumerosupportdocid", "592123456789").putExtra("stypedocument", "1");
		// Another app may start that activity.
		assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(retour.getComponent(), 0).exported);
		// Pausing and stopping, then delivering the new intent before restarting, mirrors leaving
		// for the reader and coming back; attendre lets the handling of the extras finish before
		// the fields are read.
		appli.controleur.pause().stop();
		appli.controleur.newIntent(retour).restart().start().resume();
		appli.attendre();
		assertEquals("Dupont", appli.texte("SAI_Nom"));
		assertEquals("Jean", appli.texte("SAI_Prenom"));
		assertEquals("85.07.30-033.28", appli.texte("SAI_NISS"));
		assertEquals("592123456789", appli.texte("SAI_NumeroCarte"));

		appli.clic("BTN_Enregistrer");
		assertEquals(1, Appli.nombre("preuvevisite"));
		WDAPIHF.hLitPremier(Appli.fichier("preuvevisite"));
		// The NISS is stored without its dots and dash, so 85.07.30-033.28 becomes 85073003328;
		// typesaisie 1 marks a card reading, and typesupport takes stypedocument.
		assertEquals("Dupont|Jean|85073003328|592123456789|1|1", valeur("nompatient") + "|" + valeur("prenompatient") + "|"
				+ valeur("registrenational") + "|" + valeur("numerosupportdocid") + "|" + valeur("typesaisie") + "|" + valeur("typesupport"));
		// Both INAMI fields hold the nurse's number, the dates are yyyyMMdd from the pinned clock,
		// and the time is HHmmss followed by 00; envoye starts false.
		assertEquals("12345625001|12345625001|20240305|20240305|14073000|2.6.1.0|false", valeur("inamiinfirmiere") + "|" + valeur("inamidestinataire") + "|"
				+ valeur("date") + "|" + valeur("datepassage") + "|" + valeur("heure") + "|" + valeur("versionapp") + "|" + Appli.rubrique("preuvevisite", "envoye").getBoolean());
		assertEquals("FEN_Lecture_Carte", appli.fenetre());
		// First name before last name, day/month/year, and the minute without the seconds.
		assertEquals("Jean Dupont - 05/03/2024 à 14h07", appli.texte("LIB_Dernière_lecture"));

		// The data were read once: the next proof starts empty.
		appli.clic("BTN_LectureCarte");
		// An empty name field shows that the read extras are not applied a second time.
		assertEquals("", appli.texte("SAI_Nom"));
	}

	@Test
	public void lanceEidViewerBluetoothQuandLeParametreEstActif()
	{
		Appli appli = ouvrir(true);
		installer(EID);
		installer(EID_BT);
		appli.clic("BTN_LectureCarte");
		appli.clic("BTN_LireCarte");
		// With the parameter on, the Bluetooth variant is launched even though the plain reader is
		// installed too.
		assertEquals(EID_BT, activiteLancee().getComponent().getPackageName());
	}

	@Test
	public void eidViewerAbsentNeLanceRien()
	{
		Appli appli = ouvrir(false);
		appli.clic("BTN_LectureCarte");
		appli.clic("BTN_LireCarte");
		assertEquals("L'application eID Viewer n'est pas installée sur votre appareil.", Appli.dernierMessage());
		// With no reader installed there is only a message: no activity is started, and the proof
		// window stays open.
		assertNull(activiteLancee());
		assertEquals("FEN_Preuve_de_visite", appli.fenetre());
	}

	@Test
	public void enregistreLaVignetteScannee()
	{
		Appli appli = ouvrir(false);
		appli.clic("BTN_LectureCarte");
		appli.clic("BTN_Vignette");
		appli.clic("BTN_Valider");
		// Validating an empty barcode field is refused and writes no history row.
		assertEquals("Aucun code-barres n'a été lu : scannez la vignette du patient.", Appli.dernierMessage());
		assertEquals(0, Appli.nombre("historiquecodebarre"));

		// The surrounding spaces are trimmed before the code reaches SAI_NumeroCarte and the
		// history file.
		appli.saisir("SAI_CodeBarre", " 1234567890123 ");
		appli.clic("BTN_Valider");
		assertEquals("FEN_Preuve_de_visite", appli.fenetre());
		assertEquals("1234567890123", appli.texte("SAI_NumeroCarte"));
		WDAPIHF.hLitPremier(Appli.fichier("historiquecodebarre"));
		assertEquals("1234567890123", Appli.rubrique("historiquecodebarre", "codebarre").getString());
		assertEquals(WDAPIDate.dateDuJour().getString(), Appli.rubrique("historiquecodebarre", "date").getString());

		appli.saisir("SAI_Nom", "Dupont");
		appli.clic("BTN_Enregistrer");
		WDAPIHF.hLitPremier(Appli.fichier("preuvevisite"));
		// typesaisie 3 marks a scanned sticker, with the barcode stored as the support number;
		// only the name had to be typed.
		assertEquals("3|1234567890123", valeur("typesaisie") + "|" + valeur("numerosupportdocid"));
	}

	@Test
	public void enregistreUneSaisieManuelle()
	{
		Appli appli = ouvrir(false);
		appli.clic("BTN_LectureCarte");
		appli.saisir("SAI_Prenom", "Jean");
		appli.saisir("SAI_NISS", "85.07.30-033.28");
		appli.clic("BTN_Enregistrer");
		// A missing last name blocks the save: no row is written and the proof window stays open.
		assertEquals("Le nom du patient est obligatoire.", Appli.dernierMessage());
		assertEquals(0, Appli.nombre("preuvevisite"));
		assertEquals("FEN_Preuve_de_visite", appli.fenetre());

		appli.saisir("SAI_Nom", "Dupont");
		appli.clic("BTN_Enregistrer");
		WDAPIHF.hLitPremier(Appli.fichier("preuvevisite"));
		// typesaisie 2 marks a manual entry; the NISS loses its separators just as it does for a
		// card.
		assertEquals("Dupont|Jean|85073003328|2", valeur("nompatient") + "|" + valeur("prenompatient") + "|" + valeur("registrenational") + "|" + valeur("typesaisie"));
		assertEquals("FEN_Lecture_Carte", appli.fenetre());
	}
}
