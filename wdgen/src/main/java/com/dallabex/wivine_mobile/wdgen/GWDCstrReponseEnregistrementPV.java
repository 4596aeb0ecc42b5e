/*
 * Carries a WDEntier4 `eValeurRetour` and the array `tabValidation`, whose allocator creates
 * GWDCstrEnregistrementPV structures. getMembreByName resolves the lower-case keys "evaleurretour"
 * and "tabvalidation". getMembreByIndex describes the same two fields at positions 0 and 1 and
 * hands higher positions, shifted down by 2, to the superclass. Both return the live field
 * objects, so filling the array through either lookup fills this instance.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/*
 * <p>
 * Classe représentant une structure WLangage.
 * </p>
 */
@SuppressWarnings("all") 
class GWDCstrReponseEnregistrementPV extends WDStructure
{
	/*
	 * Constructeur par défaut.
	 */
	public GWDCstrReponseEnregistrementPV()
	{
		super();
	}

	/*
	 * @Override
	 */
	@Override
	public WDProjet getProjet()
	{
		return GWDPWivine_Mobile.getInstance();
	}

	/*
	 * @Override
	 */
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPWivine_Mobile.getInstance();
	}

	/*
	 * @Override
	 */
	protected WDObjet getMembreByName(String _sNameMember)
	{
		// Matching is case-sensitive against lower-case keys, so "eValeurRetour" as written falls
		// through to the superclass.
		if(_sNameMember.equals("evaleurretour"))
			return mWD_eValeurRetour;
		if(_sNameMember.equals("tabvalidation"))
			return mWD_tabValidation;
		return super.getMembreByName(_sNameMember);
	}

	/*
	 * @Override
	 */
	protected boolean getMembreByIndex(int _nIndexMember, WDClasse.Membre memberGenerique)
	{
		switch(_nIndexMember)
		{
			case 0 :
				memberGenerique.m_refMembre = mWD_eValeurRetour;
				memberGenerique.m_strNomMembre = "mWD_eValeurRetour";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "eValeurRetour";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 1 :
				memberGenerique.m_refMembre = mWD_tabValidation;
				memberGenerique.m_strNomMembre = "mWD_tabValidation";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "tabValidation";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			default :
				// Two own members, so index 2 reaches the superclass as 0. A new member needs a
				// new case and a larger offset.
				return super.getMembreByIndex(_nIndexMember - 2, memberGenerique);
		}
	}

	/*
	 * @Override
	 */
	protected WDPropriete getProprieteByName(String _sNameProprietePropriete)
	{
		return super.getProprieteByName(_sNameProprietePropriete);
	}

	/*
	 * @Override
	 */
	protected WDPropriete getProprieteByIndex(int _nIndexProprietePropriete)
	{
		// There are no own properties, so the index is forwarded with a zero offset.
		return super.getProprieteByIndex(_nIndexProprietePropriete + 0);
	}

	// Membre evaleurretour
	public WDObjet mWD_eValeurRetour = new WDEntier4();

	// Membre tabvalidation
	public WDObjet mWD_tabValidation = new WDTableauSimple(1, new int[]{0}, 0, new IWDAllocateur(){
		// Each call yields a fresh GWDCstrEnregistrementPV rather than a shared instance.
		public WDObjet creerInstance()
		{
			return new GWDCstrEnregistrementPV();
		}

		// Must stay the same class that creerInstance returns.
		public Class getClasseWD()
		{
			return GWDCstrEnregistrementPV.class;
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

	/*
	 * @Override
	 */
	public int getModeContexteHF()
	{
		return 1;
	}
}
