/*
 * Bundles sixteen values into a runtime structure: eight string fields, four WDEntier4 fields, an
 * eId held in a WDEntier8, a date, a time and tabParametres, an array whose elements are
 * GWDCstrParametre structures. The framework reaches the values by lowercase name through
 * getMembreByName and by position through getMembreByIndex. The two lookups must cover the same
 * fields, with positions in declaration order. Names and positions not handled here are passed to
 * WDStructure, with positions shifted down by sixteen so inherited members follow the fields
 * declared here.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCstrPV extends WDStructure
{

	/**
	 * This eId is a WDEntier8, while the eId in GWDCstrEnregistrementPV is a WDEntier4. Code that
	 * copies one into the other moves a value between the two types.
	 */
	public WDObjet mWD_eId = new WDEntier8();
	public WDObjet mWD_chTypeModulePV = new WDChaineA();
	public WDObjet mWD_chVersion = new WDChaineA();
	public WDObjet mWD_chINAMI = new WDChaineA();
	public WDObjet mWD_dDate = new WDDate();
	public WDObjet mWD_hHeure = new WDHeure();
	public WDObjet mWD_chNISS = new WDChaineA();
	public WDObjet mWD_chNom = new WDChaineA();
	public WDObjet mWD_chPrenom = new WDChaineA();
	public WDObjet mWD_eTypeSaisie = new WDEntier4();
	public WDObjet mWD_eTypeSupport = new WDEntier4();
	public WDObjet mWD_eRaisonManuel = new WDEntier4();
	public WDObjet mWD_eRaisonVignette = new WDEntier4();
	public WDObjet mWD_chNumeroDocument = new WDChaineA();
	public WDObjet mWD_chDestinataire = new WDChaineA();
	/**
	 * The anonymous allocator tells the array how to build its elements. creerInstance returns a
	 * new GWDCstrParametre for each element, getClasseWD reports that class, and getTypeWL and
	 * isDynamique return fixed values. Every element is therefore its own structure instance
	 * rather than a shared one.
	 */
	public WDObjet mWD_tabParametres = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
		{
			public WDObjet creerInstance()
			{
				return new GWDCstrParametre();
			}
			public Class getClasseWD()
			{
				return GWDCstrParametre.class;
			}
			public int getTypeWL()
			{
				return 36;
			}
			public boolean isDynamique()
			{
				return false;
			}
	});

	public GWDCstrPV()
	{
	}
	/**
	 * getProjet and getEnsemble both return the object from GWDPWivine_Mobile.getInstance(), so
	 * this structure reports the same object for both roles.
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
	 * Tests the name against the sixteen lowercase keys in turn with exact equals and returns the
	 * field object itself, so callers can read and write it in place. Names that match none of the
	 * keys, such as ones written with capitals, go to WDStructure. A null name throws
	 * NullPointerException on the first comparison.
	 */
	protected WDObjet getMembreByName(String pStrNom)
	{
		if(pStrNom.equals("eid"))
		{
			return mWD_eId;
		}
		if(pStrNom.equals("chtypemodulepv"))
		{
			return mWD_chTypeModulePV;
		}
		if(pStrNom.equals("chversion"))
		{
			return mWD_chVersion;
		}
		if(pStrNom.equals("chinami"))
		{
			return mWD_chINAMI;
		}
		if(pStrNom.equals("ddate"))
		{
			return mWD_dDate;
		}
		if(pStrNom.equals("hheure"))
		{
			return mWD_hHeure;
		}
		if(pStrNom.equals("chniss"))
		{
			return mWD_chNISS;
		}
		if(pStrNom.equals("chnom"))
		{
			return mWD_chNom;
		}
		if(pStrNom.equals("chprenom"))
		{
			return mWD_chPrenom;
		}
		if(pStrNom.equals("etypesaisie"))
		{
			return mWD_eTypeSaisie;
		}
		if(pStrNom.equals("etypesupport"))
		{
			return mWD_eTypeSupport;
		}
		if(pStrNom.equals("eraisonmanuel"))
		{
			return mWD_eRaisonManuel;
		}
		if(pStrNom.equals("eraisonvignette"))
		{
			return mWD_eRaisonVignette;
		}
		if(pStrNom.equals("chnumerodocument"))
		{
			return mWD_chNumeroDocument;
		}
		if(pStrNom.equals("chdestinataire"))
		{
			return mWD_chDestinataire;
		}
		if(pStrNom.equals("tabparametres"))
		{
			return mWD_tabParametres;
		}
		return super.getMembreByName(pStrNom);
	}
	/**
	 * Fills the caller's Membre descriptor for one position and returns true. Each field declared
	 * here is reported with a reference to the field object, its Java name and its WL name. It is
	 * marked non-static and serialisable, with the serialisation name and mapping left null. The
	 * case numbers follow the field declaration order, so reordering fields means renumbering the
	 * cases.
	 */
	protected boolean getMembreByIndex(int pIndex, WDClasse.Membre pMembre)
	{
		switch (pIndex)
 		{
 		case 0: pMembre.m_refMembre = mWD_eId; pMembre.m_strNomMembre = "mWD_eId";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eId"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 1: pMembre.m_refMembre = mWD_chTypeModulePV; pMembre.m_strNomMembre = "mWD_chTypeModulePV";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "chTypeModulePV"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 2: pMembre.m_refMembre = mWD_chVersion; pMembre.m_strNomMembre = "mWD_chVersion";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "chVersion"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 3: pMembre.m_refMembre = mWD_chINAMI; pMembre.m_strNomMembre = "mWD_chINAMI";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "chINAMI"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 4: pMembre.m_refMembre = mWD_dDate; pMembre.m_strNomMembre = "mWD_dDate";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "dDate"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 5: pMembre.m_refMembre = mWD_hHeure; pMembre.m_strNomMembre = "mWD_hHeure";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "hHeure"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 6: pMembre.m_refMembre = mWD_chNISS; pMembre.m_strNomMembre = "mWD_chNISS";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "chNISS"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 7: pMembre.m_refMembre = mWD_chNom; pMembre.m_strNomMembre = "mWD_chNom";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "chNom"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 8: pMembre.m_refMembre = mWD_chPrenom; pMembre.m_strNomMembre = "mWD_chPrenom";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "chPrenom"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 9: pMembre.m_refMembre = mWD_eTypeSaisie; pMembre.m_strNomMembre = "mWD_eTypeSaisie";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eTypeSaisie"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 10: pMembre.m_refMembre = mWD_eTypeSupport; pMembre.m_strNomMembre = "mWD_eTypeSupport";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eTypeSupport"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 11: pMembre.m_refMembre = mWD_eRaisonManuel; pMembre.m_strNomMembre = "mWD_eRaisonManuel";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eRaisonManuel"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 12: pMembre.m_refMembre = mWD_eRaisonVignette; pMembre.m_strNomMembre = "mWD_eRaisonVignette";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eRaisonVignette"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 13: pMembre.m_refMembre = mWD_chNumeroDocument; pMembre.m_strNomMembre = "mWD_chNumeroDocument";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "chNumeroDocument"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 14: pMembre.m_refMembre = mWD_chDestinataire; pMembre.m_strNomMembre = "mWD_chDestinataire";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "chDestinataire"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		// The descriptor holds the array object itself, not a copy. Its GWDCstrParametre elements
 		// are reached through that reference, and it is marked serialisable like the scalar
 		// fields.
 		case 15: pMembre.m_refMembre = mWD_tabParametres; pMembre.m_strNomMembre = "mWD_tabParametres";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "tabParametres"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
		// Positions past the sixteen own fields are renumbered for the superclass: 16 becomes
		// super position 0, 17 becomes 1. A new field needs a new case, a new name key and a
		// larger offset here.
		default: return super.getMembreByIndex(pIndex-16, pMembre);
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
