/*
 * Calls the procedures of `GWDCPDivers` directly on rows the test writes with `Appli.ajouter`,
 * then checks both results and side effects. The helpers wrap Java values in the framework's
 * string and integer types. Each test starts the app first so the data files exist before any row
 * is written or read.
 */
package com.dallabex.wivine_mobile.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** The public procedures of GWDCPDivers, called as the app calls them, on rows the test writes. */
@RunWith(RobolectricTestRunner.class)
public class DiversTest
{
	private static WDObjet t(String s) { return new WDChaineU(s); }

	private static WDObjet e(long n) { return new WDEntier4(n); }

	private static boolean inami(String s) { return GWDCPDivers.fWD__VerifieInamiMedecin(t(s)).getBoolean(); }

	/**
	 * Reads the auto id, named "id" plus the file name (for example `idpassage`), of the current
	 * record. Right after `Appli.ajouter`, that is the record just added.
	 */
	private static long id(String fichier) { return Appli.rubrique(fichier, "id" + fichier).getLong(); }

	/**
	 * Arguments are the six scores, the disoriented flag and the indicator; the result is the
	 * verdict text.
	 */
	private static String katz(long k1, long k2, long k3, long k4, long k5, long k6, boolean desoriente, long indicateur)
	{
		return GWDCPDivers.fWD__EvalueKatz(e(k1), e(k2), e(k3), e(k4), e(k5), e(k6), new WDBooleen(desoriente), e(indicateur)).getString();
	}

	@Test
	public void verifieInamiMedecin()
	{
		Appli.demarrer();
		assertTrue(inami("12345625001"));     // 97 - 123456 mod 97 = 25
		assertTrue(inami("41234581001"));     // mod 97 gives 02, mod 89 gives 81, prefix 41
		assertTrue(inami("49234503001"));     // prefix 49, mod 89 gives 03
		assertFalse(inami("51234528001"));    // the 89 rule holds but the prefix is outside 41-49
		assertFalse(inami("40234524001"));
		assertFalse(inami("12345626001"));    // bad check
		// Ten digits are rejected even though they are a prefix of the valid first case.
		assertFalse(inami("1234562500"));     // 10 digits
		// The same digits as the first valid case with separators around them still pass, so only
		// digits are checked.
		assertTrue(inami("1/23456.25-001"));
	}

	@Test
	public void garderChiffresEtValideChaine()
	{
		Appli.demarrer();
		// Letters, spaces, dots, dashes and the slash are dropped, and the digits keep their
		// order.
		assertEquals("1234560", GWDCPDivers.fWD__GarderChiffres(t("BE 12.34-5a6/0")).getString());
		assertEquals("abc", GWDCPDivers.fWD_valideChaine(t("a\u001ab\u001ac")).getString());
	}

	@Test
	public void evalueKatz()
	{
		Appli.demarrer();
		// Stored scores are one above the levels the rules compare.
		assertEquals("Evaluation impossible", katz(5, 5, 5, 5, 5, 1, false, -1));
		assertEquals("Forfait C possible", katz(5, 5, 5, 5, 5, 4, false, -1));
		assertEquals("Forfait B possible", katz(5, 5, 5, 5, 4, 4, false, -1));   // continence + feeding 6: not C
		assertEquals("Forfait A possible", katz(4, 4, 2, 4, 2, 2, false, -1));
		assertEquals("Toilette 7 * semaine", katz(5, 5, 2, 2, 2, 2, false, -1));
		assertEquals("Toilette 7 * semaine", katz(3, 3, 2, 2, 2, 2, true, -1));
		// The same scores as the two-per-week case below, with indicator 1 instead of -1, give
		// seven per week.
		assertEquals("Toilette 7 * semaine", katz(3, 3, 2, 2, 3, 2, false, 1));
		String deux = "Toilette 2 * semaine (pas le weekend ni jour férié)";
		assertEquals(deux, katz(3, 3, 2, 2, 3, 2, false, -1));
		assertEquals(deux, katz(3, 2, 2, 2, 4, 2, true, -1));
		assertEquals("Pas de toilette ni de forfait possible", katz(2, 5, 5, 5, 5, 5, true, 1));

		// The short overloads take the missing scores from the current patient record.
		Appli.ajouter("patient", "katz_01", 5, "katz_02", 5, "katz_03", 5, "katz_04", 5, "katz_05", 5, "katz_06", 4, "patientdesoriente", false);
		// With no arguments, all eight values come from the current patient record: 5,5,5,5,5,4
		// and not disoriented, which gives the same verdict as the explicit call. The record
		// itself is left unchanged.
		assertEquals("Forfait C possible", GWDCPDivers.fWD__EvalueKatz().getString());
		assertEquals(5, Appli.rubrique("patient", "katz_01").getInt());
		// The last two scores (5 and 4) and the flag come from the record, so the call evaluates
		// 5,5,2,2,5,4 with not disoriented.
		assertEquals("Toilette 7 * semaine", GWDCPDivers.fWD__EvalueKatz(e(5), e(5), e(2), e(2)).getString());
		assertEquals("Pas de toilette ni de forfait possible", GWDCPDivers.fWD__EvalueKatz(e(2)).getString());
		// The new record is disoriented, and the six-score overload takes the flag from it,
		// matching the explicit call with 3,3,2,2,2,2 and true.
		Appli.ajouter("patient", "katz_01", 3, "katz_02", 3, "katz_03", 2, "katz_04", 2, "katz_05", 2, "katz_06", 2, "patientdesoriente", true);
		assertEquals("Toilette 7 * semaine", GWDCPDivers.fWD__EvalueKatz(e(3), e(3), e(2), e(2), e(2), e(2)).getString());
	}

	@Test
	public void numeroDePassageEtNumeroDOrdre()
	{
		Appli.demarrer();
		Appli.ajouter("passage", "idpatient", 6, "dossier", "D0", "date", "20240110", "periode", 1, "ordre", 0, "passage", 7);
		Appli.ajouter("passage", "idpatient", 5, "dossier", "D1", "date", "20240111", "periode", 1, "ordre", 1, "passage", 99);
		Appli.ajouter("passage", "idpatient", 5, "dossier", "D1", "date", "20240110", "periode", 2, "ordre", 3, "passage", 21);
		// Of patient 5's two passages, the one on the earlier date sorts first on (date, period,
		// order) even though its period and order are higher.
		long attendu = id("passage");
		Appli.ajouter("passage", "idpatient", 7, "dossier", "D1", "date", "20240110", "periode", 1, "ordre", 2, "passage", 12);
		Appli.ajouter("passage", "idpatient", 7, "dossier", "D1", "date", "20240110", "periode", 1, "ordre", 1, "passage", 11);
		// The last row added, with passage 11; the loop puts the file back on it before each call.
		long courant = id("passage");

		// The patient's first passage on the daily key (date, period, order).
		WDObjet ordre = new WDEntier4();
		assertEquals(attendu, GWDCPDivers.fWD_numeroDOrdre(e(5), ordre).getLong());
		assertEquals(3, ordre.getInt());
		// Patient 8 has no passage, so the id returned is 0.
		assertEquals(0, GWDCPDivers.fWD_numeroDOrdre(e(8), ordre).getLong());

		GWDCstrPassageWivine ref = new GWDCstrPassageWivine();
		ref.getMembre("dDate").setValeur(new WDDate("20240110"));
		// Each triple is period, order and expected number on dossier D1 for the reference date.
		// Period 2 with order 5 returns 21, the number on D1's only period-2 row (order 3), and
		// period 3, which has no row, also returns 21.
		long[][] cas = { { 1, 2, 12 }, { 1, 1, 11 }, { 1, 0, 0 }, { 2, 5, 21 }, { 3, 9, 21 } };
		for (long[] c : cas)
		{
			WDAPIHF.hLitRecherchePremier(Appli.fichier("passage"), WDAPIHF.getRubriqueSansCasseNiAccent("idpassage"), courant);
			ref.getMembre("ePériode").setValeur(c[0]);
			assertEquals("période " + c[0] + " ordre " + c[1], c[2], GWDCPDivers.fWD_numeroDePassage(t("D1"), ref, e(c[1])).getLong());
			// The call leaves the file on the same current record, whose passage field still reads
			// 11.
			assertEquals(courant, id("passage"));
			assertEquals(11, Appli.rubrique("passage", "passage").getInt());
		}
		// Its filter is gone: a read of the file sees all five passages.
		int lus = 0;
		// Counts reads from the first record until the read falls out of the file.
		for (WDAPIHF.hLitPremier(Appli.fichier("passage"), WDAPIHF.getRubriqueSansCasseNiAccent("idpassage")); !WDAPIHF.hEnDehors(Appli.fichier("passage")).getBoolean(); lus++)
			WDAPIHF.hLitSuivant(Appli.fichier("passage"), WDAPIHF.getRubriqueSansCasseNiAccent("idpassage"));
		assertEquals(5, lus);
	}

	@Test
	public void prescriptionSpeciale()
	{
		Appli.demarrer();
		// Covering prescriptions of another patient are left alone.
		Appli.ajouter("prescription", "idpatient", 4, "type", 3, "date", "20240120", "du", "20240101", "au", "20241231");
		long autre = id("prescription");
		Appli.ajouter("prescription", "idpatient", 3, "type", 2, "date", "20240120", "du", "20240101", "au", "20241231");
		Appli.ajouter("patient", "inamimedecin", "12345625001");
		long patient = id("patient");
		Appli.ajouter("prescription", "idpatient", patient, "type", 3, "date", "20240120", "du", "20240101", "au", "20241231");
		long reprise = id("prescription");

		// The patient has no type-1 prescription: 0 comes back and nothing is added.
		assertEquals(0, GWDCPDivers.fWD_prescriptionSpeciale(e(1), e(patient), new WDDate("20240110"), t("111")).getLong());
		assertEquals(3, Appli.nombre("prescription"));

		// Type 2, which only another patient has: a new open-ended prescription with the patient's doctor.
		long nouvelle = GWDCPDivers.fWD_prescriptionSpeciale(e(2), e(patient), new WDDate("20240110"), t("111")).getLong();
		assertTrue(nouvelle > reprise);
		assertEquals(4, Appli.nombre("prescription"));
		WDAPIHF.hLitRecherchePremier(Appli.fichier("prescription"), WDAPIHF.getRubriqueSansCasseNiAccent("idprescription"), nouvelle);
		// The new row takes the requested date as `date` and `du`, 99991231 as `au`, the last
		// argument as nurse number and the doctor number from the patient record.
		assertEquals("2 20240110 20240110 99991231 111 12345625001", ligne("prescription", "type", "date", "du", "au", "inamiinfirmiere", "inamimedecin"));

		// The covering one of the same type is reused and moved back to the earlier date, whatever the caller filtered.
		WDAPIHF.hFiltreCommencePar(Appli.fichier("prescription"), WDAPIHF.getRubriqueSansCasseNiAccent("idpatient"), 4L);
		assertEquals(reprise, GWDCPDivers.fWD_prescriptionSpeciale(e(3), e(patient), new WDDate("20240110"), t("111")).getLong());
		assertEquals(4, Appli.nombre("prescription"));
		WDAPIHF.hLitRecherchePremier(Appli.fichier("prescription"), WDAPIHF.getRubriqueSansCasseNiAccent("idprescription"), reprise);
		// Only `date` moves back to the requested day; `au` keeps its value.
		assertEquals("20240110 20241231", ligne("prescription", "date", "au"));
		WDAPIHF.hLitRecherchePremier(Appli.fichier("prescription"), WDAPIHF.getRubriqueSansCasseNiAccent("idprescription"), autre);
		assertEquals("20240120 20240101", ligne("prescription", "date", "du"));
	}

	/**
	 * Joins the listed fields of the file's current record with single spaces.
	 */
	private static String ligne(String fichier, String... rubriques)
	{
		StringBuilder sb = new StringBuilder();
		for (String r : rubriques) sb.append(sb.length() > 0 ? " " : "").append(Appli.rubrique(fichier, r).getString());
		return sb.toString();
	}

	@Test
	public void controleIntegriteSoin()
	{
		Appli.demarrer();
		// Passage 7's care on 20240110 has a request only on 20240111, and the 20240110 request
		// belongs to passage 8, so the check fails. The message is both returned and shown.
		Appli.ajouter("demande", "idpassage", 7, "date", "20240111");
		Appli.ajouter("demande", "idpassage", 8, "date", "20240110");
		Appli.ajouter("soins", "idpassage", 7, "code", "SN1", "date", "20240110");
		WDObjet message = new WDChaineU();
		String attendu = "Il n'existe pas de notification de toilette pour cette date (10/01/2024).";
		assertFalse(GWDCPDivers.fWD_controleIntegriteSoin(new WDBooleen(true), message).getBoolean());
		assertEquals(attendu, message.getString());
		assertEquals(attendu, Appli.dernierMessage());

		Appli.ajouter("demande", "idpassage", 7, "date", "20240110");
		assertTrue(GWDCPDivers.fWD_controleIntegriteSoin(new WDBooleen(true), message = new WDChaineU()).getBoolean());
		assertEquals("", message.getString());

		// Counts dialogs so the next calls can be checked to show none.
		int avant = Appli.messages().size();
		Appli.ajouter("soins", "idpassage", 7, "code", "CI", "date", "20240110");
		assertTrue(GWDCPDivers.fWD_controleIntegriteSoin().getBoolean());
		Appli.ajouter("soins", "idpassage", 7, "code", "SN8", "date", "20240110", "idprescription", 3);
		assertTrue(GWDCPDivers.fWD_controleIntegriteSoin().getBoolean());
		assertEquals(avant, Appli.messages().size());

		Appli.ajouter("soins", "idpassage", 7, "code", "SN8", "date", "20240110");
		// With false, the failure is reported without a dialog; the no-argument call that follows
		// shows one.
		assertFalse(GWDCPDivers.fWD_controleIntegriteSoin(new WDBooleen(false)).getBoolean());
		assertEquals(avant, Appli.messages().size());
		assertFalse(GWDCPDivers.fWD_controleIntegriteSoin().getBoolean());
		assertEquals("Il manque la prescription.", Appli.dernierMessage());
	}

	/**
	 * Opens the app's SQLite file read-write on each call; callers close it with
	 * try-with-resources.
	 */
	private static SQLiteDatabase base()
	{
		return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("WivineMobile.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Test
	public void verificationStructureFichiers()
	{
		Appli appli = Appli.demarrer();
		try (SQLiteDatabase base = base())
		{
			// Replaces the patient table with one lacking `inamimedecin` and holding one row.
			base.execSQL("DROP TABLE patient");
			base.execSQL("CREATE TABLE patient (idpatient INTEGER PRIMARY KEY AUTOINCREMENT, katz_01 INTEGER, katz_02 INTEGER, katz_03 INTEGER,"
					+ " katz_04 INTEGER, katz_05 INTEGER, katz_06 INTEGER, patientdesoriente INTEGER)");
			base.execSQL("INSERT INTO patient (katz_01) VALUES (4)");
		}
		int avant = Appli.messages().size();
		// The check adds the missing column without any dialog, keeps the existing row, and leaves
		// the new column as an empty string.
		GWDCPDivers.fWD_verificationStructureFichiers();
		assertEquals(avant, Appli.messages().size());
		try (SQLiteDatabase base = base(); Cursor c = base.rawQuery("SELECT katz_01, inamimedecin FROM patient", null))
		{
			assertTrue(c.moveToFirst());
			assertEquals(4, c.getInt(0));
			assertEquals("", c.getString(1));
		}
		Appli.ajouter("patient", "inamimedecin", "12345625001");
		assertEquals(2, Appli.nombre("patient"));

		// Files that cannot be created: the question lists them, one a line, and "no" ends the program.
		try (SQLiteDatabase base = base())
		{
			// Views under the files' table names make those files impossible to create.
			for (String f : new String[] { "mutuelle", "photo" })
			{
				base.execSQL("DROP TABLE " + f);
				base.execSQL("CREATE VIEW " + f + " AS SELECT 1 AS id" + f);
			}
		}
		// The queued false answers no to the question about carrying on.
		Appli.repondre(false);
		GWDCPDivers.fWD_verificationStructureFichiers();
		appli.attendre();
		String question = Appli.dernierMessage();
		assertTrue(question, question.startsWith("Des erreurs sont apparus lors de l'ouverture des fichiers : \r\n- Erreur d'accès au fichier <Mutuelle> : "));
		// Each failing file is on its own line, and the question closes the text.
		assertTrue(question, question.matches("(?s)[^\r]*\r\n[^\r]*\r\n- Erreur d'accès au fichier <Photo> : [^\r]*\r\nContinuer quand même l'application \\?"));
		// The reason follows, not the same words again
		assertFalse(question, question.contains("> : Erreur d'accès"));
		// Answering no finishes the activity.
		assertTrue(appli.controleur.get().isFinishing());
	}
}
