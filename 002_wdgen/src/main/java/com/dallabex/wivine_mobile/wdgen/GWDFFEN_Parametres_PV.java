package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * Paramètres (relevés) du patient liés à une preuve de visite : une ligne de parametrepatient par
 * preuve. Ouverte par BTN_Info de FEN_Lecture_Carte avec (bModifiable, idpreuvevisite, envoye,
 * "prénom nom date").
 */
public class GWDFFEN_Parametres_PV extends WDFenetre
{
	public GWDLIB_Patient mWD_LIB_Patient;
	public GWDLIB_Temperature mWD_LIB_Temperature;
	public GWDSAI_Temperature mWD_SAI_Temperature;
	public GWDLIB_Glucose mWD_LIB_Glucose;
	public GWDSAI_Glucose mWD_SAI_Glucose;
	public GWDLIB_PressionDias mWD_LIB_PressionDias;
	public GWDSAI_PressionDias mWD_SAI_PressionDias;
	public GWDLIB_PressionSys mWD_LIB_PressionSys;
	public GWDSAI_PressionSys mWD_SAI_PressionSys;
	public GWDLIB_Pouls mWD_LIB_Pouls;
	public GWDSAI_Pouls mWD_SAI_Pouls;
	public GWDLIB_Poids mWD_LIB_Poids;
	public GWDSAI_Poids mWD_SAI_Poids;
	public GWDLIB_Toise mWD_LIB_Toise;
	public GWDSAI_Toise mWD_SAI_Toise;
	public GWDLIB_Oxygene mWD_LIB_Oxygene;
	public GWDSAI_Oxygene mWD_SAI_Oxygene;
	public GWDLIB_Douleur mWD_LIB_Douleur;
	public GWDSAI_Douleur mWD_SAI_Douleur;
	public GWDLIB_SellesUrines mWD_LIB_SellesUrines;
	public GWDSAI_SellesUrines mWD_SAI_SellesUrines;
	public GWDLIB_Remarque mWD_LIB_Remarque;
	public GWDSAI_Remarque mWD_SAI_Remarque;
	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;
	public GWDBTN_Fermer mWD_BTN_Fermer;

	// Paramètres de la fenêtre
	public WDObjet vWD_bModifiable = new WDBooleen(false);
	public WDObjet vWD_nIdPreuveVisite = new WDEntier8(0);
	public WDObjet vWD_bEnvoye = new WDBooleen(false);
	public WDObjet vWD_sPatient = new WDChaineU("");

	/**
	 * Valeur d'une rubrique numérique à afficher : vide quand rien n'a été relevé (0).
	 */
	public WDObjet fWD_valeurAffichee( WDObjet vWD_rubrique ) {
		initExecProcLocale("ValeurAffichee") ;
		try
		{
			if( vWD_rubrique.getString().trim().length() == 0 || vWD_rubrique.getDouble() == 0 ) {
				return new WDChaineU("");
			}
			return new WDChaineU( vWD_rubrique.getString() );
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	/**
	 * Valeur saisie d'un champ numérique, la virgule décimale remplacée par un point.
	 */
	public WDObjet fWD_valeurSaisie( WDObjet vWD_champ ) {
		initExecProcLocale("ValeurSaisie") ;
		try
		{
			return WDAPIChaine.remplace( new WDChaineU( vWD_champ.getString().trim() ), new WDChaineU(","), new WDChaineU(".") );
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	/**
	 * Vrai quand les paramètres peuvent être modifiés : fenêtre ouverte en modification et preuve
	 * pas encore envoyée.
	 */
	public boolean fWD_estModifiable( ) {
		initExecProcLocale("EstModifiable") ;
		try
		{
			return vWD_bModifiable.getBoolean() && ! vWD_bEnvoye.getBoolean();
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
		super.declarerGlobale( tab, i, 4 ) ;
	
		// PROCEDURE FEN_Paramètres_PV(bModifiable est un booléen, idPreuveVisite, bEnvoyé est un booléen, sPatient est une chaîne)
		// Copies are kept: the arguments may be fields of the caller's current record.
		if( tab != null && tab.length > 0 && tab[0] != null ) {
			vWD_bModifiable = WDParametre.traiterParametre( tab[0], 1, false, 1 );
		} else {
			vWD_bModifiable = new WDBooleen(false);
		}
		vWD_nIdPreuveVisite = new WDEntier8(0);
		if( tab != null && tab.length > 1 && tab[1] != null ) {
			vWD_nIdPreuveVisite.setValeur( tab[1].getLong() );
		}
		if( tab != null && tab.length > 2 && tab[2] != null ) {
			vWD_bEnvoye = WDParametre.traiterParametre( tab[2], 3, false, 1 );
		} else {
			vWD_bEnvoye = new WDBooleen(false);
		}
		vWD_sPatient = new WDChaineU("");
		if( tab != null && tab.length > 3 && tab[3] != null ) {
			vWD_sPatient.setValeur( tab[3].getString() );
		}
	
		if( tab != null )
		{
			i += tab.length;
		}
	}

	@Override
	public void init()
	{
		super.init();
		
		mWD_LIB_Patient.setValeur( vWD_sPatient );
		
		// Lecture des paramètres déjà enregistrés pour cette preuve
		WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"), vWD_nIdPreuveVisite, 524288L );
		if( vWD_nIdPreuveVisite.opSup( 0 ) && WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") ).getBoolean() ) {
			mWD_SAI_Temperature.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("temperature") ) );
			mWD_SAI_Glucose.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("glucose") ) );
			mWD_SAI_PressionDias.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pressiondias") ) );
			mWD_SAI_PressionSys.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pressionsys") ) );
			mWD_SAI_Pouls.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pouls") ) );
			mWD_SAI_Poids.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("poids") ) );
			mWD_SAI_Toise.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("toise") ) );
			mWD_SAI_Oxygene.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("oxygene") ) );
			mWD_SAI_Douleur.setValeur( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("douleur").getString() );
			mWD_SAI_SellesUrines.setValeur( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("sellesurines").getString() );
			mWD_SAI_Remarque.setValeur( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("remarque").getString() );
		} else {
			mWD_SAI_Temperature.setValeur( "" );
			mWD_SAI_Glucose.setValeur( "" );
			mWD_SAI_PressionDias.setValeur( "" );
			mWD_SAI_PressionSys.setValeur( "" );
			mWD_SAI_Pouls.setValeur( "" );
			mWD_SAI_Poids.setValeur( "" );
			mWD_SAI_Toise.setValeur( "" );
			mWD_SAI_Oxygene.setValeur( "" );
			mWD_SAI_Douleur.setValeur( "" );
			mWD_SAI_SellesUrines.setValeur( "" );
			mWD_SAI_Remarque.setValeur( "" );
		}
		
		// Lecture seule : ouverte sans modification possible, ou preuve déjà envoyée
		if( ! fWD_estModifiable() ) {
			mWD_SAI_Temperature.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_SAI_Glucose.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_SAI_PressionDias.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_SAI_PressionSys.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_SAI_Pouls.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_SAI_Poids.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_SAI_Toise.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_SAI_Oxygene.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_SAI_Douleur.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_SAI_SellesUrines.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_SAI_Remarque.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_BTN_Enregistrer.setProp( EWDPropriete.PROP_ETAT, 4 );
			mWD_BTN_Enregistrer.setProp( EWDPropriete.PROP_VISIBLE, false );
		}
	}

	@Override
	protected void creerChamps()
	{
		mWD_LIB_Patient = new GWDLIB_Patient();
		mWD_LIB_Temperature = new GWDLIB_Temperature();
		mWD_SAI_Temperature = new GWDSAI_Temperature();
		mWD_LIB_Glucose = new GWDLIB_Glucose();
		mWD_SAI_Glucose = new GWDSAI_Glucose();
		mWD_LIB_PressionDias = new GWDLIB_PressionDias();
		mWD_SAI_PressionDias = new GWDSAI_PressionDias();
		mWD_LIB_PressionSys = new GWDLIB_PressionSys();
		mWD_SAI_PressionSys = new GWDSAI_PressionSys();
		mWD_LIB_Pouls = new GWDLIB_Pouls();
		mWD_SAI_Pouls = new GWDSAI_Pouls();
		mWD_LIB_Poids = new GWDLIB_Poids();
		mWD_SAI_Poids = new GWDSAI_Poids();
		mWD_LIB_Toise = new GWDLIB_Toise();
		mWD_SAI_Toise = new GWDSAI_Toise();
		mWD_LIB_Oxygene = new GWDLIB_Oxygene();
		mWD_SAI_Oxygene = new GWDSAI_Oxygene();
		mWD_LIB_Douleur = new GWDLIB_Douleur();
		mWD_SAI_Douleur = new GWDSAI_Douleur();
		mWD_LIB_SellesUrines = new GWDLIB_SellesUrines();
		mWD_SAI_SellesUrines = new GWDSAI_SellesUrines();
		mWD_LIB_Remarque = new GWDLIB_Remarque();
		mWD_SAI_Remarque = new GWDSAI_Remarque();
		mWD_BTN_Enregistrer = new GWDBTN_Enregistrer();
		mWD_BTN_Fermer = new GWDBTN_Fermer();
	}

	@Override
	public void initialiserObjet()
	{
		setNom( "FEN_Paramètres_PV" );
		setType( 1 );
		setCouleurFond( 16777215 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320,568 );
		setTitre( "Paramètres" );
		setVisibleInitial( true );
		activerEcoute();
	
		mWD_LIB_Patient.initialiserObjet();
		ajouter( "LIB_Patient", mWD_LIB_Patient );
	
		mWD_LIB_Temperature.initialiserObjet();
		ajouter( "LIB_Temperature", mWD_LIB_Temperature );
	
		mWD_SAI_Temperature.initialiserObjet();
		ajouter( "SAI_Temperature", mWD_SAI_Temperature );
	
		mWD_LIB_Glucose.initialiserObjet();
		ajouter( "LIB_Glucose", mWD_LIB_Glucose );
	
		mWD_SAI_Glucose.initialiserObjet();
		ajouter( "SAI_Glucose", mWD_SAI_Glucose );
	
		mWD_LIB_PressionDias.initialiserObjet();
		ajouter( "LIB_PressionDias", mWD_LIB_PressionDias );
	
		mWD_SAI_PressionDias.initialiserObjet();
		ajouter( "SAI_PressionDias", mWD_SAI_PressionDias );
	
		mWD_LIB_PressionSys.initialiserObjet();
		ajouter( "LIB_PressionSys", mWD_LIB_PressionSys );
	
		mWD_SAI_PressionSys.initialiserObjet();
		ajouter( "SAI_PressionSys", mWD_SAI_PressionSys );
	
		mWD_LIB_Pouls.initialiserObjet();
		ajouter( "LIB_Pouls", mWD_LIB_Pouls );
	
		mWD_SAI_Pouls.initialiserObjet();
		ajouter( "SAI_Pouls", mWD_SAI_Pouls );
	
		mWD_LIB_Poids.initialiserObjet();
		ajouter( "LIB_Poids", mWD_LIB_Poids );
	
		mWD_SAI_Poids.initialiserObjet();
		ajouter( "SAI_Poids", mWD_SAI_Poids );
	
		mWD_LIB_Toise.initialiserObjet();
		ajouter( "LIB_Toise", mWD_LIB_Toise );
	
		mWD_SAI_Toise.initialiserObjet();
		ajouter( "SAI_Toise", mWD_SAI_Toise );
	
		mWD_LIB_Oxygene.initialiserObjet();
		ajouter( "LIB_Oxygene", mWD_LIB_Oxygene );
	
		mWD_SAI_Oxygene.initialiserObjet();
		ajouter( "SAI_Oxygene", mWD_SAI_Oxygene );
	
		mWD_LIB_Douleur.initialiserObjet();
		ajouter( "LIB_Douleur", mWD_LIB_Douleur );
	
		mWD_SAI_Douleur.initialiserObjet();
		ajouter( "SAI_Douleur", mWD_SAI_Douleur );
	
		mWD_LIB_SellesUrines.initialiserObjet();
		ajouter( "LIB_SellesUrines", mWD_LIB_SellesUrines );
	
		mWD_SAI_SellesUrines.initialiserObjet();
		ajouter( "SAI_SellesUrines", mWD_SAI_SellesUrines );
	
		mWD_LIB_Remarque.initialiserObjet();
		ajouter( "LIB_Remarque", mWD_LIB_Remarque );
	
		mWD_SAI_Remarque.initialiserObjet();
		ajouter( "SAI_Remarque", mWD_SAI_Remarque );
	
		mWD_BTN_Enregistrer.initialiserObjet();
		ajouter( "BTN_Enregistrer", mWD_BTN_Enregistrer );
	
		mWD_BTN_Fermer.initialiserObjet();
		ajouter( "BTN_Fermer", mWD_BTN_Fermer );
	
		terminerInitialisation();
	}

	class GWDLIB_Patient extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_Patient" );
			setType( 3 );
			setLibelle( "" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 6 );
			setTailleInitiale( 304,30 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_Temperature extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_Temperature" );
			setType( 3 );
			setLibelle( "Température" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 36 );
			setTailleInitiale( 148,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_Temperature extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_Temperature" );
			setType( 2 );
			setLibelle( "Température" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 54 );
			setTailleInitiale( 148,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_Glucose extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_Glucose" );
			setType( 3 );
			setLibelle( "Glucose" );
			setEtatInitial( 0 );
			setPositionInitiale( 164, 36 );
			setTailleInitiale( 148,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_Glucose extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_Glucose" );
			setType( 2 );
			setLibelle( "Glucose" );
			setEtatInitial( 0 );
			setPositionInitiale( 164, 54 );
			setTailleInitiale( 148,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_PressionDias extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_PressionDias" );
			setType( 3 );
			setLibelle( "Pression diastolique" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 90 );
			setTailleInitiale( 304,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_PressionDias extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_PressionDias" );
			setType( 2 );
			setLibelle( "Pression diastolique" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 108 );
			setTailleInitiale( 304,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_PressionSys extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_PressionSys" );
			setType( 3 );
			setLibelle( "Pression systolique" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 144 );
			setTailleInitiale( 304,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_PressionSys extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_PressionSys" );
			setType( 2 );
			setLibelle( "Pression systolique" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 162 );
			setTailleInitiale( 304,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_Pouls extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_Pouls" );
			setType( 3 );
			setLibelle( "Pouls" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 198 );
			setTailleInitiale( 148,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_Pouls extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_Pouls" );
			setType( 2 );
			setLibelle( "Pouls" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 216 );
			setTailleInitiale( 148,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_Poids extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_Poids" );
			setType( 3 );
			setLibelle( "Poids" );
			setEtatInitial( 0 );
			setPositionInitiale( 164, 198 );
			setTailleInitiale( 148,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_Poids extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_Poids" );
			setType( 2 );
			setLibelle( "Poids" );
			setEtatInitial( 0 );
			setPositionInitiale( 164, 216 );
			setTailleInitiale( 148,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_Toise extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_Toise" );
			setType( 3 );
			setLibelle( "Toise" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 252 );
			setTailleInitiale( 148,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_Toise extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_Toise" );
			setType( 2 );
			setLibelle( "Toise" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 270 );
			setTailleInitiale( 148,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_Oxygene extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_Oxygene" );
			setType( 3 );
			setLibelle( "Oxygène" );
			setEtatInitial( 0 );
			setPositionInitiale( 164, 252 );
			setTailleInitiale( 148,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_Oxygene extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_Oxygene" );
			setType( 2 );
			setLibelle( "Oxygène" );
			setEtatInitial( 0 );
			setPositionInitiale( 164, 270 );
			setTailleInitiale( 148,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_Douleur extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_Douleur" );
			setType( 3 );
			setLibelle( "Douleur" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 306 );
			setTailleInitiale( 148,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_Douleur extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_Douleur" );
			setType( 2 );
			setLibelle( "Douleur" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 324 );
			setTailleInitiale( 148,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_SellesUrines extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_SellesUrines" );
			setType( 3 );
			setLibelle( "Selles/urines" );
			setEtatInitial( 0 );
			setPositionInitiale( 164, 306 );
			setTailleInitiale( 148,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_SellesUrines extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_SellesUrines" );
			setType( 2 );
			setLibelle( "Selles/urines" );
			setEtatInitial( 0 );
			setPositionInitiale( 164, 324 );
			setTailleInitiale( 148,36 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDLIB_Remarque extends WDLibelle
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "LIB_Remarque" );
			setType( 3 );
			setLibelle( "Remarque" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 360 );
			setTailleInitiale( 304,18 );
			setVisibleInitial( true );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	class GWDSAI_Remarque extends WDChampSaisieSimple
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "SAI_Remarque" );
			setType( 2 );
			setLibelle( "Remarque" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 378 );
			setTailleInitiale( 304,48 );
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
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "BTN_Enregistrer" );
			setType( 4 );
			setLibelle( "Enregistrer" );
			setEtatInitial( 0 );
			setPositionInitiale( 8, 436 );
			setTailleInitiale( 148,48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Ok.png?E2", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
			// Nothing is saved for a proof already sent or a window opened read-only.
			if( ! GWDFFEN_Parametres_PV.this.fWD_estModifiable() || vWD_nIdPreuveVisite.opInf( 1 ) ) {
				return ;
			}
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"), vWD_nIdPreuveVisite, 524288L );
			if( WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") ).getBoolean() ) {
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("temperature").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Temperature ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("glucose").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Glucose ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pressiondias").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_PressionDias ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pressionsys").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_PressionSys ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pouls").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Pouls ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("poids").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Poids ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("toise").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Toise ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("oxygene").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Oxygene ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("douleur").setValeur( mWD_SAI_Douleur.getString() );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("sellesurines").setValeur( mWD_SAI_SellesUrines.getString() );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("remarque").setValeur( mWD_SAI_Remarque.getString() );
				WDAPIHF.hModifie( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") );
			} else {
				WDAPIHF.hRaz( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("idpreuvevisite").setValeur( vWD_nIdPreuveVisite );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("temperature").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Temperature ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("glucose").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Glucose ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pressiondias").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_PressionDias ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pressionsys").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_PressionSys ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pouls").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Pouls ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("poids").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Poids ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("toise").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Toise ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("oxygene").setValeur( GWDFFEN_Parametres_PV.this.fWD_valeurSaisie( mWD_SAI_Oxygene ) );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("douleur").setValeur( mWD_SAI_Douleur.getString() );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("sellesurines").setValeur( mWD_SAI_SellesUrines.getString() );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("remarque").setValeur( mWD_SAI_Remarque.getString() );
				WDAPIHF.hAjoute( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") );
			}
			WDAPIFenetre.ferme();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	class GWDBTN_Fermer extends WDBouton
	{

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFFEN_Parametres_PV.this.getWDFenetreThis() );
			setNom( "BTN_Fermer" );
			setType( 4 );
			setLibelle( "Fermer" );
			setEtatInitial( 0 );
			setPositionInitiale( 164, 436 );
			setTailleInitiale( 148,48 );
			setVisibleInitial( true );
			setImage( "D:\\WinDev Mobile\\25\\Wivine Mobile\\Exit.png?E2", 0, 2, 1, null, null, null );
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche( )
		{
			super.clicSurBoutonGauche();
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
