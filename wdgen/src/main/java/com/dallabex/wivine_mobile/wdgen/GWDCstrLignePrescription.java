/*
 * Groups seventeen values into a runtime structure: nine WDEntier4 fields, two strings, two dates,
 * a boolean and three arrays. The framework reaches each value either by lowercase name through
 * getMembreByName or by position through getMembreByIndex, and both must cover the same seventeen
 * fields. Anything not matched here is passed to WDStructure. Positions are renumbered so that
 * inherited members come after the fields declared here.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCstrLignePrescription extends WDStructure
{

	/**
	 * Each field gets a fresh value object at construction and is not reassigned in this class.
	 * Both lookups hand out these same objects, so a write made through a lookup lands in this
	 * structure.
	 */
	public WDObjet mWD_eIdPatient = new WDEntier4();
	public WDObjet mWD_chINAMIInfirmiere = new WDChaineU();
	public WDObjet mWD_eIdPrescription = new WDEntier4();
	public WDObjet mWD_ePeriode = new WDEntier4();
	/**
	 * Two array fields share this line, each built with its own arguments to WDTableauSimple. They
	 * are listed separately in the lookups, at positions 4 and 5.
	 */
	public WDObjet mWD_tabPeriode = new WDTableauSimple(1,new int[]{3},0,1);public WDObjet mWD_tabCodeSoin = new WDTableauSimple(1,new int[]{0},0,16);
	public WDObjet mWD_dDu = new WDDate();
	public WDObjet mWD_dAu = new WDDate();
	public WDObjet mWD_eQuantite = new WDEntier4();
	public WDObjet mWD_eFrequence = new WDEntier4();
	public WDObjet mWD_ePeriodicite = new WDEntier4();
	public WDObjet mWD_bWeekEnd = new WDBooleen();
	public WDObjet mWD_tabSemainier = new WDTableauSimple(1,new int[]{7},0,1);
	public WDObjet mWD_eTypeInsertion = new WDEntier4();
	/**
	 * eIdPatient1 and eIdPatient2 sit at positions 14 and 15, apart from eIdPatient at position 0.
	 * Their lookup keys end in the digit, so "eidpatient1" never matches the "eidpatient" branch.
	 */
	public WDObjet mWD_eIdPatient1 = new WDEntier4();
	public WDObjet mWD_eIdPatient2 = new WDEntier4();
	public WDObjet mWD_chCalendrier = new WDChaineU();

	public GWDCstrLignePrescription()
	{
	}
	/**
	 * getProjet and getEnsemble both return the object from GWDPWivine_Mobile.getInstance(), so
	 * the project and the element set are the same object.
	 */
	public WDProjet getProjet()
	{
		return GWDPWivine_Mobile.getInstance();
	}
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPWivine_Mobile.getInstance();
	}
	/**
	 * Tests the name against each lowercase key in turn with exact equals and returns the field
	 * object on the first hit. Unmatched names, including any written with capital letters, go to
	 * WDStructure. A null name throws NullPointerException on the first comparison.
	 */
	protected WDObjet getMembreByName(String pStrNom)
	{
		if(pStrNom.equals("eidpatient"))
		{
			return mWD_eIdPatient;
		}
		if(pStrNom.equals("chinamiinfirmiere"))
		{
			return mWD_chINAMIInfirmiere;
		}
		if(pStrNom.equals("eidprescription"))
		{
			return mWD_eIdPrescription;
		}
		if(pStrNom.equals("eperiode"))
		{
			return mWD_ePeriode;
		}
		if(pStrNom.equals("tabperiode"))
		{
			return mWD_tabPeriode;
		}
		if(pStrNom.equals("tabcodesoin"))
		{
			return mWD_tabCodeSoin;
		}
		if(pStrNom.equals("ddu"))
		{
			return mWD_dDu;
		}
		if(pStrNom.equals("dau"))
		{
			return mWD_dAu;
		}
		if(pStrNom.equals("equantite"))
		{
			return mWD_eQuantite;
		}
		if(pStrNom.equals("efrequence"))
		{
			return mWD_eFrequence;
		}
		if(pStrNom.equals("eperiodicite"))
		{
			return mWD_ePeriodicite;
		}
		if(pStrNom.equals("bweekend"))
		{
			return mWD_bWeekEnd;
		}
		if(pStrNom.equals("tabsemainier"))
		{
			return mWD_tabSemainier;
		}
		if(pStrNom.equals("etypeinsertion"))
		{
			return mWD_eTypeInsertion;
		}
		if(pStrNom.equals("eidpatient1"))
		{
			return mWD_eIdPatient1;
		}
		if(pStrNom.equals("eidpatient2"))
		{
			return mWD_eIdPatient2;
		}
		if(pStrNom.equals("chcalendrier"))
		{
			return mWD_chCalendrier;
		}
		return super.getMembreByName(pStrNom);
	}
	/**
	 * Fills the caller's Membre descriptor for one position and returns true. Each field declared
	 * here is reported with a reference to the field object, its Java name and its WL name. It is
	 * marked non-static and serialisable, with the serialisation name and mapping left null.
	 */
	protected boolean getMembreByIndex(int pIndex, WDClasse.Membre pMembre)
	{
		switch (pIndex)
 		{
 		case 0: pMembre.m_refMembre = mWD_eIdPatient; pMembre.m_strNomMembre = "mWD_eIdPatient";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eIdPatient"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 1: pMembre.m_refMembre = mWD_chINAMIInfirmiere; pMembre.m_strNomMembre = "mWD_chINAMIInfirmiere";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "chINAMIInfirmiere"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 2: pMembre.m_refMembre = mWD_eIdPrescription; pMembre.m_strNomMembre = "mWD_eIdPrescription";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eIdPrescription"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 3: pMembre.m_refMembre = mWD_ePeriode; pMembre.m_strNomMembre = "mWD_ePeriode";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "ePeriode"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		// The WL name reported here is spelled "tabPériode" with an accent, while getMembreByName
 		// matches the unaccented key "tabperiode". Renaming this member means changing both
 		// places.
 		case 4: pMembre.m_refMembre = mWD_tabPeriode; pMembre.m_strNomMembre = "mWD_tabPeriode";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "tabPériode"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 5: pMembre.m_refMembre = mWD_tabCodeSoin; pMembre.m_strNomMembre = "mWD_tabCodeSoin";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "tabCodeSoin"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 6: pMembre.m_refMembre = mWD_dDu; pMembre.m_strNomMembre = "mWD_dDu";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "dDu"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 7: pMembre.m_refMembre = mWD_dAu; pMembre.m_strNomMembre = "mWD_dAu";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "dAu"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 8: pMembre.m_refMembre = mWD_eQuantite; pMembre.m_strNomMembre = "mWD_eQuantite";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eQuantite"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 9: pMembre.m_refMembre = mWD_eFrequence; pMembre.m_strNomMembre = "mWD_eFrequence";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eFrequence"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 10: pMembre.m_refMembre = mWD_ePeriodicite; pMembre.m_strNomMembre = "mWD_ePeriodicite";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "ePeriodicite"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 11: pMembre.m_refMembre = mWD_bWeekEnd; pMembre.m_strNomMembre = "mWD_bWeekEnd";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "bWeekEnd"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 12: pMembre.m_refMembre = mWD_tabSemainier; pMembre.m_strNomMembre = "mWD_tabSemainier";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "tabSemainier"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 13: pMembre.m_refMembre = mWD_eTypeInsertion; pMembre.m_strNomMembre = "mWD_eTypeInsertion";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eTypeInsertion"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 14: pMembre.m_refMembre = mWD_eIdPatient1; pMembre.m_strNomMembre = "mWD_eIdPatient1";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eIdPatient1"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 15: pMembre.m_refMembre = mWD_eIdPatient2; pMembre.m_strNomMembre = "mWD_eIdPatient2";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eIdPatient2"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 16: pMembre.m_refMembre = mWD_chCalendrier; pMembre.m_strNomMembre = "mWD_chCalendrier";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "chCalendrier"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
		// Positions past the seventeen own fields are renumbered for the superclass: 17 becomes
		// super position 0, 18 becomes 1, and so on. Adding a field means adding a case, adding a
		// name key and raising this offset, all together.
		default: return super.getMembreByIndex(pIndex-17, pMembre);
		}
	}
	protected WDPropriete getProprieteByName(String pStrNom)
	{
		return super.getProprieteByName(pStrNom);
	}
	/**
	 * No properties are declared here, so the index goes to the superclass unchanged and name
	 * lookups go straight through.
	 */
	protected WDPropriete getProprieteByIndex(int pIndice)
	{
		return super.getProprieteByIndex(pIndice+0);
	}
	public int getModeContexteHF()
	{
 		return 1;
	}
}
