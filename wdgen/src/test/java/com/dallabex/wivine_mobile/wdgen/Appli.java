package com.dallabex.wivine_mobile.wdgen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;

/** Drives the app as a person would: starts it, clicks and types in views found by tag, answers dialogs. */
final class Appli
{
	final ActivityController<GWDFFEN_Lecture_Carte.WDActiviteFenetre> controleur;

	private Appli(ActivityController<GWDFFEN_Lecture_Carte.WDActiviteFenetre> controleur)
	{
		this.controleur = controleur;
	}

	/** Starts the launcher, then the first window's activity from the intent it started. */
	static Appli demarrer()
	{
		// setup() runs the launcher through create, start and resume. It starts the first window
		// with an intent, which getNextStartedActivity takes.
		Activity lanceur = Robolectric.buildActivity(GWDPWivine_Mobile.WDLanceur.class).setup().get();
		Intent intent = shadowOf(lanceur).getNextStartedActivity();
		// The controller is typed to the FEN_Lecture_Carte activity even though FEN_Connexion is
		// the window shown first (see DemarrageTest).
		Appli appli = new Appli(Robolectric.buildActivity(GWDFFEN_Lecture_Carte.WDActiviteFenetre.class, intent).setup());
		// Work posted during start-up must run before any assertion sees the window.
		appli.attendre();
		return appli;
	}

	/** Starts the app and unlocks it: the main window is in front. */
	static Appli demarrerDeverrouillee()
	{
		Appli appli = demarrer();
		appli.clic("BTN_Deverrouiller");
		return appli;
	}

	/**
	 * This runs every task queued on the main looper, so windows opened or messages shown after a
	 * click exist before the next check.
	 */
	void attendre() { shadowOf(Looper.getMainLooper()).idle(); }

	String fenetre() { return WDAPIFenetre.fenEnCours().getString(); }

	View vue(String tag)
	{
		// The search starts from the host's decor view, so it covers whichever window is currently
		// in front.
		View v = WDActivite.getHote().getWindow().getDecorView().findViewWithTag(tag);
		if (v == null) throw new AssertionError("No view " + tag + " in " + fenetre());
		return v;
	}

	void clic(String tag)
	{
		// Idles after the click, so a window the click opens is in front before the next call.
		vue(tag).performClick();
		attendre();
	}

	/** Back, as a person presses it. */
	void retour()
	{
		WDActivite.getHote().onBackPressed();
		attendre();
	}

	/**
	 * Unlike clic, saisir and cocher do not idle the looper.
	 */
	void saisir(String tag, String texte)
	{
		((TextView) vue(tag)).setText(texte);
	}

	void cocher(String tag, boolean coche)
	{
		((CheckBox) vue(tag)).setChecked(coche);
	}

	String texte(String tag) { return ((TextView) vue(tag)).getText().toString(); }

	/** Queues the user's answers to the next questions. */
	static void repondre(Object... reponses)
	{
		// Answers are used in order, one per question. They must be queued before the call that
		// asks.
		for (Object r : reponses) WDAPIDialogue.ajouterReponse(r);
	}

	static List<String> messages() { return WDAPIDialogue.getMessages(); }

	static String dernierMessage()
	{
		List<String> m = messages();
		// Returns "" when nothing was shown, so assertions never fail on an empty list.
		return m.isEmpty() ? "" : m.get(m.size() - 1);
	}

	/**
	 * Case and accents are ignored, so "preuvevisite" finds the file.
	 */
	static WDObjet fichier(String nom) { return WDAPIHF.getFichierSansCasseNiAccent(nom); }

	static WDObjet rubrique(String fichier, String rubrique)
	{
		return ((fr.pcsoft.wdjava.database.hf.WDFichierHF) fichier(fichier)).getRubriqueSansCasseNiAccent(rubrique);
	}

	/** Adds a record: pairs of column name and value. */
	static void ajouter(String nomFichier, Object... colonnesValeurs)
	{
		// Resets the record buffer, so columns not given take their defaults instead of the
		// previous record's values.
		WDAPIHF.hRaz(fichier(nomFichier));
		// Arguments are name/value pairs. ("nom", "Martin", "activee", true) sets two columns. An
		// odd count throws on the last name.
		for (int i = 0; i < colonnesValeurs.length; i += 2)
			rubrique(nomFichier, (String) colonnesValeurs[i]).setValeur(WDObjet.valeur(colonnesValeurs[i + 1]));
		// After the add, the buffer holds the new record. DiversTest.id relies on this to read its
		// identifier.
		WDAPIHF.hAjoute(fichier(nomFichier));
	}

	/** Number of records of a data file. */
	static int nombre(String nomFichier) { return WDAPIHF.hNbEnr(fichier(nomFichier)).getInt(); }
}
