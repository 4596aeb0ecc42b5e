/*
 * Sets up the application's project object in two stages. The constructor records the instance and
 * registers the four procedure collections, twelve windows, three queries and two web services.
 * trtInitProjet, which can only run on an instance that has already been built, then creates every
 * global variable. It also reads two rows of the parametre file to replace the WivinePV client
 * address and the Bluetooth flag. The static globals and the static instance are shared with any
 * code that reaches the project through getInstance. The other overrides return fixed answers to
 * the runtime: screen metrics, bundled resources, numbered dialog texts, the order of collection
 * init and teardown, and naming.
 */
package com.dallabex.wivine_mobile.wdgen;

import com.dallabex.wivine_mobile.R;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ws.WDWSManager;

/**
 * Projet principal.
 * 
 */
public class GWDPWivine_Mobile
      extends WDProjet
{
	/**
	 * Static so that getInstance can return it from anywhere; it holds whichever project object
	 * was constructed last, and it is null until the constructor runs.
	 */
	private static GWDPWivine_Mobile ms_instance;
	/** Adresse déclarée du service WivinePV, reprise quand aucune ligne AdresseWS ne la remplace. */
	public static final String WSDL_WIVINEPV = "https://pv-ws.example:8443/WIVINEPV_WEB/awws/WivinePV.awws?wsdl";
	
	// ***********************************************
	// ******* DECLARATION DES VARIABLES GLOBALES ****
	// ***********************************************

	public static WDObjet vWD_gbHap = WDVarNonAllouee.ref;
	/**
	 * Like every static global in this block, this field holds the unallocated WDVarNonAllouee.ref
	 * until trtInitProjet swaps in a typed object. Code that reads it before that method has run
	 * gets that reference, not a boolean, string or integer.
	 */
	public static WDObjet vWD_gbParamPV = WDVarNonAllouee.ref;
	/**
	 * This is the only boolean global that trtInitProjet starts at true. The other four start at
	 * false.
	 */
	public static WDObjet vWD_gbApplicationVerouillee = WDVarNonAllouee.ref;
	/**
	 * trtInitProjet starts this flag at false. It is overwritten only when the parametre file
	 * holds a row whose nom is "Bluetooth".
	 */
	public static WDObjet vWD_gbParamBluetooth = WDVarNonAllouee.ref;
	public static WDObjet vWD_gbModeDebug = WDVarNonAllouee.ref;
  /**
   * trtInitProjet gives this field a GWDCstrLignePrescription structure, not a scalar value.
   */
  public static WDObjet vWD_stDetailPrescription = WDVarNonAllouee.ref;
  /**
   * The fields from here through __CS_PrepaHebdoMedicament receive fixed string codes in
   * trtInitProjet. They work as constants, but they are ordinary mutable WDObjet values, so any
   * code holding them could change them.
   */
  public static WDObjet vWD___CS_ForfaitA = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_ForfaitB = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_ForfaitC = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_Toilette = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_ForfaitPA = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_ForfaitPB = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_ForfaitPC = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_ForfaitPP = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_ForfaitPN = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_Deplacement = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_PrestationDeBase = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_Plafond = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_Autre = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_DossierDiabetique = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_EducationDiabRelais = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_EducationDiabReferent = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_EducationComprehension = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_SuiviDiabetique = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_SuiviDiabNonAutonome = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_ConsultationInfirmiere = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_PsychiatriqueChronique = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_InfRelaisPlaieSimple = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_ValorisationPrestationsMultiples = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_AvisInfirmierPrepaMedicament = WDVarNonAllouee.ref;
  public static WDObjet vWD___CS_PrepaHebdoMedicament = WDVarNonAllouee.ref;
  /**
   * These five integers get the values 1 to 5, in declaration order from __TI_Debut to __TI_Fin.
   */
  public static WDObjet vWD___TI_Debut = WDVarNonAllouee.ref;
  public static WDObjet vWD___TI_Avant = WDVarNonAllouee.ref;
  public static WDObjet vWD___TI_Entre = WDVarNonAllouee.ref;
  public static WDObjet vWD___TI_Apres = WDVarNonAllouee.ref;
  public static WDObjet vWD___TI_Fin = WDVarNonAllouee.ref;
  /**
   * These get 1, 2 and 3. The values overlap with __TI_Debut, __TI_Avant and __TI_Entre, so a bare
   * integer does not show which of the two sets it came from.
   */
  public static WDObjet vWD___TPR_Ordinaire = WDVarNonAllouee.ref;
  public static WDObjet vWD___TPR_Diabetique = WDVarNonAllouee.ref;
  public static WDObjet vWD___TPR_Palliatif = WDVarNonAllouee.ref;
	/**
	 * Do not confuse this field with gstParametrePV below. They differ by one letter, and
	 * trtInitProjet fills them with different structure types (GWDCstrPV and GWDCstrParametre).
	 */
	public static WDObjet vWD_gstParametresPV = WDVarNonAllouee.ref;
  public static WDObjet vWD_gstParametrePV = WDVarNonAllouee.ref;


	/**
	 * Field initializers run before the constructor body, so all twelve window objects already
	 * exist when the constructor passes them to ajouterFenetre. They are created once per project
	 * instance.
	 */
	public GWDFFEN_Parametres_Lecture_carte mWD_FEN_Parametres_Lecture_carte = new GWDFFEN_Parametres_Lecture_carte();
	public GWDFFEN_Lecture_Carte mWD_FEN_Lecture_Carte = new GWDFFEN_Lecture_Carte();
	public GWDFFEN_Preuve_de_visite mWD_FEN_Preuve_de_visite = new GWDFFEN_Preuve_de_visite();
	public GWDFFEN_Envoi_Lecture_Carte mWD_FEN_Envoi_Lecture_Carte = new GWDFFEN_Envoi_Lecture_Carte();
	public GWDFFEN_Historique_Lecture mWD_FEN_Historique_Lecture = new GWDFFEN_Historique_Lecture();
	public GWDFFEN_Infirmiere mWD_FEN_Infirmiere = new GWDFFEN_Infirmiere();
	public GWDFFEN_Gestion_infirmieres mWD_FEN_Gestion_infirmieres = new GWDFFEN_Gestion_infirmieres();
	public GWDFFEN_Suppression_periode mWD_FEN_Suppression_periode = new GWDFFEN_Suppression_periode();
	public GWDFFEN_Info mWD_FEN_Info = new GWDFFEN_Info();
	public GWDFFEN_Parametres_PV mWD_FEN_Parametres_PV = new GWDFFEN_Parametres_PV();
	public GWDFFEN_Connexion mWD_FEN_Connexion = new GWDFFEN_Connexion();
	public GWDFFEN_Lecture_CB mWD_FEN_Lecture_CB = new GWDFFEN_Lecture_CB();


	/**
	 * Accesseur sur l'instance du projet.
	 */
	public static GWDPWivine_Mobile getInstance() {
	   // Returns null if no GWDPWivine_Mobile has been constructed yet.
	   return ms_instance;
	}
	
	public GWDPWivine_Mobile() {
		// The instance is assigned before any other step, so anything reached from the rest of the
		// constructor already gets this object from getInstance.
		ms_instance = this;
		setLangueProjet(new int[]{1}, new int[]{0}, 1, false);
		// The collections are added in the same order that initCollections initializes them.
		// terminaisonCollections tears them down in reverse order.
		ajouterCollectionProcedures(GWDCPDivers.getInstance());
		ajouterCollectionProcedures(GWDCPProcedures_JAVA.getInstance());
		ajouterCollectionProcedures(GWDCPPreuveVisite.getInstance());
		ajouterCollectionProcedures(GWDCPVerrouillage.getInstance());
		setPaletteCouleurGabarit(new int[]{3754721, 2531578, 7191649, 8759296, 13806676, 13206059, 11099384, 12084626, 12012126, 6639172, 10855829});
		// Windows are registered under these strings, which contain accents. The Java field names
		// do not, so a lookup by name must use the accented string, such as "FEN_Infirmière", not
		// the field name.
		ajouterFenetre("FEN_Paramètres_Lecture_carte", mWD_FEN_Parametres_Lecture_carte);
		ajouterFenetre("FEN_Lecture_Carte", mWD_FEN_Lecture_Carte);
		ajouterFenetre("FEN_Preuve_de_visite", mWD_FEN_Preuve_de_visite);
		ajouterFenetre("FEN_Envoi_Lecture_Carte", mWD_FEN_Envoi_Lecture_Carte);
		ajouterFenetre("FEN_Historique_Lecture", mWD_FEN_Historique_Lecture);
		ajouterFenetre("FEN_Infirmière", mWD_FEN_Infirmiere);
		ajouterFenetre("FEN_Gestion_infirmières", mWD_FEN_Gestion_infirmieres);
		ajouterFenetre("FEN_Suppression_période", mWD_FEN_Suppression_periode);
		ajouterFenetre("FEN_Info", mWD_FEN_Info);
		ajouterFenetre("FEN_Paramètres_PV", mWD_FEN_Parametres_PV);
		ajouterFenetre("FEN_Connexion", mWD_FEN_Connexion);
		ajouterFenetre("FEN_Lecture_CB", mWD_FEN_Lecture_CB);
		// The three query classes are created here, once per project, and registered with the
		// project.
		ajouterRequeteWDR(new com.dallabex.wivine_mobile.wdgen.GWDRREQ_DernierEnvoiLecture());
		ajouterRequeteWDR(new com.dallabex.wivine_mobile.wdgen.GWDRREQ_Supprimer_periode_preuve());
		ajouterRequeteWDR(new com.dallabex.wivine_mobile.wdgen.GWDRReqDemandeToilette());
		// Each web service is declared under a name that later code uses to look it up.
		// trtInitProjet fetches the WivinePV client by its name, so that declaration must exist
		// before then.
		fr.pcsoft.wdjava.ws.WDWSManager.declarerWebService("INAMI", "http://inami-ws.example/INAMI_WEB/awws/INAMI.awws?wsdl");
		// Using WSDL_WIVINEPV here and in declarerRessources keeps the declared address and the
		// key of the bundled WSDL resource identical. Editing the constant changes both places.
		fr.pcsoft.wdjava.ws.WDWSManager.declarerWebService("WivinePV", WSDL_WIVINEPV);
		
	}

	/**
	 * Each getter below calls checkOuverture on its window before returning it. Code that reads
	 * the public mWD_ field directly skips that call.
	 */
	public GWDFFEN_Parametres_Lecture_carte getFEN_Parametres_Lecture_carte() {
		mWD_FEN_Parametres_Lecture_carte.checkOuverture();
		return mWD_FEN_Parametres_Lecture_carte;
	}

	public GWDFFEN_Lecture_Carte getFEN_Lecture_Carte() {
		mWD_FEN_Lecture_Carte.checkOuverture();
		return mWD_FEN_Lecture_Carte;
	}

	public GWDFFEN_Preuve_de_visite getFEN_Preuve_de_visite() {
		mWD_FEN_Preuve_de_visite.checkOuverture();
		return mWD_FEN_Preuve_de_visite;
	}

	public GWDFFEN_Envoi_Lecture_Carte getFEN_Envoi_Lecture_Carte() {
		mWD_FEN_Envoi_Lecture_Carte.checkOuverture();
		return mWD_FEN_Envoi_Lecture_Carte;
	}

	public GWDFFEN_Historique_Lecture getFEN_Historique_Lecture() {
		mWD_FEN_Historique_Lecture.checkOuverture();
		return mWD_FEN_Historique_Lecture;
	}

	public GWDFFEN_Infirmiere getFEN_Infirmiere() {
		mWD_FEN_Infirmiere.checkOuverture();
		return mWD_FEN_Infirmiere;
	}

	public GWDFFEN_Gestion_infirmieres getFEN_Gestion_infirmieres() {
		mWD_FEN_Gestion_infirmieres.checkOuverture();
		return mWD_FEN_Gestion_infirmieres;
	}

	public GWDFFEN_Suppression_periode getFEN_Suppression_periode() {
		mWD_FEN_Suppression_periode.checkOuverture();
		return mWD_FEN_Suppression_periode;
	}

	public GWDFFEN_Info getFEN_Info() {
		mWD_FEN_Info.checkOuverture();
		return mWD_FEN_Info;
	}

	public GWDFFEN_Parametres_PV getFEN_Parametres_PV() {
		mWD_FEN_Parametres_PV.checkOuverture();
		return mWD_FEN_Parametres_PV;
	}

	public GWDFFEN_Connexion getFEN_Connexion() {
		mWD_FEN_Connexion.checkOuverture();
		return mWD_FEN_Connexion;
	}

	/**
	 * This follows the same pattern as the eleven getters above it. A new window needs its own
	 * field, an ajouterFenetre call and a getter like this one.
	 */
	public GWDFFEN_Lecture_CB getFEN_Lecture_CB() {
		mWD_FEN_Lecture_CB.checkOuverture();
		return mWD_FEN_Lecture_CB;
	}

	
	/**
	 * Runs in two stages: first it allocates and registers every global with its starting value,
	 * then it runs the code that reads parameters. The reads depend on the globals already
	 * existing, because they write into gbHap and gbParamBluetooth.
	 */
	@Override
	public void trtInitProjet()
	{
		{ // Variables globales
			
			// gbHap starts false and becomes true only when an AdresseWS row is found. A device
			// with no such row keeps the declared service address and a false gbHap.
			vWD_gbHap = new WDBooleen();
			vWD_gbHap.setValeur(false);
			// Each global is registered under the string given here. That string, not the Java
			// field name, is the name the runtime knows it by.
			super.ajouterVariableGlobale("gbHap", vWD_gbHap);
			vWD_gbParamPV = new WDBooleen();
			vWD_gbParamPV.setValeur(false);
			super.ajouterVariableGlobale("gbParamPV", vWD_gbParamPV);
			vWD_gbApplicationVerouillee = new WDBooleen();
			vWD_gbApplicationVerouillee.setValeur(true);
			// The registered name keeps the accented spelling "gbApplicationVérouillée", while the
			// Java field drops the accent.
			super.ajouterVariableGlobale("gbApplicationVérouillée", vWD_gbApplicationVerouillee);
			vWD_gbParamBluetooth = new WDBooleen();
			vWD_gbParamBluetooth.setValeur(false);
			super.ajouterVariableGlobale("gbParamBluetooth", vWD_gbParamBluetooth);
			vWD_gbModeDebug = new WDBooleen();
			vWD_gbModeDebug.setValeur(false);
			super.ajouterVariableGlobale("gbModeDebug", vWD_gbModeDebug);
			vWD_stDetailPrescription = new com.dallabex.wivine_mobile.wdgen.GWDCstrLignePrescription();
			super.ajouterVariableGlobale("stDetailPrescription", vWD_stDetailPrescription);
			// Each code is a WDChaineU built empty and then given its text. These strings are
			// fixed values, so they must not be edited without checking every place that compares
			// against them.
			vWD___CS_ForfaitA = new WDChaineU();
			vWD___CS_ForfaitA.setValeur("FORFA");
			super.ajouterVariableGlobale("__CS_ForfaitA", vWD___CS_ForfaitA);
			vWD___CS_ForfaitB = new WDChaineU();
			vWD___CS_ForfaitB.setValeur("FORFB");
			super.ajouterVariableGlobale("__CS_ForfaitB", vWD___CS_ForfaitB);
			vWD___CS_ForfaitC = new WDChaineU();
			vWD___CS_ForfaitC.setValeur("FORFC");
			super.ajouterVariableGlobale("__CS_ForfaitC", vWD___CS_ForfaitC);
			vWD___CS_Toilette = new WDChaineU();
			vWD___CS_Toilette.setValeur("SN1");
			super.ajouterVariableGlobale("__CS_Toilette", vWD___CS_Toilette);
			vWD___CS_ForfaitPA = new WDChaineU();
			vWD___CS_ForfaitPA.setValeur("FORFAP");
			super.ajouterVariableGlobale("__CS_ForfaitPA", vWD___CS_ForfaitPA);
			vWD___CS_ForfaitPB = new WDChaineU();
			vWD___CS_ForfaitPB.setValeur("FORFBP");
			super.ajouterVariableGlobale("__CS_ForfaitPB", vWD___CS_ForfaitPB);
			vWD___CS_ForfaitPC = new WDChaineU();
			vWD___CS_ForfaitPC.setValeur("FORFCP");
			super.ajouterVariableGlobale("__CS_ForfaitPC", vWD___CS_ForfaitPC);
			vWD___CS_ForfaitPP = new WDChaineU();
			vWD___CS_ForfaitPP.setValeur("PLP");
			super.ajouterVariableGlobale("__CS_ForfaitPP", vWD___CS_ForfaitPP);
			vWD___CS_ForfaitPN = new WDChaineU();
			vWD___CS_ForfaitPN.setValeur("PN");
			super.ajouterVariableGlobale("__CS_ForfaitPN", vWD___CS_ForfaitPN);
			vWD___CS_Deplacement = new WDChaineU();
			vWD___CS_Deplacement.setValeur("DEP");
			super.ajouterVariableGlobale("__CS_Déplacement", vWD___CS_Deplacement);
			vWD___CS_PrestationDeBase = new WDChaineU();
			vWD___CS_PrestationDeBase.setValeur("PB");
			super.ajouterVariableGlobale("__CS_PrestationDeBase", vWD___CS_PrestationDeBase);
			vWD___CS_Plafond = new WDChaineU();
			vWD___CS_Plafond.setValeur("PL");
			super.ajouterVariableGlobale("__CS_Plafond", vWD___CS_Plafond);
			vWD___CS_Autre = new WDChaineU();
			vWD___CS_Autre.setValeur("SN8");
			super.ajouterVariableGlobale("__CS_Autre", vWD___CS_Autre);
			vWD___CS_DossierDiabetique = new WDChaineU();
			vWD___CS_DossierDiabetique.setValeur("SD1");
			super.ajouterVariableGlobale("__CS_DossierDiabétique", vWD___CS_DossierDiabetique);
			vWD___CS_EducationDiabRelais = new WDChaineU();
			vWD___CS_EducationDiabRelais.setValeur("SD2");
			super.ajouterVariableGlobale("__CS_EducationDiabRelais", vWD___CS_EducationDiabRelais);
			vWD___CS_EducationDiabReferent = new WDChaineU();
			vWD___CS_EducationDiabReferent.setValeur("SD3");
			super.ajouterVariableGlobale("__CS_EducationDiabRéférent", vWD___CS_EducationDiabReferent);
			vWD___CS_EducationComprehension = new WDChaineU();
			vWD___CS_EducationComprehension.setValeur("SD4");
			super.ajouterVariableGlobale("__CS_EducationCompréhension", vWD___CS_EducationComprehension);
			vWD___CS_SuiviDiabetique = new WDChaineU();
			vWD___CS_SuiviDiabetique.setValeur("SD5");
			super.ajouterVariableGlobale("__CS_SuiviDiabétique", vWD___CS_SuiviDiabetique);
			vWD___CS_SuiviDiabNonAutonome = new WDChaineU();
			vWD___CS_SuiviDiabNonAutonome.setValeur("SD6");
			super.ajouterVariableGlobale("__CS_SuiviDiabNonAutonome", vWD___CS_SuiviDiabNonAutonome);
			vWD___CS_ConsultationInfirmiere = new WDChaineU();
			vWD___CS_ConsultationInfirmiere.setValeur("CI");
			super.ajouterVariableGlobale("__CS_ConsultationInfirmière", vWD___CS_ConsultationInfirmiere);
			vWD___CS_PsychiatriqueChronique = new WDChaineU();
			vWD___CS_PsychiatriqueChronique.setValeur("SN15");
			super.ajouterVariableGlobale("__CS_PsychiatriqueChronique", vWD___CS_PsychiatriqueChronique);
			vWD___CS_InfRelaisPlaieSimple = new WDChaineU();
			vWD___CS_InfRelaisPlaieSimple.setValeur("SN14");
			super.ajouterVariableGlobale("__CS_InfRelaisPlaieSimple", vWD___CS_InfRelaisPlaieSimple);
			vWD___CS_ValorisationPrestationsMultiples = new WDChaineU();
			vWD___CS_ValorisationPrestationsMultiples.setValeur("VPM");
			super.ajouterVariableGlobale("__CS_ValorisationPrestationsMultiples", vWD___CS_ValorisationPrestationsMultiples);
			vWD___CS_AvisInfirmierPrepaMedicament = new WDChaineU();
			vWD___CS_AvisInfirmierPrepaMedicament.setValeur("AIPH");
			super.ajouterVariableGlobale("__CS_AvisInfirmierPrepaMédicament", vWD___CS_AvisInfirmierPrepaMedicament);
			vWD___CS_PrepaHebdoMedicament = new WDChaineU();
			vWD___CS_PrepaHebdoMedicament.setValeur("PHMVO");
			super.ajouterVariableGlobale("__CS_PrepaHebdoMédicament", vWD___CS_PrepaHebdoMedicament);
			// Integer globals use WDEntier4 and receive their value right after creation, in the
			// same way as the strings above.
			vWD___TI_Debut = new WDEntier4();
			vWD___TI_Debut.setValeur(1);
			super.ajouterVariableGlobale("__TI_Début", vWD___TI_Debut);
			vWD___TI_Avant = new WDEntier4();
			vWD___TI_Avant.setValeur(2);
			super.ajouterVariableGlobale("__TI_Avant", vWD___TI_Avant);
			vWD___TI_Entre = new WDEntier4();
			vWD___TI_Entre.setValeur(3);
			super.ajouterVariableGlobale("__TI_Entre", vWD___TI_Entre);
			vWD___TI_Apres = new WDEntier4();
			vWD___TI_Apres.setValeur(4);
			super.ajouterVariableGlobale("__TI_Après", vWD___TI_Apres);
			vWD___TI_Fin = new WDEntier4();
			vWD___TI_Fin.setValeur(5);
			super.ajouterVariableGlobale("__TI_Fin", vWD___TI_Fin);
			// These are the same integers 1 to 3 already used by the __TI_ values, registered
			// under separate names.
			vWD___TPR_Ordinaire = new WDEntier4();
			vWD___TPR_Ordinaire.setValeur(1);
			super.ajouterVariableGlobale("__TPR_Ordinaire", vWD___TPR_Ordinaire);
			vWD___TPR_Diabetique = new WDEntier4();
			vWD___TPR_Diabetique.setValeur(2);
			super.ajouterVariableGlobale("__TPR_Diabétique", vWD___TPR_Diabetique);
			vWD___TPR_Palliatif = new WDEntier4();
			vWD___TPR_Palliatif.setValeur(3);
			super.ajouterVariableGlobale("__TPR_Palliatif", vWD___TPR_Palliatif);
      // The two PV structures are created with their default contents. Nothing in this method
      // fills their members.
      vWD_gstParametresPV = new com.dallabex.wivine_mobile.wdgen.GWDCstrPV();
      super.ajouterVariableGlobale("gstParametresPV", vWD_gstParametresPV);
      vWD_gstParametrePV = new com.dallabex.wivine_mobile.wdgen.GWDCstrParametre();
      super.ajouterVariableGlobale("gstParametrePV", vWD_gstParametrePV);
		}
		
		// code utilisateur
{
// This cancels any pending transaction before any other file access during startup, so the reads
// below do not run inside a transaction left open earlier.
WDAPIHF.hTransactionAnnule();
// The password for the preuvevisite file is set before the structure check and before any read.
// HFSQL's hPasse has to come before the protected file is opened.
WDAPIHF.hPasse(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), "FILE_PASSWORD_PLACEHOLDER");
// Runs before the parametre lookups, so those reads only happen after this check has returned.
GWDCPDivers.fWD_verificationStructureFichiers();
// Looks up the parametre row whose nom key equals "AdresseWS". The trailing constant is passed
// through unchanged as the search option.
WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("nom"), new WDChaineU("AdresseWS"), 524288L);
// hTrouve reports whether the preceding search hit a matching record. When it did, the fields of
// that record are current and readable.
if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("parametre")).getBoolean()){
	// The stored valeurchar overrides the declared address of the WivinePV client until the
	// settings change it. This only works because the service was already declared in the
	// constructor, which runs before trtInitProjet.
	WDWSManager.getClientWS("WivinePV", "WivinePV").setProp(EWDPropriete.PROP_ADRESSE, WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurchar"));
	// gbHap marks that a stored address was found and applied.
	vWD_gbHap.setValeur(true);
}
// This second search on the same file replaces the current record. The AdresseWS value must
// therefore be read before this line, or valeurchar would come from the Bluetooth row instead.
WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("nom"), new WDChaineU("Bluetooth"), 524288L);
// If there is no Bluetooth row, gbParamBluetooth keeps the false set above.
if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("parametre")).getBoolean()){
	// Copies the row's valeurbool field into the global. The row's own value replaces the default,
	// whatever that value is.
	vWD_gbParamBluetooth.setValeur(WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurbool"));
}
}


		}


	/**
	 * Infos Plateforme 
	 */

	 
	@Override
	public int getInfoPlateforme(EWDInfoPlateforme quoi) {
	    // Returns fixed design-time metrics. For example, the reference screen is 320 by 568 at
	    // 160 dpi, with a 48-unit action bar, a 25-unit system bar and a 25-unit title bar.
	    switch (quoi) {
			case HAUTEUR_BARRE_TITRE:
				return 25  ;
			case LARGEUR_ECRAN:
				return 320  ;
			case HAUTEUR_ECRAN:
				return 568  ;
			case HAUTEUR_ACTION_BAR:
				return 48  ;
			case HAUTEUR_BARRE_SYSTEME:
				return 25  ;
			case HAUTEUR_BARRE_BAS:
				return 0  ;
			case DPI_ECRAN:
				return 160  ;
		}
		// Any EWDInfoPlateforme value not listed in the switch gets 0, the same value
		// HAUTEUR_BARRE_BAS returns explicitly.
		return 0;
	}

	/**
	 * Déclarer les ressources 
	 * (fichiers) 
	 */
	@Override
	protected void declarerRessources() {
		// Each call links a design-time file name to a compiled Android resource id (R.drawable
		// for images, R.raw for other files). The first argument must match exactly the name the
		// rest of the program uses to ask for that file.
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GAUCHE.PNG", R.drawable.gauche_54, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\DROITE.PNG", R.drawable.droite_53, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\BTN_W_08.PNG", R.drawable.btn_w_08_52, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\BTN_W_07.PNG", R.drawable.btn_w_07_51, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\BTN_W_06.PNG", R.drawable.btn_w_06_50, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\BTN_W_05.PNG", R.drawable.btn_w_05_49, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\ANNIVERSAIRE.PNG", R.drawable.anniversaire_48, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\QS_LOGO.PNG", R.drawable.qs_logo_46, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\PARAM1.PNG", R.drawable.param1_45, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\INDEX.PNG?E5", R.drawable.index_44_selector, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GABARITS\\WM\\180 AQUABLUE\\AQUABLUE_COMBO.PNG?E5_3NP_32_6_42_6", R.drawable.aquablue_combo_43_np3_32_6_42_6_selector, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\BTN_W_09.PNG", R.drawable.btn_w_09_42, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\AIDE-POINT-INTERROGATION-SYSTEME-ICONE-9280-32.PNG", R.drawable.aide_point_interrogation_systeme_icone_9280_32_41, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\THERMO.PNG", R.drawable.thermo_40, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\NURSE1.PNG", R.drawable.nurse1_39, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\HAP_LOGO.PNG", R.drawable.hap_logo_38, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\FOND_01.PNG", R.drawable.fond_01_37, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\BTN_W_04.PNG", R.drawable.btn_w_04_36, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\BTN_W_03.PNG", R.drawable.btn_w_03_35, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\BTN_W_02.PNG", R.drawable.btn_w_02_34, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\BTN_W_01.PNG", R.drawable.btn_w_01_33, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\PARAMETRE4.PNG", R.drawable.parametre4_31, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\MENU1.PNG", R.drawable.menu1_30, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GABARITS\\WM\\180 AQUABLUE\\AQUABLUE_TABLE_COLPICT.PNG", R.drawable.aquablue_table_colpict_29, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GABARITS\\WM\\180 AQUABLUE\\AQUABLUE_CBOX_TABLE.PNG?E12_A1A6A1A6A1A6A1A6A1A6A1A6_8O", R.drawable.aquablue_cbox_table_28_selector_animh1t0h6t150h1t0h6t150h1t0h6t150h1t0h6t150h1t0h6t150h1t0h6t150, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\SUPPRIMER1.PNG", R.drawable.supprimer1_26, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\MODIFIER1.PNG", R.drawable.modifier1_25, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GABARITS\\WM\\180 AQUABLUE\\AQUABLUE_SELECT.PNG?E5_3NP_4_4_4_4", R.drawable.aquablue_select_24_np3_4_4_4_4_selector, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GABARITS\\WM\\180 AQUABLUE\\AQUABLUE_ROLLOVER.PNG", R.drawable.aquablue_rollover_23, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GABARITS\\WM\\180 AQUABLUE\\AQUABLUE_BREAK_PICT.PNG?E2_4O", R.drawable.aquablue_break_pict_22_selector, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GABARITS\\WM\\180 AQUABLUE\\AQUABLUE_BREAK.PNG", R.drawable.aquablue_break_21, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GABARITS\\WM\\150 ACTIVANDROID 2\\ACTIVANDROID 2_BTN_STD.PNG?E5_3NP_9_6_10_10", R.drawable.activandroid_2_btn_std_20_np3_9_6_10_10_selector, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\FOND_02.PNG", R.drawable.fond_02_19, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\BTN_W_10.PNG", R.drawable.btn_w_10_18, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GABARITS\\WM\\180 AQUABLUE\\AQUABLUE_BTN_STD.PNG?E5_A1A6A1A6A1_3NP_8_8_10_10", R.drawable.aquablue_btn_std_17_np3_8_8_10_10_selector_animh1t0h6t150h1t0h6t150h1t0, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\UNLOCK.PNG?E2", R.drawable.unlock_16_selector, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\OK.PNG?E2", R.drawable.ok_15_selector, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\LECTURECARTEEIDBELGIUM2.PNG", R.drawable.lecturecarteeidbelgium2_14, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GRADIENT.PNG", R.drawable.gradient_13, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\GABARITS\\WM\\180 AQUABLUE\\AQUABLUE_EDT.PNG?E5_3NP_8_8_8_8", R.drawable.aquablue_edt_12_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\EXIT.PNG?E2", R.drawable.exit_11_selector, "");
		super.ajouterFichierAssocie("D:\\WINDEV MOBILE\\25\\WIVINE MOBILE\\DELETE.PNG?E5", R.drawable.delete_10_selector, "");
		// Keyed by the same WSDL_WIVINEPV string the constructor declared, so the bundled WSDL and
		// the declared service address stay paired.
		super.ajouterFichierAssocie(WSDL_WIVINEPV, R.raw.wivinepv_9, "");
		super.ajouterFichierAssocie("http://inami-ws.example/INAMI_WEB/awws/INAMI.awws?wsdl", R.raw.inami_8, "");
		// Non-image files, namely the two jar libraries and the WivineMobile.db database, are
		// bundled as raw resources under their plain file names.
		super.ajouterFichierAssocie("acssmc-1.1.3.jar", R.raw.acssmc_1_1_3_6, "");
		super.ajouterFichierAssocie("WivineMobile.db", R.raw.wivinemobile_5, "");
		super.ajouterFichierAssocie("eidsdk.jar", R.raw.eidsdk_4, "");


	}
		
	 

	@Override
	public WDObjet afficherDialogue(int n, String...aparam) {
		
		// Maps a dialog index to its message, button labels and button return values. Each case
		// returns 1 for the first button and 2 for the second.
		switch(n)
		{
			case 0 :
				return WDAPIDialogue.dialogue("Etes vous s\u00FBr(e) de vouloir renvoyer la preuve s\u00E9lectionn\u00E9e ?",new String[]{"Oui","Annuler"},new int[]{1,2},0,0x01,1,"",1,R.raw.question_1850946006304417253_1_7,aparam);
			
			case 1 :
				return WDAPIDialogue.dialogue("Etes vous certain de vouloir supprimer d\u00E9finitivement cette infirmi\u00E8re ?",new String[]{"Oui","Non"},new int[]{1,2},0,0x01,1,"",1,R.raw.question_1824910365485620340_1_27,aparam);
			
			case 2 :
				return WDAPIDialogue.dialogue("ATTENTION OPERATION IRREVERSIBLE !\r\nEtes vous s\u00FBr(e) de vouloir supprimer la preuve s\u00E9lectionn\u00E9e ?",new String[]{"Oui","Annuler"},new int[]{1,2},0,0x01,1,"",1,R.raw.question_1850948883938155997_1_32,aparam);
			
			case 3 :
				return WDAPIDialogue.dialogue("Entrez une commande",new String[]{"Valider","Annuler"},new int[]{1,2},0,0x01,1,"",1,R.raw.question_1855813037494254117_1_47,aparam);
			
			case 4 :
				return WDAPIDialogue.dialogue("ATTENTION OPERATION IRREVERSIBLE !\r\n\u00CAtes-vous s\u00FBr(e) de vouloir supprimer la p\u00E9riode s\u00E9lectionn\u00E9e ?",new String[]{"Oui","Annuler"},new int[]{1,2},0,0x01,1,"",1,R.raw.question_1857920092595366715_1_55,aparam);
		
		}
		
		// Indexes outside 0 to 4 are handed to WDProjet's own afficherDialogue.
		return super.afficherDialogue(n,aparam);
		
	}

	@Override
	public WDObjet afficherSaisie(int n, WDObjet vDefaut, String...aparam) {
		
		// The indexes here must stay aligned with afficherDialogue. Index n uses the same text,
		// buttons and raw resource in both methods; this version also passes vDefaut on.
		switch(n)
		{
			case 0 :
				return WDAPIDialogue.saisie("Etes vous s\u00FBr(e) de vouloir renvoyer la preuve s\u00E9lectionn\u00E9e ?",new String[]{"Oui","Annuler"},new int[]{1,2},0,0x01,1,"",1,R.raw.question_1850946006304417253_1_7,vDefaut,aparam);
			
			case 1 :
				return WDAPIDialogue.saisie("Etes vous certain de vouloir supprimer d\u00E9finitivement cette infirmi\u00E8re ?",new String[]{"Oui","Non"},new int[]{1,2},0,0x01,1,"",1,R.raw.question_1824910365485620340_1_27,vDefaut,aparam);
			
			case 2 :
				return WDAPIDialogue.saisie("ATTENTION OPERATION IRREVERSIBLE !\r\nEtes vous s\u00FBr(e) de vouloir supprimer la preuve s\u00E9lectionn\u00E9e ?",new String[]{"Oui","Annuler"},new int[]{1,2},0,0x01,1,"",1,R.raw.question_1850948883938155997_1_32,vDefaut,aparam);
			
			case 3 :
				return WDAPIDialogue.saisie("Entrez une commande",new String[]{"Valider","Annuler"},new int[]{1,2},0,0x01,1,"",1,R.raw.question_1855813037494254117_1_47,vDefaut,aparam);
			
			case 4 :
				return WDAPIDialogue.saisie("ATTENTION OPERATION IRREVERSIBLE !\r\n\u00CAtes-vous s\u00FBr(e) de vouloir supprimer la p\u00E9riode s\u00E9lectionn\u00E9e ?",new String[]{"Oui","Annuler"},new int[]{1,2},0,0x01,1,"",1,R.raw.question_1857920092595366715_1_55,vDefaut,aparam);
		
		}
		
		// Indexes outside 0 to 4 go to WDProjet's afficherSaisie, along with the default value.
		return super.afficherSaisie(n,vDefaut,aparam);
		
	}


	/**
	 * Lanceur du projet WM.
	 */
  public static class WDLanceur
         extends WDAbstractLanceur
  {
    /**
     * getClasseProjet returns GWDPWivine_Mobile.class, which ties this launcher to this project
     * class and no other.
     */
    @Override
    public Class<? extends WDProjet> getClasseProjet() {
        return GWDPWivine_Mobile.class;
    }
  }
  

	// Gestion des collections de procédures

	@Override
	public void initCollections() {
		// Initializes the collections in the order the constructor added them: Divers,
		// Procedures_JAVA, PreuveVisite, Verrouillage.
		com.dallabex.wivine_mobile.wdgen.GWDCPDivers.init();
		com.dallabex.wivine_mobile.wdgen.GWDCPProcedures_JAVA.init();
		com.dallabex.wivine_mobile.wdgen.GWDCPPreuveVisite.init();
		com.dallabex.wivine_mobile.wdgen.GWDCPVerrouillage.init();
	}

	@Override
	public void terminaisonCollections() {
		// Tears the collections down in the reverse of initCollections, so a collection
		// initialized later is terminated before the ones it was built after.
		com.dallabex.wivine_mobile.wdgen.GWDCPVerrouillage.term();
		com.dallabex.wivine_mobile.wdgen.GWDCPPreuveVisite.term();
		com.dallabex.wivine_mobile.wdgen.GWDCPProcedures_JAVA.term();
		com.dallabex.wivine_mobile.wdgen.GWDCPDivers.term();
	}
	
	@Override
	public String getAdresseEmail() {
		return "";
	}

	@Override
	public String getFichierWDM() {

		// Returns null rather than a file name.
		return null;
	}

	@Override
	public int getIdIconeApplication() {
		// Returns an Android resource id, not a file path, for the application icon. The
		// application name below works the same way.
		return R.drawable.i_c_o_n_e________2;
	}

	@Override
	public int getIdNomApplication() {
		return R.string.app_name;
	}

	@Override
	public String getMotDePasseAnalyse() {
		return "";
	}

	@Override
	public String getNomAPK() {
		// The name returned here differs from the project name returned by getNomProjet. Each
		// getter answers a separate question.
		return "Wivine Preuve de visite";
	}

	@Override
	public String getNomAnalyse() {
		// This analysis name must match the database description the data files were built from.
		return "wivine_mobile";
	}

	@Override
	public String getNomConfiguration() {
		return "Preuve de visite";
	}
	
	@Override
	public String getNomProjet() {
		return "Wivine Mobile";
	}

	@Override
	public String getNomSociete() {
		return "Exemple Informatique";
	}

	@Override
	public String getPackageRacine() {
		return "com.dallabex.wivine_mobile";
	}

	@Override
	public String getVersionApplication() {
		return "2.6.1.0";
	}

	@Override
	public boolean isActiveThemeMaterialDesign() {
		return true;
	}

	@Override
	public boolean isAffectationTableauParCopie() {
		return true;
	}

	@Override
	public boolean isAssistanceAutoHFActive() {
		return true;
	}

	@Override
	public boolean isCreationAutoFichierDonnees() {
		// Returns true without checking anything. Each flag below is likewise a fixed answer that
		// is never computed.
		return true;
	}

	@Override
	public boolean isIgnoreErreurCertificatHTTPS() {
		return false;
	}

	@Override
	public boolean isModeAnsi() {
		return false;
	}
	
	@Override
	public boolean isModeGestionFichierMultiUtilisateur() {
		return true;
	}
	
	@Override
	public boolean isUniteAffichageLogique() {
		return false;
	}

}
