/*
 * Shows and edits the single parametrepatient row tied to one proof of visit. declarerGlobale
 * copies the four positional arguments into the window variables. init then looks the row up by
 * idpreuvevisite to fill the inputs or blank them, and locks everything when fWD_estModifiable is
 * false. The save button repeats the search, then updates the row it finds or adds a new one keyed
 * on the same id, and closes the window. Numeric readings go through fWD_valeurAffichee on the way
 * in and fWD_valeurSaisie on the way out, while pain, stools/urine and remark are copied as plain
 * text.
 */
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
	/**
	 * These control fields are null until creerChamps runs. initialiserObjet, init and the save
	 * handler all dereference them, so creation must come first.
	 */
	public GWDLIB_Patient mWD_LIB_Patient;
	public GWDSAI_Temperature mWD_SAI_Temperature;
	public GWDSAI_Glucose mWD_SAI_Glucose;
	public GWDSAI_PressionDias mWD_SAI_PressionDias;
	public GWDSAI_PressionSys mWD_SAI_PressionSys;
	public GWDSAI_Pouls mWD_SAI_Pouls;
	public GWDSAI_Poids mWD_SAI_Poids;
	public GWDSAI_Toise mWD_SAI_Toise;
	public GWDSAI_Oxygene mWD_SAI_Oxygene;
	public GWDSAI_Douleur mWD_SAI_Douleur;
	public GWDSAI_SellesUrines mWD_SAI_SellesUrines;
	public GWDSAI_Remarque mWD_SAI_Remarque;
	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;

	// Paramètres de la fenêtre
	public WDObjet vWD_bModifiable = new WDBooleen(false);
	/**
	 * Proof id linking this window to its parametrepatient row. A value below 1 makes init show
	 * blank inputs and makes the save handler return without writing.
	 */
	public WDObjet vWD_nIdPreuveVisite = new WDEntier8(0);
	/**
	 * Set when the proof has already been sent. Combined with vWD_bModifiable in
	 * fWD_estModifiable, it decides whether anything can be changed.
	 */
	public WDObjet vWD_bEnvoye = new WDBooleen(false);
	/**
	 * Shown as-is in LIB_Patient by init. No other code in this window reads it.
	 */
	public WDObjet vWD_sPatient = new WDChaineU("");

	/**
	 * Valeur d'une rubrique numérique à afficher : vide quand rien n'a été relevé (0).
	 */
	public WDObjet fWD_valeurAffichee( WDObjet vWD_rubrique ) {
		initExecProcLocale("ValeurAffichee") ;
		try
		{
			// Blank text and zero both yield an empty string, so a reading never taken shows an
			// empty input rather than 0. For example a stored 0 gives "" and a stored 37.5 gives
			// "37.5". A reading that really is 0 is shown blank too.
			if( vWD_rubrique.getString().trim().length() == 0 || vWD_rubrique.getDouble() == 0 ) {
				return new WDChaineU("");
			}
			// Any non-zero value is returned as its own text form, with no rounding or
			// reformatting.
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
			// Trims first, then turns the comma into a point, so a value typed with a French
			// decimal separator is stored in dotted form. For example " 37,5 " becomes "37.5", and
			// an empty input stays an empty string.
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
			// Modifiable and not sent gives true. Modifiable but sent, or not modifiable at all,
			// gives false. Both the read-only lock in init and the guard in the save handler rely
			// on this one rule.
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
		// A new object is made on each call, so an opening without an id starts from 0 instead of
		// keeping the id of an earlier opening. The argument is converted through getLong.
		vWD_nIdPreuveVisite = new WDEntier8(0);
		if( tab != null && tab.length > 1 && tab[1] != null ) {
			vWD_nIdPreuveVisite.setValeur( tab[1].getLong() );
		}
		if( tab != null && tab.length > 2 && tab[2] != null ) {
			vWD_bEnvoye = WDParametre.traiterParametre( tab[2], 3, false, 1 );
		} else {
			vWD_bEnvoye = new WDBooleen(false);
		}
		// The caption gets the same reset, so it is empty whenever the fourth argument is absent.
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
		
		// The caption is set before the record is read, so the patient is shown even when no
		// parameter row exists yet.
		mWD_LIB_Patient.setValeur( vWD_sPatient );
		
		// Lecture des paramètres déjà enregistrés pour cette preuve
		WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"), vWD_nIdPreuveVisite, 524288L );
		// The row is used only when the id is positive and the search found a record. Otherwise
		// every input is blanked, so nothing from a previously shown proof remains. The search has
		// to come first because the items below are read from the record it loads.
		if( vWD_nIdPreuveVisite.opSup( 0 ) && WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") ).getBoolean() ) {
			// The eight numeric readings (temperature through oxygen) pass through
			// fWD_valeurAffichee, so a stored 0 appears as an empty input.
			mWD_SAI_Temperature.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("temperature") ) );
			mWD_SAI_Glucose.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("glucose") ) );
			mWD_SAI_PressionDias.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pressiondias") ) );
			mWD_SAI_PressionSys.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pressionsys") ) );
			mWD_SAI_Pouls.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pouls") ) );
			mWD_SAI_Poids.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("poids") ) );
			mWD_SAI_Toise.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("toise") ) );
			mWD_SAI_Oxygene.setValeur( fWD_valeurAffichee( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("oxygene") ) );
			// Pain, stools/urine and remark are copied as raw text, without the zero-to-empty rule
			// used for the readings.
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
			// Runs after the inputs are filled, so the stored values stay visible. Each input and
			// the save button get state 4, and the button is also hidden, so no save can be
			// started from this opening.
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
		// Creates all thirteen controls: the caption, eleven inputs and the save button.
		// initialiserObjet configures and registers each one afterwards.
		mWD_LIB_Patient = new GWDLIB_Patient();
		mWD_SAI_Temperature = new GWDSAI_Temperature();
		mWD_SAI_Glucose = new GWDSAI_Glucose();
		mWD_SAI_PressionDias = new GWDSAI_PressionDias();
		mWD_SAI_PressionSys = new GWDSAI_PressionSys();
		mWD_SAI_Pouls = new GWDSAI_Pouls();
		mWD_SAI_Poids = new GWDSAI_Poids();
		mWD_SAI_Toise = new GWDSAI_Toise();
		mWD_SAI_Oxygene = new GWDSAI_Oxygene();
		mWD_SAI_Douleur = new GWDSAI_Douleur();
		mWD_SAI_SellesUrines = new GWDSAI_SellesUrines();
		mWD_SAI_Remarque = new GWDSAI_Remarque();
		mWD_BTN_Enregistrer = new GWDBTN_Enregistrer();
	}

	@Override
	public void initialiserObjet()
	{
		// Configures the window itself, then each control in turn: initialiserObjet sets the
		// control's own properties and ajouter registers it under its name. terminerInitialisation
		// closes the sequence once every control has been added.
		setNom( "FEN_Paramètres_PV" );
		setType( 1 );
		setCouleurFond( 15985647 );
		setPositionInitiale( 0, 0 );
		setTailleInitiale( 320,568 );
		setTitre( "Paramètres" );
		setVisibleInitial( true );
		activerEcoute();
	
		mWD_LIB_Patient.initialiserObjet();
		ajouter( "LIB_Patient", mWD_LIB_Patient );
	
		mWD_SAI_Temperature.initialiserObjet();
		ajouter( "SAI_Temperature", mWD_SAI_Temperature );
	
		mWD_SAI_Glucose.initialiserObjet();
		ajouter( "SAI_Glucose", mWD_SAI_Glucose );
	
		mWD_SAI_PressionDias.initialiserObjet();
		ajouter( "SAI_PressionDias", mWD_SAI_PressionDias );
	
		mWD_SAI_PressionSys.initialiserObjet();
		ajouter( "SAI_PressionSys", mWD_SAI_PressionSys );
	
		mWD_SAI_Pouls.initialiserObjet();
		ajouter( "SAI_Pouls", mWD_SAI_Pouls );
	
		mWD_SAI_Poids.initialiserObjet();
		ajouter( "SAI_Poids", mWD_SAI_Poids );
	
		mWD_SAI_Toise.initialiserObjet();
		ajouter( "SAI_Toise", mWD_SAI_Toise );
	
		mWD_SAI_Oxygene.initialiserObjet();
		ajouter( "SAI_Oxygene", mWD_SAI_Oxygene );
	
		mWD_SAI_Douleur.initialiserObjet();
		ajouter( "SAI_Douleur", mWD_SAI_Douleur );
	
		mWD_SAI_SellesUrines.initialiserObjet();
		ajouter( "SAI_SellesUrines", mWD_SAI_SellesUrines );
	
		mWD_SAI_Remarque.initialiserObjet();
		ajouter( "SAI_Remarque", mWD_SAI_Remarque );
	
		mWD_BTN_Enregistrer.initialiserObjet();
		ajouter( "BTN_Enregistrer", mWD_BTN_Enregistrer );
	
		terminerInitialisation();
	}

	/**
	 * Caption at the top holding vWD_sPatient. Its empty activerEcoute registers no listener, so
	 * it reacts to nothing.
	 */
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

	/**
	 * Inputs sit on a two-column grid: x 8 or 164, width 148, height 54, rows at y 40, 100, 160,
	 * 220 and 280. Temperature is the top-left cell.
	 */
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
			setPositionInitiale( 8, 40 );
			setTailleInitiale( 148,54 );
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
	 * Top-right cell, beside Temperature. Like every input here, it has no listener of its own.
	 */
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
			setPositionInitiale( 164, 40 );
			setTailleInitiale( 148,54 );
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
	 * Second row, left column.
	 */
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
			setPositionInitiale( 8, 100 );
			setTailleInitiale( 148,54 );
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
	 * Second row, right column, beside the diastolic pressure.
	 */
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
			setPositionInitiale( 164, 100 );
			setTailleInitiale( 148,54 );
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
	 * Third row, left column.
	 */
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
			setPositionInitiale( 8, 160 );
			setTailleInitiale( 148,54 );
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
	 * Third row, right column.
	 */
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
			setPositionInitiale( 164, 160 );
			setTailleInitiale( 148,54 );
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
	 * Fourth row, left column.
	 */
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
			setPositionInitiale( 8, 220 );
			setTailleInitiale( 148,54 );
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
	 * Fourth row, right column. This is the last of the numeric readings.
	 */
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
			setPositionInitiale( 164, 220 );
			setTailleInitiale( 148,54 );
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
	 * Fifth row, left column. Stored and shown as text, so a 0 typed here is kept and displayed as
	 * 0.
	 */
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
			setPositionInitiale( 8, 280 );
			setTailleInitiale( 148,54 );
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
	 * Fifth row, right column. It is also handled as text.
	 */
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
			setPositionInitiale( 164, 280 );
			setTailleInitiale( 148,54 );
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
	 * Full-width free-text input (304 wide, 64 high) at y 340, below the grid.
	 */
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
			setPositionInitiale( 8, 340 );
			setTailleInitiale( 304,64 );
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
	 * Full-width button at y 416. Its click handler is the only place in this window that writes
	 * to parametrepatient.
	 */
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
			setPositionInitiale( 8, 416 );
			setTailleInitiale( 304,48 );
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
			// The search is repeated instead of trusting the record loaded by init, so the current
			// record is the one for this proof at the moment of the click.
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"), vWD_nIdPreuveVisite, 524288L );
			// The found flag is kept because it later chooses between hModifie and hAjoute, after
			// the buffer has been rewritten.
			WDObjet bWD_Existe = WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") );
			if( ! bWD_Existe.getBoolean() ) {
				// For a new row the buffer is cleared first so no item from another record is
				// carried over, then the key is set. For example, id 42 with no existing row
				// yields a new row whose idpreuvevisite is 42.
				WDAPIHF.hRaz( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") );
				WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("idpreuvevisite").setValeur( vWD_nIdPreuveVisite );
			}
			// Numeric readings are stored trimmed and dotted by fWD_valeurSaisie. The three text
			// inputs further down are stored exactly as typed.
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
			// An existing row is rewritten in place, so saving again for the same proof updates
			// that row instead of adding a second one.
			if( bWD_Existe.getBoolean() ) {
				WDAPIHF.hModifie( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") );
			} else {
				WDAPIHF.hAjoute( WDAPIHF.getFichierSansCasseNiAccent("parametrepatient") );
			}
			// The window closes only after the write.
			WDAPIFenetre.ferme();
		}

		@Override
		public void activerEcoute()
		{
			// Registers the click listener that makes clicSurBoutonGauche run. The inputs and the
			// caption leave activerEcoute empty.
			super.activerEcouteurClic();
		}

	}

	@Override
	public WDProjet getProjet()
	{
		// Both getProjet and getEnsemble hand back the GWDPWivine_Mobile singleton.
		return GWDPWivine_Mobile.getInstance();
	}
   
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPWivine_Mobile.getInstance();
	}

}
