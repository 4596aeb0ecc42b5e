// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.champs.interrupteur;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** A check box: its value is a boolean (checked); its caption is the box's text. */
public class WDInterrupteur extends WDChamp
{
	private boolean m_coche;

	{
		m_cadrageV = 1;
	}

	@Override
	public boolean isBooleen() { return true; }

	@Override
	public boolean getBoolean() { return m_coche; }

	@Override
	public double getDouble() { return m_coche ? 1 : 0; }

	@Override
	public String getString() { return m_coche ? "1" : "0"; }

	@Override
	public void setValeur(boolean coche) { m_coche = coche; majVue(); }

	@Override
	public void setValeur(WDObjet v) { setValeur(v.getBoolean()); }

	@Override
	public void setValeur(long l) { setValeur(l != 0); }

	@Override
	public void setValeur(String s) { setValeur(new WDChaineU(s).getBoolean()); }

	@Override
	protected View creerVue(Context ctx)
	{
		CheckBox c = new CheckBox(ctx);
		c.setOnCheckedChangeListener((b, coche) -> m_coche = coche);
		return c;
	}

	@Override
	protected void appliquer(View v)
	{
		CheckBox c = (CheckBox) v;
		c.setText(texte(m_libelle));
		if (c.isChecked() != m_coche) c.setChecked(m_coche);
		appliquerTexte(c);
	}
}
