// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

/**
 * The HF state of one application run: the SQLite database WivineMobile.db in the app's data
 * folder, the analysis, one file object per table, the queries, the saved positions and the last
 * HF error. It is tied to the application context object: when WDAppManager gives another context
 * (a new app start, as in each Robolectric test), everything is dropped and opened again.
 */
public final class WDContexteHF
{
	/** Codes of the HF errors the stand-in raises (70016: the file's structure differs from the analysis). */
	public static final int ERR_ACCES = 70001;
	public static final int ERR_FICHIER_INCONNU = 70002;
	public static final int ERR_RUBRIQUE_INCONNUE = 70003;
	public static final int ERR_PAS_D_ENREGISTREMENT = 70004;
	public static final int ERR_REQUETE = 70005;
	public static final int ERR_STRUCTURE = 70016;

	public static final String NOM_BASE = "WivineMobile.db";

	private static WDContexteHF ms_courant;

	private final Context m_contexte;
	private SQLiteDatabase m_base;
	private WDAnalyseHF m_analyse;
	private final Map<String, WDFichierHF> m_fichiers = new HashMap<>();
	private final Map<String, WDRequeteHF> m_requetes = new HashMap<>();
	private final List<WDFichierHF.Position> m_positions = new ArrayList<>();
	private final Map<String, String> m_motsDePasse = new HashMap<>();
	private int m_codeErreur;
	private String m_messageErreur = "";
	private WDSourceHF m_derniere;

	private WDContexteHF(Context contexte) { m_contexte = contexte; }

	/** The state of the current application context (opened again when the context changed). */
	public static synchronized WDContexteHF get()
	{
		Context ctx = WDAppManager.getContexteApplication();
		if (ctx == null)
			throw new WDException(ERR_ACCES, "Aucun contexte d'application : les fichiers de données ne peuvent pas être ouverts.");
		if (ms_courant == null || ms_courant.m_contexte != ctx)
		{
			if (ms_courant != null) ms_courant.fermer();
			ms_courant = new WDContexteHF(ctx);
		}
		return ms_courant;
	}

	/** The state when it belongs to the current context, else null (nothing is opened). */
	public static synchronized WDContexteHF getSiOuvert()
	{
		Context ctx = WDAppManager.getContexteApplication();
		return ms_courant != null && ms_courant.m_contexte == ctx ? ms_courant : null;
	}

	private void fermer()
	{
		try
		{
			if (m_base != null) m_base.close();
		}
		catch (Throwable t)
		{
			// the previous run's database may already be gone with its environment
		}
		m_base = null;
	}

	// ------------------------------------------------------------------ database and analysis

	public SQLiteDatabase getBase()
	{
		if (m_base == null || !m_base.isOpen())
		{
			File f = m_contexte.getDatabasePath(NOM_BASE);
			File dossier = f.getParentFile();
			if (dossier != null) dossier.mkdirs();
			try
			{
				m_base = SQLiteDatabase.openOrCreateDatabase(f, null);
			}
			catch (SQLException e)
			{
				throw erreur(ERR_ACCES, "Impossible d'ouvrir la base " + f + " : " + e.getMessage());
			}
		}
		return m_base;
	}

	public WDAnalyseHF getAnalyse()
	{
		if (m_analyse == null)
		{
			WDProjet projet = WDAppManager.getProjet();
			String nom = projet != null && projet.getNomAnalyse() != null ? projet.getNomAnalyse() : "wivine_mobile";
			String ressource = WDObjet.sansCasseNiAccent(nom).replaceAll("[^a-z0-9_]", "_");
			int id = m_contexte.getResources().getIdentifier(ressource, "raw", m_contexte.getPackageName());
			if (id == 0) throw erreur(ERR_ACCES, "L'analyse <" + nom + "> est introuvable (ressource raw/" + ressource + ").");
			try (InputStream in = m_contexte.getResources().openRawResource(id))
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[8192];
				int n;
				while ((n = in.read(b)) > 0) out.write(b, 0, n);
				m_analyse = WDAnalyseHF.lire(new String(out.toByteArray(), StandardCharsets.UTF_8));
			}
			catch (IOException e)
			{
				throw erreur(ERR_ACCES, "Lecture de l'analyse <" + nom + "> impossible : " + e.getMessage());
			}
		}
		return m_analyse;
	}

	// ------------------------------------------------------------------ files and queries

	/** The file object of a table, made once for the run (its table is created if missing). */
	public WDFichierHF getFichier(String nom)
	{
		String n = nomTable(nom);
		WDFichierHF f = m_fichiers.get(n);
		if (f == null)
		{
			assurerTable(n);
			f = new WDFichierHF(this, n);
			m_fichiers.put(n, f);
		}
		return f;
	}

	/** A query of the project, by its name without case or accents. */
	public WDRequeteHF getRequete(String nom)
	{
		String n = WDObjet.sansCasseNiAccent(nom);
		WDRequeteHF r = m_requetes.get(n);
		if (r == null)
		{
			WDProjet projet = WDAppManager.getProjet();
			WDDescRequeteWDR desc = projet == null ? null : projet.getRequeteWDR(nom);
			if (desc == null) throw erreur(ERR_REQUETE, "La requête <" + nom + "> n'existe pas dans le projet.");
			r = new WDRequeteHF(this, n, desc);
			m_requetes.put(n, r);
		}
		return r;
	}

	/** True when the name is a data file (of the analysis, or a table of the database). */
	public boolean estFichier(String nom)
	{
		String n = nomTable(nom);
		return m_fichiers.containsKey(n) || getAnalyse().getTable(n) != null || tableExiste(n);
	}

	/** "Infirmière" → infirmiere, "Param\u00e8tre" → parametre. */
	public static String nomTable(String nom) { return WDObjet.sansCasseNiAccent(nom.trim()); }

	// ------------------------------------------------------------------ errors and last source

	public void razErreur()
	{
		m_codeErreur = 0;
		m_messageErreur = "";
	}

	/** Sets the HF error and gives the exception to throw. */
	public WDException erreur(int code, String message)
	{
		m_codeErreur = code;
		m_messageErreur = message;
		return new WDException(code, message);
	}

	/** Sets the HF error without throwing. */
	public void signaler(int code, String message)
	{
		m_codeErreur = code;
		m_messageErreur = message;
	}

	public int getCodeErreur() { return m_codeErreur; }

	public String getMessageErreur() { return m_messageErreur; }

	public WDSourceHF getDerniere() { return m_derniere; }

	public void setDerniere(WDSourceHF source) { m_derniere = source; }

	public void setMotDePasse(String table, String motDePasse) { m_motsDePasse.put(table, motDePasse); }

	public String getMotDePasse(String table) { return m_motsDePasse.get(table); }

	// ------------------------------------------------------------------ positions

	int ajouterPosition(WDFichierHF.Position p)
	{
		m_positions.add(p);
		return m_positions.size();
	}

	WDFichierHF.Position getPosition(int numero)
	{
		return numero >= 1 && numero <= m_positions.size() ? m_positions.get(numero - 1) : null;
	}

	// ------------------------------------------------------------------ structure

	public boolean tableExiste(String table)
	{
		try (Cursor c = requete("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", liste(table)))
		{
			return c.moveToFirst();
		}
	}

	/** The columns the table has in the database (lower case). */
	public Set<String> colonnesTable(String table)
	{
		Set<String> s = new LinkedHashSet<>();
		try (Cursor c = getBase().rawQuery("PRAGMA table_info(" + id(table) + ")", null))
		{
			int i = c.getColumnIndex("name");
			while (c.moveToNext()) s.add(c.getString(i).toLowerCase(Locale.ROOT));
		}
		return s;
	}

	/** Declared types of the table's columns in the database. */
	Map<String, String> typesTable(String table)
	{
		Map<String, String> m = new java.util.LinkedHashMap<>();
		try (Cursor c = getBase().rawQuery("PRAGMA table_info(" + id(table) + ")", null))
		{
			int i = c.getColumnIndex("name"), t = c.getColumnIndex("type");
			while (c.moveToNext()) m.put(c.getString(i).toLowerCase(Locale.ROOT), c.getString(t));
		}
		return m;
	}

	/** The columns of an index of the database, null when there is no such index. */
	List<String> colonnesIndex(String index)
	{
		List<String> l = new ArrayList<>();
		try (Cursor c = getBase().rawQuery("PRAGMA index_info(" + id(index) + ")", null))
		{
			int i = c.getColumnIndex("name");
			while (c.moveToNext()) l.add(c.getString(i).toLowerCase(Locale.ROOT));
		}
		return l.isEmpty() ? null : l;
	}

	/** Creates the table from the analysis when it does not exist (on-demand creation). */
	void assurerTable(String table)
	{
		WDAnalyseHF.Table t = getAnalyse().getTable(table);
		if (t != null && !tableExiste(table)) creerTable(t);
	}

	private void creerTable(WDAnalyseHF.Table t)
	{
		getBase().execSQL(t.m_sqlCreation);
		creerIndex(t.m_nom);
	}

	private void creerIndex(String table)
	{
		for (WDAnalyseHF.Index i : getAnalyse().getIndexDe(table))
		{
			StringBuilder sql = new StringBuilder("CREATE ").append(i.m_unique ? "UNIQUE " : "")
					.append("INDEX IF NOT EXISTS ").append(id(i.m_nom)).append(" ON ").append(id(table)).append(" (");
			for (int k = 0; k < i.m_colonnes.size(); k++)
				sql.append(k > 0 ? ", " : "").append(id(i.m_colonnes.get(k)));
			getBase().execSQL(sql.append(")").toString());
		}
	}

	private List<String> colonnesManquantes(WDAnalyseHF.Table t)
	{
		Set<String> presentes = colonnesTable(t.m_nom);
		List<String> manquantes = new ArrayList<>();
		for (String c : t.m_colonnes.keySet())
			if (!presentes.contains(c)) manquantes.add(c);
		return manquantes;
	}

	/**
	 * HCréationSiInexistant: creates the missing table and its keys; when the table exists but
	 * lacks items of the analysis, the error 70016 is set and thrown.
	 */
	public boolean creationSiInexistant(String nom)
	{
		String n = nomTable(nom);
		WDAnalyseHF.Table t = getAnalyse().getTable(n);
		if (t == null) throw erreur(ERR_FICHIER_INCONNU, "Le fichier <" + nom + "> n'est pas décrit dans l'analyse.");
		try
		{
			if (!tableExiste(n))
			{
				creerTable(t);
				rafraichir(n);
				return true;
			}
			List<String> manquantes = colonnesManquantes(t);
			if (!manquantes.isEmpty())
				throw erreur(ERR_STRUCTURE, "La structure du fichier <" + nom + "> est différente de sa description dans l'analyse "
						+ "(rubriques absentes : " + String.join(", ", manquantes) + ").");
			creerIndex(n);
			return true;
		}
		catch (SQLException e)
		{
			// The reason alone: the app's message names the file
			throw erreur(ERR_ACCES, String.valueOf(e.getMessage()));
		}
	}

	/** HModifieStructure: adds the missing columns (and keys) of the analysis. */
	public boolean modifieStructure(String nom)
	{
		String n = nomTable(nom);
		WDAnalyseHF.Table t = getAnalyse().getTable(n);
		if (t == null)
		{
			signaler(ERR_FICHIER_INCONNU, "Le fichier <" + nom + "> n'est pas décrit dans l'analyse.");
			return false;
		}
		try
		{
			if (!tableExiste(n)) creerTable(t);
			else
			{
				for (String c : colonnesManquantes(t))
				{
					String type = t.m_colonnes.get(c);
					int genre = WDRubriqueHF.genreDuType(type);
					// the existing records get the item's default value ("" or 0)
					String defaut = genre == WDRubriqueHF.GENRE_TEXTE ? " DEFAULT ''"
							: genre == WDRubriqueHF.GENRE_BINAIRE ? "" : " DEFAULT 0";
					getBase().execSQL("ALTER TABLE " + id(n) + " ADD COLUMN " + id(c) + (type.isEmpty() ? "" : " " + type) + defaut);
				}
				creerIndex(n);
			}
			rafraichir(n);
			return true;
		}
		catch (SQLException e)
		{
			signaler(ERR_ACCES, "Modification de la structure du fichier <" + nom + "> impossible : " + e.getMessage());
			return false;
		}
	}

	private void rafraichir(String table)
	{
		WDFichierHF f = m_fichiers.get(table);
		if (f != null) f.rafraichirColonnes();
	}

	// ------------------------------------------------------------------ SQL with bound values

	/** Runs a SELECT whose values are bound with their types (Long, Double, String, byte[], null). */
	public Cursor requete(String sql, final List<Object> args)
	{
		return getBase().rawQueryWithFactory((db, driver, table, query) -> {
			lier(query, args);
			return new SQLiteCursor(driver, table, query);
		}, sql, null, null);
	}

	/** Runs an INSERT and gives the new row id. */
	public long inserer(String sql, List<Object> args)
	{
		try (SQLiteStatement st = getBase().compileStatement(sql))
		{
			lier(st, args);
			return st.executeInsert();
		}
	}

	/** Runs an UPDATE or DELETE and gives the number of rows it changed. */
	public int modifier(String sql, List<Object> args)
	{
		try (SQLiteStatement st = getBase().compileStatement(sql))
		{
			lier(st, args);
			return st.executeUpdateDelete();
		}
	}

	private static void lier(SQLiteProgram p, List<Object> args)
	{
		p.clearBindings();
		for (int i = 0; i < args.size(); i++)
		{
			Object o = args.get(i);
			int n = i + 1;
			if (o == null) p.bindNull(n);
			else if (o instanceof Boolean) p.bindLong(n, ((Boolean) o) ? 1 : 0);
			else if (o instanceof Double || o instanceof Float) p.bindDouble(n, ((Number) o).doubleValue());
			else if (o instanceof Number) p.bindLong(n, ((Number) o).longValue());
			else if (o instanceof byte[]) p.bindBlob(n, (byte[]) o);
			else p.bindString(n, o.toString());
		}
	}

	/** The value of a column of the cursor's row with its SQLite type (null, Long, Double, String, byte[]). */
	public static Object valeurBrute(Cursor c, int i)
	{
		switch (c.getType(i))
		{
			case Cursor.FIELD_TYPE_NULL: return null;
			case Cursor.FIELD_TYPE_INTEGER: return c.getLong(i);
			case Cursor.FIELD_TYPE_FLOAT: return c.getDouble(i);
			case Cursor.FIELD_TYPE_BLOB: return c.getBlob(i);
			default: return c.getString(i);
		}
	}

	/** A quoted SQL identifier. */
	public static String id(String nom) { return "\"" + nom.replace("\"", "\"\"") + "\""; }

	public static List<Object> liste(Object... valeurs)
	{
		List<Object> l = new ArrayList<>();
		for (Object o : valeurs) l.add(o);
		return l;
	}
}
