/*
 * Checks the app's start under Robolectric: the locked connection window comes first, and the
 * SQLite database already holds the expected tables. After unlocking, the main window shows its
 * labels for an empty database. A second test seeds a proof and an active nurse before a fresh
 * start and checks how the main window displays them.
 */
package com.dallabex.wivine_mobile.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start of the app: data files, main window labels, locking at start. */
@RunWith(RobolectricTestRunner.class)
public class DemarrageTest
{
	@Test
	public void demarreVerrouilleePuisAfficheLaFenetrePrincipale()
	{
		// `Appli.demarrer` runs the launcher, then the first activity, and idles the main looper,
		// so the start window is already in front here.
		Appli appli = Appli.demarrer();
		assertEquals("FEN_Connexion", appli.fenetre());
		assertEquals("Application verrouillée", appli.texte("LIB_Verrouillee"));

		List<String> tables = new ArrayList<>();
		// Lists the tables straight from the SQLite file, opened read-only; `containsAll` lets the
		// database hold extra tables.
		try (SQLiteDatabase base = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("WivineMobile.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = base.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null))
		{
			while (c.moveToNext()) tables.add(c.getString(0));
		}
		assertTrue(tables.containsAll(Arrays.asList("centresdejour", "codesoin", "contacts", "contacts_patient", "demande", "infirmiere", "medecin",
				"mutuelle", "passage", "patient", "photo", "prescription", "soins", "preuvevisite", "parametre", "historiquecodebarre", "parametrepatient")));

		appli.clic("BTN_Deverrouiller");
		assertEquals("FEN_Lecture_Carte", appli.fenetre());
		assertEquals("Pas de données", appli.texte("LIB_Dernière_lecture"));
		assertEquals("Pas d'infirmière active", appli.texte("LIB_Infi"));
		// With no active nurse the card-reading button is disabled.
		assertFalse(appli.vue("BTN_LectureCarte").isEnabled());
		assertEquals("Version 2.6.1.0", appli.texte("LIB_Libellé3"));

		// The window comes to the front again: unlocked, it stays in front.
		appli.controleur.pause().resume();
		appli.attendre();
		assertEquals("FEN_Lecture_Carte", appli.fenetre());
	}

	@Test
	public void afficheLaDernierePreuveEtLInfirmiereActive()
	{
		// The first start creates the data files so rows can be written; the second start reads
		// them.
		Appli.demarrer();
		Appli.ajouter("preuvevisite", "prenompatient", "Jean", "nompatient", "Dupont", "date", "20210305", "heure", "14070000", "envoye", false);
		Appli.ajouter("infirmiere", "nom", "Martin", "prenom", "Anne", "inami", "12345625001", "activee", true);

		Appli appli = Appli.demarrerDeverrouillee();
		// The stored strings "20210305" and "14070000" come out as "05/03/2021" and "14h07" in the
		// label.
		assertEquals("Jean Dupont - 05/03/2021 à 14h07", appli.texte("LIB_Dernière_lecture"));
		assertEquals("Martin Anne", appli.texte("LIB_Infi"));
		// A nurse whose `activee` field is true enables the button.
		assertTrue(appli.vue("BTN_LectureCarte").isEnabled());
	}
}
