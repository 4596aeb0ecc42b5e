// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** A one-dimension WL array; its elements are made by its allocator. */
public class WDTableauSimple extends WDObjet
{
	private final IWDAllocateur m_allocateur;
	private final List<WDObjet> m_elements = new ArrayList<>();

	public WDTableauSimple(int nbDimensions, int[] tailles, int options, IWDAllocateur allocateur)
	{
		m_allocateur = allocateur;
		for (int i = 0; tailles != null && tailles.length > 0 && i < tailles[0]; i++)
			m_elements.add(allocateur.creerInstance());
	}

	/** An array of a simple WL type: 1 boolean, 16 or 19 string, otherwise an integer. */
	public WDTableauSimple(int nbDimensions, int[] tailles, int options, final int typeWL)
	{
		this(nbDimensions, tailles, options, new IWDAllocateur()
		{
			public WDObjet creerInstance()
			{
				return typeWL == 1 ? new WDBooleen() : typeWL == 16 || typeWL == 19 ? new WDChaineU() : new WDEntier4();
			}

			public Class getClasseWD() { return WDObjet.class; }

			public int getTypeWL() { return typeWL; }

			public boolean isDynamique() { return false; }
		});
	}

	public IWDAllocateur getAllocateur() { return m_allocateur; }

	public WDObjet creerElement() { return m_allocateur.creerInstance(); }

	/** Adds a copy of the value (the array owns its elements). */
	public WDObjet ajouter(WDObjet valeur)
	{
		WDObjet e = m_allocateur.creerInstance();
		e.setValeur(valeur);
		m_elements.add(e);
		return e;
	}

	public void supprimerTout() { m_elements.clear(); }

	public int getNbElements() { return m_elements.size(); }

	/** Element i, 1-based as in WL. */
	public WDObjet getElement(int i) { return m_elements.get(i - 1); }

	public List<WDObjet> getElements() { return m_elements; }

	@Override
	public void setValeur(WDObjet v)
	{
		if (!(v instanceof WDTableauSimple)) throw new IllegalArgumentException("Not an array: " + v.getClass().getSimpleName());
		List<WDObjet> source = new ArrayList<>(((WDTableauSimple) v).m_elements);
		m_elements.clear();
		for (WDObjet e : source)
			ajouter(e);
	}

	@Override
	public WDObjet getValeurCopie()
	{
		WDTableauSimple copie = new WDTableauSimple(1, new int[]{0}, 0, m_allocateur);
		copie.setValeur(this);
		return copie;
	}

	@Override
	public void razVariable() { m_elements.clear(); }

	@Override
	public String getString() { return "Tableau[" + m_elements.size() + "]"; }
}
