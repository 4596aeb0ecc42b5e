/*
 * Builds the lock screen: a label and two buttons on a 320 by 568 window, created in creerChamps
 * and then configured and attached in initialiserObjet. Both buttons hand control to
 * GWDCPVerrouillage: the visible one unlocks, and the off-screen one leaves the screen while the
 * application stays locked. The window keeps no state of its own.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Fenêtre de connexion : affichée par-dessus la fenêtre principale tant que l'application est
 * verrouillée (gbApplicationVérouillée). Il n'y a pas de mot de passe : le bouton déverrouille.
 */
public class GWDFFEN_Connexion extends WDFenetre
{
	/**
	 * These fields stay null until creerChamps runs, and initialiserObjet and init dereference
	 * them.
	 */
	public GWDLIB_Verrouillee mWD_LIB_Verrouillee;
	public GWDBTN_Deverrouiller mWD_BTN_Deverrouiller;
	public GWDBTN_Abandon mWD_BTN_Abandon;

	@Override
	public void init()
	{
		// Needs mWD_LIB_Verrouillee to exist already, so creerChamps must have run before init.
		super.init();
		// Texte blanc sur le fond violet de l'application
		mWD_LIB_Verrouillee.setProp( EWDPropriete.PROP_COULEUR, 16777215 );
	}

	@Override
	protected void creerChamps()
	{
		// Only instantiates the three fields. initialiserObjet configures them and dereferences
		// them, so it depends on this having run first.
		mWD_LIB_Verrouillee = new GWDLIB_Verrouillee();
		mWD_BTN_Deverrouiller = new GWDBTN_Deverrouiller();
		mWD_BTN_Abandon = new GWDBTN_Abandon();
	}

	@Override
	public void initialiserObjet()
	{
		setNom( "FEN_Connexion" );
		setCouleurFond( 5191227 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320, 568 );
		setTitre( "Connexion" );
		setVisibleInitial( true );

		// Each field is configured before it is added, under the same name it gives itself in
		// setNom.
		mWD_LIB_Verrouillee.initialiserObjet();
		ajouter( "LIB_Verrouillee", mWD_LIB_Verrouillee );

		mWD_BTN_Deverrouiller.initialiserObjet();
		ajouter( "BTN_Deverrouiller", mWD_BTN_Deverrouiller );

		mWD_BTN_Abandon.initialiserObjet();
		ajouter( "BTN_Abandon", mWD_BTN_Abandon );

		// Called only after the three ajouter calls, once every field is attached.
		terminerInitialisation();
	}

	class GWDLIB_Verrouillee extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Connexion.this.getWDFenetreThis() );
			setNom( "LIB_Verrouillee" );
			setLibelle( "Application verrouillée" );
			setCadrageHorizontal( 1 );
			setCadrageVertical( 1 );
			setEtatInitial( 0 );
			setPositionInitiale( 20, 190 );
			setTailleInitiale( 280, 40 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * The label reacts to nothing, so this empty override makes the activerEcoute call in
		 * initialiserObjet register no listener.
		 */
		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDBTN_Deverrouiller extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Connexion.this.getWDFenetreThis() );
			setNom( "BTN_Deverrouiller" );
			setLibelle( "Déverrouiller" );
			setEtatInitial( 0 );
			setPositionInitiale( 60, 250 );
			setTailleInitiale( 200, 64 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Unlock.png?E2", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			// The base click handling runs first, then the unlock.
			super.clicSurBoutonGauche();
			// Déverrouille l'application (ferme cette fenêtre ou ouvre la fenêtre principale)
			GWDCPVerrouillage.fWD_verrouillageDeverrouille();
		}

		@Override
		public void activerEcoute()
		{
			// Only click events are listened to, which matches the single clicSurBoutonGauche
			// handler.
			super.activerEcouteurClic();
		}

	}

	class GWDBTN_Abandon extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Connexion.this.getWDFenetreThis() );
			setNom( "BTN_Abandon" );
			setLibelle( "Abandon" );
			setEtatInitial( 0 );
			// Hors de la zone visible, comme celui de la fenêtre principale : il répond à la touche Retour
			setPositionInitiale( -227, 14 );
			setTailleInitiale( 156, 48 );
			setVisibleInitial( true );
			setTypeBouton( 3 );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// Retour vers l'écran d'accueil : l'application reste verrouillée
			GWDCPVerrouillage.VerrouillageTermine();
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
