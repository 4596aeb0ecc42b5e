/*
 * Drives a window that lets the user start a card reading, see the last stored reading, and send
 * stored records, while keeping part of its display in step with local data records. creerChamps
 * creates every control, initialiserObjet then configures and registers them, and only after that
 * do declarerGlobale, init and the handlers run logic on them. fWD_afficheMenu and the
 * last-reading label are recomputed both at init and whenever a child window closes, so changes
 * made in the windows opened from here show up on return. Buttons and menu options open other
 * windows held by the project singleton, and the flags vWD_gbHap, vWD_gbParamBluetooth and
 * vWD_gbApplicationVerouillee on that singleton are shared with the rest of the application.
 * Opening the reading window is gated by a device-date check and a Bluetooth consistency check,
 * and sending is gated by connectivity and a version comparison with a web service.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIMenu;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;
import fr.pcsoft.wdjava.ws.WDWSManager;

public class GWDFFEN_Lecture_Carte extends WDFenetre
{
	/**
	 * One field per control or menu, each holding an instance of the matching inner class below;
	 * all stay null until creerChamps assigns them, so initialiserObjet, fWD_afficheMenu and every
	 * click handler depend on creerChamps having run first.
	 */
	public GWDBTN_Abandon mWD_BTN_Abandon;
	public GWDBTN_Envoi mWD_BTN_Envoi;
	public GWDBTN_Historique mWD_BTN_Historique;
	public GWDBTN_Info mWD_BTN_Info;
	public GWDBTN_LectureCarte mWD_BTN_LectureCarte;
	public GWDBTN_Parametres mWD_BTN_Parametres;
	public GWDBTN_Parametres1 mWD_BTN_Parametres1;
	public GWDIMG_Logo mWD_IMG_Logo;
	public GWDIMG_SansNom1 mWD_IMG_SansNom1;
	public GWDIMG_SansNom2 mWD_IMG_SansNom2;
	public GWDLIB_Derniere_lecture mWD_LIB_Derniere_lecture;
	public GWDLIB_Infi mWD_LIB_Infi;
	public GWDLIB_Libelle mWD_LIB_Libelle;
	public GWDLIB_Libelle1 mWD_LIB_Libelle1;
	public GWDLIB_Libelle2 mWD_LIB_Libelle2;
	public GWDLIB_Libelle3 mWD_LIB_Libelle3;
	public GWDLIB_Libelle5 mWD_LIB_Libelle5;
	public GWDM_Menu mWD__Menu;

	/**
	 * Refreshes what the window shows from local data: logo visibility from vWD_gbHap, visibility
	 * of three buttons from the parametre record named Menu, and the LIB_Infi text plus the
	 * reading button's state from an infirmiere record whose activee is true. Both init and
	 * fermetureFenetreFille call it, so anything added here also runs after every child window
	 * closes.
	 */
	public void fWD_afficheMenu( ) {
		// initExecProcLocale opens the local procedure context and the finally block closes it
		// with finExecProcLocale, so the pair stays balanced even if one of the data-file calls
		// throws.
		initExecProcLocale("AfficheMenu") ;
		try
		{
			// Same test as in declarerGlobale; repeating it here lets a change of vWD_gbHap made
			// while a child window was open reach the logo once that window closes.
			if( GWDPWivine_Mobile.getInstance().vWD_gbHap.getBoolean() ) {
				mWD_IMG_Logo.setProp( EWDPropriete.PROP_VISIBLE, true );
			} else {
				mWD_IMG_Logo.setProp( EWDPropriete.PROP_VISIBLE, false );
			}
			// Positions the parametre file on a record whose nom is Menu; hTrouve on the next line
			// tells whether such a record exists.
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("nom"), new WDChaineU("Menu"), 524288L );
			// When no Menu record exists this block is skipped and the three buttons keep their
			// current visibility, which is visible on first display since each is created with
			// setVisibleInitial(true).
			if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametre") ).getBoolean() ) {
				// One boolean drives all three buttons together: valeurbool true shows Parametres,
				// Historique and Envoi, false hides all three. The menu options that reach the
				// same windows are not touched here, so they stay available either way.
				if( WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurbool").getBoolean() ) {
					mWD_BTN_Parametres.setProp( EWDPropriete.PROP_VISIBLE, true );
					mWD_BTN_Historique.setProp( EWDPropriete.PROP_VISIBLE, true );
					mWD_BTN_Envoi.setProp( EWDPropriete.PROP_VISIBLE, true );
				} else {
					mWD_BTN_Parametres.setProp( EWDPropriete.PROP_VISIBLE, false );
					mWD_BTN_Historique.setProp( EWDPropriete.PROP_VISIBLE, false );
					mWD_BTN_Envoi.setProp( EWDPropriete.PROP_VISIBLE, false );
				}
			}
			
			// Searches infirmiere for a record whose activee field is true; the record found
			// supplies the nom and prenom shown in LIB_Infi. If several records are active, which
			// one is read is decided by the search call, not by this code.
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("activee"), new WDBooleen(true), 524288L );
			if( WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("infirmiere")).getBoolean() ) {
				// Label text is nom, one space, then prenom: a record with nom A and prenom B
				// shows "A B".
				mWD_LIB_Infi.setValeur( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("nom").opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("prenom")) );
				mWD_LIB_Infi.setProp( EWDPropriete.PROP_COULEUR, 16777215 );
				// The reading button's state is set to 0 here and to 4 in the else branch, so its
				// state follows whether an active infirmiere record exists and is re-evaluated on
				// every call.
				mWD_BTN_LectureCarte.setProp( EWDPropriete.PROP_ETAT, 0 );
			} else {
				// No active record: the label shows a fixed message in a different colour instead
				// of a name.
				mWD_LIB_Infi.setValeur( "Pas d'infirmi\u00e8re active" );
				mWD_LIB_Infi.setProp( EWDPropriete.PROP_COULEUR, 10066431 );
				mWD_BTN_LectureCarte.setProp( EWDPropriete.PROP_ETAT, 4 );
			}
		}
		finally
		{
			finExecProcLocale() ;
		}
	}
	// Vérifie la cohérence entre l'application Eid Viewer Bluetooth installée et le paramètre ''Lecteur Bluetooth''
	public WDObjet fWD_demanderActiverBluetooth( ) {
		// Returns a WDBooleen used by the reading button as a go/no-go: true lets it open the
		// reading window, false means a message has already been shown and nothing should open.
		// The two mismatches checked are package installed with vWD_gbParamBluetooth false, and
		// setting on with no package; agreeing states return true.
		initExecProcLocale("DemanderActiverBluetooth") ;
		try
		{
			// Holds the package name returned by GetInstalledPackageBT; the comparisons below
			// treat the empty string as no package installed.
			WDObjet sWD_package = new WDChaineU();
			
			sWD_package.setValeur( GWDCPProcedures_JAVA.GetInstalledPackageBT() );
			// A parametre record named MsgBT acts as a one-time marker: once it exists with
			// valeurbool true the method returns true at once, so neither mismatch below is
			// reported again.
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("nom"), new WDChaineU("MsgBT"), 524288L );
			// The && short-circuits, so valeurbool is read only when the search found a MsgBT
			// record.
			if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametre") ).getBoolean() &&  WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurbool").opEgal( true ) ) {
				return new WDBooleen(true);
			}
			// Package installed but the setting is off. The single & evaluates both operands; the
			// right one only reads a project flag.
			if( sWD_package.opDiff( "" ) & ! GWDPWivine_Mobile.getInstance().vWD_gbParamBluetooth.getBoolean() ) {
				// Fills valeurbool and nom in the parametre buffer and adds a record, creating the
				// MsgBT marker; from the next call on the check above returns true, so this
				// message appears once and the following click opens the reading window.
				WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("valeurbool").setValeur( true );
				WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("nom").setValeur( "MsgBT" );
				WDAPIHF.hAjoute( WDAPIHF.getFichierSansCasseNiAccent("parametre") );
				WDAPIDialogue.info( "Vous avez installé l\'application Eid Viewer Bluetooth", new String[]{ "Vous devez encore activer le paramètre \'\'Lecteur Bluetooth\'\' dans les paramètres de l\'application pour finaliser l\'installation" } );
				return new WDBooleen(false);
			} else {
				// Setting on but no package: nothing is written here, so this message and the
				// false result repeat on every attempt until one side changes, unless a MsgBT
				// marker already exists.
				if( sWD_package.opEgal( "" ) & GWDPWivine_Mobile.getInstance().vWD_gbParamBluetooth.getBoolean() ) {
					WDAPIDialogue.info( "Vous avez activé le paramètre \'\'Lecteur Bluetooth\'\' dans les paramètres de l\'application mais \'\'Eid Viewer Bluetooth\'\' n\'est pas installé sur votre appareil" );
					return new WDBooleen(false);
				}
			}
			// Both states agree: package present with the setting on, or absent with it off.
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	/**
	 * Hands the window parameters in tab to the base class starting at index 0; this window reads
	 * none of them itself. In production it then runs the locking setup in GWDCPVerrouillage,
	 * which test mode skips, and sets the logo before init runs.
	 */
	@Override
	public void declarerGlobale( WDObjet [] tab )
	{
		int i = 0 ;
		super.declarerGlobale( tab, i, 0 ) ;
	
		// When tab is null, i stays 0; otherwise it advances by the number of values passed.
		if( tab != null )
		{
			i += tab.length;
		}
		
		//Si mode production alors on initialise le verrouillage de l'application
		if( ! WDAPIVM.enModeTest().getBoolean() ) {
			GWDCPVerrouillage.fWD_verrouillageInitialisePremiereFenetre();
		}
		
		// Sets the logo before init; fWD_afficheMenu applies the same rule again on every refresh.
		if( GWDPWivine_Mobile.getInstance().vWD_gbHap.getBoolean() ) {
			mWD_IMG_Logo.setProp( EWDPropriete.PROP_VISIBLE, true );
		} else {
			mWD_IMG_Logo.setProp( EWDPropriete.PROP_VISIBLE, false );
		}
	}

	/**
	 * Runs once the controls are ready: refreshes buttons and labels through fWD_afficheMenu, then
	 * shows the patient of the preuvevisite record with the highest idpreuvevisite in
	 * LIB_Derniere_lecture. With prenompatient B, nompatient A and a valid date the label reads "B
	 * A - " followed by the date as JJ/MM/AAAA, " à " and the time as HHhMM; with an invalid date
	 * it reads just "B A". fermetureFenetreFille repeats this body, so a change here needs the
	 * same change there.
	 */
	@Override
	public void init()
	{
		super.init();
		// Starts empty and stays empty when the stored date is not valid, so the label then ends
		// right after the patient name.
		WDObjet sWD_dateHeure = new WDChaineU();
		
		fWD_afficheMenu();
		
		// Affichage du libellé de la dernière preuve de visite
		if( WDAPIHF.hLitDernier( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite") ).getBoolean() ) {
			// hLitDernier has positioned on the record with the highest idpreuvevisite; the date
			// and time suffix is added only when its date field holds a valid date.
			if( WDAPIDate.dateValide( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date") ).getBoolean() ) {
				sWD_dateHeure.setValeur( new WDChaineU(" - ").opPlus(WDAPIDate.dateVersChaine( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"), "JJ/MM/AAAA" )).opPlus(" à ").opPlus(WDAPIDate.heureVersChaine( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"), "HHhMM" )) );
			} else {
				sWD_dateHeure.setValeur( "" );
			}
			// Order is prenompatient, a space, nompatient, then the suffix; BTN_Info builds the
			// same names with a different suffix format.
			mWD_LIB_Derniere_lecture.setValeur( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("prenompatient").opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient")).opPlus(sWD_dateHeure) );
		} else {
			// hLitDernier fails when preuvevisite has no record, so the label shows this fixed
			// text, the same one it is created with.
			mWD_LIB_Derniere_lecture.setValeur( "Pas de données" );
		}
	}

	/**
	 * Runs when a child window of this one closes, such as the reading, parameter or history
	 * windows opened by the buttons; repeating the init logic makes new records, a changed Menu
	 * parameter or a newly active infirmiere visible on return.
	 */
	@Override
	public void fermetureFenetreFille( )
	{
		super.fermetureFenetreFille();
		WDObjet sWD_dateHeure = new WDChaineU();
		
		// Same refresh as init; keep the two bodies aligned.
		fWD_afficheMenu();
		
		// Affichage du libellé de la dernière preuve de visite
		if( WDAPIHF.hLitDernier( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite") ).getBoolean() ) {
			if( WDAPIDate.dateValide( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date") ).getBoolean() ) {
				sWD_dateHeure.setValeur( new WDChaineU(" - ").opPlus(WDAPIDate.dateVersChaine( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"), "JJ/MM/AAAA" )).opPlus(" à ").opPlus(WDAPIDate.heureVersChaine( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"), "HHhMM" )) );
			} else {
				sWD_dateHeure.setValeur( "" );
			}
			mWD_LIB_Derniere_lecture.setValeur( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("prenompatient").opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient")).opPlus(sWD_dateHeure) );
		} else {
			mWD_LIB_Derniere_lecture.setValeur( "Pas de données" );
		}
	}

	/**
	 * Each time the window regains focus, a set vWD_gbApplicationVerouillee flag opens
	 * FEN_Connexion as a child; BTN_Abandon sets that flag outside test mode.
	 */
	@Override
	public void priseDeFocus( )
	{
		super.priseDeFocus();
		if( GWDPWivine_Mobile.getInstance().vWD_gbApplicationVerouillee.getBoolean() ) {
			WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Connexion );
		}
	}

	/**
	 * Hooks the window to focus events, which is what lets priseDeFocus react; the menu's
	 * initialiserObjet calls this method as well.
	 */
	@Override
	public void activerEcoute()
	{
		super.activerEcouteurFocus();
	}

	/**
	 * Only constructs one instance per control field and the menu; properties and registration
	 * happen in initialiserObjet, which must come after this.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_IMG_SansNom1 = new GWDIMG_SansNom1();
		mWD_LIB_Libelle = new GWDLIB_Libelle();
		mWD_LIB_Libelle1 = new GWDLIB_Libelle1();
		mWD_BTN_LectureCarte = new GWDBTN_LectureCarte();
		mWD_BTN_Parametres = new GWDBTN_Parametres();
		mWD_BTN_Envoi = new GWDBTN_Envoi();
		mWD_BTN_Historique = new GWDBTN_Historique();
		mWD_LIB_Libelle5 = new GWDLIB_Libelle5();
		mWD_LIB_Libelle2 = new GWDLIB_Libelle2();
		mWD_LIB_Derniere_lecture = new GWDLIB_Derniere_lecture();
		mWD_BTN_Parametres1 = new GWDBTN_Parametres1();
		mWD_LIB_Infi = new GWDLIB_Infi();
		mWD_IMG_SansNom2 = new GWDIMG_SansNom2();
		mWD_LIB_Libelle3 = new GWDLIB_Libelle3();
		mWD_IMG_Logo = new GWDIMG_Logo();
		mWD_BTN_Info = new GWDBTN_Info();
		mWD_BTN_Abandon = new GWDBTN_Abandon();
		mWD__Menu = new GWDM_Menu();
	}

	/**
	 * Sets window properties, declares two layouts and applies the current one, then initialises
	 * and registers each control in turn, adds the menu, and finishes with terminerInitialisation.
	 * Each child's initialiserObjet asks the window for getIndexAgencement, so the layouts have to
	 * be declared here before the children are set up.
	 */
	@Override
	public void initialiserObjet()
	{
		// Two layouts with indexes 0 and 1; the first size of each, 320x608 and 593x867, is also
		// the one appliquerAgencement sets for that index.
		declarerAgencement( 0, 320,608, 320,568, 160,2 );
		declarerAgencement( 0, 593,867, 800,1280, 216,2 );
		setQuid( 2926665543932356637L );
		setChecksum( "-2089424140" );
		setNom( "FEN_Lecture_Carte" );
		setType( 1 );
		setBulle( "" );
		setMenuContextuelSysteme();
		setCurseurSouris( 0 );
		setNote( "", "" );
		setCouleur( 0 );
		setCouleurFond( 5191227 );
		setPositionInitiale( 0, 0 );
		setAgencementEnEdition( 0 );
		// Applies the layout the framework reports as current, which sets the initial size through
		// the appliquerAgencement override below.
		appliquerAgencement(getIndexAgencement( ));
		setTitre( "Lecture carte" );
		setTailleMin( -1, -1 );
		setTailleMax( 20000, 20000 );
		setVisibleInitial( true );
		setPositionFenetre( 1 );
		setPersistant( true );
		setGFI( true );
		setAnimationFenetre( 0 );
		setImageFond( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Fond_01.png", 4, 0, 1 );
		setCouleurTexteAutomatique( -201326592 );
		setCouleurBarreSysteme( -16777215 );
		// Registers the window's focus listener before any control is added.
		activerEcoute();
	
		// Each control is initialised before ajouter registers it under its name string; these
		// strings, some with accented letters such as LIB_Libellé, differ from the Java field
		// names, so lookups by name must use them exactly as written.
		mWD_IMG_SansNom1.initialiserObjet();
		ajouter( "IMG_SansNom1", mWD_IMG_SansNom1 );
	
		mWD_LIB_Libelle.initialiserObjet();
		ajouter( "LIB_Libellé", mWD_LIB_Libelle );
	
		mWD_LIB_Libelle1.initialiserObjet();
		ajouter( "LIB_Libellé1", mWD_LIB_Libelle1 );
	
		mWD_BTN_LectureCarte.initialiserObjet();
		ajouter( "BTN_LectureCarte", mWD_BTN_LectureCarte );
	
		mWD_BTN_Parametres.initialiserObjet();
		ajouter( "BTN_Parametres", mWD_BTN_Parametres );
	
		mWD_BTN_Envoi.initialiserObjet();
		ajouter( "BTN_Envoi", mWD_BTN_Envoi );
	
		mWD_BTN_Historique.initialiserObjet();
		ajouter( "BTN_Historique", mWD_BTN_Historique );
	
		mWD_LIB_Libelle5.initialiserObjet();
		ajouter( "LIB_Libellé5", mWD_LIB_Libelle5 );
	
		mWD_LIB_Libelle2.initialiserObjet();
		ajouter( "LIB_Libellé2", mWD_LIB_Libelle2 );
	
		mWD_LIB_Derniere_lecture.initialiserObjet();
		ajouter( "LIB_Dernière_lecture", mWD_LIB_Derniere_lecture );
	
		mWD_BTN_Parametres1.initialiserObjet();
		ajouter( "BTN_Parametres1", mWD_BTN_Parametres1 );
	
		mWD_LIB_Infi.initialiserObjet();
		ajouter( "LIB_Infi", mWD_LIB_Infi );
	
		mWD_IMG_SansNom2.initialiserObjet();
		ajouter( "IMG_SansNom2", mWD_IMG_SansNom2 );
	
		mWD_LIB_Libelle3.initialiserObjet();
		ajouter( "LIB_Libellé3", mWD_LIB_Libelle3 );
	
		mWD_IMG_Logo.initialiserObjet();
		ajouter( "IMG_Logo", mWD_IMG_Logo );
	
		mWD_BTN_Info.initialiserObjet();
		ajouter( "BTN_Info", mWD_BTN_Info );
	
		mWD_BTN_Abandon.initialiserObjet();
		ajouter( "BTN_Abandon", mWD_BTN_Abandon );
	
		mWD__Menu.initialiserObjet();
		// The menu is attached through ajouterMenuPrincipal instead of ajouter; this is the menu
		// BTN_Parametres1 opens with ouvreMenuPrincipal.
		ajouterMenuPrincipal(mWD__Menu);
	
		// Called last, once all controls and the menu are registered.
		terminerInitialisation();
	}

	/**
	 * Only indexes 0 and 1 set a size (320x608 and 593x867); any other index keeps what the base
	 * class applied.
	 */
	@Override
	public void appliquerAgencement( int nOrientation_p )
	{
		super.appliquerAgencement(nOrientation_p);
		switch( nOrientation_p )
		{
		case 0 :
			setTailleInitiale( 320,608 );
			break;
		case 1 :
			setTailleInitiale( 593,867 );
			break;
		}
	}
	/**
	 * Image control with no events. Like every inner control class here, its initialiserObjet sets
	 * properties, asks the window for the current layout index through appliquerAgencement, then
	 * calls activerEcoute and terminerInitialisation.
	 */
	class GWDIMG_SansNom1 extends WDChampImage
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2926665543932422173L );
			setChecksum( "-2095754965" );
			setNom( "IMG_SansNom1" );
			setType( 30001 );
			setBulle( "" );
			setLibelle( "" );
			setMenuContextuelSysteme();
			setNote( "", "" );
			setCurseurSouris( 0 );
			setNavigable( false );
			setEtatInitial( 0 );
			// Position is fixed at 0,0 and this class's appliquerAgencement sets only a size, so
			// the image sits at the top-left corner in both layouts.
			setPositionInitiale( 0, 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setValeurInitiale( "D:\\WinDev Mobile\\25\\Wivine Mobile\\LectureCarteEidBelgium2.png" );
			setPlan( 0 );
			setTailleMin( 0, 0 );
			setTailleMax( 2147483647, 2147483647 );
			setVisibleInitial( true );
			setAltitude( 1 );
			setAncrageInitial( 0, 1000, 1000, 1000, 1000, 0 );
			setTransparence( 1 );
			setParamImage( 3, 0, true, 100 );
			setSymetrie( 0 );
			setZoneClicage( true );
			setPCodeMultitouch( false );
			setChargementEnTacheDeFond( false );
			setOrientationExif( false );
			setParamAnimation( 1, 1, false, 300, true, false );
			setAnimationInitiale( false );
			setTauxParallaxe( 0, 0 );
			setPresenceLibelle( false );
			setStyleLibelle( 2960685, creerPolice_GEN( "Trebuchet MS", -8.0, 0 ), -1, 0, 8421504 );
			setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1, 6306828, 0, 16777215, 2.0, 2.0, 0, 1 ), 0, 0, 0, 0 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				// 319x62 in layout 0 and 439x85 in layout 1; several controls below take their x
				// or y from these numbers.
				setTailleInitiale(319,62);
				break;
			case 1 :
				setTailleInitiale(439,85);
				break;
			}
		}

		/**
		 * Left empty, so no click or other listener is attached to this image; the other text-free
		 * labels and images here do the same.
		 */
		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Text-free label placed against the right edge of IMG_SansNom1.
	 */
	class GWDLIB_Libelle extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2926665543932487709L );
			setChecksum( "-2095691709" );
			setNom( "LIB_Libellé" );
			setType( 3 );
			setBulle( "" );
			setTypeSaisie( 0 );
			setMasqueSaisie(  new WDChaineU("0") );
			setLibelle( "" );
			setNote( "", "" );
			setCurseurSouris( 0 );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setPlan( 0 );
			setCadrageHorizontal( 0 );
			setCadrageVertical( 0 );
			setTailleMin( 0, 0 );
			setTailleMax( 134217727, 134217727 );
			setVisibleInitial( true );
			setAltitude( 2 );
			setAncrageInitial( 8, 1000, 1000, 1000, 1000, 0 );
			setEllipse( 0 );
			setTauxParallaxe( 0, 0 );
			setPresenceLibelle( true );
			setStyleLibelle( 2960685, 16777215, creerPolice_GEN( "Trebuchet MS", -8.0, 0 ), 3, 0, 8421504 );
			setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1, 6306828, 0, 16777215, 2.0, 2.0, 0, 1 ), 0, 0, 0, 0 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				// x equals IMG_SansNom1's width in each layout (319 and 439), so this block starts
				// at the image's right edge; it is 1x64 in layout 0 and 153x85 in layout 1, where
				// 439+153 = 592.
				setPositionInitiale(319,0);
				setTailleInitiale(1,64);
				break;
			case 1 :
				setPositionInitiale(439,0);
				setTailleInitiale(153,85);
				break;
			}
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Text-free label whose 320x164 size is set after appliquerAgencement and is therefore shared
	 * by both layouts; only its y changes.
	 */
	class GWDLIB_Libelle1 extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2926665543932553245L );
			setChecksum( "-2095626173" );
			setNom( "LIB_Libellé1" );
			setType( 3 );
			setBulle( "" );
			setTypeSaisie( 0 );
			setMasqueSaisie(  new WDChaineU("0") );
			setLibelle( "" );
			setNote( "", "" );
			setCurseurSouris( 0 );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setTailleInitiale( 320,164 );
			setPlan( 0 );
			setCadrageHorizontal( 0 );
			setCadrageVertical( 0 );
			setTailleMin( 0, 0 );
			setTailleMax( 134217727, 134217727 );
			setVisibleInitial( true );
			setAltitude( 3 );
			setAncrageInitial( 8, 1000, 1000, 1000, 1000, 0 );
			setEllipse( 0 );
			setTauxParallaxe( 0, 0 );
			setPresenceLibelle( true );
			setStyleLibelle( 2960685, 7754072, creerPolice_GEN( "Trebuchet MS", -8.0, 0 ), 3, 0, 8421504 );
			setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1, 6306828, 0, 7754072, 2.0, 2.0, 0, 1 ), 0, 0, 0, 0 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				// y moves from 109 to 132, the same 23-pixel shift the other upper controls get
				// between layouts (62 to 85, 69 to 92, 274 to 297).
				setPositionInitiale(0,109);
				break;
			case 1 :
				setPositionInitiale(0,132);
				break;
			}
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Button that opens the reading window; fWD_afficheMenu sets its state according to whether an
	 * active infirmiere record exists.
	 */
	class GWDBTN_LectureCarte extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2926665543932618781L );
			setChecksum( "-2095560181" );
			setNom( "BTN_LectureCarte" );
			setType( 4 );
			setBulle( "" );
			setLibelle( "Lecture de la\r\npreuve de visite" );
			setMenuContextuelSysteme();
			setNote( "", "" );
			setCurseurSouris( 0 );
			setNavigable( false );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			// Size 270x115 applies to both layouts; only the position comes from
			// appliquerAgencement.
			setTailleInitiale( 270,115 );
			setPlan( 0 );
			setImageEtat( 1 );
			setImageFondEtat( 5 );
			setTailleMin( 0, 0 );
			setTailleMax( 2147483647, 2147483647 );
			setVisibleInitial( true );
			setAltitude( 4 );
			setAncrageInitial( 4, 1000, 1000, 500, 1000, 0 );
			setNumTab( -1 );
			setLettreAppel( 65535 );
			setTypeBouton( 0 );
			setTypeActionPredefinie( 0 );
			setBoutonOnOff( false );
			setTauxParallaxe( 0, 0 );
			setLibelleVAlign( 1 );
			setLibelleHAlign( 6 );
			setPresenceLibelle( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\BTN_W_04.png", 0, 2, 1, null, null, null );
			setStyleLibelleRepos( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleSurvol( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleEnfonce( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setCadreRepos( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 11372687, 1.5, 1.5, 1, 1 ) );
			setCadreSurvol( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 11372687, 1.5, 1.5, 1, 1 ) );
			setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 12230050, 1.5, 1.5, 1, 1 ) );
			setImageFond9Images( new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 8, 8 );
			setImageFond( "", 1, 0, 1, 6 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				// In layout 0, x = 25 leaves 25 on each side of the 320-wide window (25+270+25 =
				// 320); in layout 1, x = 161 gives 161+270 = 431, leaving 161 and 162 on the sides
				// of the 593-wide window.
				setPositionInitiale(25,133);
				break;
			case 1 :
				setPositionInitiale(161,156);
				break;
			}
		}

		/**
		 * Opens FEN_Preuve_de_visite as a child after two gates: the device date and, outside test
		 * mode, fWD_demanderActiverBluetooth. Because it is a child, closing it runs
		 * fermetureFenetreFille and refreshes the last-reading label.
		 */
		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			
			// The device date is compared against a fixed cutoff written as a number; an earlier
			// date shows a message and ends the click, so no window opens.
			if( WDAPIDate.dateDuJour().opInf( 20190221 ) ) {
				WDAPIDialogue.info( "La date de votre appareil n\'est pas correcte" );
				return ;
			}
			// Ouvre la fenètre de lecture des preuves de visite
			//Vérifie auparavant si l'utilisateur a l'application permettant l'import du PV par BT 
			if( ! WDAPIVM.enModeTest().getBoolean() ) {
				// A false result means the check has already shown its own message, so nothing
				// more is done here.
				if( GWDFFEN_Lecture_Carte.this.fWD_demanderActiverBluetooth().getBoolean() ) {
					WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Preuve_de_visite );
				}
			} else {
				// Test mode skips the Bluetooth check and opens the window directly.
				WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Preuve_de_visite );
			}
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Opens the parameters window as a child; fWD_afficheMenu may hide this button, while the menu
	 * option OPT_Menu opens the same window regardless.
	 */
	class GWDBTN_Parametres extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2926665543932815389L );
			setChecksum( "-2095363573" );
			setNom( "BTN_Parametres" );
			setType( 4 );
			setBulle( "" );
			setLibelle( "Paramètres" );
			setMenuContextuelSysteme();
			setNote( "", "" );
			setCurseurSouris( 0 );
			setNavigable( false );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setPlan( 0 );
			setImageEtat( 1 );
			setImageFondEtat( 5 );
			setTailleMin( 0, 0 );
			setTailleMax( 134217727, 134217727 );
			setVisibleInitial( true );
			setAltitude( 5 );
			setAncrageInitial( 4, 1000, 1000, 500, 1000, 0 );
			setNumTab( -1 );
			setLettreAppel( 65535 );
			setTypeBouton( 0 );
			setTypeActionPredefinie( 0 );
			setBoutonOnOff( false );
			setTauxParallaxe( 0, 0 );
			setLibelleVAlign( 1 );
			setLibelleHAlign( 6 );
			setPresenceLibelle( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\BTN_W_01.png", 0, 2, 1, null, null, null );
			setStyleLibelleRepos( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleSurvol( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleEnfonce( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setCadreRepos( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 11372687, 1.5, 1.5, 1, 1 ) );
			setCadreSurvol( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 11372687, 1.5, 1.5, 1, 1 ) );
			setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 12230050, 1.5, 1.5, 1, 1 ) );
			setImageFond9Images( new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 8, 8 );
			setImageFond( "", 1, 0, 1, 6 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			// Layout 0 stacks Parametres, Historique and Envoi at y 329, 392 and 455, 63 apart for
			// 55-high buttons, leaving 8 between them; layout 1 lines them up at y 345 with x 8,
			// 203 and 398 and width 187: 8+187+8 = 203, 203+187+8 = 398, and 398+187 = 585 leaves
			// 8 to the 593-wide edge.
			case 0 :
				setPositionInitiale(25,329);
				setTailleInitiale(270,55);
				break;
			case 1 :
				setPositionInitiale(8,345);
				setTailleInitiale(187,55);
				break;
			}
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// Opened as a child, so fermetureFenetreFille runs when it closes and picks up a
			// changed Menu parameter.
			WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Parametres_Lecture_carte );
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Opens the history window; hidden together with Parametres and Envoi when the Menu parameter
	 * is false.
	 */
	class GWDBTN_Historique extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2926665543932946461L );
			setChecksum( "-2095232501" );
			setNom( "BTN_Historique" );
			setType( 4 );
			setBulle( "" );
			setLibelle( "Historique" );
			setMenuContextuelSysteme();
			setNote( "", "" );
			setCurseurSouris( 0 );
			setNavigable( false );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setPlan( 0 );
			setImageEtat( 1 );
			setImageFondEtat( 5 );
			setTailleMin( 0, 0 );
			setTailleMax( 134217727, 134217727 );
			setVisibleInitial( true );
			setAltitude( 7 );
			setAncrageInitial( 4, 1000, 1000, 500, 1000, 0 );
			setNumTab( -1 );
			setLettreAppel( 65535 );
			setTypeBouton( 0 );
			setTypeActionPredefinie( 0 );
			setBoutonOnOff( false );
			setTauxParallaxe( 0, 0 );
			setLibelleVAlign( 1 );
			setLibelleHAlign( 6 );
			setPresenceLibelle( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\BTN_W_02.png", 0, 2, 1, null, null, null );
			setStyleLibelleRepos( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleSurvol( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleEnfonce( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setCadreRepos( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 11372687, 1.5, 1.5, 1, 1 ) );
			setCadreSurvol( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 11372687, 1.5, 1.5, 1, 1 ) );
			setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 12230050, 1.5, 1.5, 1, 1 ) );
			setImageFond9Images( new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 8, 8 );
			setImageFond( "", 1, 0, 1, 6 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				setPositionInitiale(25,392);
				setTailleInitiale(270,55);
				break;
			case 1 :
				setPositionInitiale(203,345);
				setTailleInitiale(187,55);
				break;
			}
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// Same target as OPT_Historique in the menu.
			WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Historique_Lecture );
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Sends stored records through GWDCPPreuveVisite.fWD_envoiVersWivine2, but only with an
	 * internet connection and, outside test mode with vWD_gbHap false, only when the installed
	 * version equals the one the web service reports.
	 */
	class GWDBTN_Envoi extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2926665543932880925L );
			setChecksum( "-2095298037" );
			setNom( "BTN_Envoi" );
			setType( 4 );
			setBulle( "" );
			setLibelle( "Envoi vers Wivine" );
			setMenuContextuelSysteme();
			setNote( "", "" );
			setCurseurSouris( 0 );
			setNavigable( false );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setPlan( 0 );
			setImageEtat( 1 );
			setImageFondEtat( 5 );
			setTailleMin( 0, 0 );
			setTailleMax( 134217727, 134217727 );
			setVisibleInitial( true );
			setAltitude( 6 );
			setAncrageInitial( 4, 1000, 1000, 500, 1000, 0 );
			setNumTab( -1 );
			setLettreAppel( 65535 );
			setTypeBouton( 0 );
			setTypeActionPredefinie( 0 );
			setBoutonOnOff( false );
			setTauxParallaxe( 0, 0 );
			setLibelleVAlign( 1 );
			setLibelleHAlign( 6 );
			setPresenceLibelle( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\BTN_W_03.png", 0, 2, 1, null, null, null );
			setStyleLibelleRepos( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleSurvol( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleEnfonce( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setCadreRepos( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 11372687, 1.5, 1.5, 1, 1 ) );
			setCadreSurvol( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 11372687, 1.5, 1.5, 1, 1 ) );
			setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 27, -1, -1, 12230050, 1.5, 1.5, 1, 1 ) );
			setImageFond9Images( new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 8, 8 );
			setImageFond( "", 1, 0, 1, 6 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				setPositionInitiale(25,455);
				setTailleInitiale(270,55);
				break;
			case 1 :
				setPositionInitiale(398,345);
				setTailleInitiale(187,55);
				break;
			}
		}

		/**
		 * Gates are checked in order: connectivity, test mode, vWD_gbHap, then version; a failing
		 * gate shows a message and ends the click without sending. In test mode or with vWD_gbHap
		 * true the version check is skipped and sending starts right after the connectivity test.
		 */
		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			
			// Si pas de connexion on ne peut pas envoyer les PV
			if( WDAPINet.internetConnecte().getBoolean() ) {
				//Si pas en mode test, on contrôle si il n'existe pas une nouvelle version de l'application. Si c'est le cas on ne peut pas envoyer les PV vers Wivine si cette version n'est pas installée
				if( ! WDAPIVM.enModeTest().getBoolean() ) {
					// With vWD_gbHap true this button never queries the web service.
					if( ! GWDPWivine_Mobile.getInstance().vWD_gbHap.getBoolean() ) {
						// opDiff tests plain inequality against exeInfo("VERSION"), so any
						// difference blocks sending whichever side is higher: "2.1" from the
						// service against "2.0" installed blocks, and so would the reverse.
						if( WDWSManager.getClientWS( "WivinePV", "WivinePV" ).invoquerMethode( "VersionEnCours", null ).opDiff( WDAPIExe.exeInfo( "VERSION" ) ) ) {
							// VersionEnCours is invoked a second time to fill %1, so the message
							// shows the value returned by that second call.
							WDAPIDialogue.info( WDAPIChaine.chaineConstruit( new WDChaineU("Une nouvelle mise à jour est disponible (version %1)\r\nVous ne pouvez pas envoyer vos preuves vers Wivine sans avoir fait cette mise à jour"), WDWSManager.getClientWS( "WivinePV", "WivinePV" ).invoquerMethode( "VersionEnCours", null ) ).getString() );
							// Opens the application's store page so the user can update; the
							// return then skips sending.
							WDAPIDivers.appliOuvreFiche();
							return ;
						}
					}
				}
				
				// Envoi vers Wivine
				GWDCPPreuveVisite.fWD_envoiVersWivine2();
			} else {
				// No connection: only this message, with no version check and no sending.
				WDAPIDialogue.info( "Vous n\'êtes pas connecté a internet" );
			}
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Text-free 320x48 band.
	 */
	class GWDLIB_Libelle5 extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2974547942424566655L );
			setChecksum( "752719983" );
			setNom( "LIB_Libellé5" );
			setType( 3 );
			setBulle( "" );
			setTypeSaisie( 0 );
			setMasqueSaisie(  new WDChaineU("0") );
			setLibelle( "" );
			setNote( "", "" );
			setCurseurSouris( 0 );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setTailleInitiale( 320,48 );
			setPlan( 0 );
			setCadrageHorizontal( 0 );
			setCadrageVertical( 0 );
			setTailleMin( 0, 0 );
			setTailleMax( 134217727, 134217727 );
			setVisibleInitial( true );
			setAltitude( 8 );
			setAncrageInitial( 8, 1000, 1000, 1000, 1000, 0 );
			setEllipse( 0 );
			setTauxParallaxe( 0, 0 );
			setPresenceLibelle( true );
			setStyleLibelle( 2960685, 5191227, creerPolice_GEN( "Trebuchet MS", -8.0, 0 ), 3, 0, 8421504 );
			setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1, 6306828, 0, 5191227, 2.0, 2.0, 0, 1 ), 0, 0, 0, 0 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				// y equals IMG_SansNom1's height in each layout (62 and 85), so the band begins
				// directly under that image; its width stays 320, so in layout 1 it does not reach
				// the 593-wide edge.
				setPositionInitiale(0,62);
				break;
			case 1 :
				setPositionInitiale(0,85);
				break;
			}
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Text-free band behind the last-reading label and BTN_Info.
	 */
	class GWDLIB_Libelle2 extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2974551429958156065L );
			setChecksum( "772865853" );
			setNom( "LIB_Libellé2" );
			setType( 3 );
			setBulle( "" );
			setTypeSaisie( 0 );
			setMasqueSaisie(  new WDChaineU("0") );
			setLibelle( "" );
			setNote( "", "" );
			setCurseurSouris( 0 );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setPlan( 0 );
			setCadrageHorizontal( 0 );
			setCadrageVertical( 0 );
			setTailleMin( 0, 0 );
			setTailleMax( 134217727, 134217727 );
			setVisibleInitial( true );
			setAltitude( 9 );
			setAncrageInitial( 8, 1000, 1000, 1000, 1000, 0 );
			setEllipse( 0 );
			setTauxParallaxe( 0, 0 );
			setPresenceLibelle( true );
			setStyleLibelle( 2960685, 16777215, creerPolice_GEN( "Trebuchet MS", -8.0, 0 ), 3, 0, 8421504 );
			setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1, 6306828, 0, 16777215, 2.0, 2.0, 0, 1 ), 0, 0, 0, 0 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				// 35 high and as wide as the window in each layout (320 and 593);
				// LIB_Derniere_lecture at y 281/304 and BTN_Info at y 274/297 sit inside it.
				setPositionInitiale(0,274);
				setTailleInitiale(320,35);
				break;
			case 1 :
				setPositionInitiale(0,297);
				setTailleInitiale(593,35);
				break;
			}
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Shows the latest preuvevisite record; it starts with the fixed no-data text, which init and
	 * fermetureFenetreFille overwrite and BTN_Info resets when the file is empty.
	 */
	class GWDLIB_Derniere_lecture extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2926665543932684317L );
			setChecksum( "-2095495101" );
			setNom( "LIB_Dernière_lecture" );
			setType( 3 );
			setBulle( "" );
			setTypeSaisie( 0 );
			setMasqueSaisie(  new WDChaineU("0") );
			setLibelle( "Pas de données" );
			setNote( "", "" );
			setCurseurSouris( 0 );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			// Fixed 266x21 in both layouts; at x 5 in layout 0 it ends at 271, just before
			// BTN_Info at 275.
			setTailleInitiale( 266,21 );
			setPlan( 0 );
			setCadrageHorizontal( 1 );
			setCadrageVertical( 0 );
			setTailleMin( 0, 0 );
			setTailleMax( 2147483647, 2147483647 );
			setVisibleInitial( true );
			setAltitude( 10 );
			setAncrageInitial( 8, 1000, 1000, 1000, 1000, 0 );
			setEllipse( 32768 );
			setTauxParallaxe( 0, 0 );
			setPresenceLibelle( true );
			setStyleLibelle( 4599552, -1, creerPolice_GEN( "Roboto Condensed", -8.0, 2 ), 3, 0, 8421504 );
			setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1, 6306828, 0, -1, 2.0, 2.0, 0, 1 ), 0, 0, 0, 0 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				setPositionInitiale(5,281);
				break;
			case 1 :
				setPositionInitiale(2,304);
				break;
			}
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Icon-only button that opens the window's main menu, GWDM_Menu, whose options lead to the
	 * same windows as the three buttons but are not hidden by the Menu parameter.
	 */
	class GWDBTN_Parametres1 extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2974568334994460365L );
			setChecksum( "817897489" );
			setNom( "BTN_Parametres1" );
			setType( 4 );
			setBulle( "" );
			setLibelle( "" );
			setMenuContextuelSysteme();
			setNote( "", "" );
			setCurseurSouris( 0 );
			setNavigable( false );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setTailleInitiale( 35,35 );
			setPlan( 0 );
			setImageEtat( 1 );
			setImageFondEtat( 5 );
			setTailleMin( 0, 0 );
			setTailleMax( 134217727, 134217727 );
			setVisibleInitial( true );
			setAltitude( 11 );
			setAncrageInitial( 0, 1000, 1000, 1000, 1000, 0 );
			setNumTab( -1 );
			setLettreAppel( 65535 );
			setTypeBouton( 0 );
			setTypeActionPredefinie( 0 );
			setBoutonOnOff( false );
			setTauxParallaxe( 0, 0 );
			setLibelleVAlign( 1 );
			setLibelleHAlign( 6 );
			setPresenceLibelle( false );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\menu1.png", 0, 2, 1, null, null, null );
			setStyleLibelleRepos( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleSurvol( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleEnfonce( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setCadreRepos( WDCadreFactory.creerCadre_GEN( 1, 1970477098, 3342336, -1, 2.0, 2.0, 0, 1 ) );
			setCadreSurvol( WDCadreFactory.creerCadre_GEN( 1, 1970477098, 3342336, -1, 2.0, 2.0, 0, 1 ) );
			setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 1, 1970477098, 3342336, 7754072, 2.0, 2.0, 0, 1 ) );
			setImageFond( "", 1, 0, 1, 6 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				// Same x in both layouts; y 69 and 92 match LIB_Infi, so the two sit on one row.
				setPositionInitiale(7,69);
				break;
			case 1 :
				setPositionInitiale(7,92);
				break;
			}
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			WDAPIMenu.ouvreMenuPrincipal();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Filled by fWD_afficheMenu with an active record's nom and prenom, or with the
	 * no-active-record message; empty until that first runs.
	 */
	class GWDLIB_Infi extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2974573428839441864L );
			setChecksum( "831666662" );
			setNom( "LIB_Infi" );
			setType( 3 );
			setBulle( "" );
			setTypeSaisie( 0 );
			setMasqueSaisie(  new WDChaineU("0") );
			setLibelle( "" );
			setNote( "", "" );
			setCurseurSouris( 0 );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setTailleInitiale( 225,35 );
			setPlan( 0 );
			setCadrageHorizontal( 0 );
			setCadrageVertical( 1 );
			setTailleMin( 0, 0 );
			setTailleMax( 134217727, 134217727 );
			setVisibleInitial( true );
			setAltitude( 12 );
			setAncrageInitial( 8, 1000, 1000, 1000, 1000, 0 );
			setEllipse( 32768 );
			setTauxParallaxe( 0, 0 );
			setPresenceLibelle( true );
			setStyleLibelle( 16777215, -1, creerPolice_GEN( "Roboto Condensed", -8.0, 0 ), 3, 0, 8421504 );
			setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1, 6306828, 0, -1, 2.0, 2.0, 0, 1 ), 0, 0, 0, 0 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				setPositionInitiale(88,69);
				break;
			case 1 :
				setPositionInitiale(88,92);
				break;
			}
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDIMG_SansNom2 extends WDChampImage
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 2977907092536630033L );
			setChecksum( "1108791306" );
			setNom( "IMG_SansNom2" );
			setType( 30001 );
			setBulle( "" );
			setLibelle( "" );
			setMenuContextuelSysteme();
			setNote( "", "" );
			setCurseurSouris( 0 );
			setNavigable( false );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			// 48x48 at x 41; its y of 62 or 85 matches Libelle5's top, so with a height of 48 it
			// covers that band vertically (62 to 110, 85 to 133).
			setTailleInitiale( 48,48 );
			setValeurInitiale( "D:\\WinDev Mobile\\25\\Wivine Mobile\\nurse1.png" );
			setPlan( 0 );
			setTailleMin( 0, 0 );
			setTailleMax( 2147483647, 2147483647 );
			setVisibleInitial( true );
			setAltitude( 13 );
			setAncrageInitial( 0, 1000, 1000, 1000, 1000, 0 );
			setTransparence( 1 );
			setParamImage( 2, 0, true, 100 );
			setSymetrie( 0 );
			setZoneClicage( true );
			setPCodeMultitouch( false );
			setChargementEnTacheDeFond( false );
			setOrientationExif( false );
			setParamAnimation( 1, 1, false, 300, true, false );
			setAnimationInitiale( false );
			setTauxParallaxe( 0, 0 );
			setPresenceLibelle( false );
			setStyleLibelle( 2960685, creerPolice_GEN( "Trebuchet MS", -8.0, 0 ), -1, 0, 8421504 );
			setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1, 6306828, 0, -1, 2.0, 2.0, 0, 1 ), 0, 0, 0, 0 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				setPositionInitiale(41,62);
				break;
			case 1 :
				setPositionInitiale(41,85);
				break;
			}
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Shows the running application's version; with no appliquerAgencement override, its position
	 * 25,571 and size 270x22 are the same in both layouts.
	 */
	class GWDLIB_Libelle3 extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 3003875744657515812L );
			setChecksum( "1063850895" );
			setNom( "LIB_Libellé3" );
			setType( 3 );
			setBulle( "" );
			setTypeSaisie( 0 );
			setMasqueSaisie(  new WDChaineU("0") );
			setLibelle( "Libellé" );
			setNote( "", "" );
			setCurseurSouris( 0 );
			setEtatInitial( 0 );
			setPositionInitiale( 25, 571 );
			setTailleInitiale( 270,22 );
			setPlan( 0 );
			setCadrageHorizontal( 1 );
			setCadrageVertical( 1 );
			setTailleMin( 0, 0 );
			setTailleMax( 134217727, 134217727 );
			setVisibleInitial( true );
			setAltitude( 14 );
			setAncrageInitial( 5, 1000, 1000, 500, 1000, 0 );
			setEllipse( 0 );
			setTauxParallaxe( 0, 0 );
			setPresenceLibelle( true );
			setStyleLibelle( 13872548, -1, creerPolice_GEN( "Roboto Light", -7.0, 2 ), 3, 0, 8421504 );
			setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1, 6306828, 0, -1, 2.0, 2.0, 0, 1 ), 0, 0, 0, 0 );
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * WDContexte.getMoiMeme() gives the control whose code is running, this label, so its
		 * initial text is replaced by "Version " plus exeInfo("VERSION"); an installed version 1.2
		 * shows "Version 1.2".
		 */
		@Override
		public void init()
		{
			super.init();
			// Affichage de la version
			WDContexte.getMoiMeme().setValeur( new WDChaineU("Version ").opPlus(WDAPIExe.exeInfo( "VERSION" )) );
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Hidden at creation; declarerGlobale and fWD_afficheMenu make it visible only while vWD_gbHap
	 * is true.
	 */
	class GWDIMG_Logo extends WDChampImage
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 3008996814263210504L );
			setChecksum( "775092977" );
			setNom( "IMG_Logo" );
			setType( 30001 );
			setBulle( "" );
			setLibelle( "" );
			setMenuContextuelSysteme();
			setNote( "", "" );
			setCurseurSouris( 0 );
			setNavigable( false );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setTailleInitiale( 56,47 );
			setValeurInitiale( "D:\\WinDev Mobile\\25\\Wivine Mobile\\hap_logo.png" );
			setPlan( 0 );
			setTailleMin( 0, 0 );
			setTailleMax( 2147483647, 2147483647 );
			setVisibleInitial( false );
			setAltitude( 15 );
			setAncrageInitial( 5, 1000, 1000, 500, 1000, 0 );
			setTransparence( 1 );
			setParamImage( 6, 0, true, 100 );
			setSymetrie( 0 );
			setZoneClicage( true );
			setPCodeMultitouch( false );
			setChargementEnTacheDeFond( false );
			setOrientationExif( false );
			setParamAnimation( 1, 1, false, 300, true, false );
			setAnimationInitiale( false );
			setTauxParallaxe( 0, 0 );
			setPresenceLibelle( false );
			setStyleLibelle( 2960685, creerPolice_GEN( "Trebuchet MS", -8.0, 0 ), -1, 0, 8421504 );
			setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1, 6306828, 0, -1, 2.0, 2.0, 0, 1 ), 0, 0, 0, 0 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				// Horizontally centred in both layouts: 132+56/2 = 160, half of 320, and 268+28 =
				// 296, half of 593 rounded down.
				setPositionInitiale(132,518);
				break;
			case 1 :
				setPositionInitiale(268,775);
				break;
			}
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Opens FEN_Parametres_PV for the latest preuvevisite record, passing true, the record's
	 * idpreuvevisite and envoye fields, and a display string. With no record it only resets
	 * LIB_Derniere_lecture and opens nothing.
	 */
	class GWDBTN_Info extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 3019488839621439453L );
			setChecksum( "852219927" );
			setNom( "BTN_Info" );
			setType( 4 );
			setBulle( "" );
			setLibelle( "" );
			setMenuContextuelSysteme();
			setNote( "", "" );
			setCurseurSouris( 0 );
			setNavigable( true );
			setEtatInitial( 0 );
			appliquerAgencement(GWDFFEN_Lecture_Carte.this.getIndexAgencement( ));
			setTailleInitiale( 44,35 );
			setPlan( 0 );
			setImageEtat( 1 );
			setImageFondEtat( 5 );
			setTailleMin( 0, 0 );
			setTailleMax( 2147483647, 2147483647 );
			setVisibleInitial( true );
			setAltitude( 16 );
			setAncrageInitial( 4, 1000, 1000, 1000, 1000, 0 );
			setNumTab( 1 );
			setLettreAppel( 65535 );
			setTypeBouton( 0 );
			setTypeActionPredefinie( 0 );
			setBoutonOnOff( false );
			setTauxParallaxe( 0, 0 );
			setLibelleVAlign( 1 );
			setLibelleHAlign( 1 );
			setPresenceLibelle( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Thermo.png", 0, 2, 1, null, null, null );
			setStyleLibelleRepos( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleSurvol( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setStyleLibelleEnfonce( 16777215, creerPolice_GEN( "Roboto Light", -8.0, 0 ), 0, 8421504 );
			setCadreRepos( WDCadreFactory.creerCadre_GEN( 1, -1, -1, -1, 2.0, 2.0, 0, 1 ) );
			setCadreSurvol( WDCadreFactory.creerCadre_GEN( 1, -1, -1, -1, 2.0, 2.0, 0, 1 ) );
			setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 1, -1, -1, 16700908, 2.0, 2.0, 0, 1 ) );
			setImageFond9Images( new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 8, 8 );
			setImageFond( "", 1, 0, 1, 6 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void appliquerAgencement( int nOrientation_p )
		{
			super.appliquerAgencement(nOrientation_p);
			switch( nOrientation_p )
			{
			case 0 :
				// x is the window width minus 45 in layout 0 (320-45 = 275, ending at 319) and
				// minus 44 in layout 1 (593-44 = 549, ending at 593), so the button sits at the
				// right end of Libelle2's band.
				setPositionInitiale(275,274);
				break;
			case 1 :
				setPositionInitiale(549,297);
				break;
			}
		}

		/**
		 * Unlike init, the display string ends with a space, the date as JJ/MM/AAAA and the time
		 * as HHhMM in parentheses: prenompatient B and nompatient A give "B A " followed by the
		 * date and the bracketed time. The window is opened with ouvreSoeur, as a sibling, unlike
		 * the other windows opened from here as children.
		 */
		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// pWD_arg collects the text passed as the fourth argument; sWD_dateHeure holds the
			// optional date and time suffix.
			WDObjet pWD_arg = new WDChaineU();
			
			WDObjet sWD_dateHeure = new WDChaineU();
			
			// Preparation des argument 
			if( WDAPIHF.hLitDernier( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite") ).getBoolean() ) {
				// An invalid date leaves the suffix empty, so the argument is only the two names.
				if( WDAPIDate.dateValide( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date") ).getBoolean() ) {
					sWD_dateHeure.setValeur( new WDChaineU(" ").opPlus(WDAPIDate.dateVersChaine( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"), "JJ/MM/AAAA" )).opPlus(" (").opPlus(WDAPIDate.heureVersChaine( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"), "HHhMM" )).opPlus(")") );
				} else {
					sWD_dateHeure.setValeur( "" );
				}
				pWD_arg.setValeur( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("prenompatient").opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient")).opPlus(sWD_dateHeure) );
			} else {
				// Empty preuvevisite: the label is reset and the return keeps FEN_Parametres_PV
				// from opening, since there is no record to pass.
				mWD_LIB_Derniere_lecture.setValeur( "Pas de données" );
				return ;
			}
			// Ouvre la fenètre des paramètres des PV 
			WDAPIFenetre.ouvreSoeur( GWDPWivine_Mobile.getInstance().mWD_FEN_Parametres_PV, new WDObjet[]{new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("idpreuvevisite"), WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye"), pWD_arg} );
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Outside test mode, marks the application as locked and calls
	 * GWDCPVerrouillage.VerrouillageTermine; the next time this window gains focus, priseDeFocus
	 * opens the connexion window.
	 */
	class GWDBTN_Abandon extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 3097332794000551915L );
			setChecksum( "881731279" );
			setNom( "BTN_Abandon" );
			setType( 4 );
			setBulle( "" );
			setLibelle( "Abandon" );
			setMenuContextuelSysteme();
			setNote( "", "" );
			setCurseurSouris( 0 );
			setNavigable( true );
			setEtatInitial( 0 );
			// x -227 with width 156 puts the right edge at -71, so the whole button lies at
			// negative x, left of the window's origin; with no appliquerAgencement override this
			// holds in both layouts.
			setPositionInitiale( -227, 14 );
			setTailleInitiale( 156,48 );
			setPlan( 0 );
			setImageEtat( 1 );
			setImageFondEtat( 5 );
			setTailleMin( 0, 0 );
			setTailleMax( 2147483647, 2147483647 );
			setVisibleInitial( true );
			setAltitude( 17 );
			setAncrageInitial( 0, 1000, 1000, 1000, 1000, 0 );
			setNumTab( 2 );
			setLettreAppel( 65535 );
			setTypeBouton( 3 );
			setTypeActionPredefinie( 0 );
			setBoutonOnOff( false );
			setTauxParallaxe( 0, 0 );
			setLibelleVAlign( 1 );
			setLibelleHAlign( 1 );
			setPresenceLibelle( true );
			setImage( "", 0, 2, 1, null, null, null );
			setStyleLibelleRepos( 0, creerPolice_GEN( "Droid Sans", -9.0, 0 ), 0, 8421504 );
			setStyleLibelleSurvol( 0, creerPolice_GEN( "Droid Sans", -9.0, 0 ), 0, 8421504 );
			setStyleLibelleEnfonce( 0, creerPolice_GEN( "Droid Sans", -9.0, 0 ), 0, 8421504 );
			setCadreRepos( WDCadreFactory.creerCadre_GEN( 2, 1644825, 0, 13553358, 2.0, 2.0, 1, 1 ) );
			setCadreSurvol( WDCadreFactory.creerCadre_GEN( 2, 1644825, 0, 13553358, 2.0, 2.0, 1, 1 ) );
			setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 2, 1644825, 0, 13553358, 2.0, 2.0, 1, 1 ) );
			setImageFond9Images( new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9 );
			setImageFond( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Gabarits\\WM\\150 ActivAndroid 2\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10", 1, 0, 1, 1 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// In test mode the click does nothing beyond the base handler.
			if( ! WDAPIVM.enModeTest().getBoolean() ) {
				// Marque l'application comme verrouillée
				GWDPWivine_Mobile.getInstance().vWD_gbApplicationVerouillee.setValeur( true );
				
				//Verrouiller l'application
				GWDCPVerrouillage.VerrouillageTermine();
			}
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Main menu with three options, registered in numero order 1, 2, 3 by initialiserSousObjets;
	 * none of them is hidden by the Menu parameter that fWD_afficheMenu applies to the matching
	 * buttons.
	 */
	class GWDM_Menu extends WDMenuPrincipal
	{
		/**
		 * Options are built as field initialisers, so they exist before initialiserObjet calls
		 * initialiserSousObjets.
		 */
		public GWDMOPT_Menu mWD_OPT_Menu = new GWDMOPT_Menu(true);
		public GWDMOPT_Historique mWD_OPT_Historique = new GWDMOPT_Historique(true);
		public GWDMOPT_Envoi_vers_Wivine mWD_OPT_Envoi_vers_Wivine = new GWDMOPT_Envoi_vers_Wivine(true);

		@Override
		public void initialiserSousObjets()
		{
			mWD_OPT_Menu.initialiserObjet();
			ajouterMenu( mWD_OPT_Menu );
	
			mWD_OPT_Historique.initialiserObjet();
			ajouterMenu( mWD_OPT_Historique );
	
			mWD_OPT_Envoi_vers_Wivine.initialiserObjet();
			ajouterMenu( mWD_OPT_Envoi_vers_Wivine );
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
			setQuid( 3024189436375393722L );
			setNom( "_Menu" );
			setType( 40001 );
			setStyleOptionRepos( -150994944, -16777215, GWDFFEN_Lecture_Carte.this.creerPolice_GEN( "Tahoma", -11.0, 0 ) );
			setStyleOptionSurvol( -150994944, -16777215, GWDFFEN_Lecture_Carte.this.creerPolice_GEN( "Tahoma", -11.0, 0 ) );
			// Calls the outer window's activerEcoute, which registers the window's focus listener
			// again rather than a listener for the menu.
			GWDFFEN_Lecture_Carte.this.activerEcoute();
			// Sub-options are initialised and added only after the menu's own properties are set.
			initialiserSousObjets();
		}

		/**
		 * Second option; opens the same history window as BTN_Historique.
		 */
		class GWDMOPT_Historique extends WDOptionMenu
		{
			public GWDMOPT_Historique( boolean bOption )
			{
				super(bOption, true);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
				setConteneurMenu( GWDM_Menu.this );
				setQuid( 2976049498443437149L );
				setNom( "OPT_Historique" );
				setType( 40001 );
				setLibelle( "Historique" );
				setEtat( 0 );
				setImage( "" );
				setVisible( true );
				setCochee( false );
				setNumero( 2 );
				setAffichageDansActionBar( false );
				setIconePredefinie( -1 );
				activerEcoute();
			}

			@Override
			public void selectionOptionMenu( )
			{
				super.selectionOptionMenu();
				WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Historique_Lecture );
			}

			public void activerEcoute()
			{
				super.activerEcouteurSelectionMenu();
			}

		}

		/**
		 * First option, labelled as parameters; opens the same window as BTN_Parametres.
		 */
		class GWDMOPT_Menu extends WDOptionMenu
		{
			public GWDMOPT_Menu( boolean bOption )
			{
				super(bOption, true);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
				setConteneurMenu( GWDM_Menu.this );
				setQuid( 2976049361004058179L );
				setNom( "OPT_Menu" );
				setType( 40001 );
				setLibelle( "Paramètres" );
				setEtat( 0 );
				setImage( "" );
				setVisible( true );
				setCochee( false );
				setNumero( 1 );
				setAffichageDansActionBar( false );
				setIconePredefinie( -1 );
				activerEcoute();
			}

			@Override
			public void selectionOptionMenu( )
			{
				super.selectionOptionMenu();
				//Ouvre les paramètres
				WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Parametres_Lecture_carte );
			}

			public void activerEcoute()
			{
				super.activerEcouteurSelectionMenu();
			}

		}

		/**
		 * Third option, sending like BTN_Envoi with two differences: the version check also runs
		 * in test mode, and the single & evaluates the web service call even when vWD_gbHap is
		 * true, where its result is then ignored.
		 */
		class GWDMOPT_Envoi_vers_Wivine extends WDOptionMenu
		{
			public GWDMOPT_Envoi_vers_Wivine( boolean bOption )
			{
				super(bOption, true);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre( GWDFFEN_Lecture_Carte.this.getWDFenetreThis() );
				setConteneurMenu( GWDM_Menu.this );
				setQuid( 2976049541393251228L );
				setNom( "OPT_Envoi_vers_Wivine" );
				setType( 40001 );
				setLibelle( "Envoi vers Wivine" );
				setEtat( 0 );
				setImage( "" );
				setVisible( true );
				setCochee( false );
				setNumero( 3 );
				setAffichageDansActionBar( false );
				setIconePredefinie( -1 );
				activerEcoute();
			}

			/**
			 * On a version mismatch it shows the update message and opens the store page;
			 * otherwise, including whenever vWD_gbHap is true, it sends. Without a connection only
			 * the no-internet message appears.
			 */
			@Override
			public void selectionOptionMenu( )
			{
				super.selectionOptionMenu();
				
				// Si pas de connexion on ne peut pas envoyer les PV
				if( WDAPINet.internetConnecte().getBoolean() ) {
					//On contrôle si il n'existe pas une nouvelle version de l'application. Si c'est le cas on ne peut pas envoyer les PV vers Wivine si cette version n'est pas installée
					if( (!( GWDPWivine_Mobile.getInstance().vWD_gbHap.getBoolean() )) & ( WDWSManager.getClientWS( "WivinePV", "WivinePV" ).invoquerMethode( "VersionEnCours", null ).opDiff( WDAPIExe.exeInfo( "VERSION" ) ) ) ) {
						// The service is queried again here to fill %1, so the message shows that
						// call's result.
						WDAPIDialogue.info( WDAPIChaine.chaineConstruit( new WDChaineU("Une nouvelle mise à jour est disponible (version %1)\r\nVous ne pouvez pas envoyer vos preuves vers Wivine sans avoir fait cette mise à jour"), WDWSManager.getClientWS( "WivinePV", "WivinePV" ).invoquerMethode( "VersionEnCours", null ) ).getString() );
						WDAPIDivers.appliOuvreFiche();
					} else {
						// Envoi vers Wivine
						GWDCPPreuveVisite.fWD_envoiVersWivine2();
					}
				} else {
					WDAPIDialogue.info( "Vous n\'êtes pas connecté a internet" );
				}
			}

			public void activerEcoute()
			{
				super.activerEcouteurSelectionMenu();
			}

		}

	}

	/**
	 * getProjet and getEnsemble both return the project singleton, the object that also holds the
	 * shared flags and the other windows.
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
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
	return "$GABID:514F70455518EC71$";
	}

	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	@Override
	public int getModeContexteHF()
	{
		return 1;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
	return true;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
	return false;
	}

	@Override
	public int getModeActionBar()
	{
	return 0;
	}

	@Override
	public boolean isMaximisee()
	{
	return true;
	}

	@Override
	public boolean isThemeDark()
	{
	return false;
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
	return false;
	}

	/**
	 * Activity wrapper for the platform; getFenetre returns the window instance held by the
	 * project singleton, so the activity and the rest of the application work on the same window
	 * object and its state.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPWivine_Mobile.getInstance().mWD_FEN_Lecture_Carte;
		}

	}

}
