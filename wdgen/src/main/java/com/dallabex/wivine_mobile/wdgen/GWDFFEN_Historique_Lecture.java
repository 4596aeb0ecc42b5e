/*
 * Lists every visit proof from newest to oldest, and lets the user resend a proof that was already
 * sent or delete a proof. fWD_remplirListe rebuilds the list on opening and after each button
 * action. Each row stores its idpreuvevisite, and fWD_idSelectionne returns it for the selected
 * row, or 0 when no row is selected. Both buttons look the record up again by that id before
 * acting, since the list is filled once and the record may have changed or disappeared since then.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.liste.WDListe;

/**
 * Historique des preuves de visite : une ligne par preuve, la plus récente en haut. La valeur
 * mémorisée de chaque ligne est l'idpreuvevisite de la preuve.
 */
public class GWDFFEN_Historique_Lecture extends WDFenetre
{
	/**
	 * These fields stay null until creerChamps runs, and initialiserObjet dereferences them.
	 */
	public GWDLSV_Historique mWD_LSV_Historique;
	public GWDBTN_Renvoyer mWD_BTN_Renvoyer;
	public GWDBTN_Supprimer mWD_BTN_Supprimer;

	/**
	 * Remplit la liste avec toutes les preuves de visite, de la plus récente (idpreuvevisite le plus
	 * grand) à la plus ancienne.
	 */
	public void fWD_remplirListe( ) {
		initExecProcLocale("RemplirListe") ;
		try
		{
			WDObjet sWD_ligne = new WDChaineU();
			
			// listeAjoute appends, so the list is cleared first to avoid duplicate rows.
			WDAPIListe.listeSupprimeTout( mWD_LSV_Historique );
			// hLitDernier followed by hLitPrecedent walks idpreuvevisite in descending order. An
			// empty file skips the loop and leaves the list empty.
			WDAPIHF.hLitDernier( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite") );
			while( WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite") ).getBoolean() == false ) {
				// JJ/MM/AAAA HH:MM Prénom Nom – Envoyée / – À envoyer [– Erreur : …]
				sWD_ligne.setValeur( "" );
				// The date is added only when it is valid. Otherwise the row starts with the time,
				// or with the patient's name.
				if( WDAPIDate.dateValide( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date") ).getBoolean() ) {
					sWD_ligne.setValeur( WDAPIDate.dateVersChaine( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"), "JJ/MM/AAAA" ).opPlus(" ") );
				}
				// A blank time is skipped rather than formatted.
				if( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure").getString().trim().length() > 0 ) {
					sWD_ligne.setValeur( sWD_ligne.opPlus(WDAPIDate.heureVersChaine( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"), "HH:MM" )).opPlus(" ") );
				}
				// Example: with prenompatient A, nompatient B, an invalid date, a blank time and
				// envoye false, the row reads "A B – À envoyer".
				sWD_ligne.setValeur( sWD_ligne.opPlus(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("prenompatient")).opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient")) );
				if( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").getBoolean() ) {
					sWD_ligne.setValeur( sWD_ligne.opPlus(" – Envoyée") );
				} else {
					sWD_ligne.setValeur( sWD_ligne.opPlus(" – À envoyer") );
				}
				// A non-blank erreurdetail is appended whatever the envoye flag, for example "… –
				// Envoyée – Erreur : X".
				if( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail").getString().trim().length() > 0 ) {
					sWD_ligne.setValeur( sWD_ligne.opPlus(" – Erreur : ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")) );
				}
				// The stored value is a copy of the id: the record field changes with the next read.
				WDAPIListe.listeAjoute( mWD_LSV_Historique, sWD_ligne.getString(), new WDEntier8( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("idpreuvevisite").getLong() ) );
				// Moves to the previous id. Reading past the first record ends the loop through
				// hEnDehors.
				WDAPIHF.hLitPrecedent( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite") );
			}
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	/**
	 * Renvoie l'idpreuvevisite de la ligne sélectionnée, 0 quand aucune ligne ne l'est.
	 */
	public WDObjet fWD_idSelectionne( ) {
		initExecProcLocale("IdSelectionne") ;
		try
		{
			// No selected row (listeSelect below 1) gives 0, and callers test the result with
			// opInf(1).
			if( WDAPIListe.listeSelect( mWD_LSV_Historique ).opInf( 1 ) ) {
				return new WDEntier8( 0 );
			}
			// Returns the value stored for the row by listeAjoute in fWD_remplirListe.
			return new WDEntier8( mWD_LSV_Historique.getLong() );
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
		// The list starts empty, so it is first filled here on opening.
		fWD_remplirListe();
	}

	@Override
	protected void creerChamps()
	{
		mWD_LSV_Historique = new GWDLSV_Historique();
		mWD_BTN_Renvoyer = new GWDBTN_Renvoyer();
		mWD_BTN_Supprimer = new GWDBTN_Supprimer();
	}

	@Override
	public void initialiserObjet()
	{
		setNom( "FEN_Historique_Lecture" );
		setType( 1 );
		setCouleurFond( 16777215 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320,568 );
		setTitre( "Historique" );
		setVisibleInitial( true );
		activerEcoute();
	
		mWD_LSV_Historique.initialiserObjet();
		ajouter( "LSV_Historique", mWD_LSV_Historique );
	
		mWD_BTN_Renvoyer.initialiserObjet();
		ajouter( "BTN_Renvoyer", mWD_BTN_Renvoyer );
	
		mWD_BTN_Supprimer.initialiserObjet();
		ajouter( "BTN_Supprimer", mWD_BTN_Supprimer );
	
		terminerInitialisation();
	}

	class GWDLSV_Historique extends WDListe
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Historique_Lecture.this.getWDFenetreThis() );
			setNom( "LSV_Historique" );
			setType( 5 );
			setLibelle( "" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 8 );
			setTailleInitiale( 304,476 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * The list has no listener. Its selection is only read when a button is clicked.
		 */
		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDBTN_Renvoyer extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Historique_Lecture.this.getWDFenetreThis() );
			setNom( "BTN_Renvoyer" );
			setType( 4 );
			setLibelle( "Renvoyer" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 492 );
			setTailleInitiale( 148,56 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\BTN_W_03.png", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			WDObjet nWD_id = new WDEntier8();
			
			// The id is copied into a local WDEntier8, which is what the later searches use.
			nWD_id.setValeur( GWDFFEN_Historique_Lecture.this.fWD_idSelectionne() );
			if( nWD_id.opInf( 1 ) ) {
				WDAPIDialogue.info( "Veuillez sélectionner une preuve de visite" );
				return ;
			}
			// The record is searched for again by id. hTrouve then reports whether it still
			// exists.
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"), nWD_id, 524288L );
			if( ! WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite") ).getBoolean() ) {
				// The record has gone since the list was filled. Refreshing removes the stale row,
				// and nothing is sent.
				GWDFFEN_Historique_Lecture.this.fWD_remplirListe();
				return ;
			}
			// Only a proof that was already sent can be sent again; the others go with the
			// next normal sending.
			if( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").getBoolean() == false ) {
				WDAPIDialogue.info( "Cette preuve n'a pas encore été envoyée", new String[]{ "Elle sera envoyée lors du prochain envoi vers Wivine" } );
				return ;
			}
			// Asks question 0 itself before sending.
			GWDCPPreuveVisite.fWD_renvoiPreuve2( nWD_id, new WDBooleen(true) );
			// Refreshed so the row shows the proof's status and error after the resend.
			GWDFFEN_Historique_Lecture.this.fWD_remplirListe();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	class GWDBTN_Supprimer extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Historique_Lecture.this.getWDFenetreThis() );
			setNom( "BTN_Supprimer" );
			setType( 4 );
			setLibelle( "Supprimer" );
			setEtatInitial( 0 );
			setPositionInitiale( 164, 492 );
			setTailleInitiale( 148,56 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Delete.png?E5", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			WDObjet nWD_id = new WDEntier8();
			
			// The selection is checked here, before question 2 is asked.
			nWD_id.setValeur( GWDFFEN_Historique_Lecture.this.fWD_idSelectionne() );
			if( nWD_id.opInf( 1 ) ) {
				WDAPIDialogue.info( "Veuillez sélectionner une preuve de visite" );
				return ;
			}
			// Question 2: "ATTENTION OPERATION IRREVERSIBLE ! ..." (1 = Oui, 2 = Annuler)
			if( WDAPIDialogue.dialogue( 2 ).opEgal( 1 ) ) {
				// The proof is deleted only when the search finds it.
				WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"), nWD_id, 524288L );
				if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite") ).getBoolean() ) {
					WDAPIHF.hSupprime( WDAPIHF.getFichierSansCasseNiAccent("preuvevisite") );
				}
				// The proof's readings go with it.
				WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"), nWD_id, 524288L );
				if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") ).getBoolean() ) {
					WDAPIHF.hSupprime( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") );
				}
				// Rebuilds the list without the deleted row. This fWD_remplirListe restores no
				// selection.
				GWDFFEN_Historique_Lecture.this.fWD_remplirListe();
			}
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
