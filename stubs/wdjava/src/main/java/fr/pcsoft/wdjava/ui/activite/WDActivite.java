// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

/**
 * The Activity that shows the window in front of the stack of open windows (WDFenetre). It opens
 * its first window when created; the window coming to the front of a resumed activity gets
 * priseDeFocus; Back clicks the front window's abandon-type button, else closes that window; the
 * options menu is that window's main menu.
 */
public abstract class WDActivite extends Activity
{
	private static WDActivite ms_hote;
	private static WDFenetre ms_premierPlan;

	private boolean m_active;
	private View m_contenu;

	/** The first window, opened when the activity is created with no window open. */
	protected abstract WDFenetre getFenetre();

	/** The activity that shows the windows, null when there is none. */
	public static WDActivite getHote() { return ms_hote; }

	public static void reinitialiser()
	{
		ms_hote = null;
		ms_premierPlan = null;
	}

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		ms_hote = this;
		WDAppManager.setActiviteEnCours(this);
		if (WDFenetre.getFenetreEnCours() == null) WDFenetre.ouvrir(getFenetre(), null, false);
		else afficherSommet();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ms_hote = this;
		WDAppManager.setActiviteEnCours(this);
		m_active = true;
		ms_premierPlan = null;
		afficherSommet();
	}

	@Override
	protected void onPause()
	{
		m_active = false;
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		if (ms_hote == this) ms_hote = null;
		super.onDestroy();
	}

	/** The card data come back in the Intent that brings the app to the front. */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onBackPressed()
	{
		WDFenetre f = WDFenetre.getFenetreEnCours();
		if (f == null)
		{
			finish();
			return;
		}
		for (WDChamp c : f.getChamps())
			if (c instanceof WDBouton && ((WDBouton) c).isAbandon())
			{
				((WDBouton) c).cliquer();
				return;
			}
		WDFenetre.fermer(f);
	}

	/** Shows the window in front; when it has just come to the front of a resumed activity, it gets priseDeFocus. */
	public static void afficherSommet()
	{
		WDActivite a = ms_hote;
		if (a == null || a.isFinishing()) return;
		WDFenetre f = WDFenetre.getFenetreEnCours();
		if (f == null)
		{
			a.finish();
			return;
		}
		View v = f.getVue(a);
		if (a.m_contenu != v)
		{
			if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
			a.setContentView(v);
			a.m_contenu = v;
		}
		a.setTitle(f.getTitre());
		a.invalidateOptionsMenu();
		if (f != ms_premierPlan)
		{
			ms_premierPlan = f;
			if (a.m_active) f.executer(f::priseDeFocus);
		}
	}

	// ---------- options menu: the main menu of the window in front ----------
	/** The visible options of the front window's main menu, in menu order; an item's id is its index here. */
	private static List<WDOptionMenu> getOptions()
	{
		List<WDOptionMenu> options = new ArrayList<>();
		WDFenetre f = WDFenetre.getFenetreEnCours();
		if (f != null && f.getMenuPrincipal() != null)
			for (WDOptionMenu o : f.getMenuPrincipal().getOptions())
				if (o.isVisible()) options.add(o);
		return options;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) { return onPrepareOptionsMenu(menu); }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		menu.clear();
		List<WDOptionMenu> options = getOptions();
		for (int i = 0; i < options.size(); i++)
			menu.add(Menu.NONE, i, i, options.get(i).getLibelle()).setEnabled(options.get(i).getEtat() == 0);
		return !options.isEmpty();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		List<WDOptionMenu> options = getOptions();
		int i = item.getItemId();
		if (i < 0 || i >= options.size()) return super.onOptionsItemSelected(item);
		options.get(i).selectionner();
		return true;
	}

	/**
	 * MenuOuvrePrincipal: the same options in a popup menu over the window (the options menu of a
	 * theme without action bar may not show); each item, clicked, does what the options menu does.
	 */
	public void ouvrirMenuPrincipal()
	{
		PopupMenu popup = new PopupMenu(this, getWindow().getDecorView());
		Menu menu = popup.getMenu();
		if (!onPrepareOptionsMenu(menu)) return;
		for (int i = 0; i < menu.size(); i++) menu.getItem(i).setOnMenuItemClickListener(this::onOptionsItemSelected);
		popup.show();
	}

	/** Chooses the option of the front window's menu named nom (OPT_…) or captioned nom, as a user would. */
	public boolean choisirOption(String nom)
	{
		for (WDOptionMenu o : getOptions())
			if (o.getNom().equals(nom) || o.getLibelle().equals(nom))
			{
				o.selectionner();
				return true;
			}
		return false;
	}
}
