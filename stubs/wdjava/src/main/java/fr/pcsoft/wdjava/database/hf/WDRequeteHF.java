// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import android.database.Cursor;
import android.database.SQLException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.database.hf.requete.WDGenerateurSQL;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * A query of the project at run time: hExecuteRequete turns its clause tree into SQL, binds its
 * parameters and runs it. A SELECT keeps its result rows; hLitPremier / hLitSuivant move on them
 * and the items (getRubriqueSansCasseNiAccent) read the current row.
 */
public class WDRequeteHF extends WDSourceHF
{
	/** A {parameter} of the query, given as REQ.Param = value (or through hExecuteRequete's list). */
	public final class ParametreRequete extends WDObjet
	{
		private final String m_nomParametre;

		ParametreRequete(String nom) { m_nomParametre = nom; }

		private WDObjet valeur() { return m_valeursParametres.get(m_nomParametre); }

		private void donner(WDObjet v) { m_valeursParametres.put(m_nomParametre, v); }

		@Override
		public String getString() { return valeur() == null ? "" : valeur().getString(); }

		@Override
		public double getDouble() { return valeur() == null ? 0 : valeur().getDouble(); }

		@Override
		public boolean isNumerique() { return valeur() != null && valeur().isNumerique(); }

		@Override
		public boolean isBooleen() { return valeur() != null && valeur().isBooleen(); }

		@Override
		public boolean getBoolean() { return valeur() != null && valeur().getBoolean(); }

		@Override
		public void setValeur(WDObjet v) { donner(v.getValeurCopie()); }

		@Override
		public void setValeur(String s) { donner(new WDChaineU(s)); }

		@Override
		public void setValeur(long l) { donner(new WDEntier8(l)); }

		@Override
		public void setValeur(double d) { donner(new WDReel(d)); }

		@Override
		public void setValeur(boolean b) { donner(new WDBooleen(b)); }

		/** Back to "not given": its condition is left out. */
		@Override
		public void razVariable() { m_valeursParametres.remove(m_nomParametre); }
	}

	private final WDContexteHF m_ctx;
	private final String m_nom;
	private final WDDescRequeteWDR m_desc;
	private WDDescRequeteWDR.Requete m_arbre;
	private List<String> m_nomsParametres;
	private final Map<String, WDObjet> m_valeursParametres = new HashMap<>();
	private final Map<String, ParametreRequete> m_parametres = new HashMap<>();
	private final LinkedHashMap<String, Integer> m_genres = new LinkedHashMap<>();
	private List<String> m_colonnes = new ArrayList<>();
	private List<Object[]> m_lignes = new ArrayList<>();
	private int m_index = -1;
	private long m_nbModifies;
	private boolean m_executee, m_select = true;

	WDRequeteHF(WDContexteHF ctx, String nom, WDDescRequeteWDR desc)
	{
		m_ctx = ctx;
		m_nom = nom;
		m_desc = desc;
	}

	@Override
	public String getNom() { return m_nom; }

	public WDDescRequeteWDR getDescription() { return m_desc; }

	private WDDescRequeteWDR.Requete arbre()
	{
		if (m_arbre == null)
		{
			try
			{
				m_arbre = m_desc.initArbre();
			}
			catch (WDInvalidSQLException e)
			{
				throw m_ctx.erreur(WDContexteHF.ERR_REQUETE, "Requête <" + m_desc.getNomLogique() + "> invalide : " + e.getMessage());
			}
			m_nomsParametres = WDGenerateurSQL.parametres(m_arbre);
		}
		return m_arbre;
	}

	/** The parameters' names (normalised), in the order hExecuteRequete takes their values. */
	public List<String> getNomsParametres()
	{
		arbre();
		return Collections.unmodifiableList(m_nomsParametres);
	}

	@Override
	public WDObjet getMembre(String nom)
	{
		String n = WDGenerateurSQL.nomParametre(nom);
		if (getNomsParametres().contains(n))
		{
			ParametreRequete p = m_parametres.get(n);
			if (p == null)
			{
				p = new ParametreRequete(n);
				m_parametres.put(n, p);
			}
			return p;
		}
		return super.getMembre(nom);
	}

	// ------------------------------------------------------------------ execution

	/**
	 * hExecuteRequete: the given values go to the parameters in order (a null entry leaves the
	 * parameter not given); then the query runs. False (with the HF error set) when it fails.
	 */
	public boolean executer(WDObjet[] valeurs)
	{
		WDDescRequeteWDR.Requete arbre = arbre();
		if (valeurs != null)
			for (int i = 0; i < valeurs.length && i < m_nomsParametres.size(); i++)
			{
				if (valeurs[i] == null) m_valeursParametres.remove(m_nomsParametres.get(i));
				else m_valeursParametres.put(m_nomsParametres.get(i), valeurs[i].getValeurCopie());
			}
		Map<String, Object> sql = new HashMap<>();
		for (Map.Entry<String, WDObjet> e : m_valeursParametres.entrySet())
			sql.put(e.getKey(), WDRubriqueHF.versSQL(e.getValue()));
		annulerDeclaration();
		WDGenerateurSQL g;
		try
		{
			g = new WDGenerateurSQL(arbre, sql);
		}
		catch (WDInvalidSQLException e)
		{
			m_ctx.signaler(WDContexteHF.ERR_REQUETE, "Requête <" + m_desc.getNomLogique() + "> invalide : " + e.getMessage());
			return false;
		}
		try
		{
			for (String t : g.getFichiers()) m_ctx.getFichier(t);
			m_select = g.isSelect();
			if (!m_select)
			{
				m_nbModifies = m_ctx.modifier(g.getSQL(), g.getArguments());
				m_executee = true;
				return true;
			}
			try (Cursor c = m_ctx.requete(g.getSQL(), g.getArguments()))
			{
				List<WDGenerateurSQL.Colonne> declarees = g.getColonnes();
				for (int i = 0; i < c.getColumnCount(); i++)
				{
					String n = c.getColumnName(i).toLowerCase(Locale.ROOT);
					m_colonnes.add(n);
					m_genres.put(n, genreDeclare(declarees, n));
				}
				while (c.moveToNext())
				{
					Object[] ligne = new Object[m_colonnes.size()];
					for (int i = 0; i < ligne.length; i++)
					{
						Object v = WDContexteHF.valeurBrute(c, i);
						String n = m_colonnes.get(i);
						if (m_genres.get(n) < 0 && v != null) m_genres.put(n, genreDeValeur(v));
						ligne[i] = v;
					}
					m_lignes.add(ligne);
				}
			}
			for (Map.Entry<String, Integer> e : m_genres.entrySet())
				if (e.getValue() < 0) e.setValue(WDRubriqueHF.GENRE_TEXTE);
			for (Object[] ligne : m_lignes)
				for (int i = 0; i < ligne.length; i++)
				{
					int genre = m_genres.get(m_colonnes.get(i));
					ligne[i] = ligne[i] == null ? WDRubriqueHF.valeurParDefaut(genre) : WDRubriqueHF.versGenre(genre, ligne[i]);
				}
			m_executee = true;
			m_index = m_lignes.isEmpty() ? -1 : 0;
			m_trouve = !m_lignes.isEmpty();
			m_enDehors = m_lignes.isEmpty();
			return true;
		}
		catch (SQLException e)
		{
			annulerDeclaration();
			m_ctx.signaler(WDContexteHF.ERR_REQUETE, "Erreur d'exécution de la requête <" + m_desc.getNomLogique() + "> : " + e.getMessage());
			return false;
		}
	}

	private int genreDeclare(List<WDGenerateurSQL.Colonne> declarees, String nom)
	{
		for (WDGenerateurSQL.Colonne col : declarees)
		{
			if (!col.m_nom.equals(nom) || col.m_table == null) continue;
			WDAnalyseHF.Table t = m_ctx.getAnalyse().getTable(col.m_table);
			if (t != null && t.m_colonnes.containsKey(col.m_rubrique)) return WDRubriqueHF.genreDuType(t.m_colonnes.get(col.m_rubrique));
		}
		for (WDGenerateurSQL.Colonne col : declarees)
		{
			if (!col.m_nom.equals("*") || col.m_table == null) continue;
			WDAnalyseHF.Table t = m_ctx.getAnalyse().getTable(col.m_table);
			if (t != null && t.m_colonnes.containsKey(nom)) return WDRubriqueHF.genreDuType(t.m_colonnes.get(nom));
		}
		return -1;
	}

	private static int genreDeValeur(Object v)
	{
		if (v instanceof Long) return WDRubriqueHF.GENRE_ENTIER;
		if (v instanceof Double) return WDRubriqueHF.GENRE_REEL;
		if (v instanceof byte[]) return WDRubriqueHF.GENRE_BINAIRE;
		return WDRubriqueHF.GENRE_TEXTE;
	}

	/** hAnnuleDeclaration: the result is freed (the parameters' values are kept). */
	public void annulerDeclaration()
	{
		m_colonnes = new ArrayList<>();
		m_genres.clear();
		m_lignes = new ArrayList<>();
		m_index = -1;
		m_nbModifies = 0;
		m_executee = false;
		m_trouve = false;
		m_enDehors = true;
	}

	private void assurerExecution()
	{
		if (!m_executee && !executer(null))
			throw m_ctx.erreur(m_ctx.getCodeErreur(), m_ctx.getMessageErreur());
	}

	// ------------------------------------------------------------------ items of the current row

	@Override
	public int getGenre(String colonne)
	{
		if (!m_executee)
		{
			// before the run, the items are those the SELECT declares
			try
			{
				for (WDGenerateurSQL.Colonne c : new WDGenerateurSQL(arbre(), new HashMap<>()).getColonnes())
					if (c.m_nom.equals(colonne) || c.m_nom.equals("*")) return WDRubriqueHF.GENRE_TEXTE;
			}
			catch (WDInvalidSQLException e)
			{
				return -1;
			}
			return -1;
		}
		Integer g = m_genres.get(colonne);
		return g == null ? -1 : g;
	}

	@Override
	public Object getValeurRubrique(String colonne)
	{
		int i = m_colonnes.indexOf(colonne);
		if (i < 0) return null;
		if (m_index < 0 || m_index >= m_lignes.size()) return WDRubriqueHF.valeurParDefaut(m_genres.get(colonne));
		return m_lignes.get(m_index)[i];
	}

	@Override
	public void setValeurRubrique(String colonne, Object valeur)
	{
		int i = m_colonnes.indexOf(colonne);
		if (i >= 0 && m_index >= 0 && m_index < m_lignes.size()) m_lignes.get(m_index)[i] = valeur;
	}

	// ------------------------------------------------------------------ browsing the result

	private boolean aller(int index)
	{
		if (index < 0 || index >= m_lignes.size())
		{
			m_index = index < 0 ? -1 : m_lignes.size();
			m_trouve = false;
			m_enDehors = true;
			return false;
		}
		m_index = index;
		m_trouve = true;
		m_enDehors = false;
		return true;
	}

	@Override
	public boolean lirePremier(WDObjet cle)
	{
		assurerExecution();
		return aller(0);
	}

	@Override
	public boolean lireDernier(WDObjet cle)
	{
		assurerExecution();
		return aller(m_lignes.size() - 1);
	}

	@Override
	public boolean lireSuivant(WDObjet cle)
	{
		assurerExecution();
		return aller(m_index + 1);
	}

	@Override
	public boolean lirePrecedent(WDObjet cle)
	{
		assurerExecution();
		return aller(m_index < 0 ? m_lignes.size() - 1 : m_index - 1);
	}

	/** Rows of a SELECT's result; records deleted by a DELETE. */
	@Override
	public long getNbEnr()
	{
		assurerExecution();
		return m_select ? m_lignes.size() : m_nbModifies;
	}
}
