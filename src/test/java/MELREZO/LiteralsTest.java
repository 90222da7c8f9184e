/*
 * Reads the Java sources under src/main/java as text and checks them against the Literals bundles
 * and the classpath. For each file, DECL maps variables to the bundles assigned from getBundle,
 * READ finds getString calls on a variable whose name contains bundle, and DIRECT finds getString
 * chained straight onto getBundle. Each key read must be present in at least one of its candidate
 * bundles, for the base texts and for every suffix in IDIOMES.
 */
package MELREZO;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;

/**
 * Every bundle key and every /Icones image the code reads must exist on the classpath, the bundle
 * keys in the base (Catalan) texts and in each translation.
 */
public class LiteralsTest {

    private static final List<String> BUNDLES = Arrays.asList("MISANIA", "Errors", "MSeguretat");
    /**
     * The empty suffix loads the base file, for example MISANIA.properties; _en_GB loads
     * MISANIA_en_GB.properties.
     */
    private static final List<String> IDIOMES = Arrays.asList("", "_en_GB");
    private static final Pattern DECL = Pattern.compile(
        "(\\w+)\\s*=\\s*(?:java\\.util\\.)?ResourceBundle\\s*\\.\\s*getBundle\\s*\\(\\s*\"Literals/(\\w+)\"");
    /**
     * Case-insensitive, so a name such as literalsBundle or BUNDLE matches; bundlesOf then
     * resolves the name.
     */
    private static final Pattern READ = Pattern.compile(
        "(?i)(\\w*bundle\\w*)\\s*\\.\\s*getString\\s*\\(\\s*\"([^\"]+)\"");
    private static final Pattern DIRECT = Pattern.compile(
        "getBundle\\s*\\(\\s*\"Literals/(\\w+)\"\\s*\\)\\s*\\.\\s*getString\\s*\\(\\s*\"([^\"]+)\"");
    /**
     * Matches the path with or without a leading slash; group 1 leaves the slash out, as
     * ClassLoader.getResource expects.
     */
    private static final Pattern ICON = Pattern.compile("\"/?(Icones/[^\"]+)\"");

    private static Map<Path, String> sources() throws IOException {
        try (Stream<Path> s = Files.walk(Paths.get("src/main/java"))) {
            Map<Path, String> m = new TreeMap<>();
            for (Path p : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList()))
                m.put(p, new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1));
            return m;
        }
    }

    private static Properties load(String name) throws IOException {
        Properties p = new Properties();
        try (InputStream in = LiteralsTest.class.getResourceAsStream("/Literals/" + name + ".properties")) {
            // A missing file fails here with its name, instead of a NullPointerException inside
            // load.
            assertTrue("missing Literals/" + name + ".properties", in != null);
            p.load(in);
        }
        return p;
    }

    /** Bundle(s) a variable reads from: its declaration in the file, else its name. */
    private static Set<String> bundlesOf(String var, Map<String, Set<String>> decl) {
        if (decl.containsKey(var)) return decl.get(var);
        String v = var.toLowerCase();
        // The checks run in order, so a name containing both sipan and error maps to MISANIA only.
        if (v.contains("misania") || v.contains("sipan")) return Collections.singleton("MISANIA");
        if (v.contains("error")) return Collections.singleton("Errors");
        if (v.contains("seguretat")) return Collections.singleton("MSeguretat");
        // A name that matches none of the rules may read from any bundle, so its key only has to
        // exist in one of them.
        return new HashSet<>(BUNDLES);
    }

    @Test
    public void everyBundleKeyReadIsDefined() throws IOException {
        for (String idioma : IDIOMES) keysReadAreDefined(idioma);
    }

    private void keysReadAreDefined(String idioma) throws IOException {
        Map<String, Properties> props = new HashMap<>();
        for (String b : BUNDLES) props.put(b, load(b + idioma));
        List<String> missing = new ArrayList<>();
        int reads = 0;
        for (Map.Entry<Path, String> e : sources().entrySet()) {
            String src = e.getValue();
            Map<String, Set<String>> decl = new HashMap<>();
            for (Matcher m = DECL.matcher(src); m.find(); )
                decl.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
            List<Object[]> found = new ArrayList<>();
            for (Matcher m = READ.matcher(src); m.find(); )
                found.add(new Object[] {bundlesOf(m.group(1), decl), m.group(2)});
            for (Matcher m = DIRECT.matcher(src); m.find(); )
                found.add(new Object[] {Collections.singleton(m.group(1)), m.group(2)});
            for (Object[] f : found) {
                reads++;
                @SuppressWarnings("unchecked") Set<String> in = (Set<String>) f[0];
                // A read passes if any of its candidate bundles in this language has the key; a
                // bundle name not listed in BUNDLES never matches.
                if (in.stream().noneMatch(b -> props.containsKey(b) && props.get(b).containsKey(f[1])))
                    missing.add(e.getKey().getFileName() + ": " + f[1] + " in " + in + idioma);
            }
        }
        // If the patterns found almost nothing, the missing-keys check below would pass without
        // testing anything.
        assertTrue("too few bundle reads found: " + reads, reads > 200);
        assertTrue("missing keys: " + missing, missing.isEmpty());
    }

    @Test
    public void everyIconExists() throws IOException {
        Set<String> missing = new TreeSet<>();
        for (String src : sources().values())
            for (Matcher m = ICON.matcher(src); m.find(); )
                if (LiteralsTest.class.getClassLoader().getResource(m.group(1)) == null) missing.add(m.group(1));
        assertTrue("missing images: " + missing, missing.isEmpty());
    }
}
