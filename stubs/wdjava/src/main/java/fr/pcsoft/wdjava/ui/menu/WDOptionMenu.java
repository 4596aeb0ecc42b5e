// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.menu;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** An option of a main menu; choosing it runs selectionOptionMenu. */
public class WDOptionMenu extends WDObjet
{
	private String m_nom = "", m_libelle = "";
	private int m_etat, m_numero;
	private boolean m_visible = true;
	private WDFenetre m_fenetre;

	public WDOptionMenu(boolean option, boolean b) {}

	public void initialiserObjet() {}

	/** Code of the generated option. */
	public void selectionOptionMenu() {}

	public void activerEcouteurSelectionMenu() {}

	/** What choosing the option does: nothing when it is hidden or greyed. */
	public void selectionner()
	{
		if (!m_visible || m_etat != 0) return;
		WDContexte.empiler(this, m_fenetre);
		try
		{
			selectionOptionMenu();
		}
		finally
		{
			WDContexte.depiler();
		}
	}

	public void setFenetre(WDFenetre fenetre) { m_fenetre = fenetre; }
	public void setNom(String nom) { m_nom = nom; }
	public String getNom() { return m_nom; }
	public void setLibelle(String libelle) { m_libelle = libelle; }
	public String getLibelle() { return m_libelle; }
	public void setEtat(int etat) { m_etat = etat; }
	public int getEtat() { return m_etat; }
	public void setVisible(boolean visible) { m_visible = visible; }
	public boolean isVisible() { return m_visible; }
	public void setNumero(int numero) { m_numero = numero; }
	public int getNumero() { return m_numero; }

	@Override
	public String getString() { return m_libelle; }

	public void setConteneurMenu(WDObjet conteneur) {}
	public void setQuid(long quid) {}
	public void setType(int type) {}
	public void setImage(String image) {}
	public void setCochee(boolean cochee) {}
	public void setAffichageDansActionBar(boolean b) {}
	public void setIconePredefinie(int icone) {}
}
