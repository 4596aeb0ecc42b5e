/*
 * Lets the user delete a period of visit proofs by typing a start and an end date and pressing the
 * delete button. The click handler converts both texts to dates and rejects an invalid start, an
 * invalid end or a start after the end, each with an error dialog. Only after a yes to a
 * confirmation question does it run the deletion query with the two dates as parameters. The
 * window closes on success and stays open on failure. `creerChamps` builds the three controls, and
 * `initialiserObjet` dereferences them, so it relies on `creerChamps` having run first.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * Suppression des preuves de visite d'une période (date de passage comprise entre Du et Au,
 * bornes incluses) par la requête REQ_Supprimer_periode_preuve.
 */
public class GWDFFEN_Suppression_periode extends WDFenetre
{
	/**
	 * The three controls of the window: created in `creerChamps`, configured in
	 * `initialiserObjet`, and the two date fields are read by the button's click handler.
	 */
	public GWDSAI_Du mWD_SAI_Du;
	public GWDSAI_Au mWD_SAI_Au;
	public GWDBTN_Supprimer mWD_BTN_Supprimer;

	@Override
	protected void creerChamps()
	{
		mWD_SAI_Du = new GWDSAI_Du();
		mWD_SAI_Au = new GWDSAI_Au();
		mWD_BTN_Supprimer = new GWDBTN_Supprimer();
	}

	@Override
	public void initialiserObjet()
	{
		setNom( "FEN_Suppression_période" );
		setCouleurFond( 15985647 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320, 568 );
		setTitre( "Suppression d'une période" );
		setVisibleInitial( true );

		// Each control is initialised before it is added under its name, and the window's own
		// `terminerInitialisation` comes only after all three are added.
		mWD_SAI_Du.initialiserObjet();
		ajouter( "SAI_Du", mWD_SAI_Du );

		mWD_SAI_Au.initialiserObjet();
		ajouter( "SAI_Au", mWD_SAI_Au );

		mWD_BTN_Supprimer.initialiserObjet();
		ajouter( "BTN_Supprimer", mWD_BTN_Supprimer );

		terminerInitialisation();
	}

	class GWDSAI_Du extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the control to the enclosing window instance, the same step each of the
			// three controls takes.
			setFenetre( GWDFFEN_Suppression_periode.this.getWDFenetreThis() );
			setNom( "SAI_Du" );
			setLibelle( "Du (JJ/MM/AAAA)" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 16 );
			setTailleInitiale( 300, 54 );
			setVisibleInitial( true );
			// `activerEcoute` is empty for this field, so the call registers no listener.
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Empty override: the date fields react to no event, and only the button's click does any
		 * work.
		 */
		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_Au extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Suppression_periode.this.getWDFenetreThis() );
			setNom( "SAI_Au" );
			setLibelle( "Au (JJ/MM/AAAA)" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 80 );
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

	class GWDBTN_Supprimer extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Suppression_periode.this.getWDFenetreThis() );
			setNom( "BTN_Supprimer" );
			setLibelle( "Supprimer" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 150 );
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
			// Both texts are converted before any check, so the end date is parsed even when the
			// start date will be rejected.
			WDObjet dWD_Du = new WDDate();
			WDObjet dWD_Au = new WDDate();

			// "" : le texte saisi n'est pas une date
			dWD_Du.setValeur( WDAPIDate.chaineVersDate( mWD_SAI_Du ) );
			dWD_Au.setValeur( WDAPIDate.chaineVersDate( mWD_SAI_Au ) );
			// The checks run in a fixed order (start, end, then the order of the two); the first
			// one that fails shows its message and returns before any question or deletion.
			if( dWD_Du.opEgal( "" ) || ! WDAPIDate.dateValide( dWD_Du ).getBoolean() ) {
				WDAPIDialogue.erreur( "La date de début n'est pas valide (JJ/MM/AAAA)." );
				return ;
			}
			if( dWD_Au.opEgal( "" ) || ! WDAPIDate.dateValide( dWD_Au ).getBoolean() ) {
				WDAPIDialogue.erreur( "La date de fin n'est pas valide (JJ/MM/AAAA)." );
				return ;
			}
			// The comparison is strict, so the same day typed in both fields passes and deletes a
			// single day's proofs.
			if( dWD_Du.opSup( dWD_Au ) ) {
				WDAPIDialogue.erreur( "La date de début doit précéder la date de fin." );
				return ;
			}

			// Question 4 : "ATTENTION OPERATION IRREVERSIBLE ! ... supprimer la période sélectionnée ?"
			if( WDAPIDialogue.dialogue( 4 ).opEgal( 1 ) ) {
				// Du and Au are passed in that order as the query's two parameters. On failure the
				// window stays open with both entries kept, so the user can try again.
				if( WDAPIHF.hExecuteRequete( WDAPIHF.getRequeteSansCasseNiAccent("REQ_Supprimer_periode_preuve"), new WDEntier4(0), new WDObjet[]{dWD_Du, dWD_Au} ).getBoolean() ) {
					WDAPIDialogue.info( "Les preuves de visite de la période ont été supprimées." );
					WDAPIFenetre.ferme();
				} else {
					WDAPIDialogue.erreur( "La suppression des preuves de visite a échoué." );
				}
			}
		}

		@Override
		public void activerEcoute()
		{
			// Of the three controls, only the button registers a listener, and it routes taps to
			// `clicSurBoutonGauche`.
			super.activerEcouteurClic();
		}

	}

	@Override
	public WDProjet getProjet()
	{
		// `getProjet` and `getEnsemble` both return the same project singleton.
		return GWDPWivine_Mobile.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPWivine_Mobile.getInstance();
	}

}
