/*
 * Edits one nurse row of the infirmiere file through a form with surname, first name, INAMI number
 * and an active switch. declarerGlobale stores the identifier passed at opening, and init blanks
 * the controls and, for an identifier above 0, loads the matching row. The save button checks the
 * input, can clear activee on other rows, then modifies the row or adds a new one and closes the
 * window. The identifier field is the state that init and the button share: above 0 means
 * modification, anything else means addition.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.interrupteur.WDInterrupteur;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * Fiche d'une infirmière (nom, prénom, INAMI, active). Ouverte par FEN_Gestion_infirmières avec
 * l'identifiant de l'infirmière, 0 pour une nouvelle.
 */
public class GWDFFEN_Infirmiere extends WDFenetre
{
	public GWDSAI_Nom mWD_SAI_Nom;
	public GWDSAI_Prenom mWD_SAI_Prenom;
	public GWDSAI_INAMI mWD_SAI_INAMI;
	public GWDINT_Active mWD_INT_Active;
	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;

	/**
	 * Paramètre de la fenêtre : identifiant de l'infirmière (0 = nouvelle infirmière).
	 */
	public WDObjet vWD_nIdInfirmiere = new WDEntier4(0);

	/**
	 * The super call is told to expect one parameter. A null array, an empty array or a null first
	 * entry leaves the identifier at 0, so the window opens as a new nurse. Otherwise the first
	 * value goes through traiterParametre and its long value becomes a new WDEntier4.
	 */
	@Override
	public void declarerGlobale( WDObjet [] tab )
	{
		int i = 0 ;
		super.declarerGlobale( tab, i, 1 ) ;

		// PROCEDURE FEN_Infirmière(nIdInfirmière est un entier)
		if( tab != null && tab.length > 0 && tab[0] != null ) {
			vWD_nIdInfirmiere = new WDEntier4( WDParametre.traiterParametre( tab[0], 1, false, 8 ).getLong() );
		} else {
			vWD_nIdInfirmiere = new WDEntier4(0);
		}
	}

	@Override
	public void init()
	{
		// Controls are blanked before any lookup, so the form shows empty values and the switch is
		// off when the identifier is 0 or the row is missing.
		super.init();
		mWD_SAI_Nom.setValeur( "" );
		mWD_SAI_Prenom.setValeur( "" );
		mWD_SAI_INAMI.setValeur( "" );
		mWD_INT_Active.setValeur( false );
		// Only a positive identifier is looked up; 0 or a negative value keeps the blank form, and
		// the save button will then add a row.
		if( vWD_nIdInfirmiere.opSup( 0 ) ) {
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("idinfirmiere"), vWD_nIdInfirmiere, 524288L );
			// hTrouve reports whether the lookup above matched. When it did, the file's current
			// record holds that row and its four columns are copied into the controls, with
			// activee read as a boolean.
			if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") ).getBoolean() ) {
				mWD_SAI_Nom.setValeur( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("nom").getString() );
				mWD_SAI_Prenom.setValeur( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("prenom").getString() );
				mWD_SAI_INAMI.setValeur( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("inami").getString() );
				mWD_INT_Active.setValeur( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("activee").getBoolean() );
			} else {
				// L'infirmière n'existe plus : la fiche est traitée comme une nouvelle
				vWD_nIdInfirmiere.setValeur( 0 );
			}
		}
	}

	@Override
	protected void creerChamps()
	{
		mWD_SAI_Nom = new GWDSAI_Nom();
		mWD_SAI_Prenom = new GWDSAI_Prenom();
		mWD_SAI_INAMI = new GWDSAI_INAMI();
		mWD_INT_Active = new GWDINT_Active();
		mWD_BTN_Enregistrer = new GWDBTN_Enregistrer();
	}

	@Override
	public void initialiserObjet()
	{
		// Window properties come first, then each control is initialised and registered with
		// ajouter under its name. terminerInitialisation is called once, after the last control.
		setNom( "FEN_Infirmière" );
		setCouleurFond( 15985647 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320, 568 );
		setTitre( "Infirmière" );
		setVisibleInitial( true );

		mWD_SAI_Nom.initialiserObjet();
		ajouter( "SAI_Nom", mWD_SAI_Nom );

		mWD_SAI_Prenom.initialiserObjet();
		ajouter( "SAI_Prenom", mWD_SAI_Prenom );

		mWD_SAI_INAMI.initialiserObjet();
		ajouter( "SAI_INAMI", mWD_SAI_INAMI );

		mWD_INT_Active.initialiserObjet();
		ajouter( "INT_Active", mWD_INT_Active );

		mWD_BTN_Enregistrer.initialiserObjet();
		ajouter( "BTN_Enregistrer", mWD_BTN_Enregistrer );

		terminerInitialisation();
	}

	class GWDSAI_Nom extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Infirmiere.this.getWDFenetreThis() );
			setNom( "SAI_Nom" );
			setLibelle( "Nom" );
			setEtatInitial( 0 );
			// Controls stack at x 10 with 10-pixel gaps: this field spans y 16 to 70, the next
			// starts at 80, then 144. The 40-high switch at 208 ends at 248, and the button starts
			// at 264.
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

	/**
	 * Unlike the surname, the first name is not required by the save button, so it is stored after
	 * trimming even when empty.
	 */
	class GWDSAI_Prenom extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Infirmiere.this.getWDFenetreThis() );
			setNom( "SAI_Prenom" );
			setLibelle( "Prénom" );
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

	class GWDSAI_INAMI extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Infirmiere.this.getWDFenetreThis() );
			setNom( "SAI_INAMI" );
			setLibelle( "N° INAMI (11 chiffres)" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 144 );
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

	class GWDINT_Active extends WDInterrupteur
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Infirmiere.this.getWDFenetreThis() );
			setNom( "INT_Active" );
			setLibelle( "Active" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 208 );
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
			setFenetre( GWDFFEN_Infirmiere.this.getWDFenetreThis() );
			setNom( "BTN_Enregistrer" );
			setLibelle( "Enregistrer" );
			setEtatInitial( 0 );
			setPositionInitiale( 10, 264 );
			setTailleInitiale( 300, 48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\OK.png?E2", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * The surname and INAMI checks show an error and return before the file is touched, which
		 * leaves the window open for correction. The window closes only at the end of the handler,
		 * after the row is modified or added.
		 */
		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			WDObjet sWD_Nom = new WDChaineU();
			WDObjet sWD_Prenom = new WDChaineU();
			WDObjet sWD_Inami = new WDChaineU();

			// sansEspace trims the input, so a surname made only of spaces fails the emptiness
			// test below.
			sWD_Nom.setValeur( WDAPIChaine.sansEspace( mWD_SAI_Nom ) );
			sWD_Prenom.setValeur( WDAPIChaine.sansEspace( mWD_SAI_Prenom ) );

			// Le nom est obligatoire
			if( sWD_Nom.opEgal( "" ) ) {
				WDAPIDialogue.erreur( "Le nom de l'infirmière est obligatoire." );
				return ;
			}

			// Le numéro INAMI ne garde que ses chiffres et doit être valide
			sWD_Inami.setValeur( GWDCPDivers.fWD__GarderChiffres( mWD_SAI_INAMI ) );
			// The helper's result is what gets validated, written back to the field and saved.
			// When validation fails, the field keeps the text as typed.
			if( ! GWDCPDivers.fWD__VerifieInamiMedecin( sWD_Inami ).getBoolean() ) {
				WDAPIDialogue.erreur( "Le numéro INAMI n'est pas valide." );
				return ;
			}
			mWD_SAI_INAMI.setValeur( sWD_Inami.getString() );

			// Une infirmière active rend toutes les autres inactives
			if( mWD_INT_Active.getBoolean() ) {
				WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("idinfirmiere") );
				while( ! WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") ).getBoolean() ) {
					if( WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("idinfirmiere").opDiff( vWD_nIdInfirmiere ) && WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("activee").getBoolean() ) {
						WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("activee").setValeur( false );
						WDAPIHF.hModifie( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") );
					}
					WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("idinfirmiere") );
				}
			}

			// The row is looked up again here because the loop above may have moved the file's
			// current record away from it.
			if( vWD_nIdInfirmiere.opSup( 0 ) ) {
				// Modification
				WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("infirmiere"), WDAPIHF.getRubriqueSansCasseNiAccent("idinfirmiere"), vWD_nIdInfirmiere, 524288L );
				if( ! WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") ).getBoolean() ) {
					WDAPIDialogue.erreur( "Cette infirmière n'existe plus." );
					return ;
				}
				WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("nom").setValeur( sWD_Nom );
				WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("prenom").setValeur( sWD_Prenom );
				WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("inami").setValeur( sWD_Inami );
				WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("activee").setValeur( mWD_INT_Active.getBoolean() );
				WDAPIHF.hModifie( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") );
			} else {
				// Ajout
				WDAPIHF.hRaz( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") );
				// hRaz has reset the record buffer, so columns not set here do not inherit values
				// from the last row read by the loop or the lookup.
				WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("nom").setValeur( sWD_Nom );
				WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("prenom").setValeur( sWD_Prenom );
				WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("inami").setValeur( sWD_Inami );
				WDAPIHF.getFichierSansCasseNiAccent("infirmiere").getRubriqueSansCasseNiAccent("activee").setValeur( mWD_INT_Active.getBoolean() );
				WDAPIHF.hAjoute( WDAPIHF.getFichierSansCasseNiAccent("infirmiere") );
			}

			// FEN_Gestion_infirmières relit sa liste à la fermeture
			WDAPIFenetre.ferme();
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

}
