/*
 * Shows the app version, the device maker and whether the two eID Viewer packages are installed,
 * and offers a hidden command that toggles debug mode. Each label starts empty and sets its own
 * text in init through WDContexte.getMoiMeme(), using exeInfo or a GWDCPProcedures_JAVA helper, so
 * the values are read when the window opens. The Commande button asks for a command and, for
 * "debug", flips the project's debug flag and copies it into GWDCPVerrouillage.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Informations sur l'application et l'appareil : version, fabricant, présence d'eID Viewer et
 * d'eID Viewer Bluetooth. Le bouton Commande permet de basculer le mode debug.
 */
public class GWDFFEN_Info extends WDFenetre
{
	public GWDLIB_Version mWD_LIB_Version;
	public GWDLIB_Appareil mWD_LIB_Appareil;
	public GWDLIB_EidViewer mWD_LIB_EidViewer;
	public GWDLIB_EidViewerBT mWD_LIB_EidViewerBT;
	public GWDBTN_Commande mWD_BTN_Commande;

	@Override
	protected void creerChamps()
	{
		mWD_LIB_Version = new GWDLIB_Version();
		mWD_LIB_Appareil = new GWDLIB_Appareil();
		mWD_LIB_EidViewer = new GWDLIB_EidViewer();
		mWD_LIB_EidViewerBT = new GWDLIB_EidViewerBT();
		mWD_BTN_Commande = new GWDBTN_Commande();
	}

	@Override
	public void initialiserObjet()
	{
		// Labels are 30 high and stacked 4 pixels apart, at y 16, 50, 84 and 118. The button
		// starts at 170, 22 pixels below where the last label ends at 148.
		setNom( "FEN_Info" );
		setCouleurFond( 15985647 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320, 568 );
		setTitre( "Informations" );
		setVisibleInitial( true );

		mWD_LIB_Version.initialiserObjet();
		ajouter( "LIB_Version", mWD_LIB_Version );

		mWD_LIB_Appareil.initialiserObjet();
		ajouter( "LIB_Appareil", mWD_LIB_Appareil );

		mWD_LIB_EidViewer.initialiserObjet();
		ajouter( "LIB_EidViewer", mWD_LIB_EidViewer );

		mWD_LIB_EidViewerBT.initialiserObjet();
		ajouter( "LIB_EidViewerBT", mWD_LIB_EidViewerBT );

		mWD_BTN_Commande.initialiserObjet();
		ajouter( "BTN_Commande", mWD_BTN_Commande );

		terminerInitialisation();
	}

	class GWDLIB_Version extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Info.this.getWDFenetreThis() );
			setNom( "LIB_Version" );
			setLibelle( "" );
			setCouleur( 3355443 );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 16 );
			setTailleInitiale( 300, 30 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void init()
		{
			// The label is created empty and only gets its text here, so the text is recomputed
			// each time the window is initialised.
			super.init();
			// Affichage de la version
			WDContexte.getMoiMeme().setValeur( new WDChaineU("Version ").opPlus(WDAPIExe.exeInfo( "VERSION" )) );
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_Appareil extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Info.this.getWDFenetreThis() );
			setNom( "LIB_Appareil" );
			setLibelle( "" );
			setCouleur( 3355443 );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 50 );
			setTailleInitiale( 300, 30 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void init()
		{
			super.init();
			// Fabricant de l'appareil
			WDContexte.getMoiMeme().setValeur( new WDChaineU("Appareil : ").opPlus(GWDCPProcedures_JAVA.MarqueAppareil()) );
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_EidViewer extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Info.this.getWDFenetreThis() );
			setNom( "LIB_EidViewer" );
			setLibelle( "" );
			setCouleur( 3355443 );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 84 );
			setTailleInitiale( 300, 30 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void init()
		{
			// Any non-empty package name returned by the helper counts as installed; the name
			// itself is never displayed.
			super.init();
			// Le nom du package est vide quand eID Viewer n'est pas installé
			if( new WDChaineU(GWDCPProcedures_JAVA.GetInstalledPackage()).opDiff( "" ) ) {
				WDContexte.getMoiMeme().setValeur( "eID Viewer : installé" );
			} else {
				WDContexte.getMoiMeme().setValeur( "eID Viewer : non installé" );
			}
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_EidViewerBT extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Info.this.getWDFenetreThis() );
			setNom( "LIB_EidViewerBT" );
			setLibelle( "" );
			setCouleur( 3355443 );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 118 );
			setTailleInitiale( 300, 30 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void init()
		{
			super.init();
			// Same test, using GetInstalledPackageBT. The two labels are checked independently, so
			// any mix of installed and not installed can show.
			if( new WDChaineU(GWDCPProcedures_JAVA.GetInstalledPackageBT()).opDiff( "" ) ) {
				WDContexte.getMoiMeme().setValeur( "eID Viewer Bluetooth : installé" );
			} else {
				WDContexte.getMoiMeme().setValeur( "eID Viewer Bluetooth : non installé" );
			}
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDBTN_Commande extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Info.this.getWDFenetreThis() );
			setNom( "BTN_Commande" );
			setLibelle( "Commande" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 170 );
			setTailleInitiale( 300, 48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Parametre4.png", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			// Any answer other than 1 from the input dialog ends the handler silently, so the flag
			// changes only when a command is validated and matches.
			super.clicSurBoutonGauche();
			WDObjet sWD_Commande = new WDChaineU();

			// Question 3 : "Entrez une commande" (1 = Valider, 2 = Annuler)
			if( WDAPIDialogue.saisie( 3, sWD_Commande ).opEgal( 1 ) ) {
				// The command is trimmed, then lowercased, so " Debug " and "DEBUG" both match.
				// Anything else shows the error and leaves both flags untouched.
				if( WDAPIChaine.minuscule( WDAPIChaine.sansEspace( sWD_Commande ) ).opEgal( "debug" ) ) {
					// Bascule le mode debug du projet et celui du verrouillage ensemble
					boolean bWD_Debug = ! GWDPWivine_Mobile.vWD_gbModeDebug.getBoolean();
					// The flag is inverted from its current project value, and the same boolean
					// goes to both holders, so a second "debug" returns to the previous state.
					// Example: false becomes true and the toast says activé, and the next command
					// turns both back to false.
					GWDPWivine_Mobile.vWD_gbModeDebug.setValeur( bWD_Debug );
					GWDCPVerrouillage.gbEnModeDebuggage = bWD_Debug;
					if( bWD_Debug ) {
						WDAPIToast.toastAffiche( "Mode debug activé", 0 );
					} else {
						WDAPIToast.toastAffiche( "Mode debug désactivé", 0 );
					}
				} else {
					WDAPIDialogue.erreur( "Commande inconnue" );
				}
			}
		}

		/**
		 * Unlike the labels, this control registers a click listener in activerEcoute, which its
		 * initialiserObjet calls.
		 */
		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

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
