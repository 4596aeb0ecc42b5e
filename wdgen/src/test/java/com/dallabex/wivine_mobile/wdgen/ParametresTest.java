/*
 * Tests the settings window FEN_Paramètres_Lecture_carte and the windows it opens. It checks
 * settings saved to the parametre table and applied to globals and the WivinePV client address,
 * nurse management, deletion of proofs over a date range, and the information window with its
 * debug command. parametres opens the settings window from an unlocked start. colonne reads values
 * straight from the SQLite file, so the checks do not go through the app's own reads.
 */
package com.dallabex.wivine_mobile.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ws.WDWSManager;

/** Settings window and the windows it opens: nurses, deletion of a period, information. */
@RunWith(RobolectricTestRunner.class)
public class ParametresTest
{
	private static final String FEN_PARAMETRES = "FEN_Paramètres_Lecture_carte";

	/** Unlocked main window, then its BTN_Parametres. */
	private static Appli parametres()
	{
		// The assertion makes each test fail early if the settings window did not open.
		Appli appli = Appli.demarrerDeverrouillee();
		appli.clic("BTN_Parametres");
		assertEquals(FEN_PARAMETRES, appli.fenetre());
		return appli;
	}

	/** One column of the rows of a table, read straight from the database, in id order. */
	private static List<String> colonne(String table, String colonne)
	{
		List<String> l = new ArrayList<>();
		// The database is opened read-only. ORDER BY 1 sorts by the first result column, which is
		// the requested column itself, so values come back in that column's order; for example,
		// names come back alphabetically.
		try (SQLiteDatabase base = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("WivineMobile.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = base.rawQuery("SELECT " + colonne + " FROM " + table + " ORDER BY 1", null))
		{
			while (c.moveToNext()) l.add(c.getString(0));
		}
		return l;
	}

	/**
	 * Returns the address currently set on the WivinePV client, whether it came from the parametre
	 * row or from the default.
	 */
	private static String adresseWS() { return WDWSManager.getClientWS("WivinePV", "WivinePV").getAdresse(); }

	private static boolean visible(Appli appli, String tag) { return appli.vue(tag).getVisibility() == View.VISIBLE; }

	@Test
	public void parametresEnregistresAppliquesEtRelusAuRedemarrage()
	{
		Appli appli = parametres();
		// The surrounding spaces are trimmed before the address is saved and applied.
		appli.saisir("SAI_AdresseWS", " http://localhost:8080/WivinePV ");
		// Bluetooth on and the menu off: the test expects vWD_gbHap true, the logo shown and the
		// three main buttons hidden.
		appli.cocher("INT_Bluetooth", true);
		appli.cocher("INT_Menu", false);
		appli.clic("BTN_Enregistrer");
		assertEquals("FEN_Lecture_Carte", appli.fenetre());
		assertTrue(visible(appli, "IMG_Logo"));
		for (String b : new String[] { "BTN_Parametres", "BTN_Historique", "BTN_Envoi" }) assertFalse(b, visible(appli, b));
		assertTrue(GWDPWivine_Mobile.vWD_gbHap.getBoolean());
		assertTrue(GWDPWivine_Mobile.vWD_gbParamBluetooth.getBoolean());
		assertEquals("http://localhost:8080/WivinePV", adresseWS());

		// A restart reads the same values; with the buttons hidden the menu opens the settings.
		appli = Appli.demarrerDeverrouillee();
		assertTrue(GWDPWivine_Mobile.vWD_gbHap.getBoolean());
		assertTrue(GWDPWivine_Mobile.vWD_gbParamBluetooth.getBoolean());
		assertEquals("http://localhost:8080/WivinePV", adresseWS());
		assertTrue(visible(appli, "IMG_Logo"));
		assertFalse(visible(appli, "BTN_Parametres"));
		// With the buttons hidden, the OPT_Menu option is the way into the settings.
		assertTrue(((WDActivite) WDActivite.getHote()).choisirOption("OPT_Menu"));
		appli.attendre();
		assertEquals(FEN_PARAMETRES, appli.fenetre());
		assertEquals("http://localhost:8080/WivinePV", appli.texte("SAI_AdresseWS"));
		assertTrue(((CheckBox) appli.vue("INT_Bluetooth")).isChecked());
		assertFalse(((CheckBox) appli.vue("INT_Menu")).isChecked());

		// An empty address removes the row; the menu back on shows the buttons again.
		appli.saisir("SAI_AdresseWS", "");
		appli.cocher("INT_Bluetooth", false);
		appli.cocher("INT_Menu", true);
		appli.clic("BTN_Enregistrer");
		assertEquals(Arrays.asList("Bluetooth", "Menu"), colonne("parametre", "nom"));
		assertFalse(GWDPWivine_Mobile.vWD_gbHap.getBoolean());
		assertEquals("https://pv-ws.example:8443/WIVINEPV_WEB/awws/WivinePV.awws", adresseWS());
		assertFalse(GWDPWivine_Mobile.vWD_gbParamBluetooth.getBoolean());
		assertFalse(visible(appli, "IMG_Logo"));
		assertTrue(visible(appli, "BTN_Parametres"));
		// A second restart confirms that the default address and the menu setting persist.
		Appli.demarrerDeverrouillee();
		assertFalse(GWDPWivine_Mobile.vWD_gbHap.getBoolean());
		assertEquals("https://pv-ws.example:8443/WIVINEPV_WEB/awws/WivinePV.awws", adresseWS());
	}

	@Test
	public void infirmieresAjouteesActiveesModifieesEtSupprimees()
	{
		Appli appli = parametres();
		appli.clic("BTN_Infirmieres");
		appli.clic("BTN_Ajouter");
		assertEquals("FEN_Infirmière", appli.fenetre());
		appli.saisir("SAI_Nom", "Martin");
		appli.saisir("SAI_Prenom", "Anne");
		appli.saisir("SAI_INAMI", "12345699001");
		appli.clic("BTN_Enregistrer");
		// This INAMI is rejected, so the window stays open and nothing is saved.
		assertEquals("Le numéro INAMI n'est pas valide.", Appli.dernierMessage());
		assertEquals("FEN_Infirmière", appli.fenetre());
		// Dashes are accepted, and the number is listed below as the eleven digits 12345625001.
		appli.saisir("SAI_INAMI", "1-23456-25-001");
		appli.clic("BTN_Enregistrer");

		appli.clic("BTN_Ajouter");
		appli.saisir("SAI_Prenom", "Luc");
		appli.saisir("SAI_INAMI", "65432141002");
		appli.clic("BTN_Enregistrer");
		// The count of 1 shows that the first nurse was saved and this one, lacking a name, was
		// not.
		assertEquals("Le nom de l'infirmière est obligatoire.", Appli.dernierMessage());
		assertEquals(1, Appli.nombre("infirmiere"));
		appli.saisir("SAI_Nom", "Dubois");
		appli.clic("BTN_Enregistrer");
		assertEquals("FEN_Gestion_infirmières", appli.fenetre());
		assertEquals("Martin Anne \u2013 12345625001", appli.texte("LSV_Infirmieres[1]"));
		assertEquals("Dubois Luc \u2013 65432141002", appli.texte("LSV_Infirmieres[2]"));

		appli.clic("LSV_Infirmieres[2]");
		// Activer marks the selected second row as active.
		appli.clic("BTN_Activer");
		assertEquals("Dubois Luc \u2013 65432141002 (active)", appli.texte("LSV_Infirmieres[2]"));

		appli.clic("BTN_Modifier");
		assertEquals("Dubois", appli.texte("SAI_Nom"));
		assertTrue(((CheckBox) appli.vue("INT_Active")).isChecked());
		appli.saisir("SAI_Prenom", "Lucie");
		appli.clic("BTN_Enregistrer");
		assertEquals("Dubois Lucie \u2013 65432141002 (active)", appli.texte("LSV_Infirmieres[2]"));

		appli.clic("LSV_Infirmieres[1]");
		// Answer 2 declines the deletion, so both nurses remain.
		Appli.repondre(2);
		appli.clic("BTN_Supprimer");
		assertEquals("Etes vous certain de vouloir supprimer définitivement cette infirmière ?", Appli.dernierMessage());
		assertEquals(2, Appli.nombre("infirmiere"));
		Appli.repondre(1);
		appli.clic("BTN_Supprimer");
		assertEquals(Arrays.asList("Dubois"), colonne("infirmiere", "nom"));

		// Two backs return to the main window. It then shows the active nurse and enables card
		// reading.
		appli.retour();
		appli.retour();
		assertEquals("FEN_Lecture_Carte", appli.fenetre());
		assertEquals("Dubois Lucie", appli.texte("LIB_Infi"));
		assertTrue(appli.vue("BTN_LectureCarte").isEnabled());
	}

	@Test
	public void supprimeLesPreuvesDeLaPeriode()
	{
		Appli.demarrer();
		// All five proofs share the same date field, so the range acts on datepassage.
		for (String d : new String[] { "20240109", "20240110", "20240115", "20240120", "20240121" })
			Appli.ajouter("preuvevisite", "nompatient", "P" + d, "datepassage", d, "date", "20240201", "envoye", false);
		Appli appli = parametres();
		appli.clic("BTN_Periode");
		// 31/02 is not a real date, so the start date is rejected.
		appli.saisir("SAI_Du", "31/02/2024");
		appli.saisir("SAI_Au", "20/01/2024");
		appli.clic("BTN_Supprimer");
		assertEquals("La date de début n'est pas valide (JJ/MM/AAAA).", Appli.dernierMessage());
		// A start after the end date is rejected before any question is asked.
		appli.saisir("SAI_Du", "21/01/2024");
		appli.clic("BTN_Supprimer");
		assertEquals("La date de début doit précéder la date de fin.", Appli.dernierMessage());
		appli.saisir("SAI_Du", "10/01/2024");
		// Answer 2 declines, so all five proofs remain and the period window stays open.
		Appli.repondre(2);
		appli.clic("BTN_Supprimer");
		assertEquals(5, Appli.nombre("preuvevisite"));
		assertEquals("FEN_Suppression_période", appli.fenetre());

		appli.clic("BTN_Supprimer");
		assertEquals("Les preuves de visite de la période ont été supprimées.", Appli.dernierMessage());
		// The range is inclusive: the 10th, 15th and 20th are deleted, while the 9th and 21st
		// stay.
		assertEquals(Arrays.asList("20240109", "20240121"), colonne("preuvevisite", "datepassage"));
		assertEquals(FEN_PARAMETRES, appli.fenetre());
	}

	@Test
	public void informationsEtCommandeDebug()
	{
		Appli appli = parametres();
		appli.clic("BTN_Info");
		assertEquals("Version 2.6.1.0", appli.texte("LIB_Version"));
		// The device label ends with the platform's manufacturer name.
		assertTrue(appli.texte("LIB_Appareil").endsWith(Build.MANUFACTURER));

		// " Debug ", with spaces and a capital, still switches debug on, in both the program
		// global and GWDCPVerrouillage.
		Appli.repondre(" Debug ");
		appli.clic("BTN_Commande");
		assertTrue(GWDPWivine_Mobile.vWD_gbModeDebug.getBoolean());
		assertTrue(GWDCPVerrouillage.gbEnModeDebuggage);
		assertEquals("Mode debug activé", WDAPIToast.getToasts().get(0));

		// An unknown command shows a message and leaves debug mode as it was.
		Appli.repondre("format");
		appli.clic("BTN_Commande");
		assertEquals("Commande inconnue", Appli.dernierMessage());
		assertTrue(GWDPWivine_Mobile.vWD_gbModeDebug.getBoolean());

		// The same command a second time switches debug off again, adding a second toast.
		Appli.repondre("debug");
		appli.clic("BTN_Commande");
		assertFalse(GWDPWivine_Mobile.vWD_gbModeDebug.getBoolean());
		assertFalse(GWDCPVerrouillage.gbEnModeDebuggage);
		assertEquals(Arrays.asList("Mode debug activé", "Mode debug désactivé"), WDAPIToast.getToasts());
	}
}
