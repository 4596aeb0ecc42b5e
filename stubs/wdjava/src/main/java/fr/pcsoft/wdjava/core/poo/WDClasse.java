// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.poo;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;

/** A WL class or structure: its members are listed by the generated getMembreByIndex. */
public abstract class WDClasse extends WDObjet
{
	/** One member, as getMembreByIndex describes it. */
	public static class Membre
	{
		public WDObjet m_refMembre;
		public String m_strNomMembre;
		public boolean m_bStatique;
		public String m_strNomMembreWL;
		public boolean m_bSerialisable;
		public String m_strNomSerialisation;
		public String m_strMapping;
	}

	public abstract WDProjet getProjet();

	public abstract IWDEnsembleElement getEnsemble();

	public int getModeContexteHF() { return 0; }

	protected WDObjet getMembreByName(String nom) { return null; }

	protected boolean getMembreByIndex(int index, Membre membre) { return false; }

	protected WDPropriete getProprieteByName(String nom) { return null; }

	protected WDPropriete getProprieteByIndex(int index) { return null; }

	@Override
	public WDObjet getMembre(String nom)
	{
		WDObjet m = getMembreByName(WDObjet.sansCasseNiAccent(nom));
		if (m == null) throw new IllegalArgumentException("Unknown member " + nom + " of " + getClass().getSimpleName());
		return m;
	}

	/** The members in declaration order. */
	public List<Membre> getMembres()
	{
		List<Membre> liste = new ArrayList<>();
		for (int i = 0;; i++)
		{
			Membre m = new Membre();
			if (!getMembreByIndex(i, m)) return liste;
			liste.add(m);
		}
	}

	/** Copies the members of another instance of the same structure, one by one. */
	@Override
	public void setValeur(WDObjet v)
	{
		if (!(v instanceof WDClasse)) throw new IllegalArgumentException("Cannot assign " + v.getClass().getSimpleName() + " to " + getClass().getSimpleName());
		List<Membre> a = getMembres(), b = ((WDClasse) v).getMembres();
		for (int i = 0; i < a.size() && i < b.size(); i++)
			a.get(i).m_refMembre.setValeur(b.get(i).m_refMembre);
	}

	@Override
	public WDObjet getValeurCopie()
	{
		try
		{
			java.lang.reflect.Constructor<? extends WDClasse> c = getClass().getDeclaredConstructor();
			c.setAccessible(true);
			WDClasse copie = c.newInstance();
			copie.setValeur(this);
			return copie;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void razVariable()
	{
		for (Membre m : getMembres())
			m.m_refMembre.razVariable();
	}

	@Override
	public String getString() { return getClass().getSimpleName(); }
}
