/*
 * Holds seven string members, each created as an empty WDChaineU, and exposes them to the runtime
 * through a by-name and a by-position lookup. Names are matched in lowercase without accents, and
 * positions 0 to 6 follow declaration order. Anything else falls through to the superclass, with
 * positions shifted down by 7. No properties are declared, so both property lookups only delegate.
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
 * Package-private and built on the same WDStructure pattern as GWDCSTDonneesLues.
 */
class GWDCST_Medecin extends WDStructure {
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
	public WDObjet mWD_sNumInami = new WDChaineU();
	/**
	 * Positions in getMembreByIndex follow this declaration order. Adding a member therefore means
	 * updating both lookups and the shift in the default branch.
	 */
	public WDObjet mWD_sNom = new WDChaineU();
	public WDObjet mWD_sPrenom = new WDChaineU();
	public WDObjet mWD_sAdresse = new WDChaineU();
	public WDObjet mWD_sCodePostal = new WDChaineU();
	public WDObjet mWD_sLocalite = new WDChaineU();
	public WDObjet mWD_sProfession = new WDChaineU();
	// {{End_Header(id="Initialisations")}}
	
	@Override
	protected WDObjet getMembreByName(String vNom) {
		// {{Begin_NameMatching(id="Association de nom")}}
		if (vNom.equals("snuminami"))
		return mWD_sNumInami;
		else if (vNom.equals("snom"))
		return mWD_sNom;
		else if (vNom.equals("sprenom"))
		return mWD_sPrenom;
		else if (vNom.equals("sadresse"))
		return mWD_sAdresse;
		else if (vNom.equals("scodepostal"))
		return mWD_sCodePostal;
		else if (vNom.equals("slocalite"))
		return mWD_sLocalite;
		else if (vNom.equals("sprofession"))
		return mWD_sProfession;
		// {{End_NameMatching(id="Association de nom")}}
		else
			return super.getMembreByName(vNom);
	}
	
	/**
	 * For example, index 3 fills vMembre for sAdresse and returns true, while index 9 is forwarded
	 * to the superclass as 2.
	 */
	@Override
	protected boolean getMembreByIndex(int vIndice, WDClasse.Membre vMembre) {
		switch(vIndice) {
			// {{Begin_IndexMatching(id="Association d'index")}}
			case 0 :
			vMembre.m_refMembre = mWD_sNumInami;
			vMembre.m_strNomMembre = "mWD_sNumInami";
			vMembre.m_strNomMembreWL = "sNumInami";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 1 :
			vMembre.m_refMembre = mWD_sNom;
			vMembre.m_strNomMembre = "mWD_sNom";
			vMembre.m_strNomMembreWL = "sNom";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 2 :
			vMembre.m_refMembre = mWD_sPrenom;
			vMembre.m_strNomMembre = "mWD_sPrenom";
			// The WL name sPrénom carries an accent, but a by-name lookup only matches the plain
			// lowercase form sprenom.
			vMembre.m_strNomMembreWL = "sPrénom";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 3 :
			vMembre.m_refMembre = mWD_sAdresse;
			vMembre.m_strNomMembre = "mWD_sAdresse";
			vMembre.m_strNomMembreWL = "sAdresse";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 4 :
			vMembre.m_refMembre = mWD_sCodePostal;
			vMembre.m_strNomMembre = "mWD_sCodePostal";
			vMembre.m_strNomMembreWL = "sCodePostal";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 5 :
			vMembre.m_refMembre = mWD_sLocalite;
			vMembre.m_strNomMembre = "mWD_sLocalite";
			// Same spelling split as sPrénom: sLocalité here, slocalite in the name lookup.
			vMembre.m_strNomMembreWL = "sLocalité";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			case 6 :
			vMembre.m_refMembre = mWD_sProfession;
			vMembre.m_strNomMembre = "mWD_sProfession";
			vMembre.m_strNomMembreWL = "sProfession";
			vMembre.m_bStatique = false;
			vMembre.m_bSerialisable = true;
			vMembre.m_strNomSerialisation = null;
			vMembre.m_strMapping = null;
				return true;
			// {{End_IndexMatching(id="Association d'index")}}
			default : return super.getMembreByIndex(vIndice-7,vMembre);
		}
	}
	
	@Override
	protected WDPropriete getProprieteByName(String vNom) {
		return super.getProprieteByName(vNom);
	}
	/**
	 * The subtraction of 0 reflects that no indexes are taken by own properties.
	 */
	@Override
	protected WDPropriete getProprieteByIndex(int vIndice) {
		switch(vIndice) {
			default : return super.getProprieteByIndex(vIndice-0);
		}
	}
}
