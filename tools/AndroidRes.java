import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) as a JDK single-file program:
 *  1. unpacks every AAR listed (in Maven's dependency order) and unzips its classes.jar + libs/*.jar
 *     into the class output directory (so javac, surefire and exec:java see them);
 *  2. runs aapt (v1) ONCE over the app's res plus every AAR's res (app first = highest priority),
 *     generating R.java for the app package and, via --extra-packages, for every AAR package and
 *     the app's own extra packages; writes the resources apk that Robolectric loads;
 *  3. aapt v1 aborts ("First type is not attr!") when public.xml pins a type other than attr
 *     to type id 0x01 (AAPT2 puts anim there). Such a type is pinned to a spare id for aapt and
 *     moved to 0x01 afterwards in resources.arsc, compiled XML and the generated R.java files.
 *  4. two AAPT2-only forms in AAR res are rewritten for aapt v1 (see aapt2OnlySyntax).
 * Usage: java AndroidRes.java key=value ...  (keys: aars classes work gen apk manifest res assets
 *        framework extraPackages skipResGroups)
 */
public class AndroidRes {
    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (String a : args) o.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        Path work = Path.of(o.get("work")), classes = Path.of(o.get("classes")), gen = Path.of(o.get("gen"));
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> skip = List.of(o.getOrDefault("skipResGroups", "").split(","));

        List<String> resArgs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        int n = 0;
        for (String aar : Files.readString(Path.of(o.get("aars"))).trim().split(File.pathSeparator)) {
            if (!aar.endsWith(".aar")) continue;
            Path dir = work.resolve(String.format("%02d-%s", n++, Path.of(aar).getFileName().toString().replace(".aar", "")));
            unzip(Path.of(aar), dir);
            for (Path jar : jarsOf(dir)) unzip(jar, classes);
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            boolean skipRes = skip.stream().anyMatch(g -> !g.isEmpty() && aar.replace('\\', '/').contains("/" + g.replace('.', '/') + "/"));
            if (skipRes) continue;
            if (m.find()) packages.add(m.group(1));
            if (Files.isDirectory(dir.resolve("res"))) {
                aapt2OnlySyntax(dir.resolve("res"));
                Collections.addAll(resArgs, "-S", dir.resolve("res").toString());
            }
        }
        for (String p : o.getOrDefault("extraPackages", "").split(":")) if (!p.isEmpty()) packages.add(p);

        // app res: copy so that public.xml can be adjusted for aapt v1 (see 3. above)
        Path appRes = work.resolve("app-res");
        copyTree(Path.of(o.get("res")), appRes);
        Path pub = appRes.resolve("values/public.xml");
        String moved = null; // type pinned at 0x01 in public.xml
        int spare = 0;
        if (Files.exists(pub)) {
            String xml = Files.readString(pub);
            Matcher m = Pattern.compile("type=\"(\\w+)\"[^>]*id=\"0x7f01[0-9a-fA-F]{4}\"").matcher(xml);
            if (m.find() && !m.group(1).equals("attr")) {
                moved = m.group(1);
                Matcher ids = Pattern.compile("id=\"0x7f([0-9a-fA-F]{2})").matcher(xml);
                while (ids.find()) spare = Math.max(spare, Integer.parseInt(ids.group(1), 16) + 1);
                xml = xml.replaceAll("(type=\"" + moved + "\"[^>]*id=\"0x7f)01", "$1" + String.format("%02x", spare));
                Files.writeString(pub, xml);
            }
        }

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", o.get("manifest"), "-I", o.get("framework"), "-S", appRes.toString()));
        cmd.addAll(resArgs);
        if (o.containsKey("assets") && Files.isDirectory(Path.of(o.get("assets")))) Collections.addAll(cmd, "-A", o.get("assets"));
        Collections.addAll(cmd, "-J", gen.toString(), "--extra-packages", String.join(":", packages), "-F", o.get("apk"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // androidx.core reads ColorStateListItem_android_lStar (API 31, unknown to the API 29 framework-res):
        // it gets the index of the app-level lStar that stands in for it above.
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : s.filter(f -> f.toString().endsWith("R.java")).collect(Collectors.toList())) {
                String java = Files.readString(r);
                if (java.contains("ColorStateListItem_lStar") && !java.contains("ColorStateListItem_android_lStar"))
                    Files.writeString(r, java.replaceFirst("(public static final int ColorStateListItem_lStar ?= ?(\\w+);)",
                            "$1\n        public static final int ColorStateListItem_android_lStar = $2;"));
            }
        }

        if (moved != null) {
            moveTypeToFirst(Path.of(o.get("apk")), spare);
            String from = String.format("0x7f%02x", spare);
            try (Stream<Path> s = Files.walk(gen)) {
                for (Path r : s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                    Files.writeString(r, Files.readString(r).replace(from, "0x7f01"));
                }
            }
            System.out.println("AndroidRes: moved type '" + moved + "' from " + from + " to 0x7f01");
        }
    }

    /** Rewrites the apk: type id {@code from} becomes 0x01 (which aapt left empty). */
    static void moveTypeToFirst(Path apk, int from) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] b = in.getInputStream(e).readAllBytes();
                if (e.getName().equals("resources.arsc")) patchArsc(b, from);
                String name = e.getName();
                if (name.equals("resources.arsc") || name.equals("AndroidManifest.xml")
                        || (name.startsWith("res/") && !name.startsWith("res/raw") && name.endsWith(".xml"))) patchRefs(b, from);
                ZipEntry ne = new ZipEntry(e.getName());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(b);
                    ne.setMethod(ZipEntry.STORED);
                    ne.setSize(b.length);
                    ne.setCrc(crc.getValue());
                }
                out.putNextEntry(ne);
                out.write(b);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static int u16(byte[] b, int i) { return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8; }
    static int u32(byte[] b, int i) { return u16(b, i) | u16(b, i + 2) << 16; }
    static void put32(byte[] b, int i, int v) { for (int k = 0; k < 4; k++) b[i + k] = (byte) (v >>> (8 * k)); }

    /** Package chunk: swap type names 0 and from-1 in the type string pool; renumber typeSpec/type chunks. */
    static void patchArsc(byte[] b, int from) {
        int pos = u16(b, 2); // after RES_TABLE_TYPE header
        while (pos < b.length) {
            int type = u16(b, pos), size = u32(b, pos + 4);
            if (type == 0x0200) { // RES_TABLE_PACKAGE_TYPE
                int pool = pos + u32(b, pos + 268), offs = pool + u16(b, pool + 2);
                int a = u32(b, offs), z = u32(b, offs + 4 * (from - 1));
                put32(b, offs, z);
                put32(b, offs + 4 * (from - 1), a);
                for (int c = pos + u16(b, pos + 2); c < pos + size; c += u32(b, c + 4)) {
                    int ct = u16(b, c);
                    if ((ct == 0x0201 || ct == 0x0202) && (b[c + 8] & 0xff) == from) b[c + 8] = 1;
                }
            }
            pos += size;
        }
    }

    /** Every 4-aligned Res_value {size=8, res0=0, TYPE_REFERENCE|TYPE_DYNAMIC_REFERENCE, 0x7f<from>xxxx}. */
    static void patchRefs(byte[] b, int from) {
        for (int i = 0; i + 8 <= b.length; i += 4) {
            if (b[i] == 8 && b[i + 1] == 0 && b[i + 2] == 0 && (b[i + 3] == 1 || b[i + 3] == 7)
                    && (b[i + 6] & 0xff) == from && b[i + 7] == 0x7f) b[i + 6] = 1;
        }
    }

    /** {@code <id name="x"/>} (AAPT2 only, e.g. savedstate 1.1.0) -> {@code <item type="id" name="x"/>};
     *  core 1.9.0's {@code <attr name="android:lStar"/>} (API 31) -> an app attr lStar. */
    static void aapt2OnlySyntax(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String xml = Files.readString(f);
                String fixed = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replace("<attr name=\"android:lStar\"/>", "<attr name=\"lStar\" format=\"float\"/>");
                if (!fixed.equals(xml)) Files.writeString(f, fixed);
            }
        }
    }

    static List<Path> jarsOf(Path aarDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path f = dest.resolve(e.getName()).normalize();
                if (!f.startsWith(dest) || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(f);
                } else {
                    Files.createDirectories(f.getParent());
                    Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
