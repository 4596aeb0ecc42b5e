/*
 * Edits three rows of the parametre file, each found by its nom: AdresseWS keeps text in
 * valeurchar, while Bluetooth and Menu keep booleans in valeurbool. init loads them into one field
 * and two switches, with a fallback for each missing row. The save button writes them back through
 * fWD_enregistreAdresseWS and fWD_enregistreParametreBool, applies the address to the WivinePV web
 * service client, and sets the project globals gbHap and gbParamBluetooth before closing. The
 * three other buttons open child windows held by the GWDPWivine_Mobile singleton.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.interrupteur.WDInterrupteur;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ws.WDWSManager;

/**
 * Paramètres de l'application : adresse du service WivinePV (ligne AdresseWS de parametre),
 * lecteur Bluetooth (ligne Bluetooth) et menu complet (ligne Menu). Donne aussi accès à la gestion
 * des infirmières, à la suppression d'une période et aux informations.
 */
public class GWDFFEN_Parametres_Lecture_carte extends WDFenetre
{
	public GWDSAI_AdresseWS mWD_SAI_AdresseWS;
	public GWDINT_Bluetooth mWD_INT_Bluetooth;
	public GWDINT_Menu mWD_INT_Menu;
	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;
	public GWDBTN_Infirmieres mWD_BTN_Infirmieres;
	public GWDBTN_Periode mWD_BTN_Periode;
	public GWDBTN_Info mWD_BTN_Info;

	/**
	 * Enregistre la valeur booléenne d'un paramètre : modifie la ligne si elle existe, l'ajoute
	 * sinon.
	 */
	public void fWD_enregistreParametreBool( WDObjet vWD_sNom, boolean bWD_valeur ) {
		// Works as an upsert by name. hLitRecherche looks for a row whose nom matches; if one is
		// found, only valeurbool changes and the other columns stay as they are. If not, hRaz
		// clears the buffer so the new row carries just nom and valeurbool. Example: saving Menu
		// as false with no Menu row adds (Menu, false), and saving it again modifies that row.
		initExecProcLocale("EnregistreParametreBool") ;
		try
		{
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("nom"), vWD_sNom, 524288L );
			if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametre") ).getBoolean() ) {
				WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurbool").setValeur( bWD_valeur );
				WDAPIHF.hModifie( WDAPIHF.getFichierSansCasseNiAccent("parametre") );
			} else {
				WDAPIHF.hRaz( WDAPIHF.getFichierSansCasseNiAccent("parametre") );
				WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("nom").setValeur( vWD_sNom );
				WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurbool").setValeur( bWD_valeur );
				WDAPIHF.hAjoute( WDAPIHF.getFichierSansCasseNiAccent("parametre") );
			}
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	/**
	 * Enregistre l'adresse du service. Une adresse vide supprime la ligne AdresseWS : l'application
	 * revient alors à l'adresse déclarée par le projet.
	 */
	public void fWD_enregistreAdresseWS( WDObjet vWD_sAdresse ) {
		initExecProcLocale("EnregistreAdresseWS") ;
		try
		{
			if( vWD_sAdresse.opEgal( "" ) ) {
				// Supprime la (les) ligne(s) AdresseWS
				for( int nWD_i = 0; nWD_i < 1000; nWD_i++ ) {
					// Each pass searches afresh because hSupprime removes the current row. The
					// loop ends when no AdresseWS row is left or after 1000 deletions, so
					// duplicate rows go too. Example: with two such rows, passes 0 and 1 delete
					// them and pass 2 breaks.
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("nom"), new WDChaineU("AdresseWS"), 524288L );
					if( ! WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametre") ).getBoolean() ) {
						break;
					}
					WDAPIHF.hSupprime( WDAPIHF.getFichierSansCasseNiAccent("parametre") );
				}
				// Returning here skips the update path, so an empty address is never written to
				// valeurchar.
				return ;
			}
			// A non-empty address either modifies valeurchar on the AdresseWS row the search lands
			// on or adds a new row with that name. If several such rows exist, only that one is
			// changed.
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("nom"), new WDChaineU("AdresseWS"), 524288L );
			if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametre") ).getBoolean() ) {
				WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurchar").setValeur( vWD_sAdresse );
				WDAPIHF.hModifie( WDAPIHF.getFichierSansCasseNiAccent("parametre") );
			} else {
				WDAPIHF.hRaz( WDAPIHF.getFichierSansCasseNiAccent("parametre") );
				WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("nom").setValeur( "AdresseWS" );
				WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurchar").setValeur( vWD_sAdresse );
				WDAPIHF.hAjoute( WDAPIHF.getFichierSansCasseNiAccent("parametre") );
			}
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	@Override
	public void init()
	{
		// init runs after the controls exist and fills them from parametre; nothing is written
		// until Enregistrer is pressed. Each hLitRecherche moves the file's current record, so
		// every value is copied into its control before the next search.
		super.init();
		// Adresse du service
		WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("nom"), new WDChaineU("AdresseWS"), 524288L );
		// A missing row shows an empty field, and saving an empty field removes any AdresseWS row,
		// so leaving the field blank keeps the project's declared address.
		if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametre") ).getBoolean() ) {
			mWD_SAI_AdresseWS.setValeur( WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurchar").getString() );
		} else {
			mWD_SAI_AdresseWS.setValeur( "" );
		}

		// Lecteur Bluetooth (faux sans ligne, comme gbParamBluetooth)
		WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("nom"), new WDChaineU("Bluetooth"), 524288L );
		if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametre") ).getBoolean() ) {
			mWD_INT_Bluetooth.setValeur( WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurbool").getBoolean() );
		} else {
			mWD_INT_Bluetooth.setValeur( false );
		}

		// Menu complet (sans ligne, la fenêtre principale garde ses boutons visibles)
		WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("nom"), new WDChaineU("Menu"), 524288L );
		if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametre") ).getBoolean() ) {
			mWD_INT_Menu.setValeur( WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurbool").getBoolean() );
		} else {
			// Because missing rows fall back to off for Bluetooth and on for Menu, the first save
			// writes Bluetooth=false and Menu=true rows unless the user changes the switches.
			mWD_INT_Menu.setValeur( true );
		}
	}

	@Override
	protected void creerChamps()
	{
		mWD_SAI_AdresseWS = new GWDSAI_AdresseWS();
		mWD_INT_Bluetooth = new GWDINT_Bluetooth();
		mWD_INT_Menu = new GWDINT_Menu();
		mWD_BTN_Enregistrer = new GWDBTN_Enregistrer();
		mWD_BTN_Infirmieres = new GWDBTN_Infirmieres();
		mWD_BTN_Periode = new GWDBTN_Periode();
		mWD_BTN_Info = new GWDBTN_Info();
	}

	@Override
	public void initialiserObjet()
	{
		// Controls run down the form at x 10: the field spans y 16 to 70, and the 40-high switches
		// sit at 80 and 124. Enregistrer starts at 176, and the navigation buttons follow at 250,
		// 306 and 362, each 48 high with 8 pixels between them.
		setNom( "FEN_Paramètres_Lecture_carte" );
		setCouleurFond( 15985647 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320, 568 );
		setTitre( "Paramètres" );
		setVisibleInitial( true );

		mWD_SAI_AdresseWS.initialiserObjet();
		ajouter( "SAI_AdresseWS", mWD_SAI_AdresseWS );

		mWD_INT_Bluetooth.initialiserObjet();
		ajouter( "INT_Bluetooth", mWD_INT_Bluetooth );

		mWD_INT_Menu.initialiserObjet();
		ajouter( "INT_Menu", mWD_INT_Menu );

		mWD_BTN_Enregistrer.initialiserObjet();
		ajouter( "BTN_Enregistrer", mWD_BTN_Enregistrer );

		mWD_BTN_Infirmieres.initialiserObjet();
		ajouter( "BTN_Infirmieres", mWD_BTN_Infirmieres );

		mWD_BTN_Periode.initialiserObjet();
		ajouter( "BTN_Periode", mWD_BTN_Periode );

		mWD_BTN_Info.initialiserObjet();
		ajouter( "BTN_Info", mWD_BTN_Info );

		terminerInitialisation();
	}

	class GWDSAI_AdresseWS extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_Lecture_carte.this.getWDFenetreThis() );
			setNom( "SAI_AdresseWS" );
			setLibelle( "Adresse du service" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 16 );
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

	class GWDINT_Bluetooth extends WDInterrupteur
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_Lecture_carte.this.getWDFenetreThis() );
			setNom( "INT_Bluetooth" );
			setLibelle( "Lecteur Bluetooth" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 80 );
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

	class GWDINT_Menu extends WDInterrupteur
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_Lecture_carte.this.getWDFenetreThis() );
			setNom( "INT_Menu" );
			setLibelle( "Menu complet" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 124 );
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

	class GWDBTN_Enregistrer extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_Lecture_carte.this.getWDFenetreThis() );
			setNom( "BTN_Enregistrer" );
			setLibelle( "Enregistrer" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 176 );
			setTailleInitiale( 300, 48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\OK.png?E2", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * The address is trimmed once, and that same value is both stored and applied. All three
		 * values are saved before anything is applied, and the window closes at the end of the
		 * handler.
		 */
		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			WDObjet sWD_Adresse = new WDChaineU();

			sWD_Adresse.setValeur( WDAPIChaine.sansEspace( mWD_SAI_AdresseWS ) );

			// Enregistre les trois paramètres
			fWD_enregistreAdresseWS( sWD_Adresse );
			// Bluetooth and Menu are written on every save, even when unchanged, so their rows
			// exist after the first save.
			fWD_enregistreParametreBool( new WDChaineU("Bluetooth"), mWD_INT_Bluetooth.getBoolean() );
			fWD_enregistreParametreBool( new WDChaineU("Menu"), mWD_INT_Menu.getBoolean() );

			// Applique les paramètres tout de suite, comme au lancement du projet (trtInitProjet)
			if( sWD_Adresse.opDiff( "" ) ) {
				// The address override reaches the WivinePV client through PROP_ADRESSE. After
				// this handler, gbHap is true when an AdresseWS row was kept and false when it was
				// deleted.
				WDWSManager.getClientWS( "WivinePV", "WivinePV" ).setProp( EWDPropriete.PROP_ADRESSE, sWD_Adresse );
				GWDPWivine_Mobile.vWD_gbHap.setValeur( true );
			} else {
				// Sans ligne AdresseWS, le service reprend tout de suite l'adresse déclarée par le projet
				WDWSManager.declarerWebService( "WivinePV", GWDPWivine_Mobile.WSDL_WIVINEPV );
				GWDPWivine_Mobile.vWD_gbHap.setValeur( false );
			}
			// Bluetooth is copied to a project global here, while the Menu value is only written
			// to parametre in this handler.
			GWDPWivine_Mobile.vWD_gbParamBluetooth.setValeur( mWD_INT_Bluetooth.getBoolean() );

			// La fenêtre principale rafraîchit son menu et son logo à la fermeture
			WDAPIFenetre.ferme();
		}

		@Override
		public void activerEcoute()
		{
			// Only the four buttons register a click listener. The field and the two switches keep
			// empty activerEcoute overrides and are only read on save.
			super.activerEcouteurClic();
		}

	}

	class GWDBTN_Infirmieres extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_Lecture_carte.this.getWDFenetreThis() );
			setNom( "BTN_Infirmieres" );
			setLibelle( "Infirmières" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 250 );
			setTailleInitiale( 300, 48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Nurse1.png", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// The navigation buttons hold no logic: each hands a window instance kept by
			// GWDPWivine_Mobile to ouvreFille.
			WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Gestion_infirmieres );
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	class GWDBTN_Periode extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_Lecture_carte.this.getWDFenetreThis() );
			setNom( "BTN_Periode" );
			setLibelle( "Suppression d'une période" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 306 );
			setTailleInitiale( 300, 48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Delete.png?E5", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Suppression_periode );
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	class GWDBTN_Info extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_Lecture_carte.this.getWDFenetreThis() );
			setNom( "BTN_Info" );
			setLibelle( "Informations" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 362 );
			setTailleInitiale( 300, 48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\aide-point-interrogation-systeme-icone-9280-32.png", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Info );
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * getProjet and getEnsemble both return the GWDPWivine_Mobile singleton.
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

}
