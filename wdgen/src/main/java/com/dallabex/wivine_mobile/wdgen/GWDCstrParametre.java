/*
 * Exposes a two-member record (a WDEntier4 `eType` and a WDChaineA `chValeur`) to the runtime's
 * by-name and by-index member access. getMembreByName maps lower-case keys to the fields.
 * getMembreByIndex fills a WDClasse.Membre descriptor for positions 0 and 1 and passes any higher
 * position, rebased, to the superclass. Both lookups return the field objects themselves, so a
 * value written through them lands in this instance.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/*
 * <p>
 * Classe représentant une structure WLangage.
 * </p>
 */
@SuppressWarnings("all") 
class GWDCstrParametre extends WDStructure
{
	/*
	 * Constructeur par défaut.
	 */
	public GWDCstrParametre()
	{
		// Field initializers run only after super() returns, so neither member object is assigned
		// while the superclass constructor is executing.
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
		// Keys are compared case-sensitively with `String.equals` against lower-case spellings.
		// "eType" misses here and falls through to the superclass, so callers must pass "etype".
		if(_sNameMember.equals("etype"))
			return mWD_eType;
		if(_sNameMember.equals("chvaleur"))
			return mWD_chValeur;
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
				memberGenerique.m_refMembre = mWD_eType;
				memberGenerique.m_strNomMembre = "mWD_eType";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "eType";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 1 :
				memberGenerique.m_refMembre = mWD_chValeur;
				memberGenerique.m_strNomMembre = "mWD_chValeur";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "chValeur";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			default :
				// Positions 0 and 1 are this type's own members. Subtracting 2 rebases the rest,
				// so index 3 asks the superclass for its index 1. Adding a member means adding a
				// case and raising this offset in step.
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
		// No properties are declared at this level, so the offset is zero and every property index
		// goes to the superclass unchanged.
		return super.getProprieteByIndex(_nIndexProprietePropriete + 0);
	}

	// Membre etype
	public WDObjet mWD_eType = new WDEntier4();

	// Membre chvaleur
	public WDObjet mWD_chValeur = new WDChaineA();

	/*
	 * @Override
	 */
	public int getModeContexteHF()
	{
		return 1;
	}
}
