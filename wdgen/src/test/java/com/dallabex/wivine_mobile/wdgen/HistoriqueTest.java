/*
 * Tests the history window FEN_Historique_Lecture. It covers list rows built from preuvevisite,
 * resending a sent proof through BTN_Renvoyer after a confirmation, and deleting a proof together
 * with its parametrepatient rows. The first test keeps its server in serveur so arreter can stop
 * it, and sets the field to null once it stops the server itself. ParametresPVTest also uses
 * preuve and lire to seed proofs and read fields.
 */
package com.dallabex.wivine_mobile.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import wivinepv.ServeurWivinePV;

/** FEN_Historique_Lecture: the proofs newest first, resending a sent proof, deleting a proof. */
@RunWith(RobolectricTestRunner.class)
public class HistoriqueTest
{
	private static final String INAMI = "12345625001";
	private ServeurWivinePV serveur;

	/**
	 * The null check covers the second test, which starts no server, and the first test after it
	 * has stopped its own.
	 */
	@After
	public void arreter() { if (serveur != null) serveur.arreter(); }

	static String lire(String fichier, long id, String rubrique)
	{
		// Both preuvevisite and parametrepatient are searched on idpreuvevisite. The null result
		// when hTrouve is false is how the tests check that a row was deleted.
		WDAPIHF.hLitRecherche(Appli.fichier(fichier), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"), id);
		return WDAPIHF.hTrouve(Appli.fichier(fichier)).getBoolean() ? Appli.rubrique(fichier, rubrique).getString() : null;
	}

	static void preuve(String prenom, String nom, String inami, boolean envoye, String erreur)
	{
		// All proofs share one date and time, so list order follows insertion only. The list shows
		// the newest first, so row 1 is the last proof added.
		Appli.ajouter("preuvevisite", "prenompatient", prenom, "nompatient", nom, "date", "20240102", "heure", "09300000",
				"inamiinfirmiere", inami, "envoye", envoye, "erreurdetail", erreur);
	}

	@Test
	public void listeLesPreuvesEtRenvoieUnePreuveEnvoyee() throws Exception
	{
		File recues = File.createTempFile("pv-recues", ".jsonl");
		recues.deleteOnExit();
		serveur = ServeurWivinePV.demarrer("--port", "0", "--version", "2.6.1.0", "--infirmiere", INAMI, "--mdp", "<MDP_PV_MOBILE>",
				"--fichier", recues.getPath());
		Appli.demarrer();
		Appli.ajouter("parametre", "nom", "AdresseWS", "valeurchar", "http://127.0.0.1:" + serveur.getPort() + "/WIVINEPV_WEB/awws/WivinePV.awws");
		preuve("Anne", "Leroy", INAMI, true, "Infirmière inconnue");
		preuve("Marc", "Petit", INAMI, false, "");
		preuve("Luc", "Dubois", "99999999999", true, "");
		Appli appli = Appli.demarrerDeverrouillee();

		appli.clic("BTN_Historique");
		assertEquals("FEN_Historique_Lecture", appli.fenetre());
		// Each row reads date, time, first name, name and state, with the stored error appended as
		// "Erreur : ..." when there is one. Luc Dubois (id 3) comes first.
		assertEquals(Arrays.asList("02/01/2024 09:30 Luc Dubois – Envoyée", "02/01/2024 09:30 Marc Petit – À envoyer",
				"02/01/2024 09:30 Anne Leroy – Envoyée – Erreur : Infirmière inconnue"), lignes(appli));

		// Known nurse: the proof reaches the server, its old error is cleared.
		appli.clic("LSV_Historique[3]");
		// Answer 1 to the confirmation question goes ahead with the resend.
		Appli.repondre(1);
		appli.clic("BTN_Renvoyer");
		assertEquals(1, serveur.getPvRecues().size());
		assertTrue(serveur.getPvRecues().get(0).contains("Leroy"));
		assertEquals("", lire("preuvevisite", 1, "erreurdetail"));
		assertEquals("Terminé", Appli.dernierMessage());
		assertEquals("02/01/2024 09:30 Anne Leroy – Envoyée", appli.texte("LSV_Historique[3]"));

		// Unknown nurse: not stored, the answer becomes the proof's error.
		appli.clic("LSV_Historique[1]");
		Appli.repondre(1);
		appli.clic("BTN_Renvoyer");
		assertEquals(1, serveur.getPvRecues().size());
		assertEquals("Infirmière inconnue", lire("preuvevisite", 3, "erreurdetail"));
		assertTrue(Appli.messages().contains("1 erreur(s) constatée(s) lors de l'envoi\nVeuillez vérifier les colonnes Erreur dans l'historique"));
		assertEquals("02/01/2024 09:30 Luc Dubois – Envoyée – Erreur : Infirmière inconnue", appli.texte("LSV_Historique[1]"));

		// "Annuler": a toast, nothing sent.
		appli.clic("LSV_Historique[3]");
		// Answer 2 cancels the resend, so only the toast appears.
		Appli.repondre(2);
		appli.clic("BTN_Renvoyer");
		assertEquals(Arrays.asList("Renvoi de la preuve annulé"), WDAPIToast.getToasts());
		assertEquals(1, serveur.getPvRecues().size());

		// A proof not sent yet is not resent from here.
		appli.clic("LSV_Historique[2]");
		appli.clic("BTN_Renvoyer");
		assertEquals("Cette preuve n'a pas encore été envoyée\nElle sera envoyée lors du prochain envoi vers Wivine", Appli.dernierMessage());
		assertEquals(1, serveur.getPvRecues().size());

		// Server gone: the user is asked to try again, the proof is unchanged.
		serveur.arreter();
		// Set to null so arreter does not stop this server again.
		serveur = null;
		appli.clic("LSV_Historique[1]");
		Appli.repondre(1);
		appli.clic("BTN_Renvoyer");
		assertEquals("L'envoi n'a pas fonctionné correctement, veuillez réessayer", Appli.dernierMessage());
		// The error stored by the earlier resend is left as it was.
		assertEquals("Infirmière inconnue", lire("preuvevisite", 3, "erreurdetail"));
	}

	@Test
	public void supprimeUnePreuveEtSesParametresApresLaQuestion2()
	{
		Appli.demarrer();
		preuve("Anne", "Leroy", INAMI, false, "");
		preuve("Marc", "Petit", INAMI, false, "");
		// Each proof gets one parameter row, so deletion can be checked on both tables.
		Appli.ajouter("parametrepatient", "idpreuvevisite", 1, "remarque", "a");
		Appli.ajouter("parametrepatient", "idpreuvevisite", 2, "remarque", "b");
		Appli appli = Appli.demarrerDeverrouillee();

		((WDActivite) WDActivite.getHote()).choisirOption("OPT_Historique");
		appli.attendre();
		assertEquals("FEN_Historique_Lecture", appli.fenetre());

		// No row is selected yet, so nothing is asked and nothing is deleted.
		appli.clic("BTN_Supprimer");
		assertEquals("Veuillez sélectionner une preuve de visite", Appli.dernierMessage());

		// Row 2 is Anne Leroy (id 1), since the newest proof comes first. Answer 2 declines, so
		// both tables keep two rows.
		appli.clic("LSV_Historique[2]");
		Appli.repondre(2);
		appli.clic("BTN_Supprimer");
		assertEquals(2, Appli.nombre("preuvevisite"));
		assertEquals(2, Appli.nombre("parametrepatient"));

		// Answer 1 confirms, removing proof 1 and its parameter row only.
		Appli.repondre(1);
		appli.clic("BTN_Supprimer");
		assertNull(lire("preuvevisite", 1, "nompatient"));
		assertNull(lire("parametrepatient", 1, "remarque"));
		assertEquals("b", lire("parametrepatient", 2, "remarque"));
		assertEquals(Arrays.asList("02/01/2024 09:30 Marc Petit – À envoyer"), lignes(appli));
	}

	private static List<String> lignes(Appli appli)
	{
		List<String> l = new ArrayList<>();
		// Collects rows by tag from LSV_Historique[1] upward until a tag is missing from the
		// window's views, so a gap in numbering ends the list.
		for (int i = 1; WDActivite.getHote().getWindow().getDecorView().findViewWithTag("LSV_Historique[" + i + "]") != null; i++)
			l.add(appli.texte("LSV_Historique[" + i + "]"));
		return l;
	}
}
