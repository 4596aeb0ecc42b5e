/*
 * Holds two integer values, eId and eValeurRetour, in a runtime structure. The framework reaches
 * them by lowercase name or by position, and anything not declared here falls back to WDStructure.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDEntier4;

class GWDCstrEnregistrementPV extends WDStructure
{

	public WDObjet mWD_eId = new WDEntier4();
	public WDObjet mWD_eValeurRetour = new WDEntier4();

	public GWDCstrEnregistrementPV()
	{
	}
	public WDProjet getProjet()
	{
		return GWDPWivine_Mobile.getInstance();
	}
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPWivine_Mobile.getInstance();
	}
	/**
	 * Compares the name against the two lowercase keys with exact equals and returns the field
	 * object itself. Names with capital letters, or any other name, go to the superclass. A null
	 * name throws NullPointerException.
	 */
	protected WDObjet getMembreByName(String pStrNom)
	{
		if(pStrNom.equals("eid"))
		{
			return mWD_eId;
		}
		if(pStrNom.equals("evaleurretour"))
		{
			return mWD_eValeurRetour;
		}
		return super.getMembreByName(pStrNom);
	}
	/**
	 * Positions 0 and 1 describe the two fields in declaration order. From 2 on, the index is
	 * shifted down by 2, so superclass member 0 is reported at position 2.
	 */
	protected boolean getMembreByIndex(int pIndex, WDClasse.Membre pMembre)
	{
		switch (pIndex)
 		{
 		case 0: pMembre.m_refMembre = mWD_eId; pMembre.m_strNomMembre = "mWD_eId";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eId"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
 		case 1: pMembre.m_refMembre = mWD_eValeurRetour; pMembre.m_strNomMembre = "mWD_eValeurRetour";pMembre.m_bStatique = false;pMembre.m_strNomMembreWL = "eValeurRetour"; pMembre.m_bSerialisable = true; pMembre.m_strNomSerialisation = null; pMembre.m_strMapping = null; return true;
		default: return super.getMembreByIndex(pIndex-2, pMembre);
		}
	}
	protected WDPropriete getProprieteByName(String pStrNom)
	{
		return super.getProprieteByName(pStrNom);
	}
	protected WDPropriete getProprieteByIndex(int pIndice)
	{
		return super.getProprieteByIndex(pIndice+0);
	}
	public int getModeContexteHF()
	{
 		return 1;
	}
}
