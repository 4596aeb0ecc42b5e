package com.dallabex.wivine_mobile.wdgen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Collection of native Java procedures for the project; every method is static and acts on the
 * activity or application context supplied by the framework.
 */
public class GWDCPProcedures_JAVA extends WDCollProcAndroid {
	@Override
	public WDProjet getProjet() {
		return GWDPWivine_Mobile.getInstance();
	}
	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPWivine_Mobile.getInstance();
	}
	public final static GWDCPProcedures_JAVA getInstance() {
		return ms_instance;
	}
 	/**
 	 * Single shared instance, created when the class loads, that getInstance always returns.
 	 */
 	private final static GWDCPProcedures_JAVA ms_instance = new GWDCPProcedures_JAVA();
@Override
 	protected String getNomCollection() {
		return "Procedures_JAVA";
	}
 	/**
 	 * Initialisation de la collection et de ses classes éventuelles.
 	 */
 	public static void init() {
 		// Declaration must be opened on the instance before the static end call closes it; the
 		// pair brackets the collection's setup.
 		getInstance().initDeclarationCollection();
 		finDeclarationCollection();
 	}
 	
 	/**
 	 * Terminaison de la collection et de ses classes éventuelles (s'il y en a).
 	 */
 	public static void term() {
 		getInstance().initTerminaisonCollection();
 		finTerminaisonCollection();
 	}
 	
	// {{Begin_Header(id="JAVA", name="Ouvre eID Viewer")}}
	/**
	 * Ouvre l'application eID Viewer.
	 */
	public static void LancerEidViewer() {

		// getLaunchIntentForPackage returns null when the package is not installed, and
		// startActivity then throws; callers are expected to check GetInstalledPackage first.
		Activity context = getActiviteEnCours();
		Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage("be.ralrilix.eid_viewer");
		context.startActivity(LaunchIntent);
	}



	// {{Begin_Header(id="JAVA", name="Retourne le package installé sur le terminal")}}
	/**
	 * Cette fonction sert à retourner le package eID Viewer s'il est installé sur le terminal.
	 * 
	 * @return Le nom du package installé sur le terminal, ou une chaîne vide.
	 * 
	 */
	public static String GetInstalledPackage() {
		String result = "";

		Context ctx = getContexteApplication();
		PackageManager pm = ctx.getPackageManager();
		// Scans every installed application; GET_META_DATA makes each entry heavier than this
		// exact-name check needs.
		List<ApplicationInfo> packs = pm.getInstalledApplications(PackageManager.GET_META_DATA);

		int size = packs.size();
		for (int i = 0; i < size; i++) {
			ApplicationInfo p = packs.get(i);
	
			// Exact, case-sensitive match, so only this one package name is reported; the loop
			// keeps going after a hit, which leaves the result unchanged.
			if (p.packageName.equals("be.ralrilix.eid_viewer"))
				result = p.packageName;
	
		}
		// Empty string means the package was not found among the installed applications.
		return result;

	}

	// {{Begin_Header(id="JAVA", name="OuvreURL")}}
	/**
	 * Cette procédure sert à ouvrir une URL dans le navigateur du terminal.
	 * 
	 * @param sURL <chaîne> L'adresse URL à ouvrir.
	 */
	public static void OuvreUrl(String sURL) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Uri.parse does not validate the text, so a malformed address only fails once
		// startActivity finds no activity able to handle it.
		intent.setData(Uri.parse(sURL));
		getActiviteEnCours().startActivity(intent);
	}
	// {{Begin_Header(id="JAVA", name="Marque de l'appareil")}}
	/**
	 * Cette fonction renvoie le nom du fabriquant du terminal.
	 * 
	 * @return Le nom du fabriquant
	 * 
	 */
	public static String MarqueAppareil () {
		// Value comes from the device build properties and is not normalised for case.
		return Build.MANUFACTURER;
	}

	// {{Begin_Header(id="JAVA", name="Retourne le package BT installé sur le terminal")}}
	/**
	 * Cette fonction sert à retourner le package Bluetooth d'eID Viewer s'il est installé sur le terminal.
	 * 
	 * @return Le nom du package installé sur le terminal, ou une chaîne vide.
	 * 
	 */
	public static String GetInstalledPackageBT() {
		String result = "";

		Context ctx = getContexteApplication();
		PackageManager pm = ctx.getPackageManager();
		List<ApplicationInfo> packs = pm.getInstalledApplications(PackageManager.GET_META_DATA);

		int size = packs.size();
		for (int i = 0; i < size; i++) {
			ApplicationInfo p = packs.get(i);
	
			// Same exact-match scan as GetInstalledPackage, but for the Bluetooth package; the two
			// names differ only by the suffix.
			if (p.packageName.equals("be.ralrilix.eid_viewer_Bluetooth"))
				result = p.packageName;
	
		}
		return result;

	}

	// {{Begin_Header(id="JAVA", name="Lancer eID Viewer BT")}}
	/**
	 * Ouvre l'application eID Viewer BT.
	 */
	public static void LancerEidViewerBT() {

		Activity context = getActiviteEnCours();
		// Same null launch-intent risk as LancerEidViewer if the Bluetooth package is absent.
		Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage("be.ralrilix.eid_viewer_Bluetooth");
		context.startActivity(LaunchIntent);
	}

	// {{Begin_Header(id="JAVA", name="Lire les données de la carte")}}
	/**
	 * Lit les données de la carte d'identité renvoyées par eID Viewer.
	 * eID Viewer ramène l'application au premier plan avec un Intent qui porte un extra (chaîne)
	 * par membre de la structure DonneesLues, nommé comme le membre en minuscules
	 * ("snompatient", "sprenompatient", "snumeroniss", "snumerosupportdocid", "stypedocument"…).
	 * Les extras lus sont retirés de l'Intent pour que les mêmes données ne soient pas lues deux fois.
	 * 
	 * @param donnees <DonneesLues> Structure qui reçoit les données lues.
	 * @return Vrai si l'Intent contenait des données de carte (extra "snompatient"), Faux sinon.
	 * 
	 */
	public static boolean LireDonneesCarte(GWDCSTDonneesLues donnees) {

		Activity context = getActiviteEnCours();
		if (context == null)
			return false;
		Intent intent = context.getIntent();
		// Sans le nom du patient, l'Intent n'a pas été envoyé par eID Viewer (ou a déjà été lu).
		if (intent == null || !intent.hasExtra("snompatient"))
			return false;

		String[] cles = { "snompatient", "sprenompatient", "ssexepatient", "sdatenaissancepatient",
				"snumeroniss", "snumerosupportdocid", "snumeroruepatient", "slocalitepatient",
				"scodepostalpatient", "schipnumber", "stypedocument", "sdatefinvalidite" };
		WDObjet[] membres = { donnees.mWD_sNomPatient, donnees.mWD_sPrenomPatient, donnees.mWD_sSexePatient,
				donnees.mWD_sDateNaissancePatient, donnees.mWD_sNumeroNiss, donnees.mWD_sNumeroSupportDocId,
				donnees.mWD_sNumeroRuePatient, donnees.mWD_sLocalitePatient, donnees.mWD_sCodePostalPatient,
				donnees.mWD_sChipNumber, donnees.mWD_sTypeDocument, donnees.mWD_sDateFinValidite };

		for (int i = 0; i < cles.length; i++) {
			String valeur = intent.getStringExtra(cles[i]);
			// Un extra absent laisse le membre vide.
			membres[i].setValeur(valeur == null ? "" : valeur);
			intent.removeExtra(cles[i]);
		}
		return true;
	}

}
