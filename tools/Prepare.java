/*
 * Turns an Android project into inputs for a plain JVM compile and Robolectric tests, with main
 * running each stage once in a fixed order. The stages share the static paths base, target and
 * gen, plus two tables filled early: the framework's public symbols, which are read first, and the
 * macros from every library. Both tables must be complete before any library resource is filtered.
 * The filtered library resources, the copied app resources and the merged manifest all feed one
 * aapt run. That run's symbol table becomes every generated R class, and the sources and test
 * properties are written last.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by Maven in generate-sources (single-file program: java tools/Prepare.java BASEDIR TARGETDIR).
 * With FULL_TREE=1 in the environment, the files that README lists as not compiling yet are built too
 * (to see every compile error at once while bringing them in).
 * Unpacks the AARs that maven-dependency-plugin copied to target/aars, passes their resources through
 * a filter so that Debian's aapt (framework API 29) reads them, merges the manifests, runs aapt over the
 * app's and the libraries' resources, writes the R classes and Robolectric's test_config.properties,
 * and gathers the sources to build (src/main/java less the files README lists as left out, and stubs/)
 * into target/gen/src.
 */
public class Prepare {
    /**
     * Package of the app's R class and the custom package in the test config; it also replaces
     * ${applicationId} in the merged manifest, and a library declaring this package gets no R of
     * its own.
     */
    static final String APP = "com.example.softupdate";
    /**
     * Serves both as aapt's -I include and as the source of the public symbol list.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String NS = "http://schemas.android.com/apk/res/android";
    /**
     * Resource id that putLStar inserts into the ColorStateListItem styleable, placed in ascending
     * unsigned order among the other ids.
     */
    static final int LSTAR = 0x01010647;

    /**
     * gen is target/gen and holds the generated src, res, rtxt, rjava and the merged manifest.
     */
    static Path base, target, gen;
    /**
     * Entries read "type/name", for example "attr/textColor". An empty set would make every
     * android: reference look missing, which is why readFrameworkSymbols throws on it.
     */
    static Set<String> frameworkPublic = new HashSet<>();
    /**
     * Maps a macro name to its trimmed body. Libraries are scanned in sorted file-name order, so a
     * later definition of the same name overwrites an earlier one.
     */
    static Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        gen = target.resolve("gen");
        // Only src is wiped here, so sources that are removed or newly left out do not linger; the
        // other gen folders are cleared by their own stages.
        deleteTree(gen.resolve("src"));
        Files.createDirectories(gen.resolve("src"));
        readFrameworkSymbols();
        List<Lib> libs = unpackAars();
        Path appRes = copyAppRes();
        Path manifest = mergeManifests(libs);
        Map<String, String> symbols = runAapt(appRes, manifest, libs);
        // The app's R gets final fields for every symbol aapt produced, plus the navigation class.
        writeR(APP, symbols, symbols.keySet(), true, appRes);
        // The app's own library modules (ads SDK, crash reporter) use the same ids under their packages.
        for (String pkg : List.of("com.brilaro.adssdk", "com.dradenor.grizzly")) writeR(pkg, symbols, symbols.keySet(), false, null);
        // Each library R is limited to the names in its own R.txt, with values taken from the
        // app's merged table, and its fields are not final. A library with no R.txt, no package,
        // or the app's package gets no R.
        for (Lib lib : libs) {
            if (lib.rtxt != null && lib.pkg != null && !lib.pkg.equals(APP)) writeR(lib.pkg, symbols, lib.rtxt, false, null);
        }
        // Points Robolectric at the merged manifest and at the resources.ap_ that runAapt had aapt
        // write.
        writeTestConfig(manifest);
        gatherSources();
    }

    // ---------------------------------------------------------------- AARs

    static class Lib {
        /**
         * pkg is null when the manifest has no package attribute; res stays null when the AAR has
         * no res folder; rtxt holds keys such as "attr foo".
         */
        String name, pkg;
        Path dir, res, manifest;
        Set<String> rtxt;
    }

    static List<Lib> unpackAars() throws IOException {
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<Lib> libs = new ArrayList<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Path raw = target.resolve("aar");
        for (Path aar : aars) {
            Lib lib = new Lib();
            lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            lib.dir = raw.resolve(lib.name);
            // The .done marker is written only after the AAR and its jars are fully extracted, so
            // an interrupted unpack is redone from scratch. Classes go into target/classes only at
            // that point and are not extracted again on later runs.
            if (!Files.exists(lib.dir.resolve(".done"))) {
                deleteTree(lib.dir);
                unzip(Files.newInputStream(aar), lib.dir, n -> true);
                // All libraries share target/classes; an entry at the same path overwrites the
                // earlier one, except service files, which unzip appends.
                for (Path jar : jars(lib.dir)) unzip(Files.newInputStream(jar), classes, Prepare::isClassEntry);
                Files.writeString(lib.dir.resolve(".done"), "");
            }
            lib.manifest = lib.dir.resolve("AndroidManifest.xml");
            if (Files.exists(lib.manifest)) {
                // Matches the raw text rather than parsing the XML; the first package="..." wins.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.manifest));
                if (m.find()) lib.pkg = m.group(1);
            }
            Path rtxt = lib.dir.resolve("R.txt");
            if (Files.exists(rtxt)) {
                lib.rtxt = new LinkedHashSet<>();
                for (String line : Files.readAllLines(rtxt)) {
                    // Splitting with limit 4 keeps an int[] value such as "{ 0x1, 0x2 }" whole in
                    // f[3]. "int[] styleable Foo { 0x1, 0x2 }" gives the key "styleable Foo", the
                    // same key form as runAapt's symbol map, so writeR can look it up.
                    String[] f = line.split(" ", 4);
                    if (f.length >= 3) lib.rtxt.add(f[1] + " " + f[2]);
                }
            }
            // A library with neither resources nor a package is dropped, so its manifest is not
            // merged and it gets no R.
            if (Files.isDirectory(lib.dir.resolve("res"))) libs.add(lib);
            else if (lib.pkg != null) libs.add(lib);
        }
        // All macros are collected before any filtering, since one library's resources may use a
        // macro defined in another.
        collectMacros(libs);
        for (Lib lib : libs) {
            if (!Files.isDirectory(lib.dir.resolve("res"))) continue;
            // The filtered copy is rebuilt on every run, even when .done skipped unpacking, so
            // changes to the filter take effect.
            lib.res = target.resolve("aar-res").resolve(lib.name);
            deleteTree(lib.res);
            filterRes(lib.dir.resolve("res"), lib.res);
        }
        return libs;
    }

    /**
     * Keeps everything outside META-INF, plus Kotlin module files and service registrations; other
     * META-INF entries are dropped.
     */
    static boolean isClassEntry(String name) {
        return !name.startsWith("META-INF/") || name.endsWith(".kotlin_module") || name.startsWith("META-INF/services/");
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) out.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(out::add);
            }
        }
        return out;
    }

    /**
     * Closing the ZipInputStream also closes the given stream.
     */
    static void unzip(InputStream in, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target folder, such as "../x", is
                // skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                if (e.getName().startsWith("META-INF/services/") && Files.exists(out)) {
                    // several jars register services under the same name: keep every registration
                    Files.write(out, "\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                    Files.write(out, z.readAllBytes(), StandardOpenOption.APPEND);
                } else Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- resource filter for aapt v1

    static void readFrameworkSymbols() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([\\w]+)/([\\w.]+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                // Only entries whose flags include 0x40000000 are kept. A line naming
                // android:attr/theme with such flags adds "attr/theme".
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) frameworkPublic.add(m.group(1) + "/" + m.group(2));
            }
        }
        // waitFor comes after all output has been read, so a full output pipe cannot stall the
        // process.
        p.waitFor();
        if (frameworkPublic.isEmpty()) throw new IllegalStateException("no public symbols read from " + FRAMEWORK);
    }

    /**
     * A reference without a type is treated as an attribute: "?android:textColorPrimary" is
     * checked as attr/textColorPrimary.
     */
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:(\\w+)/)?([\\w.]+)");
    /**
     * The lazy, DOTALL body lets several multi-line macros in one file match separately.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * Only the unqualified res/values folder of each library is scanned.
     */
    static void collectMacros(List<Lib> libs) throws IOException {
        for (Lib lib : libs) {
            Path values = lib.dir.resolve("res/values");
            if (!Files.isDirectory(values)) continue;
            try (Stream<Path> s = Files.list(values)) {
                for (Path f : s.collect(Collectors.toList())) {
                    Matcher m = MACRO.matcher(Files.readString(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
    }

    /** True where an android: reference names a resource that the API 29 framework lacks. */
    static boolean missingAndroidRef(String text) {
        // Text without any android: reference gives false; the first missing reference gives true.
        Matcher m = ANDROID_REF.matcher(text);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!frameworkPublic.contains(type + "/" + m.group(2))) return true;
        }
        return false;
    }

    /**
     * "android:lStar" is checked as "attr/lStar"; a name without the android: prefix always gives
     * false.
     */
    static boolean missingAndroidAttr(String name) {
        return name.startsWith("android:") && !frameworkPublic.contains("attr/" + name.substring(8));
    }

    static void filterRes(Path from, Path to) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
            // The first -vN qualifier decides: values-v31 and drawable-night-v30 are skipped
            // entirely, while values-v21 is kept.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            // Non-XML files such as images are copied unchanged.
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(f);
            // Macros are expanded in every XML file, values included, before the value or
            // attribute filter sees the text.
            text = expandMacros(text);
            if (folder.startsWith("values")) text = filterValues(text);
            else text = filterXmlFile(text, folder);
            Files.writeString(out, text);
        }
    }

    static String expandMacros(String text) {
        // Macro definitions are removed first. References are then replaced for up to five passes,
        // so a macro whose body uses another macro resolves after a second pass. A name that is
        // not in macros becomes @null.
        text = MACRO.matcher(text).replaceAll("");
        for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    /**
     * Group 1 is the name; group 2 is the body, or null for a self-closing item.
     */
    static final Pattern ITEM = Pattern.compile("<item\\s+name=\"([^\"]+)\"[^>]*?(?:/>|>(.*?)</item>)", Pattern.DOTALL);
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ATTR = Pattern.compile("<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL);

    static String filterValues(String text) {
        // style items that name or point at android: resources missing from API 29
        text = replace(ITEM, text, m -> (missingAndroidAttr(m.group(1)) || (m.group(2) != null && missingAndroidRef(m.group(2)))) ? "" : m.group());
        // other values whose content points at missing android: resources
        text = replace(Pattern.compile("<(color|dimen|drawable|integer|bool|string|item)\\b[^>]*>([^<]*)</\\1>"), text,
                m -> missingAndroidRef(m.group(2)) ? "" : m.group());
        // Turns both spellings of the <id> element into the item form.
        text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // A percent dimen becomes a fraction item: <dimen name="a">50%</dimen> becomes <item
        // type="dimen" format="fraction" name="a">50%</item>.
        text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([-\\d.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // Within each declare-styleable, a repeated attr name is dropped after its first use, and
        // so is any missing android: attribute. android: attrs lose their format, so <attr
        // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>.
        text = replace(STYLEABLE, text, m -> {
            Set<String> seen = new HashSet<>();
            String body = replace(ATTR, m.group(2), a -> {
                String name = a.group(1);
                if (!seen.add(name) || missingAndroidAttr(name)) return "";
                return name.startsWith("android:") ? a.group().replaceAll("\\s+format=\"[^\"]*\"", "") : a.group();
            });
            return m.group(1) + body + m.group(3);
        });
        // top-level attrs naming missing android: attributes
        return text;
    }

    /**
     * Only prefixed attributes match, and each needs whitespace before it.
     */
    static final Pattern XML_ATTR = Pattern.compile("\\s([\\w]+):([\\w]+)\\s*=\\s*\"([^\"]*)\"");

    static String filterXmlFile(String text, String folder) {
        text = replace(XML_ATTR, text, m -> {
            // android:lStar keeps its value under the app prefix. Any other android: attribute
            // that is not public is dropped, as is any prefixed attribute whose value points at a
            // missing android: resource.
            if (m.group(1).equals("android") && m.group(2).equals("lStar")) return " app:lStar=\"" + m.group(3) + "\"";
            if (m.group(1).equals("android") && !frameworkPublic.contains("attr/" + m.group(2))) return "";
            if (missingAndroidRef(m.group(3))) return "";
            return m.group();
        });
        // The app namespace is placed before the first xmlns:android declaration; a file without
        // that declaration is left as it is.
        if (text.contains("app:lStar") && !text.contains("xmlns:app=")) {
            text = text.replaceFirst("xmlns:android=\"", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=\"");
        }
        // Every "@id/ reference in a layout becomes "@+id/", so an id referenced before its
        // declaration is still created.
        if (folder.startsWith("layout")) text = text.replace("\"@id/", "\"@+id/");
        return text;
    }

    /**
     * Works like replaceAll with a function; quoteReplacement makes $ and \ in the returned text
     * literal.
     */
    static String replace(Pattern p, String text, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    // ---------------------------------------------------------------- app resources and manifest

    static Path copyAppRes() throws IOException {
        Path from = base.resolve("src/main/res"), to = gen.resolve("res");
        deleteTree(to);
        // The values folder exists even when the app has no resources, and this folder is still
        // passed to aapt.
        Files.createDirectories(to.resolve("values"));
        if (!Files.isDirectory(from)) return to;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = from.relativize(f).toString();
                // navigation/a.xml becomes xml/a.xml, and navigation-land/a.xml becomes
                // xml-land/a.xml; writeR later exposes these names under R.navigation.
                if (rel.startsWith("navigation")) rel = "xml" + rel.substring("navigation".length());
                Path out = to.resolve(rel);
                Files.createDirectories(out.getParent());
                // Plain Files.copy works here because the target folder was just deleted.
                if (rel.startsWith("layout") && rel.endsWith(".xml")) Files.writeString(out, unwrapDataBinding(Files.readString(f)));
                else Files.copy(f, out);
            }
        }
        return to;
    }

    /**
     * Data-binding layouts (a <layout> root with an optional <data> block) become plain layouts, as the
     * data-binding layout processor of an Android build makes them: the inner root keeps the
     * namespaces, and binding expressions are dropped.
     */
    static String unwrapDataBinding(String text) {
        // Only the first <layout> tag is handled; a layout without one is returned unchanged.
        Matcher m = Pattern.compile("<layout\\b([^>]*)>").matcher(text);
        if (!m.find()) return text;
        String ns = m.group(1).replaceAll("\\s+", " ");
        text = text.substring(0, m.start()) + text.substring(m.end());
        text = text.replaceAll("(?s)<data\\b.*?</data>|<data\\s*/>", "").replace("</layout>", "");
        // Drops attributes with binding values such as android:text="@{vm.name}" or "@={vm.name}".
        text = text.replaceAll("\\s[\\w:]+=\"@=?\\{[^\"]*\\}\"", "");
        // The root is the first tag that does not start with <? or <!.
        Matcher root = Pattern.compile("<(?![?!])([\\w.]+)").matcher(text);
        if (root.find()) {
            StringBuilder add = new StringBuilder();
            for (Matcher x = Pattern.compile("xmlns:\\w+=\"[^\"]*\"").matcher(ns); x.find(); ) {
                String decl = x.group();
                // A declaration is added only when its "xmlns:prefix=" is not already in the text,
                // so the root never gets a duplicate.
                if (!text.contains(decl.substring(0, decl.indexOf('=') + 1))) add.append(' ').append(decl);
            }
            text = text.substring(0, root.end()) + add + text.substring(root.end());
        }
        return text;
    }

    static Path mergeManifests(List<Lib> libs) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document app = dbf.newDocumentBuilder().parse(base.resolve("src/main/AndroidManifest.xml").toFile());
        Element root = app.getDocumentElement();
        Element application = first(root, "application");
        // Keys have the form tag:android-name, for example "activity:com.x.Main"; an element
        // without android:name keys as "tag:".
        Set<String> keys = new HashSet<>();
        for (Element e : children(root)) keys.add(key(e));
        Map<String, Element> components = new HashMap<>();
        for (Element e : children(application)) components.put(key(e), e);
        for (Lib lib : libs) {
            if (!Files.exists(lib.manifest)) continue;
            Element libRoot = dbf.newDocumentBuilder().parse(lib.manifest.toFile()).getDocumentElement();
            for (Element e : children(libRoot)) {
                String tag = e.getTagName();
                // New permissions go before <application>. Other top-level library elements are
                // not merged, and a duplicate permission is skipped.
                if ((tag.equals("uses-permission") || tag.equals("permission")) && keys.add(key(e))) {
                    root.insertBefore(app.importNode(clean(e), true), application);
                } else if (tag.equals("application")) {
                    for (Element c : children(e)) {
                        // Components a library marks tools:node="remove" are skipped.
                        if ("remove".equals(c.getAttribute("tools:node"))) continue;
                        Element had = components.get(key(c));
                        // A new component is imported whole without tools attributes. An existing
                        // one keeps its attributes and gains only children with unseen keys. Every
                        // intent-filter keys as "intent-filter:", so a library's intent-filter is
                        // added only when the component has none.
                        if (had == null) {
                            Element copy = (Element) app.importNode(clean(c), true);
                            application.appendChild(copy);
                            components.put(key(c), copy);
                        } else {
                            Set<String> inner = new HashSet<>();
                            for (Element x : children(had)) inner.add(key(x));
                            for (Element x : children(c)) if (inner.add(key(x))) had.appendChild(app.importNode(clean(x), true));
                        }
                    }
                }
            }
        }
        Path out = gen.resolve("AndroidManifest.xml");
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(app), new StreamResult(out.toFile()));
        // The placeholder is replaced as text after serialization.
        Files.writeString(out, Files.readString(out).replace("${applicationId}", APP));
        return out;
    }

    static Element clean(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // The loop runs backwards because removing an attribute shifts the indexes of those after
        // it.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Node a = attrs.item(i);
            if (a.getNodeName().startsWith("tools:") || a.getNodeName().equals("xmlns:tools")) e.removeAttributeNode((Attr) a);
        }
        for (Element c : children(e)) clean(c);
        return e;
    }

    static String key(Element e) {
        return e.getTagName() + ":" + e.getAttributeNS(NS, "name");
    }

    /**
     * Throws when the tag is absent, so a manifest without <application> stops the build.
     */
    static Element first(Element parent, String tag) {
        for (Element e : children(parent)) if (e.getTagName().equals(tag)) return e;
        throw new IllegalStateException("no <" + tag + ">");
    }

    /**
     * Returns a snapshot, so callers can append to parent while they iterate.
     */
    static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    // ---------------------------------------------------------------- aapt and R

    static Map<String, String> runAapt(Path appRes, Path manifest, List<Lib> libs) throws Exception {
        Path rtxt = gen.resolve("rtxt"), rjava = gen.resolve("rjava");
        Files.createDirectories(rtxt);
        Files.createDirectories(rjava);
        // App resources come first among the -S folders, then each library's filtered copy.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "--min-sdk-version", "24", "--target-sdk-version", "35", "-M", manifest.toString(), "-I", FRAMEWORK,
                "-J", rjava.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", rtxt.toString(), "-S", appRes.toString()));
        for (Lib lib : libs) if (lib.res != null) { cmd.add("-S"); cmd.add(lib.res.toString()); }
        // A failure is retried only under FULL_TREE=1 and only while dropBroken changed a file, up
        // to 21 aapt runs; any other failure throws.
        for (int attempt = 0; ; attempt++) {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            System.out.print(out);
            if (p.waitFor() == 0) break;
            // While bringing files in (FULL_TREE=1), resources that are half written by someone else
            // must not stop the build: drop the offending public pin or attribute from the copy and retry.
            if (!"1".equals(System.getenv("FULL_TREE")) || attempt >= 20 || !dropBroken(out)) throw new IllegalStateException("aapt failed");
        }
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            // "int attr foo 0x7f010000" becomes key "attr foo" with value "int 0x7f010000".
            if (f.length == 4) symbols.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        putLStar(symbols);
        return symbols;
    }

    /** aapt v1 does not know android:lStar (API 31): put it back into ColorStateListItem, indices renumbered. */
    static void putLStar(Map<String, String> symbols) {
        // Returns early when the styleable is absent or already holds the id. Otherwise the id
        // goes at the first position whose id is not below it. Index entries at or after that
        // position move up by one: with at = 1, indices 0, 1 and 2 become 0, 2 and 3.
        String key = "styleable ColorStateListItem";
        String arr = symbols.get(key);
        if (arr == null) return;
        List<Integer> ids = new ArrayList<>();
        Matcher m = Pattern.compile("0x([0-9a-f]+)").matcher(arr);
        while (m.find()) ids.add((int) Long.parseLong(m.group(1), 16));
        if (ids.contains(LSTAR)) return;
        int at = 0;
        while (at < ids.size() && Integer.compareUnsigned(ids.get(at), LSTAR) < 0) at++;
        ids.add(at, LSTAR);
        for (Map.Entry<String, String> e : symbols.entrySet()) {
            if (e.getKey().startsWith(key + "_")) {
                int idx = Integer.parseInt(e.getValue().split(" ")[1]);
                if (idx >= at) e.setValue("int " + (idx + 1));
            }
        }
        symbols.put(key + "_android_lStar", "int " + at);
        symbols.put(key, "int[] { " + ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " }");
    }

    static void writeR(String pkg, Map<String, String> symbols, Set<String> wanted, boolean isFinal, Path appRes) throws IOException {
        // A TreeMap orders the nested classes by type name, while the fields keep the order of
        // wanted.
        Map<String, StringBuilder> types = new TreeMap<>();
        String mod = isFinal ? "public static final " : "public static ";
        for (String k : wanted) {
            String[] tn = k.split(" ", 2);
            String v = symbols.get(k);
            String decl;
            // A name absent from the table gives an empty array for a base styleable (no
            // underscore) and 0 for everything else, for example int Foo_bar = 0.
            if (v == null) decl = tn[0].equals("styleable") && !k.contains("_") ? "int[] " + tn[1] + " = {}" : "int " + tn[1] + " = 0";
            else if (v.startsWith("int[]")) decl = "int[] " + tn[1] + " = " + v.substring(6).trim();
            else decl = "int " + tn[1] + " = " + v.substring(4).trim();
            types.computeIfAbsent(tn[0], x -> new StringBuilder()).append("    ").append(mod).append(decl).append(";\n");
        }
        // Only the app's R gets the navigation class, whose values are the ids of the xml
        // resources that copyAppRes made from the navigation files.
        if (appRes != null) {
            Path nav = base.resolve("src/main/res/navigation");
            if (Files.isDirectory(nav)) {
                StringBuilder sb = types.computeIfAbsent("navigation", x -> new StringBuilder());
                try (Stream<Path> s = Files.list(nav)) {
                    for (Path f : s.sorted().collect(Collectors.toList())) {
                        String name = f.getFileName().toString().replaceAll("\\.xml$", "");
                        sb.append("    ").append(mod).append("int ").append(name).append(" = ").append(symbols.get("xml " + name).substring(4).trim()).append(";\n");
                    }
                }
            }
        }
        StringBuilder out = new StringBuilder("/* Written by tools/Prepare.java from aapt's symbols. */\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        out.append("}\n");
        Path file = gen.resolve("src").resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.toString());
    }

    static void writeTestConfig(Path manifest) throws IOException {
        // Placed under target/classes so it lands on the test classpath at the path Robolectric
        // reads.
        Path f = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=" + APP + "\n");
    }

    static boolean dropBroken(String aaptOut) throws IOException {
        boolean changed = false;
        // Parses aapt lines of the form "path.xml:NN: error: message". Only files under gen/res,
        // the app's copy, are edited; library copies are never touched. A file is re-read for each
        // error, so several fixes to one file add up.
        Matcher m = Pattern.compile("(\\S+\\.xml):(\\d+): error: (.*)").matcher(aaptOut);
        while (m.find()) {
            Path f = Paths.get(m.group(1));
            if (!f.startsWith(gen.resolve("res")) || !Files.exists(f)) continue;
            List<String> lines = new ArrayList<>(Files.readAllLines(f));
            int i = Integer.parseInt(m.group(2)) - 1;
            if (i < 0 || i >= lines.size()) continue;
            Matcher at = Pattern.compile("\\(at '([\\w:]+)' with value").matcher(m.group(3));
            // A "Public symbol" error blanks the whole line.
            if (m.group(3).contains("Public symbol")) lines.set(i, "");
            else if (at.find()) {
                String attr = at.group(1);
                for (int k = i; k < lines.size(); k++) {
                    // For "(at 'app:tint' with value" this removes the first tint="..." (with any
                    // prefix) at or after the error line.
                    String l = lines.get(k).replaceAll("\\s(\\w+:)?" + Pattern.quote(attr.contains(":") ? attr.substring(attr.indexOf(':') + 1) : attr) + "=\"[^\"]*\"", "");
                    if (!l.equals(lines.get(k))) { lines.set(k, l); break; }
                }
            } else continue;
            // Any other kind of error is skipped, and the method returns true only if at least one
            // file changed.
            Files.write(f, lines);
            System.out.println("FULL_TREE: dropped a broken resource reference at " + f + ":" + (i + 1));
            changed = true;
        }
        return changed;
    }

    // ---------------------------------------------------------------- sources

    /** The files README lists under "Left out of the build": lines "- `path` ..."; a path ending in / is a folder. */
    static List<String> leftOut() throws IOException {
        // Collects the lines from the "## Left out of the build" heading up to the next "## "
        // heading. "- `a/B.kt` ..." gives "a/B.kt". With FULL_TREE=1, lines that say "does not
        // compile yet" are not left out.
        List<String> out = new ArrayList<>();
        boolean in = false, full = "1".equals(System.getenv("FULL_TREE"));
        for (String line : Files.readAllLines(base.resolve("README.md"))) {
            if (line.startsWith("## ")) in = line.startsWith("## Left out of the build");
            else if (in && line.startsWith("- `") && !(full && line.contains("does not compile yet"))) out.add(line.substring(3, line.indexOf('`', 3)));
        }
        return out;
    }

    static void gatherSources() throws IOException {
        List<String> skip = leftOut();
        Path src = base.resolve("src/main/java");
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString();
                // A skip entry ending in / drops everything under that folder; any other entry
                // must equal the whole relative path.
                if (skip.stream().anyMatch(x -> x.endsWith("/") ? rel.startsWith(x) : rel.equals(x))) continue;
                copy(f, gen.resolve("src").resolve(rel));
            }
        }
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs)) {
            try (Stream<Path> s = Files.walk(stubs)) {
                // Stubs are copied after the main sources, so a stub at the same relative path
                // replaces the main file.
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) copy(f, gen.resolve("src").resolve(stubs.relativize(f).toString()));
            }
        }
    }

    static void copy(Path from, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their folders; a missing path is a no-op.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
