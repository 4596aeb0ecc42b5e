/*
 * Records a proof of visit for one patient in the preuvevisite file, attributed to the active
 * nurse. Identity can be typed in, filled from card data when the window regains focus after
 * BTN_LireCarte launches the reader app, or sought through the child window opened by
 * BTN_Vignette. vWD_eTypeSaisie and vWD_sTypeSupport are shared state: declarerGlobale resets them
 * to manual and empty on each opening, fWD_afficheDonneesCarte switches them to card, and
 * fWD_enregistrePreuve writes them into the new row. Saving checks the patient name and the active
 * nurse, adds one row and closes the window.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * Fenêtre de saisie d'une preuve de visite : identité du patient lue sur la carte eID (par eID
 * Viewer), scannée sur une vignette (FEN_Lecture_CB) ou tapée à la main, puis enregistrée dans
 * le fichier preuvevisite.
 */
public class GWDFFEN_Preuve_de_visite extends WDFenetre
{
	/**
	 * The label shows the active nurse. The four inputs hold the patient identity that
	 * fWD_enregistrePreuve writes out.
	 */
	public GWDLIB_Infirmiere mWD_LIB_Infirmiere;
	public GWDSAI_Nom mWD_SAI_Nom;
	public GWDSAI_Prenom mWD_SAI_Prenom;
	public GWDSAI_NISS mWD_SAI_NISS;
	public GWDSAI_NumeroCarte mWD_SAI_NumeroCarte;
	public GWDBTN_LireCarte mWD_BTN_LireCarte;
	public GWDBTN_Vignette mWD_BTN_Vignette;
	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;

	/**
	 * Type de saisie de la preuve : 1 = carte, 2 = saisie manuelle, 3 = vignette (code-barres).
	 */
	public WDObjet vWD_eTypeSaisie = new WDEntier4(2);
	/**
	 * Type du document lu sur la carte (vide hors lecture de carte).
	 */
	public WDObjet vWD_sTypeSupport = new WDChaineU();

	/**
	 * Affiche l'infirmière active : "nom prénom (INAMI)".
	 */
	public void fWD_afficheInfirmiere( ) {
		initExecProcLocale("AfficheInfirmiere") ;
		try
		{
			// Looks for a nurse whose activee item is true and shows the record found as nom,
			// prenom, then inami in parentheses. fWD_enregistrePreuve runs the same search before
			// saving.
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("activee"), new WDBooleen(true), 524288L );
			if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") ).getBoolean() ) {
				mWD_LIB_Infirmiere.setValeur( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("nom").opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("prenom")).opPlus(" (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("inami")).opPlus(")") );
			} else {
				// With no active nurse the label says so, and saving is refused later for the same
				// reason.
				mWD_LIB_Infirmiere.setValeur( "Pas d'infirmi\u00e8re active" );
			}
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	/**
	 * Lit les données renvoyées par eID Viewer (s'il y en a) et les affiche dans les champs.
	 */
	public void fWD_afficheDonneesCarte( ) {
		initExecProcLocale("AfficheDonneesCarte") ;
		try
		{
			// A fresh structure is used on every call. The inputs and the type fields change only
			// when LireDonneesCarte returns true, so anything already typed stays when no card
			// data is waiting.
			GWDCSTDonneesLues vWD_donnees = new GWDCSTDonneesLues();
			
			if( GWDCPProcedures_JAVA.LireDonneesCarte( vWD_donnees ) ) {
				mWD_SAI_Nom.setValeur( vWD_donnees.mWD_sNomPatient );
				mWD_SAI_Prenom.setValeur( vWD_donnees.mWD_sPrenomPatient );
				mWD_SAI_NISS.setValeur( vWD_donnees.mWD_sNumeroNiss );
				mWD_SAI_NumeroCarte.setValeur( vWD_donnees.mWD_sNumeroSupportDocId );
				// Preuve lue sur la carte
				vWD_eTypeSaisie.setValeur( 1 );
				// The document type comes only from the card. Manual entries keep the empty string
				// set by declarerGlobale.
				vWD_sTypeSupport.setValeur( vWD_donnees.mWD_sTypeDocument );
			}
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	/**
	 * Enregistre la preuve de visite et ferme la fenêtre.
	 */
	public void fWD_enregistrePreuve( ) {
		initExecProcLocale("EnregistrePreuve") ;
		try
		{
			WDObjet sWD_inami = new WDChaineU();
			
			// Le nom du patient est obligatoire
			if( mWD_SAI_Nom.getString().trim().equals( "" ) ) {
				// A blank or all-space name stops here with an error, and the window stays open.
				// Prénom, NISS and card number may be left empty.
				WDAPIDialogue.erreur( "Le nom du patient est obligatoire." );
				return ;
			}
			
			// INAMI de l'infirmière active
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("activee"), new WDBooleen(true), 524288L );
			// The active nurse is looked up again rather than taken from the label. If none is
			// found, the method stops before anything is written.
			if( ! WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") ).getBoolean() ) {
				WDAPIDialogue.erreur( "Aucune infirmi\u00e8re active : la preuve de visite ne peut pas \u00eatre enregistr\u00e9e." );
				return ;
			}
			sWD_inami.setValeur( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("inami") );
			
			// Clearing the buffer means items not set below start from their defaults, not from
			// values of the last record read or written.
			WDAPIHF.hRaz( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite") );
			// The same INAMI, copied out of the nurse record, fills both the nurse and the
			// recipient items.
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("inamiinfirmiere").setValeur( sWD_inami );
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("inamidestinataire").setValeur( sWD_inami );
			// Date and passage date are both today, and heure gets the current time.
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date").setValeur( WDAPIDate.dateDuJour() );
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("datepassage").setValeur( WDAPIDate.dateDuJour() );
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure").setValeur( WDAPIDate.heureDuJour() );
			// Names and card number are trimmed. The NISS goes through
			// GWDCPDivers.fWD__GarderChiffres before it is stored in registrenational.
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient").setValeur( mWD_SAI_Nom.getString().trim() );
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("prenompatient").setValeur( mWD_SAI_Prenom.getString().trim() );
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("registrenational").setValeur( GWDCPDivers.fWD__GarderChiffres( mWD_SAI_NISS ) );
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("numerosupportdocid").setValeur( mWD_SAI_NumeroCarte.getString().trim() );
			// typesaisie is 1 after a card read in this window. Otherwise it keeps the 2 set by
			// declarerGlobale, unless something else changed it since the opening. typesupport is
			// empty unless a card was read.
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("typesaisie").setValeur( vWD_eTypeSaisie );
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("typesupport").setValeur( vWD_sTypeSupport );
			// The running app version and envoye false go with each new proof. hAjoute always adds
			// a row, so every successful save creates a separate proof.
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("versionapp").setValeur( WDAPIExe.exeInfo( "VERSION" ) );
			WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").setValeur( false );
			WDAPIHF.hAjoute( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite") );
			
			// La fenêtre principale rafraîchit "Dernière lecture" à la fermeture
			WDAPIFenetre.ferme();
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	@Override
	public void declarerGlobale( WDObjet [] tab )
	{
		int i = 0 ;
		super.declarerGlobale( tab, i, 0 ) ;
	
		if( tab != null )
		{
			i += tab.length;
		}
		
		// La fenêtre est réutilisée : chaque ouverture repart d'une saisie manuelle
		vWD_eTypeSaisie.setValeur( 2 );
		vWD_sTypeSupport.setValeur( "" );
	}

	@Override
	public void init()
	{
		super.init();
		// The nurse label is filled once per opening, while the save check reads the nurse file
		// again on each click.
		fWD_afficheInfirmiere();
	}

	/**
	 * Appelée quand la fenêtre revient au premier plan, entre autres quand eID Viewer ramène
	 * l'application avec les données de la carte.
	 */
	@Override
	public void priseDeFocus( )
	{
		super.priseDeFocus();
		// Runs on every return to the foreground, not only after a card read. When
		// LireDonneesCarte reports no data, nothing on screen changes.
		fWD_afficheDonneesCarte();
	}

	@Override
	public void activerEcoute()
	{
		// Registers the focus listener that makes priseDeFocus run. Without it, card data would
		// never reach the inputs.
		super.activerEcouteurFocus();
	}

	@Override
	protected void creerChamps()
	{
		// Creates all eight controls; initialiserObjet dereferences each of them, so they must
		// exist first.
		mWD_LIB_Infirmiere = new GWDLIB_Infirmiere();
		mWD_SAI_Nom = new GWDSAI_Nom();
		mWD_SAI_Prenom = new GWDSAI_Prenom();
		mWD_SAI_NISS = new GWDSAI_NISS();
		mWD_SAI_NumeroCarte = new GWDSAI_NumeroCarte();
		mWD_BTN_LireCarte = new GWDBTN_LireCarte();
		mWD_BTN_Vignette = new GWDBTN_Vignette();
		mWD_BTN_Enregistrer = new GWDBTN_Enregistrer();
	}

	@Override
	public void initialiserObjet()
	{
		setNom( "FEN_Preuve_de_visite" );
		setType( 1 );
		setCouleurFond( 16250871 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320, 568 );
		setTitre( "Preuve de visite" );
		setVisibleInitial( true );
		activerEcoute();
	
		mWD_LIB_Infirmiere.initialiserObjet();
		ajouter( "LIB_Infirmiere", mWD_LIB_Infirmiere );
	
		mWD_SAI_Nom.initialiserObjet();
		ajouter( "SAI_Nom", mWD_SAI_Nom );
	
		mWD_SAI_Prenom.initialiserObjet();
		ajouter( "SAI_Prenom", mWD_SAI_Prenom );
	
		mWD_SAI_NISS.initialiserObjet();
		ajouter( "SAI_NISS", mWD_SAI_NISS );
	
		mWD_SAI_NumeroCarte.initialiserObjet();
		ajouter( "SAI_NumeroCarte", mWD_SAI_NumeroCarte );
	
		mWD_BTN_LireCarte.initialiserObjet();
		ajouter( "BTN_LireCarte", mWD_BTN_LireCarte );
	
		mWD_BTN_Vignette.initialiserObjet();
		ajouter( "BTN_Vignette", mWD_BTN_Vignette );
	
		mWD_BTN_Enregistrer.initialiserObjet();
		ajouter( "BTN_Enregistrer", mWD_BTN_Enregistrer );
	
		terminerInitialisation();
	}

	/**
	 * Nurse caption at the top, filled by fWD_afficheInfirmiere.
	 */
	class GWDLIB_Infirmiere extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Preuve_de_visite.this.getWDFenetreThis() );
			setNom( "LIB_Infirmiere" );
			setType( 3 );
			setLibelle( "" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 10 );
			setTailleInitiale( 300, 40 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * The four identity inputs are stacked at x 10, width 300, one every 60 pixels from y 60. A
	 * card read can overwrite all of them.
	 */
	class GWDSAI_Nom extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Preuve_de_visite.this.getWDFenetreThis() );
			setNom( "SAI_Nom" );
			setLibelle( "Nom" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 60 );
			setTailleInitiale( 300, 54 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_Prenom extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Preuve_de_visite.this.getWDFenetreThis() );
			setNom( "SAI_Prenom" );
			setLibelle( "Pr\u00e9nom" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 120 );
			setTailleInitiale( 300, 54 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_NISS extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Preuve_de_visite.this.getWDFenetreThis() );
			setNom( "SAI_NISS" );
			setLibelle( "NISS" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 180 );
			setTailleInitiale( 300, 54 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_NumeroCarte extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Preuve_de_visite.this.getWDFenetreThis() );
			setNom( "SAI_NumeroCarte" );
			setLibelle( "N\u00b0 de carte" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 240 );
			setTailleInitiale( 300, 54 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDBTN_LireCarte extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Preuve_de_visite.this.getWDFenetreThis() );
			setNom( "BTN_LireCarte" );
			setType( 4 );
			setLibelle( "Lire la carte eID" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 310 );
			setTailleInitiale( 145, 90 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\BTN_W_05.png", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// The global bluetooth parameter picks which variant is checked and launched. An empty
			// package name means the app is absent, so an info message is shown and nothing is
			// launched.
			WDObjet sWD_package = new WDChaineU();
			
			// Lecteur Bluetooth : application eID Viewer Bluetooth, sinon eID Viewer
			if( GWDPWivine_Mobile.vWD_gbParamBluetooth.getBoolean() ) {
				sWD_package.setValeur( GWDCPProcedures_JAVA.GetInstalledPackageBT() );
				if( sWD_package.opEgal( "" ) ) {
					WDAPIDialogue.info( "L\'application eID Viewer Bluetooth n\'est pas install\u00e9e sur votre appareil." );
					return ;
				}
				GWDCPProcedures_JAVA.LancerEidViewerBT();
			} else {
				sWD_package.setValeur( GWDCPProcedures_JAVA.GetInstalledPackage() );
				if( sWD_package.opEgal( "" ) ) {
					WDAPIDialogue.info( "L\'application eID Viewer n\'est pas install\u00e9e sur votre appareil." );
					return ;
				}
				GWDCPProcedures_JAVA.LancerEidViewer();
			}
			// Les données de la carte reviennent dans priseDeFocus
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Opens FEN_Lecture_CB as a child window taken from the project instance. This handler neither
	 * changes vWD_eTypeSaisie nor fills any input itself.
	 */
	class GWDBTN_Vignette extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Preuve_de_visite.this.getWDFenetreThis() );
			setNom( "BTN_Vignette" );
			setType( 4 );
			setLibelle( "Vignette\r\n(code-barres)" );
			setEtatInitial( 0 );
			setPositionInitiale( 165, 310 );
			setTailleInitiale( 145, 90 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\BTN_W_06.png", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// Ouvre la lecture du code-barres de la vignette
			WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Lecture_CB );
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Sits at y 416, below the two 90-pixel buttons. A click hands everything to
	 * fWD_enregistrePreuve, including validation and closing the window.
	 */
	class GWDBTN_Enregistrer extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Preuve_de_visite.this.getWDFenetreThis() );
			setNom( "BTN_Enregistrer" );
			setType( 4 );
			setLibelle( "Enregistrer" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 416 );
			setTailleInitiale( 300, 60 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Ok.png?E2", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			GWDFFEN_Preuve_de_visite.this.fWD_enregistrePreuve();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Both getProjet and getEnsemble return the GWDPWivine_Mobile singleton, as in the parameters
	 * window.
	 */
	@Override
	public WDProjet getProjet()
	{
		return GWDPWivine_Mobile.getInstance();
	}
   
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPWivine_Mobile.getInstance();
	}

	@Override
	public int getModeContexteHF()
	{
		return 1;
	}

}
