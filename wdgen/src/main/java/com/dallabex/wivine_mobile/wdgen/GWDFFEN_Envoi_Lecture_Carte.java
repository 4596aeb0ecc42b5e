/*
 * Shows the sending status of visit proofs and lets the user send them. fWD_afficheEtat fills both
 * labels from the REQ_DernierEnvoiLecture query and from a full scan of preuvevisite. It runs from
 * init when the window opens and again after each send from the button, so the figures include the
 * send that just ran. The sending itself is left to GWDCPPreuveVisite.fWD_envoiVersWivine2.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Envoi des preuves de visite vers Wivine : date du dernier envoi, nombre de preuves à envoyer et
 * bouton d'envoi. Aucune fenêtre ne l'ouvre ; elle est déclarée sous son nom dans le projet.
 */
public class GWDFFEN_Envoi_Lecture_Carte extends WDFenetre
{
	public GWDLIB_DernierEnvoi mWD_LIB_DernierEnvoi;
	public GWDLIB_AEnvoyer mWD_LIB_AEnvoyer;
	public GWDBTN_Envoyer mWD_BTN_Envoyer;

	/**
	 * Met à jour les deux libellés : date du dernier envoi (REQ_DernierEnvoiLecture) et nombre de
	 * preuves pas encore envoyées.
	 */
	public void fWD_afficheEtat( ) {
		// Paired with finExecProcLocale in the finally block, so the local procedure context is
		// closed even if a read throws.
		initExecProcLocale("AfficheEtat") ;
		try
		{
			WDObjet nWD_nbAEnvoyer = new WDEntier4();
			
			// Dernier envoi
			mWD_LIB_DernierEnvoi.setValeur( "Aucun envoi" );
			// The default text stays unless three things hold: the query executes, hLitPremier
			// lands on a row (hEnDehors false), and that row's date is valid. Any failure along
			// the way leaves "Aucun envoi".
			if( WDAPIHF.hExecuteRequete( WDAPIHF.getRequeteSansCasseNiAccent("REQ_DernierEnvoiLecture"), new WDEntier4(0), new WDObjet[]{} ).getBoolean() ) {
				WDAPIHF.hLitPremier( WDAPIHF.getRequeteSansCasseNiAccent("REQ_DernierEnvoiLecture") );
				if( WDAPIHF.hEnDehors( WDAPIHF.getRequeteSansCasseNiAccent("REQ_DernierEnvoiLecture") ).getBoolean() == false ) {
					if( WDAPIDate.dateValide( WDAPIHF.getRequeteSansCasseNiAccent("REQ_DernierEnvoiLecture").getRubriqueSansCasseNiAccent("date") ).getBoolean() ) {
						// The date is shown as JJ/MM/AAAA after the "Dernier envoi : " prefix.
						mWD_LIB_DernierEnvoi.setValeur( new WDChaineU("Dernier envoi : ").opPlus(WDAPIDate.dateVersChaine( WDAPIHF.getRequeteSansCasseNiAccent("REQ_DernierEnvoiLecture").getRubriqueSansCasseNiAccent("date"), "JJ/MM/AAAA" )) );
					}
				}
			}
			
			// Preuves à envoyer
			nWD_nbAEnvoyer.setValeur( 0 );
			// Reads every record in idpreuvevisite order, and hLitSuivant advances until hEnDehors
			// reports the end. An empty file skips the loop and leaves the count at 0.
			WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite") );
			while( WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite") ).getBoolean() == false ) {
				// Only records whose envoye flag is false are counted.
				if( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").getBoolean() == false ) {
					nWD_nbAEnvoyer.opInc();
				}
				WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite") );
			}
			// The count is joined to the text. Example: 5 records with 2 already sent gives "3
			// preuve(s) à envoyer".
			mWD_LIB_AEnvoyer.setValeur( nWD_nbAEnvoyer.opPlus(new WDChaineU(" preuve(s) à envoyer")) );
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
		// Forwards the parameters received at opening to the base class. Nothing in this window
		// reads them.
		super.declarerGlobale( tab, i, 0 ) ;
	
		if( tab != null )
		{
			i += tab.length;
		}
	}

	@Override
	public void init()
	{
		super.init();
		// The labels start empty, so they only get content here on opening.
		fWD_afficheEtat();
	}

	@Override
	protected void creerChamps()
	{
		mWD_LIB_DernierEnvoi = new GWDLIB_DernierEnvoi();
		mWD_LIB_AEnvoyer = new GWDLIB_AEnvoyer();
		mWD_BTN_Envoyer = new GWDBTN_Envoyer();
	}

	@Override
	public void initialiserObjet()
	{
		setNom( "FEN_Envoi_Lecture_Carte" );
		setType( 1 );
		setCouleurFond( 16777215 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320,568 );
		setTitre( "Envoi vers Wivine" );
		setVisibleInitial( true );
		// Listening is enabled for the window itself before its fields are configured and added.
		activerEcoute();
	
		mWD_LIB_DernierEnvoi.initialiserObjet();
		ajouter( "LIB_DernierEnvoi", mWD_LIB_DernierEnvoi );
	
		mWD_LIB_AEnvoyer.initialiserObjet();
		ajouter( "LIB_AEnvoyer", mWD_LIB_AEnvoyer );
	
		mWD_BTN_Envoyer.initialiserObjet();
		ajouter( "BTN_Envoyer", mWD_BTN_Envoyer );
	
		terminerInitialisation();
	}

	class GWDLIB_DernierEnvoi extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Envoi_Lecture_Carte.this.getWDFenetreThis() );
			setNom( "LIB_DernierEnvoi" );
			setType( 3 );
			// The label starts empty. fWD_afficheEtat writes its text.
			setLibelle( "" );
			setEtatInitial( 0 );
			setPositionInitiale( 16, 16 );
			setTailleInitiale( 288,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_AEnvoyer extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Envoi_Lecture_Carte.this.getWDFenetreThis() );
			setNom( "LIB_AEnvoyer" );
			setType( 3 );
			setLibelle( "" );
			setEtatInitial( 0 );
			setPositionInitiale( 16, 56 );
			setTailleInitiale( 288,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDBTN_Envoyer extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Envoi_Lecture_Carte.this.getWDFenetreThis() );
			setNom( "BTN_Envoyer" );
			setType( 4 );
			setLibelle( "Envoyer vers Wivine" );
			setEtatInitial( 0 );
			setPositionInitiale( 40, 112 );
			setTailleInitiale( 240,64 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\BTN_W_03.png", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// Envoi de toutes les preuves pas encore envoyées
			GWDCPPreuveVisite.fWD_envoiVersWivine2();
			// Recomputed right after the send, so the label shows a count that takes the send into
			// account.
			GWDFFEN_Envoi_Lecture_Carte.this.fWD_afficheEtat();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	@Override
	public WDProjet getProjet()
	{
		// getProjet and getEnsemble both return the same project singleton.
		return GWDPWivine_Mobile.getInstance();
	}
   
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPWivine_Mobile.getInstance();
	}

}
