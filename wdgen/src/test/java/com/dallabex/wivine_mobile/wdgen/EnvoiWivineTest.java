/*
 * Drives the sending of visit proofs to a WivinePV server under Robolectric, then checks what the
 * server recorded, each proof's envoye and erreurdetail fields, and the messages shown. Each test
 * starts servers through serveur, which registers them so arreter stops them afterwards. It then
 * seeds the database through demarrer and preuve before the app is unlocked. Sends are started by
 * BTN_Envoi, the OPT_Envoi_vers_Wivine menu option, the send window's BTN_Envoyer, or the
 * generated procedures called directly. Two tests put a plain HttpServer in the path to answer 503
 * and count the calls made.
 */
package com.dallabex.wivine_mobile.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ws.WDWSManager;
import wivinepv.ServeurWivinePV;

/** Sending the proofs to Wivine, against the WivinePV stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class EnvoiWivineTest
{
	/**
	 * Every server gets CONNUE as the accepted nurse and REFUSEE as the refused one, and never
	 * hears of INCONNUE. The tests expect CONNUE proofs to be stored, INCONNUE ones answered
	 * "Infirmière inconnue" and REFUSEE ones "Infirmière non autorisée".
	 */
	static final String CONNUE = "12345625001", INCONNUE = "99999999999", REFUSEE = "11111111111";
	/**
	 * Every server started through serveur is kept here, so it is stopped even when a test fails
	 * midway.
	 */
	final List<ServeurWivinePV> serveurs = new ArrayList<>();

	/**
	 * The list also holds servers a test already stopped itself, as in serveurInjoignable, so
	 * arreter is called on those a second time.
	 */
	@After
	public void arreter() { serveurs.forEach(ServeurWivinePV::arreter); }

	/**
	 * Port 0 lets the server pick a free port, read back later through getPort. The version given
	 * is the one the server announces to the app.
	 */
	ServeurWivinePV serveur(String version) throws Exception
	{
		// createTempFile only reserves a unique name here. The file is deleted at once, so the
		// server is handed a path with nothing behind it yet.
		File f = File.createTempFile("pv-recues", ".jsonl");
		f.delete();
		// Whatever the server writes at that path is removed when the JVM exits.
		f.deleteOnExit();
		ServeurWivinePV s = ServeurWivinePV.demarrer("--port", "0", "--version", version, "--infirmiere", CONNUE, "--refusee", REFUSEE,
				"--mdp", "<MDP_PV_MOBILE>", "--fichier", f.getPath());
		serveurs.add(s);
		return s;
	}

	/**
	 * The same endpoint string serves both for the AdresseWS parametre row and for the WivinePV
	 * client's PROP_ADRESSE.
	 */
	static String adresse(int port) { return "http://127.0.0.1:" + port + "/WIVINEPV_WEB/awws/WivinePV.awws"; }

	/** Starts the app with these proofs (nurse INAMI each) and, when port > 0, the AdresseWS row. */
	static Appli demarrer(int port, String... inamis)
	{
		// Rows are added between Appli.demarrer and Appli.demarrerDeverrouillee, the order every
		// test here follows.
		Appli.demarrer();
		// Port 0 skips the row. controleDeVersion uses this, because it sets the client address
		// itself before each send.
		if (port > 0) Appli.ajouter("parametre", "nom", "AdresseWS", "valeurchar", adresse(port));
		// Proofs are inserted in argument order, and the tests read the first one back as etat(1),
		// the second as etat(2), and so on.
		for (int i = 0; i < inamis.length; i++) preuve(i, inamis[i]);
		return Appli.demarrerDeverrouillee();
	}

	static void preuve(int i, String inami)
	{
		// The index is appended to the date, time, name and national number. For i = 1 this gives
		// date 20240211, time 09300001 and Nom1, which anciennesProcedures expects as "11/02/24 à
		// 09:30 pour Nom1 Jean". Only indexes 0 to 9 keep the date at eight digits.
		Appli.ajouter("preuvevisite", "inamiinfirmiere", inami, "inamidestinataire", inami, "date", "2024021" + i, "heure", "0930000" + i,
				"nompatient", "Nom" + i, "prenompatient", "Jean", "registrenational", "8507011234" + i, "typesaisie", 1, "typesupport", 1,
				"versionapp", "2.6.1.0", "envoye", false);
	}

	/** "envoye|erreurdetail" of a proof. */
	static String etat(int id)
	{
		// Positions preuvevisite on the record with that id, so the next two reads return its
		// fields.
		WDAPIHF.hLitRecherche(Appli.fichier("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"), id);
		// "true|" means sent with no error text, while "false|Infirmière inconnue" means not sent,
		// with the server's answer stored.
		return Appli.rubrique("preuvevisite", "envoye").getBoolean() + "|" + Appli.rubrique("preuvevisite", "erreurdetail").getString();
	}

	@Test
	public void envoiParBoutonEnvoi() throws Exception
	{
		ServeurWivinePV s = serveur("2.6.1.0");
		Appli.demarrer();
		// This parameter row for proof 2 is added before the proofs exist. The test expects it to
		// reach the second sent proof as its tabParametres.
		Appli.ajouter("parametrepatient", "idpreuvevisite", 2, "temperature", 37.5, "pouls", 72, "glucose", 0, "remarque", "RAS");
		Appli appli = demarrer(s.getPort(), CONNUE, CONNUE, CONNUE);
		appli.clic("BTN_Envoi");
		assertEquals("Terminé", Appli.dernierMessage());
		List<String> recues = s.getPvRecues();
		assertEquals(3, recues.size());
		// A proof goes out with its eId, module type A, the app version and the nurse INAMI. A
		// proof with no parametrepatient row is sent with an empty tabParametres.
		assertTrue(recues.get(0), recues.get(0).contains("\"eId\":1,\"chTypeModulePV\":\"A\",\"chVersion\":\"2.6.1.0\",\"chINAMI\":\"" + CONNUE + "\""));
		assertTrue(recues.get(0), recues.get(0).contains("\"tabParametres\":[]"));
		// Parameters travel as type/value pairs: temperature as type 1, pouls as 5 and remarque as
		// 11. Glucose, stored as 0, is absent from the list.
		assertTrue(recues.get(1), recues.get(1).contains(
				"\"tabParametres\":[{\"eType\":1,\"chValeur\":\"37.5\"},{\"eType\":5,\"chValeur\":\"72\"},{\"eType\":11,\"chValeur\":\"RAS\"}]"));
		assertTrue(recues.get(2), recues.get(2).contains("\"eId\":3") && recues.get(2).contains("\"tabParametres\":[]"));
		assertEquals(Arrays.asList("true|", "true|", "true|"), Arrays.asList(etat(1), etat(2), etat(3)));

		// A second send finds no unsent proof, so only a message appears and the server's count
		// stays at 3.
		appli.clic("BTN_Envoi");
		assertEquals("Il n'y a pas de données à envoyer", Appli.dernierMessage());
		assertEquals(3, s.getPvRecues().size());
	}

	@Test
	public void reponsesParPreuve() throws Exception
	{
		ServeurWivinePV s = serveur("2.6.1.0");
		Appli appli = demarrer(s.getPort(), CONNUE, INCONNUE, REFUSEE);
		appli.clic("BTN_Envoi");
		assertEquals(Arrays.asList("2 erreur(s) constatée(s) lors de l'envoi\nVeuillez vérifier les colonnes Erreur dans l'historique", "Terminé"),
				Appli.messages());
		// Only the CONNUE proof is stored. The other two keep envoye false with the server's
		// answer as erreurdetail, and the count of 2 errors is reported before "Terminé".
		assertEquals(Arrays.asList("true|", "false|Infirmière inconnue", "false|Infirmière non autorisée"), Arrays.asList(etat(1), etat(2), etat(3)));
		assertEquals(1, s.getPvRecues().size());
	}

	@Test
	public void serveurInjoignable() throws Exception
	{
		ServeurWivinePV s = serveur("2.6.1.0");
		// The server is stopped before the app starts, so its port is closed and every call fails
		// to connect. One message covers the whole batch, and no proof gets an error text.
		s.arreter();
		Appli appli = demarrer(s.getPort(), CONNUE, CONNUE);
		appli.clic("BTN_Envoi");
		assertEquals(Arrays.asList("L'envoi n'a pas fonctionné\nVérifiez votre connexion internet"), Appli.messages());
		assertEquals(Arrays.asList("false|", "false|"), Arrays.asList(etat(1), etat(2)));
	}

	@Test
	public void pasDeConnexion() throws Exception
	{
		ServeurWivinePV s = serveur("2.6.1.0");
		Appli appli = demarrer(s.getPort(), CONNUE);
		// Clearing the active network makes each entry point, the button, the menu option and the
		// send window's BTN_Envoyer, show the same message without calling the server.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		appli.clic("BTN_Envoi");
		((WDActivite) WDActivite.getHote()).choisirOption("OPT_Envoi_vers_Wivine");
		WDAPIFenetre.ouvreFille(GWDPWivine_Mobile.getInstance().mWD_FEN_Envoi_Lecture_Carte);
		appli.clic("BTN_Envoyer");
		String msg = "Vous n'êtes pas connecté a internet";
		assertEquals(Arrays.asList(msg, msg, msg), Appli.messages());
		assertEquals("false|", etat(1));
		assertEquals(0, s.getPvRecues().size());
	}

	@Test
	public void controleDeVersion() throws Exception
	{
		ServeurWivinePV ancienne = serveur("2.7.0.0"), meme = serveur("2.6.1.0");
		// Port 0 means no AdresseWS row, since each pass sets the client address itself.
		Appli appli = demarrer(0, CONNUE);
		String maj = "Une nouvelle mise à jour est disponible (version 2.7.0.0)\r\nVous ne pouvez pas envoyer vos preuves vers Wivine sans avoir fait cette mise à jour";
		// The same scenario runs once through the button and once through the menu option.
		for (boolean parMenu : new boolean[] { false, true })
		{
			// Cleared so each pass checks only its own messages.
			Appli.messages().clear();
			// The first pass already sent proof 1, so the second pass adds an unsent proof that
			// the test reads back as id 2.
			if (parMenu) preuve(1, CONNUE);
			WDWSManager.getClientWS("WivinePV", "WivinePV").setProp(EWDPropriete.PROP_ADRESSE, new WDChaineU(adresse(ancienne.getPort())));
			if (parMenu) ((WDActivite) WDActivite.getHote()).choisirOption("OPT_Envoi_vers_Wivine");
			else appli.clic("BTN_Envoi");
			assertEquals(Arrays.asList(maj), Appli.messages());
			// After the update message, the app starts an activity whose data is the app's store
			// page, read here from the started intent.
			Intent fiche = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals("market://details?id=com.dallabex.wivine_mobile", fiche.getDataString());
			assertEquals("false|", etat(parMenu ? 2 : 1));

			// Pointing the client at the matching-version server lets the same proof go through.
			WDWSManager.getClientWS("WivinePV", "WivinePV").setProp(EWDPropriete.PROP_ADRESSE, new WDChaineU(adresse(meme.getPort())));
			if (parMenu) ((WDActivite) WDActivite.getHote()).choisirOption("OPT_Envoi_vers_Wivine");
			else appli.clic("BTN_Envoi");
			assertEquals("Terminé", Appli.dernierMessage());
			assertEquals("true|", etat(parMenu ? 2 : 1));
		}
		// The newer-version server receives nothing, while the matching one gets one proof per
		// pass.
		assertEquals(0, ancienne.getPvRecues().size());
		assertEquals(2, meme.getPvRecues().size());
	}

	@Test
	public void anciennesProcedures() throws Exception
	{
		ServeurWivinePV s = serveur("2.6.1.0");
		demarrer(s.getPort(), CONNUE, REFUSEE, INCONNUE, CONNUE);
		// The batch procedure stops at the first refused proof, proof 2 (REFUSEE). It shows only
		// the server's answer and leaves proof 2 with no erreurdetail, while proofs 3 and 4 are
		// not tried.
		GWDCPPreuveVisite.fWD_envoiVersWivine();
		// Queues answer 1 for each of the two resend confirmations that follow.
		Appli.repondre(1, 1);
		GWDCPPreuveVisite.fWD_renvoiPreuve(new WDEntier4(3), new WDBooleen(true));
		GWDCPPreuveVisite.fWD_renvoiPreuve(new WDEntier4(4), new WDBooleen(true));
		String question = "Etes vous sûr(e) de vouloir renvoyer la preuve sélectionnée ?";
		assertEquals(Arrays.asList("Infirmière non autorisée", question, "Infirmière inconnue", question,
				"Terminé\nLa preuve de visite a été envoyée sur le CLOUD"), Appli.messages());
		// Proof 3 is resent and refused, yet keeps no error text, while proof 4 is sent. The
		// server holds proofs 1 and 4.
		assertEquals(Arrays.asList("true|", "false|", "false|", "true|"), Arrays.asList(etat(1), etat(2), etat(3), etat(4)));
		assertEquals(2, s.getPvRecues().size());

		// A server that answers no call: three tries for the batch, one for the single proof.
		AtomicInteger appels = new AtomicInteger();
		// Port 0 on the loopback picks a free port, and a backlog of 0 leaves the queue length to
		// the system default.
		HttpServer panne = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Every request is counted and answered 503 with no body, since -1 means no response body.
		panne.createContext("/", e -> { appels.incrementAndGet(); e.sendResponseHeaders(503, -1); e.close(); });
		panne.start();
		try
		{
			WDWSManager.getClientWS("WivinePV", "WivinePV").setProp(EWDPropriete.PROP_ADRESSE, new WDChaineU(adresse(panne.getAddress().getPort())));
			Appli.messages().clear();
			GWDCPPreuveVisite.fWD_envoiVersWivine();
			// Proof 2 is the first unsent proof. The batch tries it three times, then stops and
			// reports it by its date, time and patient.
			assertEquals(3, appels.get());
			GWDCPPreuveVisite.fWD_renvoiPreuve(new WDEntier4(2), new WDBooleen(true));
			// A single resend makes one call, bringing the count from 3 to 4.
			assertEquals(4, appels.get());
			assertEquals(Arrays.asList("Erreur de l'envoi lors de l'envoi de la preuve du 11/02/24 à 09:30 pour Nom1 Jean", question,
					"Une erreur est survenue lors de l\u2019enregistrement"), Appli.messages());
			assertEquals("false|", etat(2));
		}
		finally
		{
			// stop(0) closes at once. It sits in finally so the port is released even when an
			// assertion fails.
			panne.stop(0);
		}
	}

	@Test
	public void nouvelEssaiApresErreurDAcces() throws Exception
	{
		// Each record's first call fails; the next ones go to the stand-in.
		ServeurWivinePV s = serveur("2.6.1.0");
		AtomicInteger appels = new AtomicInteger();
		HttpServer relais = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		relais.createContext("/", e -> {
			// Odd-numbered calls get 503 and even ones are forwarded. Proof 1 uses calls 1 (fail)
			// and 2 (stored). Proof 2 uses calls 3 (fail) and 4 (answered "Infirmière inconnue"),
			// after which the batch stops, so proof 3 is never tried.
			if (appels.incrementAndGet() % 2 == 1) { e.sendResponseHeaders(503, -1); e.close(); return; }
			// The request goes to the server under the same path. Proxy.NO_PROXY keeps any system
			// proxy setting from taking the loopback call.
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + s.getPort() + e.getRequestURI()).openConnection(Proxy.NO_PROXY);
			c.setDoOutput(true);
			// The request body is copied as received, so the server sees the app's own call.
			try (OutputStream o = c.getOutputStream()) { o.write(e.getRequestBody().readAllBytes()); }
			byte[] r = c.getInputStream().readAllBytes();
			// The server's status and body are relayed unchanged, with the exact body length as
			// the content length.
			e.sendResponseHeaders(c.getResponseCode(), r.length);
			try (OutputStream o = e.getResponseBody()) { o.write(r); }
		});
		relais.start();
		try
		{
			demarrer(relais.getAddress().getPort(), CONNUE, INCONNUE, CONNUE);
			GWDCPPreuveVisite.fWD_envoiVersWivine();
			assertEquals(Arrays.asList("Infirmière inconnue"), Appli.messages());
			assertEquals(Arrays.asList("true|", "false|", "false|"), Arrays.asList(etat(1), etat(2), etat(3)));
			assertEquals(4, appels.get());
			assertEquals(1, s.getPvRecues().size());
		}
		finally
		{
			relais.stop(0);
		}
	}

	@Test
	public void fenetreEnvoi() throws Exception
	{
		ServeurWivinePV s = serveur("2.6.1.0");
		Appli appli = demarrer(s.getPort(), CONNUE, CONNUE);
		WDAPIFenetre.ouvreFille(GWDPWivine_Mobile.getInstance().mWD_FEN_Envoi_Lecture_Carte);
		appli.attendre();
		assertEquals("Aucun envoi", appli.texte("LIB_DernierEnvoi"));
		assertEquals("2 preuve(s) à envoyer", appli.texte("LIB_AEnvoyer"));
		appli.clic("BTN_Envoyer");
		// 11/02/2024 is the date field of the second proof (20240211), not the day the test runs.
		assertEquals("Dernier envoi : 11/02/2024", appli.texte("LIB_DernierEnvoi"));
		// Both proofs are now marked sent, so the count drops from 2 to 0.
		assertEquals("0 preuve(s) à envoyer", appli.texte("LIB_AEnvoyer"));
		assertEquals(2, s.getPvRecues().size());
	}
}
