// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import android.database.Cursor;
import android.database.SQLException;

import fr.pcsoft.wdjava.core.WDObjet;

import static fr.pcsoft.wdjava.database.hf.WDContexteHF.id;

/**
 * A data file: one SQLite table. It holds the current record (its buffer, read and written
 * through the items), the key it is browsed on, the active filter and the hTrouve / hEnDehors
 * state. Records follow the key's order, ties by id; with no key, the id's order.
 */
public class WDFichierHF extends WDSourceHF
{
	/** A saved position (hSauvePosition). */
	static final class Position
	{
		WDFichierHF m_fichier;
		Map<String, Object> m_ligne, m_tampon;
		long m_id;
		List<String> m_cle;
		Recherche m_recherche;
		boolean m_trouve, m_enDehors;
	}

	/** The last search, for hTrouve after hLitSuivant. */
	private static final class Recherche
	{
		String m_colonne;
		Object m_valeur;
		boolean m_exacte;
		List<String> m_cle;
	}

	/** A WHERE fragment and its bound values. */
	private static final class Condition
	{
		final StringBuilder m_sql = new StringBuilder();
		final List<Object> m_args = new ArrayList<>();
	}

	private final WDContexteHF m_ctx;
	private final String m_nom;
	private final LinkedHashMap<String, Integer> m_genres = new LinkedHashMap<>();
	private Set<String> m_colonnesTable = new HashSet<>();
	private String m_colonneId;
	private Map<String, Object> m_tampon = new HashMap<>();
	private Map<String, Object> m_ligne;
	private long m_id;
	private List<String> m_cle;
	private Recherche m_recherche;
	private Condition m_filtre;
	private List<String> m_cleFiltre;

	WDFichierHF(WDContexteHF ctx, String nom)
	{
		m_ctx = ctx;
		m_nom = nom;
		rafraichirColonnes();
		raz();
	}

	@Override
	public String getNom() { return m_nom; }

	/** Reads the items from the analysis and the table (after a structure change). */
	void rafraichirColonnes()
	{
		m_genres.clear();
		WDAnalyseHF.Table t = m_ctx.getAnalyse().getTable(m_nom);
		if (t != null)
		{
			for (Map.Entry<String, String> e : t.m_colonnes.entrySet())
				m_genres.put(e.getKey(), WDRubriqueHF.genreDuType(e.getValue()));
			m_colonneId = t.m_colonneId;
		}
		Map<String, String> types = m_ctx.tableExiste(m_nom) ? m_ctx.typesTable(m_nom) : Collections.<String, String>emptyMap();
		for (Map.Entry<String, String> e : types.entrySet())
			if (!m_genres.containsKey(e.getKey())) m_genres.put(e.getKey(), WDRubriqueHF.genreDuType(e.getValue()));
		m_colonnesTable = new HashSet<>(types.keySet());
		if (m_colonneId == null) m_colonneId = m_genres.containsKey("id" + m_nom) ? "id" + m_nom : "rowid";
		for (String c : m_genres.keySet())
			if (!m_tampon.containsKey(c)) m_tampon.put(c, WDRubriqueHF.valeurParDefaut(m_genres.get(c)));
	}

	private void verifier()
	{
		if (m_colonnesTable.isEmpty())
		{
			m_ctx.assurerTable(m_nom);
			rafraichirColonnes();
			if (m_colonnesTable.isEmpty())
				throw m_ctx.erreur(WDContexteHF.ERR_FICHIER_INCONNU, "Le fichier <" + m_nom + "> n'existe pas.");
		}
	}

	// ------------------------------------------------------------------ buffer

	@Override
	public int getGenre(String colonne)
	{
		Integer g = m_genres.get(colonne);
		if (g != null) return g;
		return colonnesComposite(colonne) != null ? WDRubriqueHF.GENRE_TEXTE : -1;
	}

	@Override
	public Object getValeurRubrique(String colonne)
	{
		if (m_genres.containsKey(colonne)) return m_tampon.get(colonne);
		List<String> cols = colonnesComposite(colonne);
		if (cols == null) return null;
		StringBuilder sb = new StringBuilder();
		for (String c : cols) sb.append(WDRubriqueHF.enTexte(m_tampon.get(c)));
		return sb.toString();
	}

	@Override
	public void setValeurRubrique(String colonne, Object valeur)
	{
		if (!m_genres.containsKey(colonne))
			throw m_ctx.erreur(WDContexteHF.ERR_RUBRIQUE_INCONNUE, "La rubrique <" + colonne + "> de <" + m_nom + "> ne peut pas être modifiée.");
		m_tampon.put(colonne, valeur);
	}

	/** hRaz: every item back to its default value ("" for text, 0 for numbers). */
	public void raz()
	{
		for (Map.Entry<String, Integer> e : m_genres.entrySet())
			m_tampon.put(e.getKey(), WDRubriqueHF.valeurParDefaut(e.getValue()));
	}

	public String getColonneId() { return m_colonneId; }

	// ------------------------------------------------------------------ keys

	private List<String> colonnesComposite(String nom)
	{
		WDAnalyseHF.Index i = m_ctx.getAnalyse().getIndex(nom);
		if (i != null && i.m_table.equals(m_nom)) return i.m_colonnes;
		return null;
	}

	/** The columns a key designates: an index name gives its columns, an item name that item. */
	private List<String> colonnesCle(WDObjet rubrique)
	{
		String nom = WDNomRubriqueHF.nomDe(rubrique);
		if (nom == null || nom.isEmpty()) return null;
		if (m_genres.containsKey(nom) || nom.equals(m_colonneId)) return Collections.singletonList(nom);
		List<String> cols = colonnesComposite(nom);
		if (cols == null) cols = m_ctx.colonnesIndex(nom);
		if (cols == null)
			throw m_ctx.erreur(WDContexteHF.ERR_RUBRIQUE_INCONNUE, "La rubrique <" + nom + "> n'est pas une clé de <" + m_nom + ">.");
		return cols;
	}

	private List<String> cleParDefaut()
	{
		return m_cleFiltre != null ? m_cleFiltre : Collections.singletonList(m_colonneId);
	}

	// ------------------------------------------------------------------ reading

	/** Reads the first record (in the key's order, descending when dernier) matching the condition and the filter. */
	private boolean lire(List<String> cle, boolean desc, Condition condition)
	{
		verifier();
		StringBuilder sql = new StringBuilder("SELECT ").append(m_colonneId.equals("rowid") ? "rowid, *" : "*")
				.append(" FROM ").append(id(m_nom));
		List<Object> args = new ArrayList<>();
		List<String> where = new ArrayList<>();
		if (condition != null)
		{
			where.add(condition.m_sql.toString());
			args.addAll(condition.m_args);
		}
		if (m_filtre != null)
		{
			where.add(m_filtre.m_sql.toString());
			args.addAll(m_filtre.m_args);
		}
		if (!where.isEmpty()) sql.append(" WHERE (").append(String.join(") AND (", where)).append(")");
		sql.append(" ORDER BY ");
		for (String c : cle)
			if (!c.equals(m_colonneId)) sql.append(id(c)).append(desc ? " DESC, " : ", ");
		sql.append(id(m_colonneId)).append(desc ? " DESC" : "").append(" LIMIT 1");
		m_cle = cle;
		try (Cursor c = m_ctx.requete(sql.toString(), args))
		{
			if (!c.moveToFirst()) return false;
			charger(c);
			return true;
		}
		catch (SQLException e)
		{
			throw m_ctx.erreur(WDContexteHF.ERR_ACCES, "Erreur de lecture du fichier <" + m_nom + "> : " + e.getMessage());
		}
	}

	private void charger(Cursor c)
	{
		Map<String, Object> ligne = new HashMap<>();
		for (int i = 0; i < c.getColumnCount(); i++)
			ligne.put(c.getColumnName(i).toLowerCase(java.util.Locale.ROOT), WDContexteHF.valeurBrute(c, i));
		m_ligne = ligne;
		for (Map.Entry<String, Integer> e : m_genres.entrySet())
		{
			Object v = ligne.get(e.getKey());
			m_tampon.put(e.getKey(), v == null ? WDRubriqueHF.valeurParDefaut(e.getValue()) : WDRubriqueHF.versGenre(e.getValue(), v));
		}
		Object id = ligne.get(m_colonneId);
		m_id = id instanceof Number ? ((Number) id).longValue() : 0;
	}

	/** Records after (or before) the current one in the key's order, ties by id. */
	private Condition apres(List<String> cle, boolean avant)
	{
		List<String> cols = new ArrayList<>();
		for (String c : cle)
			if (!c.equals(m_colonneId)) cols.add(c);
		Condition cond = new Condition();
		construire(cond, cols, 0, avant);
		return cond;
	}

	private void construire(Condition cond, List<String> cols, int i, boolean avant)
	{
		if (i == cols.size())
		{
			cond.m_sql.append(id(m_colonneId)).append(avant ? " < ?" : " > ?");
			cond.m_args.add(m_id);
			return;
		}
		String c = id(cols.get(i));
		Object v = m_ligne.get(cols.get(i));
		cond.m_sql.append("(");
		if (v == null) cond.m_sql.append(avant ? "0" : c + " IS NOT NULL");
		else
		{
			cond.m_sql.append(avant ? "(" + c + " < ? OR " + c + " IS NULL)" : c + " > ?");
			cond.m_args.add(v);
		}
		cond.m_sql.append(" OR (");
		if (v == null) cond.m_sql.append(c).append(" IS NULL");
		else
		{
			cond.m_sql.append(c).append(" = ?");
			cond.m_args.add(v);
		}
		cond.m_sql.append(" AND ");
		construire(cond, cols, i + 1, avant);
		cond.m_sql.append("))");
	}

	private boolean fin(boolean trouve)
	{
		m_trouve = trouve;
		m_enDehors = !trouve;
		return trouve;
	}

	@Override
	public boolean lirePremier(WDObjet cle)
	{
		List<String> cols = cle == null ? cleParDefaut() : colonnesCle(cle);
		m_recherche = null;
		return fin(lire(cols, false, null));
	}

	@Override
	public boolean lireDernier(WDObjet cle)
	{
		List<String> cols = cle == null ? cleParDefaut() : colonnesCle(cle);
		m_recherche = null;
		return fin(lire(cols, true, null));
	}

	@Override
	public boolean lireSuivant(WDObjet cle) { return suivant(cle, false); }

	@Override
	public boolean lirePrecedent(WDObjet cle) { return suivant(cle, true); }

	private boolean suivant(WDObjet cle, boolean avant)
	{
		List<String> cols = cle != null ? colonnesCle(cle) : m_cle != null ? m_cle : cleParDefaut();
		if (m_ligne == null)
			return avant ? lireDernier(cle) : lirePremier(cle);
		if (m_recherche != null && !m_recherche.m_cle.equals(cols)) m_recherche = null;
		boolean lu = lire(cols, avant, apres(cols, avant));
		m_enDehors = !lu;
		m_trouve = lu && (m_recherche == null || correspond(m_recherche));
		return m_trouve;
	}

	/**
	 * hLitRecherche: the first record whose key equals the value (exact), or starts with it
	 * (generic, text keys only); the filter applies.
	 */
	public boolean rechercher(WDObjet rubrique, Object valeur, boolean exacte, boolean dernier)
	{
		verifier();
		List<String> cols = colonnesCle(rubrique);
		String col = cols.get(0);
		int genre = m_genres.containsKey(col) ? m_genres.get(col) : WDRubriqueHF.GENRE_ENTIER;
		Object v = WDRubriqueHF.versGenre(genre, valeur);
		boolean exact = exacte || genre != WDRubriqueHF.GENRE_TEXTE;
		Condition cond = new Condition();
		if (exact)
		{
			cond.m_sql.append(id(col)).append(" = ?");
			cond.m_args.add(v);
		}
		else
		{
			cond.m_sql.append("substr(").append(id(col)).append(", 1, ?) = ?");
			cond.m_args.add((long) ((String) v).length());
			cond.m_args.add(v);
		}
		Recherche r = new Recherche();
		r.m_colonne = col;
		r.m_valeur = v;
		r.m_exacte = exact;
		r.m_cle = cols;
		boolean lu = lire(cols, dernier, cond);
		m_recherche = r;
		return fin(lu);
	}

	private boolean correspond(Recherche r)
	{
		Object brut = m_ligne.get(r.m_colonne);
		if (brut instanceof Number && r.m_valeur instanceof Number)
			return ((Number) brut).doubleValue() == ((Number) r.m_valeur).doubleValue();
		String a = WDRubriqueHF.enTexte(brut), b = WDRubriqueHF.enTexte(r.m_valeur);
		return r.m_exacte ? a.equals(b) : a.startsWith(b);
	}

	/** Re-reads the record with this id into the buffer. */
	private boolean lireParId(long id)
	{
		try (Cursor c = m_ctx.requete("SELECT " + (m_colonneId.equals("rowid") ? "rowid, *" : "*") + " FROM " + id(m_nom)
				+ " WHERE " + id(m_colonneId) + " = ?", WDContexteHF.liste(id)))
		{
			if (!c.moveToFirst()) return false;
			charger(c);
			return true;
		}
	}

	// ------------------------------------------------------------------ filter

	/**
	 * hFiltreCommencePar on a key: the first values are equal to its first columns, the last one
	 * is a prefix of the next column (text) or equal to it (numbers).
	 */
	public void filtreCommencePar(WDObjet rubrique, Object[] valeurs)
	{
		verifier();
		List<String> cols = colonnesCle(rubrique);
		Condition cond = new Condition();
		int n = Math.min(valeurs.length, cols.size());
		for (int i = 0; i < n; i++)
		{
			String col = cols.get(i);
			int genre = m_genres.containsKey(col) ? m_genres.get(col) : WDRubriqueHF.GENRE_ENTIER;
			Object v = WDRubriqueHF.versGenre(genre, valeurs[i]);
			if (i > 0) cond.m_sql.append(" AND ");
			if (i == n - 1 && genre == WDRubriqueHF.GENRE_TEXTE)
			{
				cond.m_sql.append("substr(").append(id(col)).append(", 1, ?) = ?");
				cond.m_args.add((long) ((String) v).length());
				cond.m_args.add(v);
			}
			else
			{
				cond.m_sql.append(id(col)).append(" = ?");
				cond.m_args.add(v);
			}
		}
		if (n == 0) cond.m_sql.append("1");
		m_filtre = cond;
		m_cleFiltre = cols;
	}

	public void desactiveFiltre()
	{
		m_filtre = null;
		m_cleFiltre = null;
	}

	// ------------------------------------------------------------------ writing

	private List<String> colonnesEcrites()
	{
		List<String> l = new ArrayList<>();
		for (String c : m_genres.keySet())
			if (!c.equals(m_colonneId) && m_colonnesTable.contains(c)) l.add(c);
		return l;
	}

	private Object valeurEcrite(String c)
	{
		Object v = m_tampon.get(c);
		return v == null ? WDRubriqueHF.valeurParDefaut(m_genres.get(c)) : v;
	}

	/** hAjoute: inserts the buffer as a new record; its new id goes into the buffer's id item. */
	public boolean ajouter()
	{
		verifier();
		List<String> cols = colonnesEcrites();
		List<Object> args = new ArrayList<>();
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(id(m_nom));
		if (cols.isEmpty()) sql.append(" DEFAULT VALUES");
		else
		{
			StringBuilder valeurs = new StringBuilder();
			sql.append(" (");
			for (int i = 0; i < cols.size(); i++)
			{
				sql.append(i > 0 ? ", " : "").append(id(cols.get(i)));
				valeurs.append(i > 0 ? ", ?" : "?");
				args.add(valeurEcrite(cols.get(i)));
			}
			sql.append(") VALUES (").append(valeurs).append(")");
		}
		long nouvelId;
		try
		{
			nouvelId = m_ctx.inserer(sql.toString(), args);
		}
		catch (SQLException e)
		{
			throw m_ctx.erreur(WDContexteHF.ERR_ACCES, "Erreur d'ajout dans le fichier <" + m_nom + "> : " + e.getMessage());
		}
		if (nouvelId < 0)
			throw m_ctx.erreur(WDContexteHF.ERR_ACCES, "L'enregistrement n'a pas pu être ajouté dans le fichier <" + m_nom + ">.");
		if (m_genres.containsKey(m_colonneId)) m_tampon.put(m_colonneId, nouvelId);
		m_id = nouvelId;
		m_ligne = ligneDuTampon();
		m_enDehors = false;
		return true;
	}

	private Map<String, Object> ligneDuTampon()
	{
		Map<String, Object> l = new HashMap<>(m_tampon);
		l.put(m_colonneId, m_id);
		return l;
	}

	private long idCourant()
	{
		if (m_id > 0) return m_id;
		Object v = m_tampon.get(m_colonneId);
		return v instanceof Number ? ((Number) v).longValue() : 0;
	}

	/** hModifie: writes the buffer into the current record (found by its id). */
	public boolean modifier()
	{
		verifier();
		long id = idCourant();
		if (id <= 0)
		{
			m_ctx.signaler(WDContexteHF.ERR_PAS_D_ENREGISTREMENT, "Aucun enregistrement en cours dans le fichier <" + m_nom + ">.");
			return false;
		}
		List<String> cols = colonnesEcrites();
		if (cols.isEmpty()) return true;
		StringBuilder sql = new StringBuilder("UPDATE ").append(id(m_nom)).append(" SET ");
		List<Object> args = new ArrayList<>();
		for (int i = 0; i < cols.size(); i++)
		{
			sql.append(i > 0 ? ", " : "").append(id(cols.get(i))).append(" = ?");
			args.add(valeurEcrite(cols.get(i)));
		}
		sql.append(" WHERE ").append(id(m_colonneId)).append(" = ?");
		args.add(id);
		int n;
		try
		{
			n = m_ctx.modifier(sql.toString(), args);
		}
		catch (SQLException e)
		{
			throw m_ctx.erreur(WDContexteHF.ERR_ACCES, "Erreur de modification dans le fichier <" + m_nom + "> : " + e.getMessage());
		}
		if (n == 0)
		{
			m_ctx.signaler(WDContexteHF.ERR_PAS_D_ENREGISTREMENT, "L'enregistrement " + id + " du fichier <" + m_nom + "> n'existe plus.");
			return false;
		}
		m_id = id;
		m_ligne = ligneDuTampon();
		return true;
	}

	/** hSupprime: deletes the current record (or the record of this id); the position stays where it was. */
	public boolean supprimer(Long numero)
	{
		verifier();
		long id = numero != null ? numero : idCourant();
		if (id <= 0)
		{
			m_ctx.signaler(WDContexteHF.ERR_PAS_D_ENREGISTREMENT, "Aucun enregistrement en cours dans le fichier <" + m_nom + ">.");
			return false;
		}
		try
		{
			return m_ctx.modifier("DELETE FROM " + id(m_nom) + " WHERE " + id(m_colonneId) + " = ?", WDContexteHF.liste(id)) > 0;
		}
		catch (SQLException e)
		{
			throw m_ctx.erreur(WDContexteHF.ERR_ACCES, "Erreur de suppression dans le fichier <" + m_nom + "> : " + e.getMessage());
		}
	}

	@Override
	public long getNbEnr()
	{
		verifier();
		try (Cursor c = m_ctx.requete("SELECT COUNT(*) FROM " + id(m_nom), new ArrayList<>()))
		{
			return c.moveToFirst() ? c.getLong(0) : 0;
		}
	}

	// ------------------------------------------------------------------ positions

	/** hSauvePosition: remembers the current record, the key and the read state. */
	public int sauverPosition()
	{
		Position p = new Position();
		p.m_fichier = this;
		p.m_ligne = m_ligne == null ? null : new HashMap<>(m_ligne);
		p.m_tampon = new HashMap<>(m_tampon);
		p.m_id = m_id;
		p.m_cle = m_cle;
		p.m_recherche = m_recherche;
		p.m_trouve = m_trouve;
		p.m_enDehors = m_enDehors;
		return m_ctx.ajouterPosition(p);
	}

	/** hRetourPosition: back to the saved record (read again from the file); the filter is kept. */
	void retourPosition(Position p)
	{
		m_cle = p.m_cle;
		m_recherche = p.m_recherche;
		m_trouve = p.m_trouve;
		m_enDehors = p.m_enDehors;
		if (p.m_id > 0 && lireParId(p.m_id)) return;
		m_ligne = p.m_ligne == null ? null : new HashMap<>(p.m_ligne);
		m_tampon = new HashMap<>(p.m_tampon);
		m_id = p.m_id;
	}

	/** hRetourPosition of a position number given by hSauvePosition. */
	public static boolean retourPosition(WDContexteHF ctx, int numero)
	{
		Position p = ctx.getPosition(numero);
		if (p == null) return false;
		p.m_fichier.retourPosition(p);
		return true;
	}
}
