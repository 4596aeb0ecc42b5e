/*
 * Part of the stand-in for the WivinePV web-service server, used for runs and
 * tests. It is NOT the real server.
 *
 * Tiny JSON reader/writer. Values map to: Map<String,Object> (LinkedHashMap,
 * key order kept), List<Object>, String, Long (integers), Double (other
 * numbers), Boolean and null.
 */
package wivinepv;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    private final String texte;
    private int pos;

    private Json(String texte) {
        this.texte = texte;
    }

    /** Parses one JSON value; throws IllegalArgumentException on bad input. */
    static Object lire(String texte) {
        Json j = new Json(texte);
        j.blancs();
        Object v = j.valeur();
        j.blancs();
        if (j.pos != texte.length()) throw j.erreur("trailing characters");
        return v;
    }

    /** Writes a value as compact JSON (always one line). */
    static String ecrire(Object v) {
        StringBuilder sb = new StringBuilder();
        ecrire(v, sb);
        return sb.toString();
    }

    // ---------------------------------------------------------------- reader

    private Object valeur() {
        if (pos >= texte.length()) throw erreur("unexpected end");
        char c = texte.charAt(pos);
        switch (c) {
            case '{': return objet();
            case '[': return tableau();
            case '"': return chaine();
            case 't': mot("true"); return Boolean.TRUE;
            case 'f': mot("false"); return Boolean.FALSE;
            case 'n': mot("null"); return null;
            default:
                if (c == '-' || (c >= '0' && c <= '9')) return nombre();
                throw erreur("unexpected character '" + c + "'");
        }
    }

    private Map<String, Object> objet() {
        Map<String, Object> m = new LinkedHashMap<>();
        pos++; // {
        blancs();
        if (suivant('}')) return m;
        while (true) {
            blancs();
            if (pos >= texte.length() || texte.charAt(pos) != '"') throw erreur("key expected");
            String cle = chaine();
            blancs();
            attendre(':');
            blancs();
            m.put(cle, valeur());
            blancs();
            if (suivant('}')) return m;
            attendre(',');
        }
    }

    private List<Object> tableau() {
        List<Object> l = new ArrayList<>();
        pos++; // [
        blancs();
        if (suivant(']')) return l;
        while (true) {
            blancs();
            l.add(valeur());
            blancs();
            if (suivant(']')) return l;
            attendre(',');
        }
    }

    private String chaine() {
        pos++; // opening quote
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (pos >= texte.length()) throw erreur("unterminated string");
            char c = texte.charAt(pos++);
            if (c == '"') return sb.toString();
            if (c < 0x20) throw erreur("control character in string");
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (pos >= texte.length()) throw erreur("unterminated escape");
            char e = texte.charAt(pos++);
            switch (e) {
                case '"': sb.append('"'); break;
                case '\\': sb.append('\\'); break;
                case '/': sb.append('/'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'u':
                    if (pos + 4 > texte.length()) throw erreur("bad \\u escape");
                    try {
                        sb.append((char) Integer.parseInt(texte.substring(pos, pos + 4), 16));
                    } catch (NumberFormatException ex) {
                        throw erreur("bad \\u escape");
                    }
                    pos += 4;
                    break;
                default: throw erreur("bad escape \\" + e);
            }
        }
    }

    private Object nombre() {
        int debut = pos;
        if (texte.charAt(pos) == '-') pos++;
        boolean entier = true;
        while (pos < texte.length()) {
            char c = texte.charAt(pos);
            if (c >= '0' && c <= '9') {
                pos++;
            } else if (c == '.' || c == 'e' || c == 'E' || c == '+' || c == '-') {
                entier = false;
                pos++;
            } else {
                break;
            }
        }
        String s = texte.substring(debut, pos);
        try {
            if (entier) {
                try {
                    return Long.parseLong(s);
                } catch (NumberFormatException tooBig) {
                    return Double.parseDouble(s);
                }
            }
            return Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            throw erreur("bad number " + s);
        }
    }

    private void mot(String m) {
        if (!texte.startsWith(m, pos)) throw erreur("unexpected token");
        pos += m.length();
    }

    private void blancs() {
        while (pos < texte.length()) {
            char c = texte.charAt(pos);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r') break;
            pos++;
        }
    }

    private boolean suivant(char c) {
        if (pos < texte.length() && texte.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void attendre(char c) {
        if (!suivant(c)) throw erreur("'" + c + "' expected");
    }

    private IllegalArgumentException erreur(String message) {
        return new IllegalArgumentException("JSON: " + message + " at " + pos);
    }

    // ---------------------------------------------------------------- writer

    private static void ecrire(Object v, StringBuilder sb) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            ecrireChaine((String) v, sb);
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean premier = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!premier) sb.append(',');
                premier = false;
                ecrireChaine(String.valueOf(e.getKey()), sb);
                sb.append(':');
                ecrire(e.getValue(), sb);
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean premier = true;
            for (Object o : (List<?>) v) {
                if (!premier) sb.append(',');
                premier = false;
                ecrire(o, sb);
            }
            sb.append(']');
        } else {
            throw new IllegalArgumentException("JSON: cannot write " + v.getClass());
        }
    }

    private static void ecrireChaine(String s, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }
}
