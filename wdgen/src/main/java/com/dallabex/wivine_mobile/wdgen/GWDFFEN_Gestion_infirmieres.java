/*
 * Manages the records of the infirmiere file through one list and four buttons. fWD_remplirListe
 * rebuilds the list from the file. It runs on opening, when the child edit window closes, and
 * after an activation or a deletion. fWD_idSelectionne is the shared guard that Modifier, Activer
 * and Supprimer call first, and each of them stops when it returns 0 or less. Adding and editing
 * go through FEN_Infirmière, opened as a child window with an id. Activation and deletion write to
 * the file directly.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.liste.WDListe;

/**
 * Gestion des infirmières : liste "nom prénom – INAMI" (la valeur de chaque ligne est
 * idinfirmiere), ajout et modification dans FEN_Infirmière, activation et suppression.
 */
public class GWDFFEN_Gestion_infirmieres extends WDFenetre
{
	/**
	 * These fields stay null until creerChamps runs, and initialiserObjet dereferences them.
	 */
	public GWDLSV_Infirmieres mWD_LSV_Infirmieres;
	public GWDBTN_Ajouter mWD_BTN_Ajouter;
	public GWDBTN_Modifier mWD_BTN_Modifier;
	public GWDBTN_Activer mWD_BTN_Activer;
	public GWDBTN_Supprimer mWD_BTN_Supprimer;

	/**
	 * Remplit la liste avec toutes les infirmières, dans l'ordre de leur identifiant. La ligne
	 * sélectionnée avant le remplissage est resélectionnée quand elle existe encore.
	 */
	public void fWD_remplirListe( ) {
		initExecProcLocale("RemplirListe") ;
		try
		{
			WDObjet nWD_Selection = new WDEntier4();
			WDObjet sWD_Ligne = new WDChaineU();

			// The selected row number is saved before the list is cleared, so it can be reapplied
			// after the refill.
			nWD_Selection.setValeur( WDAPIListe.listeSelect( mWD_LSV_Infirmieres ) );
			WDAPIListe.listeSupprimeTout( mWD_LSV_Infirmieres );

			// Walks the file in ascending idinfirmiere order. An empty file skips the loop and
			// leaves the list empty.
			WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("idinfirmiere") );
			while( ! WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") ).getBoolean() ) {
				// "Dupont Marie – 12345678901" et " (active)" pour l'infirmière active
				sWD_Ligne.setValeur( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("nom").opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("prenom")).opPlus(" \u2013 ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("inami")) );
				// Only records whose activee flag is true get the " (active)" suffix.
				if( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("activee").getBoolean() ) {
					sWD_Ligne.setValeur( sWD_Ligne.opPlus(" (active)") );
				}
				// The row keeps a copy of idinfirmiere as a WDEntier8, taken while the record is
				// current. fWD_idSelectionne reads it back with getLong.
				WDAPIListe.listeAjoute( mWD_LSV_Infirmieres, sWD_Ligne.getString(), new WDEntier8( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("idinfirmiere").getLong() ) );
				WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("idinfirmiere") );
			}

			// Reselects by row position, not by id, and only when the old position still lies
			// between 1 and the new row count. Example: row 3 was selected and the list now has 2
			// rows, so nothing is selected. Row 2 was selected and there are 4 rows, so row 2 is
			// selected again.
			if( nWD_Selection.opSup( 0 ) && nWD_Selection.opInfEgal( WDAPIListe.listeOccurrence( mWD_LSV_Infirmieres ) ) ) {
				WDAPIListe.listeSelectPlus( mWD_LSV_Infirmieres, nWD_Selection.getInt() );
			}
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	/**
	 * Identifiant de l'infirmière sélectionnée, 0 (avec un message) quand aucune ligne n'est
	 * sélectionnée.
	 */
	public long fWD_idSelectionne( ) {
		initExecProcLocale("IdSélectionné") ;
		try
		{
			// The || stops at the first true test. Either no row is selected (listeSelect at most
			// 0) or the selected row stores a value of 0 or less, and both cases show the message
			// and return 0.
			if( WDAPIListe.listeSelect( mWD_LSV_Infirmieres ).opInfEgal( 0 ) || mWD_LSV_Infirmieres.getLong() <= 0 ) {
				WDAPIDialogue.info( "Veuillez sélectionner une infirmière dans la liste" );
				return 0;
			}
			return mWD_LSV_Infirmieres.getLong();
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	@Override
	public void init()
	{
		super.init();
		// The list starts empty, so it is first filled here on opening.
		fWD_remplirListe();
	}

	/**
	 * FEN_Infirmière vient de se fermer : la liste est relue.
	 */
	@Override
	public void fermetureFenetreFille( )
	{
		// Ajouter and Modifier only open the child window and never refresh the list themselves.
		// This is where the list picks up what was added or edited.
		super.fermetureFenetreFille();
		fWD_remplirListe();
	}

	@Override
	protected void creerChamps()
	{
		// Only instantiates the fields. Their properties are set later, in initialiserObjet.
		mWD_LSV_Infirmieres = new GWDLSV_Infirmieres();
		mWD_BTN_Ajouter = new GWDBTN_Ajouter();
		mWD_BTN_Modifier = new GWDBTN_Modifier();
		mWD_BTN_Activer = new GWDBTN_Activer();
		mWD_BTN_Supprimer = new GWDBTN_Supprimer();
	}

	@Override
	public void initialiserObjet()
	{
		setNom( "FEN_Gestion_infirmières" );
		setCouleurFond( 15985647 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320, 568 );
		setTitre( "Infirmières" );
		setVisibleInitial( true );

		mWD_LSV_Infirmieres.initialiserObjet();
		ajouter( "LSV_Infirmieres", mWD_LSV_Infirmieres );

		mWD_BTN_Ajouter.initialiserObjet();
		ajouter( "BTN_Ajouter", mWD_BTN_Ajouter );

		mWD_BTN_Modifier.initialiserObjet();
		ajouter( "BTN_Modifier", mWD_BTN_Modifier );

		mWD_BTN_Activer.initialiserObjet();
		ajouter( "BTN_Activer", mWD_BTN_Activer );

		mWD_BTN_Supprimer.initialiserObjet();
		ajouter( "BTN_Supprimer", mWD_BTN_Supprimer );

		terminerInitialisation();
	}

	class GWDLSV_Infirmieres extends WDListe
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Gestion_infirmieres.this.getWDFenetreThis() );
			setNom( "LSV_Infirmieres" );
			setLibelle( "" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 10 );
			setTailleInitiale( 300, 426 );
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

	class GWDBTN_Ajouter extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Gestion_infirmieres.this.getWDFenetreThis() );
			setNom( "BTN_Ajouter" );
			setLibelle( "Ajouter" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 446 );
			setTailleInitiale( 145, 48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Nurse1.png", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// 0 : nouvelle infirmière
			WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Infirmiere, new WDObjet[]{new WDEntier4(0)} );
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	class GWDBTN_Modifier extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Gestion_infirmieres.this.getWDFenetreThis() );
			setNom( "BTN_Modifier" );
			setLibelle( "Modifier" );
			setEtatInitial( 0 );
			setPositionInitiale( 165, 446 );
			setTailleInitiale( 145, 48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Modifier1.png", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// A result of 0 means fWD_idSelectionne has already shown its message, so the click
			// just ends.
			long nWD_Id = fWD_idSelectionne();
			if( nWD_Id <= 0 ) {
				return ;
			}
			// The selected id is passed as the child window's parameter. The list is refreshed by
			// fermetureFenetreFille when that window closes.
			WDAPIFenetre.ouvreFille( GWDPWivine_Mobile.getInstance().mWD_FEN_Infirmiere, new WDObjet[]{new WDEntier4(nWD_Id)} );
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	class GWDBTN_Activer extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Gestion_infirmieres.this.getWDFenetreThis() );
			setNom( "BTN_Activer" );
			setLibelle( "Activer" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 502 );
			setTailleInitiale( 145, 48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\OK.png?E2", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// Same guard as Modifier: nothing is changed without a selected row.
			long nWD_Id = fWD_idSelectionne();
			if( nWD_Id <= 0 ) {
				return ;
			}
			// L'infirmière sélectionnée devient la seule active
			WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("idinfirmiere") );
			while( ! WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") ).getBoolean() ) {
				// True only for the chosen record. Example: ids 1, 2 and 3 with 2 active, choosing
				// 3: record 2 is set to false, record 3 to true, and record 1 stays as it is.
				boolean bWD_Active = WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("idinfirmiere").getLong() == nWD_Id;
				// Only records whose flag differs from the target are rewritten with hModifie.
				// Records already in the right state cause no write.
				if( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("activee").getBoolean() != bWD_Active ) {
					WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("activee").setValeur( bWD_Active );
					WDAPIHF.hModifie( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") );
				}
				WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("idinfirmiere") );
			}
			// Rebuilds the rows so the " (active)" marks move. The selected position is kept by
			// fWD_remplirListe.
			fWD_remplirListe();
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
			setFenetre( GWDFFEN_Gestion_infirmieres.this.getWDFenetreThis() );
			setNom( "BTN_Supprimer" );
			setLibelle( "Supprimer" );
			setEtatInitial( 0 );
			setPositionInitiale( 165, 502 );
			setTailleInitiale( 145, 48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Delete.png?E5", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// Without a selected row, no question is asked and nothing is deleted.
			long nWD_Id = fWD_idSelectionne();
			if( nWD_Id <= 0 ) {
				return ;
			}
			// Question 1 : "Etes vous certain de vouloir supprimer définitivement cette infirmière ?"
			if( WDAPIDialogue.dialogue( 1 ).opEgal( 1 ) ) {
				// Looks the record up by id again. If it is already gone, hTrouve is false and
				// nothing is deleted, but the list is still rebuilt.
				WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("idinfirmiere"), new WDEntier8(nWD_Id), 524288L );
				if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") ).getBoolean() ) {
					WDAPIHF.hSupprime( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") );
				}
				// Plus de sélection après la suppression
				WDAPIListe.listeSupprimeTout( mWD_LSV_Infirmieres );
				// The list was emptied just before, so the selection fWD_remplirListe reads comes
				// from an empty list and the old row position is not reapplied.
				fWD_remplirListe();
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
