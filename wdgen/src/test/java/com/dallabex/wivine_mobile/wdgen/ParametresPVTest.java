/*
 * Tests the patient parameters window FEN_Paramètres_PV, which BTN_Info opens for the newest
 * proof. Saving writes one parametrepatient row per proof and updates that row on later saves. For
 * a proof already sent, the fields are shown but disabled. The tests seed proofs through
 * HistoriqueTest.preuve and read results back through HistoriqueTest.lire.
 */
package com.dallabex.wivine_mobile.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FEN_Paramètres_PV, opened by the thermometer (BTN_Info) for the last proof. */
@RunWith(RobolectricTestRunner.class)
public class ParametresPVTest
{
	@Test
	public void enregistrePuisRelitLesParametresDeLaDernierePreuve()
	{
		Appli.demarrer();
		HistoriqueTest.preuve("Anne", "Leroy", "", true, "");
		// Jean Dupont (id 2) is the newest proof, so the window is opened for it.
		HistoriqueTest.preuve("Jean", "Dupont", "", false, "");
		Appli appli = Appli.demarrerDeverrouillee();

		appli.clic("BTN_Info");
		assertEquals("FEN_Paramètres_PV", appli.fenetre());
		assertEquals("Jean Dupont 02/01/2024 (09h30)", appli.texte("LIB_Patient"));
		// The value is typed with a decimal comma, stored as 37.5 and shown back as "37.5".
		appli.saisir("SAI_Temperature", "37,5");
		appli.saisir("SAI_PressionSys", "130");
		appli.saisir("SAI_PressionDias", "80");
		appli.saisir("SAI_Remarque", "Patient fatigué");
		appli.clic("BTN_Enregistrer");
		assertEquals("FEN_Lecture_Carte", appli.fenetre());
		assertEquals(1, Appli.nombre("parametrepatient"));
		// The new row is keyed by idpreuvevisite 2, the proof the window was opened for.
		assertEquals(37.5, Double.parseDouble(HistoriqueTest.lire("parametrepatient", 2, "temperature")), 0);

		// Reopened: the values are shown; a second save modifies the same row.
		appli.clic("BTN_Info");
		assertEquals("37.5", appli.texte("SAI_Temperature"));
		assertEquals("130", appli.texte("SAI_PressionSys"));
		assertEquals("80", appli.texte("SAI_PressionDias"));
		// A field never filled stays empty when reloaded rather than showing 0.
		assertEquals("", appli.texte("SAI_Pouls"));
		assertEquals("Patient fatigué", appli.texte("SAI_Remarque"));
		appli.saisir("SAI_Pouls", "72");
		appli.clic("BTN_Enregistrer");
		// The second save updates the existing row rather than adding one.
		assertEquals(1, Appli.nombre("parametrepatient"));
		assertEquals(72, Double.parseDouble(HistoriqueTest.lire("parametrepatient", 2, "pouls")), 0);
	}

	@Test
	public void preuveEnvoyeeEnLectureSeuleEtSansPreuveRienNeSOuvre()
	{
		// With no proof seeded, BTN_Info only shows "Pas de données" and stays on the main window.
		Appli appli = Appli.demarrerDeverrouillee();
		appli.clic("BTN_Info");
		assertEquals("Pas de données", appli.texte("LIB_Dernière_lecture"));
		assertEquals("FEN_Lecture_Carte", appli.fenetre());

		HistoriqueTest.preuve("Anne", "Leroy", "", true, "");
		// The newest proof is already sent and has a stored temperature of 38.
		Appli.ajouter("parametrepatient", "idpreuvevisite", 1, "temperature", 38);
		appli.clic("BTN_Info");
		assertEquals("FEN_Paramètres_PV", appli.fenetre());
		assertEquals("38", appli.texte("SAI_Temperature"));
		for (String champ : new String[] { "SAI_Temperature", "SAI_PressionSys", "SAI_Remarque", "BTN_Enregistrer" })
			assertFalse(champ, appli.vue(champ).isEnabled());
		// Typing into and clicking the disabled controls leaves the stored 38 and the single row
		// unchanged.
		appli.saisir("SAI_Temperature", "39");
		appli.clic("BTN_Enregistrer");
		assertEquals(38, Double.parseDouble(HistoriqueTest.lire("parametrepatient", 1, "temperature")), 0);
		assertEquals(1, Appli.nombre("parametrepatient"));
	}
}
