// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * The analysis: the data files' description, read from the SQL script of the raw resource named
 * after the project's analysis (one CREATE TABLE per file, one CREATE INDEX per composite key).
 */
public final class WDAnalyseHF
{
	/** A data file of the analysis. */
	public static final class Table
	{
		final String m_nom;
		final String m_sqlCreation;
		final LinkedHashMap<String, String> m_colonnes = new LinkedHashMap<>();
		String m_colonneId;

		Table(String nom, String sql)
		{
			m_nom = nom;
			m_sqlCreation = sql;
		}

		public String getNom() { return m_nom; }

		/** Column name → declared SQL type, in the order of the script. */
		public Map<String, String> getColonnes() { return Collections.unmodifiableMap(m_colonnes); }

		public String getColonneId() { return m_colonneId; }
	}

	/** A composite key of the analysis (an index of the script). */
	public static final class Index
	{
		final String m_nom, m_table;
		final List<String> m_colonnes = new ArrayList<>();
		final boolean m_unique;

		Index(String nom, String table, boolean unique)
		{
			m_nom = nom;
			m_table = table;
			m_unique = unique;
		}

		public String getNom() { return m_nom; }

		public String getTable() { return m_table; }

		public List<String> getColonnes() { return Collections.unmodifiableList(m_colonnes); }
	}

	private static final Pattern CREATE_TABLE = Pattern.compile(
			"(?is)^\\s*CREATE\\s+TABLE\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?[\"`\\[]?(\\w+)[\"`\\]]?\\s*\\((.*)\\)\\s*$");
	private static final Pattern CREATE_INDEX = Pattern.compile(
			"(?is)^\\s*CREATE\\s+(UNIQUE\\s+)?INDEX\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?[\"`\\[]?(\\w+)[\"`\\]]?\\s+ON\\s+[\"`\\[]?(\\w+)[\"`\\]]?\\s*\\((.*)\\)\\s*$");

	private final LinkedHashMap<String, Table> m_tables = new LinkedHashMap<>();
	private final LinkedHashMap<String, Index> m_index = new LinkedHashMap<>();

	private WDAnalyseHF() {}

	/** Reads the analysis script (statements separated by ';', "--" comments allowed). */
	public static WDAnalyseHF lire(String script)
	{
		WDAnalyseHF a = new WDAnalyseHF();
		StringBuilder sansCommentaires = new StringBuilder();
		for (String ligne : script.split("\r?\n|\r"))
		{
			int c = ligne.indexOf("--");
			sansCommentaires.append(c >= 0 ? ligne.substring(0, c) : ligne).append('\n');
		}
		for (String instruction : sansCommentaires.toString().split(";"))
		{
			if (instruction.trim().isEmpty()) continue;
			Matcher m = CREATE_TABLE.matcher(instruction);
			if (m.matches())
			{
				a.lireTable(m.group(1), m.group(2), instruction.trim());
				continue;
			}
			m = CREATE_INDEX.matcher(instruction);
			if (m.matches())
			{
				Index index = new Index(nom(m.group(2)), nom(m.group(3)), m.group(1) != null);
				for (String col : separer(m.group(4)))
				{
					String c = col.trim().split("\\s+")[0];
					if (!c.isEmpty()) index.m_colonnes.add(nom(c));
				}
				a.m_index.put(index.m_nom, index);
			}
		}
		return a;
	}

	private void lireTable(String nomTable, String corps, String sql)
	{
		Table t = new Table(nom(nomTable), sql);
		for (String def : separer(corps))
		{
			String d = def.trim();
			if (d.isEmpty()) continue;
			String premier = d.split("\\s+")[0].toUpperCase(Locale.ROOT);
			if (premier.equals("PRIMARY") || premier.equals("UNIQUE") || premier.equals("CONSTRAINT")
					|| premier.equals("FOREIGN") || premier.equals("CHECK"))
				continue;
			String[] mots = d.split("\\s+");
			String col = nom(mots[0]);
			String type = mots.length > 1 ? mots[1].toUpperCase(Locale.ROOT) : "";
			if (type.equals("PRIMARY") || type.equals("NOT") || type.equals("DEFAULT") || type.equals("UNIQUE")) type = "";
			t.m_colonnes.put(col, type);
			if (d.toUpperCase(Locale.ROOT).contains("PRIMARY KEY")) t.m_colonneId = col;
		}
		if (t.m_colonneId == null && t.m_colonnes.containsKey("id" + t.m_nom)) t.m_colonneId = "id" + t.m_nom;
		m_tables.put(t.m_nom, t);
	}

	/** Splits on the commas that are not inside parentheses. */
	private static List<String> separer(String s)
	{
		List<String> parts = new ArrayList<>();
		int niveau = 0, debut = 0;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '(') niveau++;
			else if (c == ')') niveau--;
			else if (c == ',' && niveau == 0)
			{
				parts.add(s.substring(debut, i));
				debut = i + 1;
			}
		}
		parts.add(s.substring(debut));
		return parts;
	}

	private static String nom(String s)
	{
		return WDObjet.sansCasseNiAccent(s.replaceAll("[\"`\\[\\]]", "").trim());
	}

	public Table getTable(String nom) { return m_tables.get(nom); }

	public Iterable<Table> getTables() { return m_tables.values(); }

	public Index getIndex(String nom) { return m_index.get(nom); }

	/** The composite keys of a table. */
	public List<Index> getIndexDe(String table)
	{
		List<Index> l = new ArrayList<>();
		for (Index i : m_index.values())
			if (i.m_table.equals(table)) l.add(i);
		return l;
	}
}
