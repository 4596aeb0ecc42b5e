/*
 * Captures a barcode read into one text field and hands it to the proof-of-visit window. The
 * Valider button calls fWD_valideCodeBarre, which rejects an empty trimmed code and appends the
 * code with today's date and time to historiquecodebarre. It then writes the code into
 * FEN_Preuve_de_visite's card number field, sets that window's input type to 3 and closes. An
 * empty read keeps the window open with an error and writes nothing.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * Lecture du code-barres d'une vignette : le lecteur tape le code dans le champ de saisie, la
 * validation l'historise et le reporte comme numéro de carte dans FEN_Preuve_de_visite.
 */
public class GWDFFEN_Lecture_CB extends WDFenetre
{
	public GWDSAI_CodeBarre mWD_SAI_CodeBarre;
	public GWDBTN_Valider mWD_BTN_Valider;

	/**
	 * Historise le code-barres lu et le reporte dans la preuve de visite (saisie par vignette).
	 */
	public void fWD_valideCodeBarre( ) {
		// initExecProcLocale is paired with finExecProcLocale in the finally block, so the end
		// call also runs on the early return for an empty code and if any call throws.
		initExecProcLocale("ValideCodeBarre") ;
		try
		{
			WDObjet sWD_code = new WDChaineU();
			
			// trim() strips leading and trailing whitespace and control characters, so a read that
			// yields only spaces or a line break is treated as empty.
			sWD_code.setValeur( mWD_SAI_CodeBarre.getString().trim() );
			if( sWD_code.opEgal( "" ) ) {
				WDAPIDialogue.erreur( "Aucun code-barres n\'a \u00e9t\u00e9 lu : scannez la vignette du patient." );
				return ;
			}
			
			// Historique des codes-barres lus
			WDAPIHF.hRaz( WDAPIHF.getFichierSansCasseNiAccent("historiquecodebarre") );
			// The history row is reset and filled only after the emptiness check, so blank reads
			// are never logged. Date and time come from two separate calls made at save time.
			WDAPIHF.getFichierSansCasseNiAccent("historiquecodebarre").getRubriqueSansCasseNiAccent("codebarre").setValeur( sWD_code );
			WDAPIHF.getFichierSansCasseNiAccent("historiquecodebarre").getRubriqueSansCasseNiAccent("date").setValeur( WDAPIDate.dateDuJour() );
			WDAPIHF.getFichierSansCasseNiAccent("historiquecodebarre").getRubriqueSansCasseNiAccent("heure").setValeur( WDAPIDate.heureDuJour() );
			WDAPIHF.hAjoute( WDAPIHF.getFichierSansCasseNiAccent("historiquecodebarre") );
			
			// Le code devient le numéro de carte de la preuve de visite (saisie par vignette)
			GWDPWivine_Mobile.getInstance().getFEN_Preuve_de_visite().mWD_SAI_NumeroCarte.setValeur( sWD_code );
			// The other window's card number and input type are overwritten without being read
			// first, which replaces any earlier value.
			GWDPWivine_Mobile.getInstance().getFEN_Preuve_de_visite().vWD_eTypeSaisie.setValeur( 3 );
			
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
		// The window takes no parameters: the super call is told to expect 0.
		super.declarerGlobale( tab, i, 0 ) ;
	
		if( tab != null )
		{
			i += tab.length;
		}
	}

	@Override
	protected void creerChamps()
	{
		mWD_SAI_CodeBarre = new GWDSAI_CodeBarre();
		mWD_BTN_Valider = new GWDBTN_Valider();
	}

	@Override
	public void initialiserObjet()
	{
		setNom( "FEN_Lecture_CB" );
		setType( 1 );
		setCouleurFond( 16250871 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320, 568 );
		setTitre( "Lecture code-barres" );
		setVisibleInitial( true );
		// The window's own activerEcoute is called before its controls are initialised and added.
		activerEcoute();
	
		mWD_SAI_CodeBarre.initialiserObjet();
		ajouter( "SAI_CodeBarre", mWD_SAI_CodeBarre );
	
		mWD_BTN_Valider.initialiserObjet();
		ajouter( "BTN_Valider", mWD_BTN_Valider );
	
		terminerInitialisation();
	}

	class GWDSAI_CodeBarre extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_CB.this.getWDFenetreThis() );
			setNom( "SAI_CodeBarre" );
			setLibelle( "Code-barres de la vignette" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 20 );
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

	class GWDBTN_Valider extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Lecture_CB.this.getWDFenetreThis() );
			setNom( "BTN_Valider" );
			setType( 4 );
			setLibelle( "Valider" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 90 );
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
			// The button holds no logic of its own; it delegates to the window procedure, so
			// validation stays in one place.
			GWDFFEN_Lecture_CB.this.fWD_valideCodeBarre();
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
