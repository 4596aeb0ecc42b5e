/*
 * Holds seven members: two WDChaineU strings (`chCle` and `chINAMIInfirmiere`), a WDDate, a
 * WDHeure, two WDEntier4 values (`ePeriode` and `ePassage`), and the array `tabSoins` of
 * GWDCstrSoinWivine structures. getMembreByName resolves lower-case keys to these fields, and
 * getMembreByIndex describes them at positions 0 to 6 before rebasing the rest onto the
 * superclass. The array's element type is fixed by the allocator passed to its constructor, which
 * builds GWDCstrSoinWivine instances. Both lookups hand back the live field objects, not copies.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/*
 * <p>
 * Classe représentant une structure WLangage.
 * </p>
 */
@SuppressWarnings("all") 
class GWDCstrPassageWivine extends WDStructure
{
	/*
	 * Constructeur par défaut.
	 */
	public GWDCstrPassageWivine()
	{
		// Field initializers, including the array and its allocator, run after super() returns, so
		// no member is assigned during the superclass constructor.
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
		// Each key is matched with case-sensitive `String.equals` against an all-lower-case
		// spelling, so "chCle" finds nothing here and falls through to the superclass.
		if(_sNameMember.equals("chcle"))
			return mWD_chCle;
		if(_sNameMember.equals("ddate"))
			return mWD_dDate;
		if(_sNameMember.equals("hheure"))
			return mWD_hHeure;
		// This key is plain ASCII, while case 3 reports the WLangage name as "chINAMIInfirmière"
		// with an accent. A by-name lookup using the accented spelling therefore does not match at
		// this level.
		if(_sNameMember.equals("chinamiinfirmiere"))
			return mWD_chINAMIInfirmiere;
		if(_sNameMember.equals("eperiode"))
			return mWD_ePeriode;
		if(_sNameMember.equals("epassage"))
			return mWD_ePassage;
		if(_sNameMember.equals("tabsoins"))
			return mWD_tabSoins;
		return super.getMembreByName(_sNameMember);
	}

	/*
	 * @Override
	 */
	protected boolean getMembreByIndex(int _nIndexMember, WDClasse.Membre memberGenerique)
	{
		switch(_nIndexMember)
		{
			// Case order fixes member order: chCle 0, dDate 1, hHeure 2, chINAMIInfirmiere 3,
			// ePeriode 4, ePassage 5, tabSoins 6. Inserting a member shifts every later index and
			// requires changing the default offset.
			case 0 :
				memberGenerique.m_refMembre = mWD_chCle;
				memberGenerique.m_strNomMembre = "mWD_chCle";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "chCle";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 1 :
				memberGenerique.m_refMembre = mWD_dDate;
				memberGenerique.m_strNomMembre = "mWD_dDate";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "dDate";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 2 :
				memberGenerique.m_refMembre = mWD_hHeure;
				memberGenerique.m_strNomMembre = "mWD_hHeure";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "hHeure";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 3 :
				memberGenerique.m_refMembre = mWD_chINAMIInfirmiere;
				memberGenerique.m_strNomMembre = "mWD_chINAMIInfirmiere";
				memberGenerique.m_bStatique = false;
				// The reported WLangage name keeps its accent, unlike both the Java field name and
				// the lower-case lookup key.
				memberGenerique.m_strNomMembreWL = "chINAMIInfirmière";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 4 :
				memberGenerique.m_refMembre = mWD_ePeriode;
				memberGenerique.m_strNomMembre = "mWD_ePeriode";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "ePeriode";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 5 :
				memberGenerique.m_refMembre = mWD_ePassage;
				memberGenerique.m_strNomMembre = "mWD_ePassage";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "ePassage";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 6 :
				memberGenerique.m_refMembre = mWD_tabSoins;
				memberGenerique.m_strNomMembre = "mWD_tabSoins";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "tabSoins";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			default :
				// The offset 7 equals the number of own members, so index 9 reaches the superclass
				// as its index 2.
				return super.getMembreByIndex(_nIndexMember - 7, memberGenerique);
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
		// The offset is zero because this type declares no properties of its own.
		return super.getProprieteByIndex(_nIndexProprietePropriete + 0);
	}

	// Membre chcle
	public WDObjet mWD_chCle = new WDChaineU();

	// Membre ddate
	public WDObjet mWD_dDate = new WDDate();

	// Membre hheure
	public WDObjet mWD_hHeure = new WDHeure();

	// Membre chinamiinfirmiere
	public WDObjet mWD_chINAMIInfirmiere = new WDChaineU();

	// Membre eperiode
	public WDObjet mWD_ePeriode = new WDEntier4();

	// Membre epassage
	public WDObjet mWD_ePassage = new WDEntier4();

	// Membre tabsoins
	public WDObjet mWD_tabSoins = new WDTableauSimple(1, new int[]{0}, 0, new IWDAllocateur(){
		// Returns a new GWDCstrSoinWivine on every call, so no two instances produced by this
		// allocator share member objects.
		public WDObjet creerInstance()
		{
			return new GWDCstrSoinWivine();
		}

		// Must name the same class that creerInstance builds; changing one without the other makes
		// the allocator describe a different type than it creates.
		public Class getClasseWD()
		{
			return GWDCstrSoinWivine.class;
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
