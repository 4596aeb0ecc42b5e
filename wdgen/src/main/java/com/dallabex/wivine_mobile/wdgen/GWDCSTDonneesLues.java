/*
 * Holds the twelve string members that LireDonneesCarte fills from Intent extras, and exposes them
 * to the runtime by name and by position. getMembreByName answers the same lowercase keys that
 * LireDonneesCarte uses as extra names, so both reach the same field objects. getMembreByIndex
 * describes members 0 to 11 in declaration order and passes higher indexes to the superclass,
 * shifted down by 12. No properties are declared, so both property lookups go straight to the
 * superclass.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Package-private, so only code in this package can name the type directly.
 */
class GWDCSTDonneesLues extends WDStructure {
	/**
	 * Both project accessors return the same project singleton.
	 */
	@Override
	public WDProjet getProjet() {
		return GWDPWivine_Mobile.getInstance();
	}
	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPWivine_Mobile.getInstance();
	}
	@Override
	public int getModeContexteHF() {
		return 1;
	}
	// {{Begin_Header(id="Initialisations")}}
	public WDObjet mWD_sNomPatient = new WDChaineU();
	/**
	 * These members, like sNomPatient above, start as empty WDChaineU objects, so an unfilled
	 * structure reads as twelve empty strings. LireDonneesCarte also writes an empty string for
	 * any extra that is absent.
	 */
	public WDObjet mWD_sPrenomPatient = new WDChaineU();
	public WDObjet mWD_sSexePatient = new WDChaineU();
	public WDObjet mWD_sDateNaissancePatient = new WDChaineU();
	public WDObjet mWD_sNumeroNiss = new WDChaineU();
	public WDObjet mWD_sNumeroSupportDocId = new WDChaineU();
	public WDObjet mWD_sNumeroRuePatient = new WDChaineU();
	public WDObjet mWD_sLocalitePatient = new WDChaineU();
	public WDObjet mWD_sCodePostalPatient = new WDChaineU();
	public WDObjet mWD_sChipNumber = new WDChaineU();
	public WDObjet mWD_sTypeDocument = new WDChaineU();
	public WDObjet mWD_sDateFinValidite = new WDChaineU();
	// {{End_Header(id="Initialisations")}}
	
	@Override
	protected WDObjet getMembreByName(String vNom) {
		// {{Begin_NameMatching(id="Association de nom")}}
		if (vNom.equals("snompatient"))
		return mWD_sNomPatient;
		else if (vNom.equals("sprenompatient"))
		return mWD_sPrenomPatient;
		else if (vNom.equals("ssexepatient"))
		return mWD_sSexePatient;
		else if (vNom.equals("sdatenaissancepatient"))
		return mWD_sDateNaissancePatient;
		else if (vNom.equals("snumeroniss"))
		return mWD_sNumeroNiss;
		else if (vNom.equals("snumerosupportdocid"))
		return mWD_sNumeroSupportDocId;
		else if (vNom.equals("snumeroruepatient"))
		return mWD_sNumeroRuePatient;
		else if (vNom.equals("slocalitepatient"))
		return mWD_sLocalitePatient;
		else if (vNom.equals("scodepostalpatient"))
		return mWD_sCodePostalPatient;
		else if (vNom.equals("schipnumber"))
		return mWD_sChipNumber;
		else if (vNom.equals("stypedocument"))
		return mWD_sTypeDocument;
		else if (vNom.equals("sdatefinvalidite"))
		return mWD_sDateFinValidite;
		// {{End_NameMatching(id="Association de nom")}}
		else
			return super.getMembreByName(vNom);
	}
	
	/**
	 * Fills vMembre for positions 0 to 11 in declaration order and returns true. For example,
	 * index 14 goes to the superclass as 2, since the default branch subtracts the twelve own
	 * members.
	 */
	@Override
	protected boolean getMembreByIndex(int vIndice, WDClasse.Membre vMembre) {
		switch(vIndice) {
			// {{Begin_IndexMatching(id="Association d'index")}}
			case 0 :
			// Each case links the live field object, its Java name and its WL name. It also marks
			// the member as non-static and serializable, with a null serialization name and a null
			// mapping.
			vMembre.m_refMembre = mWD_sNomPatient;
			vMembre.m_strNomMembre = "mWD_sNomPatient";
			vMembre.m_strNomMembreWL = "sNomPatient";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 1 :
			vMembre.m_refMembre = mWD_sPrenomPatient;
			vMembre.m_strNomMembre = "mWD_sPrenomPatient";
			// The WL name keeps the accent, while the by-name key is sprenompatient, so the two
			// lookups spell the same member differently.
			vMembre.m_strNomMembreWL = "sPrénomPatient";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 2 :
			vMembre.m_refMembre = mWD_sSexePatient;
			vMembre.m_strNomMembre = "mWD_sSexePatient";
			vMembre.m_strNomMembreWL = "sSexePatient";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 3 :
			vMembre.m_refMembre = mWD_sDateNaissancePatient;
			vMembre.m_strNomMembre = "mWD_sDateNaissancePatient";
			vMembre.m_strNomMembreWL = "sDateNaissancePatient";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 4 :
			vMembre.m_refMembre = mWD_sNumeroNiss;
			vMembre.m_strNomMembre = "mWD_sNumeroNiss";
			vMembre.m_strNomMembreWL = "sNumeroNiss";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 5 :
			vMembre.m_refMembre = mWD_sNumeroSupportDocId;
			vMembre.m_strNomMembre = "mWD_sNumeroSupportDocId";
			// Same split as sPrénomPatient: sNuméroSupportDocId here, snumerosupportdocid in the
			// name lookup.
			vMembre.m_strNomMembreWL = "sNuméroSupportDocId";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 6 :
			vMembre.m_refMembre = mWD_sNumeroRuePatient;
			vMembre.m_strNomMembre = "mWD_sNumeroRuePatient";
			vMembre.m_strNomMembreWL = "sNumeroRuePatient";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 7 :
			vMembre.m_refMembre = mWD_sLocalitePatient;
			vMembre.m_strNomMembre = "mWD_sLocalitePatient";
			vMembre.m_strNomMembreWL = "sLocalitéPatient";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 8 :
			vMembre.m_refMembre = mWD_sCodePostalPatient;
			vMembre.m_strNomMembre = "mWD_sCodePostalPatient";
			vMembre.m_strNomMembreWL = "sCodePostalPatient";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 9 :
			vMembre.m_refMembre = mWD_sChipNumber;
			vMembre.m_strNomMembre = "mWD_sChipNumber";
			vMembre.m_strNomMembreWL = "sChipNumber";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 10 :
			vMembre.m_refMembre = mWD_sTypeDocument;
			vMembre.m_strNomMembre = "mWD_sTypeDocument";
			vMembre.m_strNomMembreWL = "sTypeDocument";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 11 :
			// Last own member; its position 11 is why the default branch subtracts 12.
			vMembre.m_refMembre = mWD_sDateFinValidite;
			vMembre.m_strNomMembre = "mWD_sDateFinValidite";
			vMembre.m_strNomMembreWL = "sDateFinValidite";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			// {{End_IndexMatching(id="Association d'index")}}
			default : return super.getMembreByIndex(vIndice-12,vMembre);
		}
	}
	
	/**
	 * No properties are declared here, so the name lookup only delegates.
	 */
	@Override
	protected WDPropriete getProprieteByName(String vNom) {
		return super.getProprieteByName(vNom);
	}
	/**
	 * With no own properties, the index is passed through unchanged.
	 */
	@Override
	protected WDPropriete getProprieteByIndex(int vIndice) {
		switch(vIndice) {
			default : return super.getProprieteByIndex(vIndice-0);
		}
	}
}
