/*
 * Holds six members: four WDChaineU strings (`chCode`, `chLibelleSoin`, `chCodePharma`,
 * `chProduit`) and two WDEntier4 values (`eIdPrescription`, `eIdDetail`). GWDCstrPassageWivine's
 * `tabSoins` allocator creates instances of this type. getMembreByName maps lower-case keys to the
 * fields. getMembreByIndex fills a WDClasse.Membre for positions 0 to 5 and rebases any higher
 * position onto the superclass. Both lookups return the field objects themselves, so writes
 * through them update this instance.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/*
 * <p>
 * Classe représentant une structure WLangage.
 * </p>
 */
@SuppressWarnings("all") 
class GWDCstrSoinWivine extends WDStructure
{
	/*
	 * Constructeur par défaut.
	 */
	public GWDCstrSoinWivine()
	{
		// Field initializers run after super() returns, so all six member objects are still
		// unassigned while the superclass constructor executes.
		super();
	}

	/*
	 * @Override
	 */
	@Override
	public WDProjet getProjet()
	{
		// getProjet and getEnsemble both return GWDPWivine_Mobile.getInstance(), so any change to
		// how the project is obtained must be made in both.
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
		if(_sNameMember.equals("chcode"))
			return mWD_chCode;
		// The key "chlibellesoin" has no accent, while case 1 reports the WLangage name
		// "chLibelléSoin". An accented or mixed-case name passed here falls through to the
		// superclass.
		if(_sNameMember.equals("chlibellesoin"))
			return mWD_chLibelleSoin;
		if(_sNameMember.equals("chcodepharma"))
			return mWD_chCodePharma;
		if(_sNameMember.equals("chproduit"))
			return mWD_chProduit;
		if(_sNameMember.equals("eidprescription"))
			return mWD_eIdPrescription;
		if(_sNameMember.equals("eiddetail"))
			return mWD_eIdDetail;
		return super.getMembreByName(_sNameMember);
	}

	/*
	 * @Override
	 */
	protected boolean getMembreByIndex(int _nIndexMember, WDClasse.Membre memberGenerique)
	{
		// Cases list the members in order: chCode 0, chLibelleSoin 1, chCodePharma 2, chProduit 3,
		// eIdPrescription 4, eIdDetail 5. This order must agree with the offset in the default
		// branch.
		switch(_nIndexMember)
		{
			case 0 :
				memberGenerique.m_refMembre = mWD_chCode;
				memberGenerique.m_strNomMembre = "mWD_chCode";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "chCode";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 1 :
				memberGenerique.m_refMembre = mWD_chLibelleSoin;
				memberGenerique.m_strNomMembre = "mWD_chLibelleSoin";
				memberGenerique.m_bStatique = false;
				// Only the reported WLangage name carries the accent; the Java field name and the
				// lookup key do not.
				memberGenerique.m_strNomMembreWL = "chLibelléSoin";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 2 :
				memberGenerique.m_refMembre = mWD_chCodePharma;
				memberGenerique.m_strNomMembre = "mWD_chCodePharma";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "chCodePharma";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 3 :
				memberGenerique.m_refMembre = mWD_chProduit;
				memberGenerique.m_strNomMembre = "mWD_chProduit";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "chProduit";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 4 :
				memberGenerique.m_refMembre = mWD_eIdPrescription;
				memberGenerique.m_strNomMembre = "mWD_eIdPrescription";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "eIdPrescription";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			case 5 :
				memberGenerique.m_refMembre = mWD_eIdDetail;
				memberGenerique.m_strNomMembre = "mWD_eIdDetail";
				memberGenerique.m_bStatique = false;
				memberGenerique.m_strNomMembreWL = "eIdDetail";
				memberGenerique.m_bSerialisable = true;
				memberGenerique.m_strNomSerialisation = null;
				memberGenerique.m_strMapping = null;
				return true;
			default :
				// The offset 6 equals the number of own members, so index 6 reaches the superclass
				// as 0 and index 8 as 2.
				return super.getMembreByIndex(_nIndexMember - 6, memberGenerique);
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
		// This type declares no properties, so property indexes pass through with a zero offset.
		return super.getProprieteByIndex(_nIndexProprietePropriete + 0);
	}

	// Membre chcode
	public WDObjet mWD_chCode = new WDChaineU();

	// Membre chlibellesoin
	public WDObjet mWD_chLibelleSoin = new WDChaineU();

	// Membre chcodepharma
	public WDObjet mWD_chCodePharma = new WDChaineU();

	// Membre chproduit
	public WDObjet mWD_chProduit = new WDChaineU();

	// Membre eidprescription
	public WDObjet mWD_eIdPrescription = new WDEntier4();

	// Membre eiddetail
	public WDObjet mWD_eIdDetail = new WDEntier4();

	/*
	 * @Override
	 */
	public int getModeContexteHF()
	{
		return 1;
	}
}
