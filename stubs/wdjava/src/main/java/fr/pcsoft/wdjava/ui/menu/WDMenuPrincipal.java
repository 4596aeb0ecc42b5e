// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.menu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** The main menu of a window: the Activity's options menu, its options ordered by their number. */
public class WDMenuPrincipal extends WDObjet
{
	private final List<WDOptionMenu> m_options = new ArrayList<>();
	private String m_nom = "";

	public void initialiserObjet() {}

	public void initialiserSousObjets() {}

	public void ajouterMenu(WDOptionMenu option) { m_options.add(option); }

	/** The options in menu order (setNumero). */
	public List<WDOptionMenu> getOptions()
	{
		List<WDOptionMenu> options = new ArrayList<>(m_options);
		options.sort(Comparator.comparingInt(WDOptionMenu::getNumero));
		return options;
	}

	public void setNom(String nom) { m_nom = nom; }

	@Override
	public String getString() { return m_nom; }

	public void setFenetre(WDFenetre fenetre) {}
	public void setQuid(long quid) {}
	public void setType(int type) {}
	public void setStyleOptionRepos(int couleur, int couleurFond, Object police) {}
	public void setStyleOptionSurvol(int couleur, int couleurFond, Object police) {}
}
