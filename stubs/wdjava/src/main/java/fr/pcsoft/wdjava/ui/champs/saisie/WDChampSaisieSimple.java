// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An edit field: its value is the typed text; its caption is a small label above the text, in the
 * control's area. The name (tag) and the enabled state are the EditText's.
 */
public class WDChampSaisieSimple extends WDChamp
{
	private String m_texte = "";
	private EditText m_saisie;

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
		LinearLayout cadre = new LinearLayout(ctx);
		cadre.setOrientation(LinearLayout.VERTICAL);
		cadre.setBackgroundColor(Color.WHITE);
		TextView legende = new TextView(ctx);
		legende.setTextSize(11);
		legende.setTextColor(Color.DKGRAY);
		legende.setPadding(dp(ctx, 6), dp(ctx, 2), dp(ctx, 6), 0);
		EditText e = m_saisie = new EditText(ctx);
		e.setBackground(null);
		e.setSingleLine(true);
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
		cadre.addView(legende, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cadre.addView(e, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return cadre;
	}

	@Override
	protected View getVueNommee() { return m_saisie; }

	@Override
	protected void appliquer(View v)
	{
		((TextView) ((LinearLayout) v).getChildAt(0)).setText(texte(m_libelle));
		EditText e = m_saisie;
		if (!e.getText().toString().equals(m_texte)) e.setText(m_texte);
		appliquerTexte(e);
	}
}
