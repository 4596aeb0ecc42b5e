// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Base of the controls (and of the window). The control keeps its state (caption, position, size,
 * state, colours); its Android view, built for the activity that shows it, mirrors that state.
 * The view's tag is the control's name (on the inner view when it wraps one, see getVueNommee). Its value
 * is its caption unless a subclass says otherwise.
 */
public abstract class WDChamp extends WDObjet
{
	protected String m_nom = "";
	protected String m_libelle = "";
	protected int m_x, m_y, m_largeur, m_hauteur;
	protected boolean m_visible = true;
	/** 0 active, 1 read only, 4 greyed. */
	protected int m_etat;
	/** WL colours, 0xBBGGRR; anything outside 0…0xFFFFFF (-1…) means none. */
	protected int m_couleur = -1, m_couleurFond = -1;
	protected int m_cadrageH, m_cadrageV;
	/** Not 0: the text stays on one line, cut with an ellipsis. */
	protected int m_ellipse;
	/** The caption's font (creerPolice_GEN), null: Android's. */
	protected Police m_police;
	protected WDFenetre m_fenetre;
	protected View m_vue;

	// ---------- what the generated code sets ----------
	public void setNom(String nom) { m_nom = nom; }

	public String getNom() { return m_nom; }

	public void setLibelle(String libelle) { m_libelle = libelle == null ? "" : libelle; majVue(); }

	public void setPositionInitiale(int x, int y) { m_x = x; m_y = y; }

	public void setTailleInitiale(int largeur, int hauteur) { m_largeur = largeur; m_hauteur = hauteur; }

	public void setEtatInitial(int etat) { m_etat = etat; }

	public int getEtat() { return m_etat; }

	public void setVisibleInitial(boolean visible) { m_visible = visible; }

	public boolean isVisible() { return m_visible; }

	public void setFenetre(WDFenetre fenetre) { m_fenetre = fenetre; }

	public void setCouleur(int couleur) { m_couleur = couleur; majVue(); }

	public void setCouleurFond(int couleur) { m_couleurFond = couleur; majVue(); }

	public void setCadrageHorizontal(int cadrage) { m_cadrageH = cadrage; }

	public void setCadrageVertical(int cadrage) { m_cadrageV = cadrage; }

	public void setEllipse(int ellipse) { m_ellipse = ellipse; }

	/** Caption style: text colour, background colour and font; the rest is not used. */
	public void setStyleLibelle(int couleur, int couleurFond, Object police, int a, int b, int c) { m_couleur = couleur; m_couleurFond = couleurFond; m_police = (Police) police; }

	/** Caption style of a control whose caption is not shown (image). */
	public void setStyleLibelle(int couleur, Object police, int a, int b, int c) {}

	// ---------- events, overridden by the generated code ----------
	public void initialiserObjet() {}

	public void terminerInitialisation() {}

	public void appliquerAgencement(int agencement) {}

	public void activerEcoute() {}

	public void activerEcouteurClic() {}

	public void init() {}

	// ---------- cosmetic ----------
	public void setQuid(long quid) {}
	public void setChecksum(String checksum) {}
	public void setType(int type) {}
	public void setBulle(String bulle) {}
	public void setNote(String a, String b) {}
	public void setCurseurSouris(int curseur) {}
	public void setMenuContextuelSysteme() {}
	public void setNavigable(boolean navigable) {}
	public void setTypeSaisie(int type) {}
	public void setMasqueSaisie(WDObjet masque) {}
	public void setPlan(int plan) {}
	public void setTailleMin(int l, int h) {}
	public void setTailleMax(int l, int h) {}
	public void setAltitude(int altitude) {}
	public void setAncrageInitial(int a, int b, int c, int d, int e, int f) {}
	public void setTauxParallaxe(int a, int b) {}
	public void setPresenceLibelle(boolean presence) {}
	public void setCadreExterieur(Object cadre, int a, int b, int c, int d) {}

	// ---------- value and properties ----------
	@Override
	public String getString() { return m_libelle; }

	@Override
	public void setValeur(String valeur) { setLibelle(valeur); }

	@Override
	public void setProp(EWDPropriete p, WDObjet v)
	{
		switch (p)
		{
			case PROP_VISIBLE: m_visible = v.getBoolean(); break;
			case PROP_ETAT: m_etat = v.getInt(); break;
			case PROP_LIBELLE: m_libelle = v.getString(); break;
			case PROP_COULEUR: m_couleur = v.getInt(); break;
			case PROP_COULEURFOND: m_couleurFond = v.getInt(); break;
			case PROP_VALEUR: setValeur(v); return;
			default: super.setProp(p, v);
		}
		majVue();
	}

	@Override
	public WDObjet getProp(EWDPropriete p)
	{
		switch (p)
		{
			case PROP_VISIBLE: return new WDBooleen(m_visible);
			case PROP_ETAT: return new WDEntier4(m_etat);
			case PROP_LIBELLE: return new WDChaineU(m_libelle);
			case PROP_COULEUR: return new WDEntier4(m_couleur);
			case PROP_COULEURFOND: return new WDEntier4(m_couleurFond);
			case PROP_VALEUR: return getValeurCopie();
			default: return super.getProp(p);
		}
	}

	// ---------- running the control's code ----------
	/** The window whose code this is. */
	protected WDFenetre getFenetreDuCode() { return m_fenetre; }

	/** Runs code of this control: MoiMême is the control meanwhile. */
	public void executer(Runnable code)
	{
		WDContexte.empiler(this, getFenetreDuCode());
		try
		{
			code.run();
		}
		finally
		{
			WDContexte.depiler();
		}
	}

	/** A user can act on it: visible and active. */
	protected boolean isActif() { return m_visible && m_etat == 0; }

	// ---------- the view ----------
	protected abstract View creerVue(Context ctx);

	/** Fills v from the control's state (text, colours, image). */
	protected void appliquer(View v) {}

	/** The control's view for the activity ctx (built once per activity). */
	public View getVue(Context ctx)
	{
		if (m_vue == null || m_vue.getContext() != ctx)
		{
			m_vue = creerVue(ctx);
			getVueNommee().setTag(m_nom);
			majVue();
		}
		return m_vue;
	}

	public View getVue() { return m_vue; }

	/** The view that carries the control's name (its tag) and its enabled state: the control's view unless it wraps another. */
	protected View getVueNommee() { return m_vue; }

	/** Where the control goes in its window: 1 unit = 1 dp. */
	public FrameLayout.LayoutParams getPlacement(Context ctx)
	{
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(ctx, m_largeur), dp(ctx, m_hauteur));
		lp.leftMargin = dp(ctx, m_x);
		lp.topMargin = dp(ctx, m_y);
		return lp;
	}

	protected void majVue()
	{
		if (m_vue == null) return;
		m_vue.setVisibility(m_visible ? View.VISIBLE : View.GONE);
		getVueNommee().setEnabled(m_etat == 0);
		m_vue.setAlpha(m_etat == 4 ? 0.5f : 1f);
		appliquer(m_vue);
	}

	/** Text colour, background colour and alignment of a text view from the control's state. */
	protected void appliquerTexte(TextView t)
	{
		if (couleurValide(m_couleur)) t.setTextColor(couleur(m_couleur));
		if (couleurValide(m_couleurFond)) t.setBackgroundColor(couleur(m_couleurFond));
		int h = m_cadrageH == 1 ? Gravity.CENTER_HORIZONTAL : m_cadrageH == 2 ? Gravity.RIGHT : Gravity.LEFT;
		int v = m_cadrageV == 1 ? Gravity.CENTER_VERTICAL : m_cadrageV == 2 ? Gravity.BOTTOM : Gravity.TOP;
		t.setGravity(h | v);
		if (m_ellipse != 0)
		{
			t.setSingleLine(true);
			t.setEllipsize(TextUtils.TruncateAt.END);
		}
		if (m_police != null) m_police.appliquer(t);
	}

	/**
	 * A font: its name (the app's font resource of that name, lower case with '_' for spaces, when
	 * there is one), its size in points when negative (1 pt = 4/3 dp) and its style (1 bold, 2 italic).
	 */
	public static final class Police
	{
		private final String m_nom;
		private final double m_taille;
		private final int m_style;

		public Police(String nom, double taille, int style)
		{
			m_nom = nom;
			m_taille = taille;
			m_style = style;
		}

		void appliquer(TextView t)
		{
			Context ctx = t.getContext();
			int id = ctx.getResources().getIdentifier(m_nom.toLowerCase(Locale.ROOT).replace(' ', '_'), "font", ctx.getPackageName());
			t.setTypeface(id == 0 ? null : ctx.getResources().getFont(id), m_style & 3);
			t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (m_taille < 0 ? -m_taille * 4 / 3 : m_taille));
		}
	}

	public static boolean couleurValide(int wl) { return wl >= 0 && wl <= 0xFFFFFF; }

	/** A WL colour (0xBBGGRR) as an Android colour. */
	public static int couleur(int wl) { return Color.rgb(wl & 0xFF, (wl >> 8) & 0xFF, (wl >> 16) & 0xFF); }

	public static int dp(Context ctx, int valeur) { return Math.round(valeur * ctx.getResources().getDisplayMetrics().density); }

	/** The drawable registered by the project for this path, null when there is none. */
	public static Drawable image(Context ctx, String chemin)
	{
		WDProjet projet = WDAppManager.getProjet();
		int id = projet == null ? 0 : projet.getIdRessource(chemin);
		return id == 0 ? null : ctx.getDrawable(id);
	}

	/** A WL caption as Android shows it. */
	protected static String texte(String s) { return s.replace("\r\n", "\n").replace('\r', '\n'); }
}
