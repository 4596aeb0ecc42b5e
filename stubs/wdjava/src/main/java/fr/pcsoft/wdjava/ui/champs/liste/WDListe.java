// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.champs.liste;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A list box: rows of text, each with a stored value. The control's value is the stored value of
 * the selected row ("" when none). Each row is a TextView tagged "name[i]" (i from 1); clicking a
 * row selects it and runs selectionLigne.
 */
public class WDListe extends WDChamp
{
	private final List<String> m_textes = new ArrayList<>();
	private final List<WDObjet> m_valeurs = new ArrayList<>();
	private int m_selection = -1;
	private LinearLayout m_lignes;

	/** Code run after the user selected a row. */
	public void selectionLigne() {}

	@Override
	public String getString() { return m_selection < 0 ? "" : m_valeurs.get(m_selection).getString(); }

	/** Selects the row whose stored value is v (none when there is no such row). */
	@Override
	public void setValeur(String v)
	{
		m_selection = -1;
		for (int i = 0; i < m_valeurs.size() && m_selection < 0; i++)
			if (m_valeurs.get(i).getString().equals(v)) m_selection = i;
		majVue();
	}

	/** Adds a row; the stored value is copied (it is often a record's field). Returns its index from 1. */
	public int ajouter(String texte, WDObjet valeur)
	{
		m_textes.add(texte == null ? "" : texte);
		m_valeurs.add(valeur == null ? new WDChaineU(texte) : valeur.getValeurCopie());
		majVue();
		return m_textes.size();
	}

	public void supprimerTout()
	{
		m_textes.clear();
		m_valeurs.clear();
		m_selection = -1;
		majVue();
	}

	/** The selected row from 1, -1 when none. */
	public int getSelection() { return m_selection < 0 ? -1 : m_selection + 1; }

	public void selectionner(int indice)
	{
		if (indice < 1 || indice > m_textes.size()) return;
		m_selection = indice - 1;
		majVue();
	}

	public int getOccurrence() { return m_textes.size(); }

	public String getElement(int indice) { return indice < 1 || indice > m_textes.size() ? "" : m_textes.get(indice - 1); }

	/** What a click on row indice (from 1) does. */
	public void cliquerLigne(int indice)
	{
		if (!isActif() || indice < 1 || indice > m_textes.size()) return;
		selectionner(indice);
		executer(this::selectionLigne);
	}

	@Override
	protected View creerVue(Context ctx)
	{
		ScrollView defilement = new ScrollView(ctx);
		defilement.setBackgroundColor(Color.WHITE);
		m_lignes = new LinearLayout(ctx);
		m_lignes.setOrientation(LinearLayout.VERTICAL);
		defilement.addView(m_lignes);
		return defilement;
	}

	@Override
	protected void appliquer(View v)
	{
		Context ctx = v.getContext();
		m_lignes.removeAllViews();
		for (int i = 0; i < m_textes.size(); i++)
		{
			TextView t = new TextView(ctx);
			t.setText(texte(m_textes.get(i)));
			t.setTag(m_nom + "[" + (i + 1) + "]");
			t.setPadding(dp(ctx, 8), dp(ctx, 6), dp(ctx, 8), dp(ctx, 6));
			t.setTextColor(Color.BLACK);
			if (i == m_selection) t.setBackgroundColor(0xFF9FC5E8);
			int indice = i + 1;
			t.setOnClickListener(l -> cliquerLigne(indice));
			m_lignes.addView(t, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
}
