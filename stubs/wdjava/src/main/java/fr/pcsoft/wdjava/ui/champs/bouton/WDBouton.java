// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** A button: its caption over the image registered for its path; a click runs clicSurBoutonGauche. */
public class WDBouton extends WDChamp
{
	private String m_image = "", m_imageFond = "";
	/** 3: an abandon-type button, which Back clicks. */
	private int m_typeBouton;

	/** Click code of the generated button. */
	public void clicSurBoutonGauche() {}

	/** What a click does: nothing when the button is hidden or not active (greyed). */
	public void cliquer()
	{
		if (isActif()) executer(this::clicSurBoutonGauche);
	}

	public void setImage(String chemin, int a, int b, int c, Object d, Object e, Object f) { m_image = chemin == null ? "" : chemin; majVue(); }

	public void setImageFond(String chemin, int a, int b, int c, int d) { m_imageFond = chemin == null ? "" : chemin; majVue(); }

	/** Caption colour at rest. */
	public void setStyleLibelleRepos(int couleur, Object police, int a, int b) { m_couleur = couleur; majVue(); }

	public void setStyleLibelleSurvol(int couleur, Object police, int a, int b) {}
	public void setStyleLibelleEnfonce(int couleur, Object police, int a, int b) {}
	public void setCadreRepos(Object cadre) {}
	public void setCadreSurvol(Object cadre) {}
	public void setCadreEnfonce(Object cadre) {}
	public void setImageEtat(int n) {}
	public void setImageFondEtat(int n) {}
	public void setImageFond9Images(int[] decoupe, int a, int b, int c, int d) {}
	public void setNumTab(int n) {}
	public void setLettreAppel(int lettre) {}
	public void setTypeBouton(int type) { m_typeBouton = type; }

	public boolean isAbandon() { return m_typeBouton == 3; }

	public void setTypeActionPredefinie(int type) {}
	public void setBoutonOnOff(boolean onOff) {}
	public void setLibelleVAlign(int a) {}
	public void setLibelleHAlign(int a) {}

	@Override
	protected View creerVue(Context ctx)
	{
		Button b = new Button(ctx);
		b.setAllCaps(false);
		b.setMinHeight(0);
		b.setMinimumHeight(0);
		b.setMinWidth(0);
		b.setMinimumWidth(0);
		b.setPadding(dp(ctx, 4), 0, dp(ctx, 4), 0);
		b.setOnClickListener(v -> cliquer());
		return b;
	}

	@Override
	protected void appliquer(View v)
	{
		Button b = (Button) v;
		b.setText(texte(m_libelle));
		Drawable d = image(v.getContext(), m_image.isEmpty() ? m_imageFond : m_image);
		if (d != null) b.setBackground(d);
		if (couleurValide(m_couleur)) b.setTextColor(couleur(m_couleur));
		else if (d != null) b.setTextColor(Color.WHITE);
	}
}
