/*
 * Prepares an Android library build for plain Java tooling: main runs a fixed sequence that
 * mirrors the sources as links, unpacks the AAR archives and copies their compiled classes,
 * rewrites the library resources, builds an extra framework resource package and then calls aapt
 * once over all of it. The static paths base, build and out are assigned at the start of main and
 * read by the helpers, so no helper may run before main sets them. list feeds unpacked folders to
 * extractClasses and patchRes, whose outputs become -S arguments, and run wraps every aapt call
 * and fails the build on a nonzero exit.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin in generate-sources.
 * args: basedir buildDir androidAllJar frameworkResApk
 *  - extracts classes.jar (+ libs/*.jar) of every AAR unpacked by maven-dependency-plugin
 *    (target/aars/main -> target/classes, target/aars/test-only ones -> target/test-classes)
 *  - patches the AARs' res/ so that aapt1 accepts it
 *  - builds a tiny "android" supplement package with API 30+ attrs/colors (real ids from android-all)
 *  - runs aapt package: resources.apk + R.java for the app and all library packages
 *  - writes com/android/tools/test_config.properties for Robolectric
 *  - links src/main/java into target/src-main, less the files named under README's "Left out of the build"
 */
public class AarTool {
  /**
   * base and build come from the first two arguments; out is always build/aapt, and main deletes
   * and recreates it on each run, so nothing under it carries over between builds.
   */
  static Path base, build, out;

  public static void main(String[] a) throws Exception {
    base = Paths.get(a[0]).toAbsolutePath(); build = Paths.get(a[1]).toAbsolutePath();
    Path androidAll = Paths.get(a[2]), fwRes = Paths.get(a[3]);
    out = build.resolve("aapt");
    // Runs before any extraction; if README.md is missing, readAllLines throws and the build stops
    // before anything else is touched.
    linkSources(base.resolve("src/main/java"), build.resolve("src-main"), leftOut(base.resolve("README.md")));
    Path mainAars = build.resolve("aars/main"), allAars = build.resolve("aars/all");
    List<Path> main = list(mainAars);
    Set<String> mainNames = main.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    for (Path d : main) extractClasses(d, build.resolve("classes"));
    // An AAR counts as test-only when its unpacked folder name appears under aars/all but not
    // under aars/main; a library in both goes only to classes.
    for (Path d : list(allAars)) if (!mainNames.contains(d.getFileName().toString())) extractClasses(d, build.resolve("test-classes"));

    Path gen = out.resolve("gen"), patched = out.resolve("res");
    // out is cleared before the supplement is built because buildFrameworkSupplement also writes
    // under out; the unpacked AARs live under build/aars and are untouched.
    deleteTree(out); Files.createDirectories(gen); Files.createDirectories(patched);
    Path sup = buildFrameworkSupplement(androidAll, fwRes);

    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
        "-S", base.resolve("src/main/res").toString()));
    List<String> pkgs = new ArrayList<>();
    for (Path d : main) {
      // A library with no manifest, or none with a package attribute, gets no extra R class, but
      // its res and assets are still added.
      String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
      if (pkg != null) pkgs.add(pkg);
      if (Files.isDirectory(d.resolve("res"))) {
        // Each library's patched copy goes to out/res/<unpacked folder name>, so two libraries
        // never write into the same folder.
        Path dst = patched.resolve(d.getFileName().toString());
        patchRes(d.resolve("res"), dst);
        cmd.add("-S"); cmd.add(dst.toString());
      }
      if (Files.isDirectory(d.resolve("assets"))) { cmd.add("-A"); cmd.add(d.resolve("assets").toString()); }
    }
    cmd.addAll(List.of("-I", fwRes.toString(), "-I", sup.toString(), "-J", gen.toString(),
        "-F", out.resolve("resources.apk").toString()));
    // The TreeSet drops duplicates and sorts, e.g. [b.x, a.y, b.x] becomes "a.y:b.x", so each
    // package name is passed once.
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", new TreeSet<>(pkgs))); }
    run(cmd, true);

    Path props = out.resolve("test-resources/com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props,
        "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n" +
        "android_resource_apk=" + out.resolve("resources.apk") + "\n" +
        "android_custom_package=" + manifestPackage(base.resolve("src/main/AndroidManifest.xml")) + "\n");
  }

  /** The entries `- `path`` of README's "Left out of the build" section; a path ending in / is a folder. */
  static List<String> leftOut(Path readme) throws IOException {
    List<String> l = new ArrayList<>();
    boolean in = false;
    for (String line : Files.readAllLines(readme)) {
      // Every "## " heading resets the flag, so only lines under that exact heading count, up to
      // the next level-two heading; "### " does not start with "## " and leaves the section open.
      if (line.startsWith("## ")) in = line.equals("## Left out of the build");
      Matcher m = Pattern.compile("^- `([^`]+)`").matcher(line);
      // Only lines beginning "- `" match, and text after the closing backtick is ignored, so "-
      // `a/B.java` (why)" yields a/B.java.
      if (in && m.find()) l.add(m.group(1));
    }
    return l;
  }

  /** Mirrors src as symbolic links under dst, skipping the left-out files and folders. */
  static void linkSources(Path src, Path dst, List<String> skip) throws IOException {
    // dst is rebuilt from scratch, so links for files removed from src or newly listed in the
    // README do not linger.
    deleteTree(dst);
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      String rel = src.relativize(f).toString().replace('\\', '/');
      // An entry ending in / skips its whole folder by prefix, e.g. "app/ui/" skips
      // app/ui/Main.java; any other entry must equal the full relative path.
      if (skip.stream().anyMatch(x -> x.endsWith("/") ? rel.startsWith(x) : rel.equals(x))) continue;
      Path t = dst.resolve(rel);
      Files.createDirectories(t.getParent());
      Files.createSymbolicLink(t, f);
    }
  }

  /** Unzips every *.aar that maven-dependency-plugin copied into dir; returns the unpacked folders. */
  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    List<Path> aars;
    // Sorting fixes the order of the returned folders, which main then uses as the order of its -S
    // and -A arguments.
    try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    List<Path> dirs = new ArrayList<>();
    for (Path aar : aars) {
      // The folder name is the file name minus .aar, e.g. core-1.2.aar unpacks to
      // unpacked/core-1.2.
      Path d = dir.resolve("unpacked").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      deleteTree(d);
      try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          Path t = d.resolve(e.getName()).normalize();
          // Directory entries are skipped because parent folders are created on demand; entries
          // whose normalized path leaves d, such as ../x, are not written.
          if (e.isDirectory() || !t.startsWith(d)) continue;
          Files.createDirectories(t.getParent());
          Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
      dirs.add(d);
    }
    return dirs;
  }

  static void extractClasses(Path aar, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
    if (Files.isDirectory(aar.resolve("libs"))) try (Stream<Path> s = Files.list(aar.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
    for (Path j : jars) try (ZipInputStream z = new ZipInputStream(Files.newInputStream(j))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        // && binds tighter than ||, so this skips directories and META-INF entries except
        // META-INF/services/ files and .kotlin_module files; META-INF/MANIFEST.MF, for example, is
        // dropped.
        if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")
            && !e.getName().endsWith(".kotlin_module")) continue;
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) continue;
        Files.createDirectories(t.getParent());
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String manifestPackage(Path m) throws IOException {
    if (!Files.exists(m)) return null;
    // Takes the first package="..." anywhere in the text without parsing XML; null when the file
    // is absent or has no such attribute.
    Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
    return x.find() ? x.group(1) : null;
  }

  /**
   * DOTALL lets a macro body span lines, and the lazy .*? stops at the first </macro>, so two
   * macros in one file are captured separately.
   */
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);

  /** Copies an AAR res/ tree, rewriting what aapt1 rejects (aapt2-only syntax). */
  static void patchRes(Path src, Path dst) throws IOException {
    Map<String, String> macros = new HashMap<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    // This first pass gathers macros from every values* folder before any file is written, so a
    // layout can use a macro from any values file; when a name is defined twice, the file read
    // later wins.
    for (Path f : files) if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : files) {
      Path t = dst.resolve(src.relativize(f).toString());
      Files.createDirectories(t.getParent());
      if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
      String s = Files.readString(f);
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      // Example of the fraction rewrite: <dimen name="w">30%</dimen> becomes <item name="w"
      // type="dimen" format="fraction">30%</item>.
      if (values) {
        // <attr format=".." name="android:x"/> inside declare-styleable: aapt1 says "already defined"
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        // <dimen>30%</dimen>: aapt1 says "Fraction types not allowed"
        s = s.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // <id name="x"/>: aapt2 shorthand, aapt1 wants <item type="id">
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // <macro>: unknown to aapt1, drop the definitions (inlined below)
        s = MACRO.matcher(s).replaceAll("");
      } else {
        // forward references to ids declared later: aapt1 needs @+id
        s = s.replace("\"@id/", "\"@+id/");
      }
      // Macros may use other macros, so substitution repeats up to five passes; an unknown name is
      // put back unchanged, so its @macro/ text survives all five.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
        Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb); s = sb.toString();
      }
      Files.writeString(t, s);
    }
  }

  /** An "android" package holding the attrs/colors newer than Debian's framework-res (API 29), with the real API 35 ids. */
  static Path buildFrameworkSupplement(Path androidAll, Path fwRes) throws Exception {
    Path dir = out.resolve("framework-supplement");
    Files.createDirectories(dir.resolve("res/values"));
    Set<String> known = new HashSet<>();
    // Matches aapt dump lines such as "spec resource 0x… android:attr/name:", keying each known
    // resource as type/name, e.g. attr/colorPrimary.
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+):");
    for (String l : run(List.of("aapt", "dump", "resources", fwRes.toString()), false).split("\n")) {
      Matcher m = spec.matcher(l);
      if (m.find()) known.add(m.group(1) + "/" + m.group(2));
    }
    StringBuilder defs = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    // With a null parent, classes on this tool's own classpath are not visible, so android.R is
    // loaded from the android-all jar.
    try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color")) {
        for (Field fl : cl.loadClass("android.R$" + type).getFields()) {
          if (fl.getType() != int.class || known.contains(type + "/" + fl.getName())) continue;
          // skip @FlaggedApi/staged ids that live in other type blocks (0x01b7xxxx ...)
          if (((fl.getInt(null) >> 16) & 0xff) != (type.equals("attr") ? 0x01 : 0x06)) continue;
          // The check above reads the type byte: for an id like 0x01010001, >> 16 gives 0x0101 and
          // & 0xff gives 0x01, which an attr needs; a color needs 0x06.
          String n = fl.getName();
          if (type.equals("attr")) defs.append("<attr name=\"").append(n).append("\" format=\"")
              .append(n.equals("lStar") ? "float" : "reference|string|color|boolean|integer|float|dimension|fraction").append("\"/>\n");
          else defs.append("<color name=\"").append(n).append("\">#00000000</color>\n");
          // public.xml pins each name to the id read from the jar, so resources compiled against
          // the supplement carry the same number android.R holds.
          pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, n, fl.getInt(null)));
        }
      }
    }
    Files.writeString(dir.resolve("res/values/defs.xml"), defs + "</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Path apk = dir.resolve("android-supplement.apk");
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), true);
    return apk;
  }

  static String run(List<String> cmd, boolean echo) throws Exception {
    // stderr is merged into stdout and read to the end before waitFor, so there is one stream to
    // drain and the child cannot stall on a full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String o = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (echo) for (String l : o.split("\n"))   // aapt1 chatters about the split "android" package; keep the rest
      if (!l.isBlank() && !l.contains("ResourceType W") && !l.startsWith("warning: Package not found for resource")) System.out.println(l);
    // The failure message includes the output only when it was not already echoed; on success the
    // output is returned so callers can parse it.
    if (rc != 0) throw new IllegalStateException("exit " + rc + ": " + String.join(" ", cmd) + (echo ? "" : "\n" + o));
    return o;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order puts children before parents, e.g. a/b/c, then a/b, then a, so every folder is
    // already empty when it is deleted.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
