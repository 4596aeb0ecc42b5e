// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf.requete;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Element;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

import static fr.pcsoft.wdjava.database.hf.WDContexteHF.id;

/**
 * Turns a query's clause tree into SQLite SQL. Every value (parameters, literals, LIMIT) is a
 * bound "?"; names are lower case without accents ("PreuveVisite.Envoyé" → "preuvevisite"."envoye").
 * A condition whose parameter was not given is left out, as HF does.
 */
public final class WDGenerateurSQL
{
	/** A result column: its name in the result, and the file / item it comes from (null when computed). */
	public static final class Colonne
	{
		public final String m_nom, m_table, m_rubrique;

		Colonne(String nom, String table, String rubrique)
		{
			m_nom = nom;
			m_table = table;
			m_rubrique = rubrique;
		}
	}

	private final Requete m_requete;
	private final Map<String, Object> m_parametres;
	private final StringBuilder m_sql = new StringBuilder();
	private final List<Object> m_args = new ArrayList<>();
	private final List<Colonne> m_colonnes = new ArrayList<>();
	private final List<String> m_fichiers = new ArrayList<>();
	private boolean m_qualifier = true;

	/**
	 * @param parametres the parameters' values by normalised name (WDGenerateurSQL.nomParametre),
	 *                   already as SQL values; a name absent from the map is "not given".
	 */
	public WDGenerateurSQL(Requete requete, Map<String, Object> parametres) throws WDInvalidSQLException
	{
		m_requete = requete;
		m_parametres = parametres;
		switch (requete.getType())
		{
			case WDDescRequeteWDR.TYPE_SELECT:
				select();
				break;
			case WDDescRequeteWDR.TYPE_DELETE:
				delete();
				break;
			default:
				throw new WDInvalidSQLException("Type de requête non géré : " + requete.getType());
		}
	}

	public String getSQL() { return m_sql.toString(); }

	public List<Object> getArguments() { return m_args; }

	public List<Colonne> getColonnes() { return m_colonnes; }

	/** The tables the query uses (lower case). */
	public List<String> getFichiers() { return m_fichiers; }

	public boolean isSelect() { return m_requete.getType() == WDDescRequeteWDR.TYPE_SELECT; }

	/** "ParamDateDébut#0" → paramdatedebut. */
	public static String nomParametre(String nom)
	{
		String n = nom == null ? "" : nom.trim();
		if (n.startsWith("{") && n.endsWith("}")) n = n.substring(1, n.length() - 1);
		int d = n.indexOf('#');
		if (d >= 0) n = n.substring(0, d);
		return WDObjet.sansCasseNiAccent(n);
	}

	/** The parameters of the tree, in the order of their first appearance. */
	public static List<String> parametres(Requete requete)
	{
		Set<String> s = new LinkedHashSet<>();
		for (Element e : requete.getClauses()) collecter(e, s);
		return new ArrayList<>(s);
	}

	private static void collecter(Element e, Set<String> s)
	{
		if (e instanceof Parametre) s.add(nomParametre(((Parametre) e).getNom()));
		else if (e instanceof WDDescRequeteWDR.Conteneur)
			for (Element f : ((WDDescRequeteWDR.Conteneur) e).getElements()) collecter(f, s);
	}

	// ------------------------------------------------------------------ statements

	private <T extends Element> T clause(Class<T> type)
	{
		for (Element e : m_requete.getClauses())
			if (type.isInstance(e)) return type.cast(e);
		return null;
	}

	private void select() throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Select select = clause(WDDescRequeteWDR.Select.class);
		WDDescRequeteWDR.From from = clause(WDDescRequeteWDR.From.class);
		if (select == null || from == null) throw new WDInvalidSQLException("SELECT sans liste de rubriques ou sans FROM.");
		m_sql.append("SELECT ");
		boolean premier = true;
		for (Element e : select.getElements())
		{
			m_sql.append(premier ? "" : ", ");
			premier = false;
			if (!(e instanceof Rubrique)) throw new WDInvalidSQLException("Élément de SELECT non géré : " + e.getClass().getSimpleName());
			Rubrique r = (Rubrique) e;
			String col = colonne(r);
			if (col.equals("*"))
			{
				m_sql.append(r.getAliasFichier() != null || r.getNomFichier() != null ? id(qualifiant(r)) + ".*" : "*");
				m_colonnes.add(new Colonne("*", qualifiant(r), "*"));
				continue;
			}
			String alias = r.getAlias() == null || r.getAlias().isEmpty() ? col : nom(r.getAlias());
			m_sql.append(reference(r)).append(" AS ").append(id(alias));
			m_colonnes.add(new Colonne(alias, table(r), col));
		}
		m_sql.append(" FROM ");
		premier = true;
		for (Element e : from.getElements())
		{
			if (!(e instanceof Fichier)) throw new WDInvalidSQLException("Élément de FROM non géré : " + e.getClass().getSimpleName());
			Fichier f = (Fichier) e;
			String table = nom(f.getNom());
			String alias = f.getAlias() == null || f.getAlias().isEmpty() ? table : nom(f.getAlias());
			m_fichiers.add(table);
			m_sql.append(premier ? "" : ", ").append(id(table));
			if (!alias.equals(table)) m_sql.append(" AS ").append(id(alias));
			premier = false;
		}
		where();
		WDDescRequeteWDR.OrderBy orderBy = clause(WDDescRequeteWDR.OrderBy.class);
		if (orderBy != null && !orderBy.getElements().isEmpty())
		{
			m_sql.append(" ORDER BY ");
			premier = true;
			for (Element e : orderBy.getElements())
			{
				m_sql.append(premier ? "" : ", ").append(expression(e));
				premier = false;
				String tri = e.getOption(EWDOptionRequete.TRI);
				if ("1".equals(tri == null ? null : tri.trim())) m_sql.append(" DESC");
			}
		}
		WDDescRequeteWDR.Limit limit = clause(WDDescRequeteWDR.Limit.class);
		if (limit != null && limit.getNbEnregs() >= 0)
		{
			m_sql.append(" LIMIT ? OFFSET ?");
			m_args.add(limit.getNbEnregs());
			m_args.add(Math.max(0, limit.getOffset()));
		}
	}

	private void delete() throws WDInvalidSQLException
	{
		Fichier cible = clause(Fichier.class);
		if (cible == null)
		{
			WDDescRequeteWDR.From from = clause(WDDescRequeteWDR.From.class);
			if (from != null)
				for (Element e : from.getElements())
					if (e instanceof Fichier)
					{
						cible = (Fichier) e;
						break;
					}
		}
		if (cible == null) throw new WDInvalidSQLException("DELETE sans fichier.");
		String table = nom(cible.getNom());
		m_fichiers.add(table);
		// SQLite's DELETE takes no alias: the items are named without their file
		m_qualifier = false;
		m_sql.append("DELETE FROM ").append(id(table));
		where();
	}

	private void where() throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Where where = clause(WDDescRequeteWDR.Where.class);
		if (where == null) return;
		List<String> conditions = new ArrayList<>();
		List<Object> args = new ArrayList<>();
		for (Element e : where.getElements())
		{
			List<Object> a = new ArrayList<>();
			String c = condition(e, a);
			if (c != null)
			{
				conditions.add(c);
				args.addAll(a);
			}
		}
		if (conditions.isEmpty()) return;
		m_sql.append(" WHERE ").append(String.join(" AND ", conditions));
		m_args.addAll(args);
	}

	// ------------------------------------------------------------------ expressions

	/** The SQL of an element of the WHERE clause; null when it depends on a parameter not given. */
	private String condition(Element e, List<Object> args) throws WDInvalidSQLException
	{
		if (e instanceof Rubrique) return reference((Rubrique) e);
		if (e instanceof Parametre)
		{
			String n = nomParametre(((Parametre) e).getNom());
			if (!m_parametres.containsKey(n)) return null;
			args.add(m_parametres.get(n));
			return "?";
		}
		if (e instanceof Literal)
		{
			args.add(valeurLiterale((Literal) e));
			return "?";
		}
		if (!(e instanceof Expression)) throw new WDInvalidSQLException("Élément non géré : " + e.getClass().getSimpleName());
		Expression x = (Expression) e;
		String op = operateur(x);
		List<Element> el = x.getElements();
		switch (op)
		{
			case "AND":
			case "OR":
			{
				List<String> parts = new ArrayList<>();
				for (Element f : el)
				{
					List<Object> a = new ArrayList<>();
					String c = condition(f, a);
					if (c != null)
					{
						parts.add(c);
						args.addAll(a);
					}
				}
				return parts.isEmpty() ? null : "(" + String.join(" " + op + " ", parts) + ")";
			}
			case "NOT":
			{
				List<Object> a = new ArrayList<>();
				String c = el.isEmpty() ? null : condition(el.get(0), a);
				if (c == null) return null;
				args.addAll(a);
				return "(NOT " + c + ")";
			}
			case "BETWEEN":
			{
				if (el.size() != 3) throw new WDInvalidSQLException("BETWEEN attend trois opérandes : " + x.getTexte());
				List<Object> a = new ArrayList<>();
				String v = condition(el.get(0), a), min = condition(el.get(1), a), max = condition(el.get(2), a);
				if (v == null || min == null || max == null) return null;
				args.addAll(a);
				return "(" + v + (vrai(x.getOption(EWDOptionRequete.NOT_BETWEEN)) ? " NOT" : "") + " BETWEEN " + min + " AND " + max + ")";
			}
			case "IN":
			{
				if (el.size() < 2) throw new WDInvalidSQLException("IN sans liste : " + x.getTexte());
				List<Object> a = new ArrayList<>();
				String v = condition(el.get(0), a);
				if (v == null) return null;
				List<String> liste = new ArrayList<>();
				for (int i = 1; i < el.size(); i++)
				{
					String c = condition(el.get(i), a);
					if (c != null) liste.add(c);
				}
				if (liste.isEmpty()) return null;
				args.addAll(a);
				return "(" + v + (vrai(x.getOption(EWDOptionRequete.NOT_IN)) ? " NOT" : "") + " IN (" + String.join(", ", liste) + "))";
			}
			case "IS NULL":
			case "IS NOT NULL":
			{
				List<Object> a = new ArrayList<>();
				String v = el.isEmpty() ? null : condition(el.get(0), a);
				if (v == null) return null;
				args.addAll(a);
				return "(" + v + " " + op + ")";
			}
			case "=":
			case "<>":
			case "<":
			case ">":
			case "<=":
			case ">=":
			case "LIKE":
			{
				if (el.size() != 2) throw new WDInvalidSQLException("L'opérateur " + op + " attend deux opérandes : " + x.getTexte());
				List<Object> a = new ArrayList<>();
				String g = condition(el.get(0), a), d = condition(el.get(1), a);
				if (g == null || d == null) return null;
				args.addAll(a);
				String o = op.equals("LIKE") && vrai(x.getOption(EWDOptionRequete.NOT_LIKE)) ? "NOT LIKE" : op;
				return "(" + g + " " + o + " " + d + ")";
			}
			default:
				throw new WDInvalidSQLException("Opérateur non géré : " + x.getOperateur() + " (" + x.getTexte() + ")");
		}
	}

	/** An ORDER BY element. */
	private String expression(Element e) throws WDInvalidSQLException
	{
		if (e instanceof Rubrique) return reference((Rubrique) e);
		List<Object> a = new ArrayList<>();
		String c = condition(e, a);
		if (c == null) throw new WDInvalidSQLException("Tri sur une valeur non donnée.");
		m_args.addAll(a);
		return c;
	}

	private static String operateur(Expression x)
	{
		String t = x.getOperateur() == null ? "" : x.getOperateur().trim().toUpperCase(Locale.ROOT).replaceAll("\\s+", " ");
		switch (t)
		{
			case "ET":
			case "&&":
				return "AND";
			case "OU":
			case "||":
				return "OR";
			case "!=":
				return "<>";
			case "==":
				return "=";
			case "NOT BETWEEN":
			case "PAS ENTRE":
				return "BETWEEN";
			case "":
				break;
			default:
				return t;
		}
		switch (x.getOp())
		{
			case 9: return "=";
			case 23: return "BETWEEN";
			default: return "?" + x.getOp();
		}
	}

	private static boolean vrai(String option)
	{
		if (option == null) return false;
		String o = option.trim();
		return !(o.isEmpty() || o.equals("0") || o.equalsIgnoreCase("false") || o.equalsIgnoreCase("faux"));
	}

	private static Object valeurLiterale(Literal l)
	{
		String v = l.getValeur() == null ? "" : l.getValeur().trim();
		if (v.length() >= 2 && (v.startsWith("'") && v.endsWith("'") || v.startsWith("\"") && v.endsWith("\"")))
			return v.substring(1, v.length() - 1).replace("''", "'");
		if (v.matches("[-+]?\\d{1,18}")) return Long.parseLong(v.startsWith("+") ? v.substring(1) : v);
		if (v.matches("[-+]?(\\d+\\.\\d*|\\.\\d+)")) return Double.parseDouble(v);
		return v;
	}

	// ------------------------------------------------------------------ names

	private static String nom(String s) { return WDObjet.sansCasseNiAccent(s.trim()); }

	/** The item's own name: the part after the last '.'. */
	private static String colonne(Rubrique r)
	{
		String n = r.getNom() == null ? "" : r.getNom().trim();
		int p = n.lastIndexOf('.');
		return nom(p >= 0 ? n.substring(p + 1) : n);
	}

	/** The name the item's file goes by in the query (its alias). */
	private static String qualifiant(Rubrique r)
	{
		if (r.getAliasFichier() != null && !r.getAliasFichier().isEmpty()) return nom(r.getAliasFichier());
		if (r.getNomFichier() != null && !r.getNomFichier().isEmpty()) return nom(r.getNomFichier());
		String n = r.getNom() == null ? "" : r.getNom().trim();
		int p = n.lastIndexOf('.');
		return p >= 0 ? nom(n.substring(0, p)) : null;
	}

	private static String table(Rubrique r)
	{
		if (r.getNomFichier() != null && !r.getNomFichier().isEmpty()) return nom(r.getNomFichier());
		return qualifiant(r);
	}

	private String reference(Rubrique r)
	{
		String q = m_qualifier ? qualifiant(r) : null;
		return (q == null ? "" : id(q) + ".") + id(colonne(r));
	}
}
