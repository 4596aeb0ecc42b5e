// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** An edit field: its value is the typed text; its caption is shown as the hint. */
public class WDChampSaisieSimple extends WDChamp
{
	private String m_texte = "";

	{
		m_cadrageV = 1;
	}

	@Override
	public String getString() { return m_texte; }

	@Override
	public void setValeur(String texte) { m_texte = texte == null ? "" : texte; majVue(); }

	@Override
	protected View creerVue(Context ctx)
	{
		EditText e = new EditText(ctx);
		e.setBackgroundColor(Color.WHITE);
		e.setPadding(dp(ctx, 6), 0, dp(ctx, 6), 0);
		e.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {}

			@Override
			public void onTextChanged(CharSequence s, int a, int b, int c) {}

			@Override
			public void afterTextChanged(Editable s) { m_texte = s.toString(); }
		});
		return e;
	}

	@Override
	protected void appliquer(View v)
	{
		EditText e = (EditText) v;
		if (!e.getText().toString().equals(m_texte)) e.setText(m_texte);
		e.setHint(texte(m_libelle));
		appliquerTexte(e);
	}
}
