// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** A label: its value is its caption. */
public class WDLibelle extends WDChamp
{
	@Override
	protected View creerVue(Context ctx) { return new TextView(ctx); }

	@Override
	protected void appliquer(View v)
	{
		TextView t = (TextView) v;
		t.setText(texte(m_libelle));
		appliquerTexte(t);
	}
}
