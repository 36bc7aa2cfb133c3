#!/usr/bin/env python3
"""Prepare the Android parts that Maven cannot do by itself.

1. mvn -Pandroid-resolve dependency:tree  -> the androidx graph (collection only:
   POMs are read, no artifact is downloaded, so the many POMs that name an AAR
   as a jar do no harm).
2. Flatten it: one version per groupId:artifactId (the highest seen, like
   Gradle), skip KMP "root" artifacts (their code is in the -android / -jvm
   artifact), tell AARs from jars by the <packaging> of their POM.
3. mvn dependency:copy-dependencies on a generated POM fetches the AARs.
4. Each AAR is unpacked; its classes.jar (and libs/*.jar) is written into the
   local Maven repository under groupId "aar.<groupId>", and two generated
   POMs list the whole flattened class path:
     <groupId>.android-deps:<artifactId>-main:0  (compile)
     <groupId>.android-deps:<artifactId>-test:0  (test)
   which pom.xml's profile "android-classpath" depends on (type pom).
5. aapt (v1) links app + library resources against framework-res.apk (API 29),
   writes R.java for the app package and every library package
   (--extra-packages) and the resource APK (resources.ap_); assets are merged;
   com/android/tools/test_config.properties tells Robolectric where they are.
"""
import os, re, shutil, subprocess, sys, zipfile, hashlib
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "target", "android")
FRAMEWORK_RES = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
MVN = os.environ.get("MVN", "mvn")
MVN_ARGS = ["-B", "-q", "-Dstyle.color=never"] + os.environ.get("MVN_EXTRA_ARGS", "").split()
APP_MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_ASSETS = os.path.join(ROOT, "src", "main", "assets")


def log(*a):
    print("[android-prepare]", *a, flush=True)


def run(cmd, **kw):
    r = subprocess.run(cmd, **kw)
    if r.returncode != 0:
        sys.exit("[android-prepare] failed (%d): %s" % (r.returncode, " ".join(cmd)))
    return r


def mvn(*args, pom=None, capture=False):
    cmd = [MVN] + MVN_ARGS + (["-f", pom] if pom else []) + list(args)
    r = run(cmd, cwd=ROOT, stdout=subprocess.PIPE if capture else None, text=True)
    return re.sub(r"\x1b\[[0-9;]*m", "", r.stdout).strip() if capture else r


def evaluate(expr):
    return mvn("help:evaluate", "-Dexpression=" + expr, "-DforceStdout", capture=True)


# ---------------------------------------------------------------- versions
def vkey(v):
    """Rough Maven ordering: numbers numerically, a qualifier sorts before the release."""
    key = []
    for part in re.findall(r"\d+|[A-Za-z]+", v):
        key.append((1, int(part), "") if part.isdigit() else (0, 0, part.lower()))
    return key + [(0.5, 0, "")]


def max_version(a, b):
    return a if vkey(a) >= vkey(b) else b


# ---------------------------------------------------------------- POMs
def strip_ns(tree):
    for el in tree.iter():
        if isinstance(el.tag, str) and "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return tree


def pom_path(repo, g, a, v):
    return os.path.join(repo, *g.split("."), a, v, "%s-%s.pom" % (a, v))


def read_pom(repo, g, a, v):
    p = pom_path(repo, g, a, v)
    if not os.path.exists(p):
        return None
    return strip_ns(ET.parse(p)).getroot()


def pom_info(repo, g, a, v):
    root = read_pom(repo, g, a, v)
    if root is None:
        return "jar", []
    packaging = (root.findtext("packaging") or "jar").strip()
    deps = []
    ds = root.find("dependencies")
    if ds is not None:
        for d in ds.findall("dependency"):
            deps.append(((d.findtext("groupId") or "").strip(), (d.findtext("artifactId") or "").strip(),
                         (d.findtext("scope") or "compile").strip()))
    return packaging, deps


def main():
    os.makedirs(OUT, exist_ok=True)
    repo = evaluate("settings.localRepository")
    pom = strip_ns(ET.parse(os.path.join(ROOT, "pom.xml"))).getroot()
    gid, aid = pom.findtext("groupId").strip(), pom.findtext("artifactId").strip()
    skip = set(x.strip() for x in (pom.findtext("properties/android.skip") or "").split(",") if x.strip())
    log("local repository:", repo)

    # 1. the graph
    tree_file = os.path.join(OUT, "tree.txt")
    mvn("-Pandroid-resolve", "dependency:tree", "-DoutputFile=" + tree_file)
    nodes = {}  # (g,a) -> {"v":..., "test": bool}
    for line in open(tree_file).read().splitlines()[1:]:
        coord = re.sub(r"^[\s|+\\\-]*", "", line).split(" ")[0]
        f = coord.split(":")
        if len(f) == 5:
            g, a, t, v, s = f
        elif len(f) == 6:
            g, a, t, _c, v, s = f
        else:
            continue
        n = nodes.setdefault((g, a), {"v": v, "test": True, "versions": set()})
        n["versions"].add(v)
        n["v"] = max_version(n["v"], v)
        if s != "test":
            n["test"] = False

    # 2. classify
    aars, jars = [], []
    for (g, a), n in sorted(nodes.items()):
        v = n["v"]
        if len(n["versions"]) > 1:
            log("note: %s:%s seen at %s, taking %s" % (g, a, sorted(n["versions"]), v))
        if (g, a) == ("org.robolectric", "android-all"):
            continue  # provided, declared in pom.xml
        if "%s:%s" % (g, a) in skip:
            log("skipping %s:%s:%s (android.skip)" % (g, a, v))
            continue
        if not os.path.exists(pom_path(repo, g, a, v)):
            sys.exit("[android-prepare] %s:%s:%s has no POM in %s: not on Maven Central? pin another version" % (g, a, v, repo))
        packaging, deps = pom_info(repo, g, a, v)
        if packaging == "pom":
            continue
        if any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, ds in deps):
            continue  # Kotlin multiplatform root: the code is in its -android/-jvm artifact
        (aars if packaging == "aar" else jars).append((g, a, v, n["test"]))
    log("%d AARs, %d jars" % (len(aars), len(jars)))

    # 3. fetch the AARs (one Maven run)
    fetch_dir = os.path.join(OUT, "fetch")
    os.makedirs(fetch_dir, exist_ok=True)
    excl = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    deps_xml = "".join(
        "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>aar</type>%s</dependency>\n"
        % (g, a, v, excl) for g, a, v, t in aars)
    open(os.path.join(fetch_dir, "pom.xml"), "w").write(
        """<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>fetch-aars</artifactId><version>0</version><packaging>pom</packaging>
<dependencies>
%s</dependencies></project>
""" % deps_xml)
    aar_dir = os.path.join(OUT, "aar-files")
    shutil.rmtree(aar_dir, ignore_errors=True)
    mvn("org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies",
        "-DoutputDirectory=" + aar_dir, "-Dmdep.prependGroupId=true", pom=os.path.join(fetch_dir, "pom.xml"))

    # 4. unpack, write classes into the local repository, generate the class-path POMs
    unpacked = os.path.join(OUT, "aar")
    shutil.rmtree(unpacked, ignore_errors=True)
    main_deps, test_deps = [], []
    libraries = []  # (package, dir)
    for g, a, v, t in aars:
        src = os.path.join(aar_dir, "%s.%s-%s.aar" % (g, a, v))
        d = os.path.join(unpacked, "%s.%s" % (g, a))
        with zipfile.ZipFile(src) as z:
            z.extractall(d)
        man = os.path.join(d, "AndroidManifest.xml")
        pkg = ET.parse(man).getroot().get("package") if os.path.exists(man) else None
        libraries.append((g, a, pkg, d))
        jars_in_aar = []
        if os.path.exists(os.path.join(d, "classes.jar")):
            jars_in_aar.append((a, os.path.join(d, "classes.jar")))
        libdir = os.path.join(d, "libs")
        if os.path.isdir(libdir):
            for j in sorted(os.listdir(libdir)):
                if j.endswith(".jar"):
                    jars_in_aar.append((a + "--" + j[:-4], os.path.join(libdir, j)))
        for art, path in jars_in_aar:
            install(repo, "aar." + g, art, v, path)
            (test_deps if t else main_deps).append(("aar." + g, art, v))
    for g, a, v, t in jars:
        (test_deps if t else main_deps).append((g, a, v))
    dep_group = gid + ".android-deps"
    for suffix, lst in (("main", main_deps), ("test", test_deps)):
        body = "".join(
            "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s</dependency>\n"
            % (g, a, v, excl) for g, a, v in lst)
        pom = """<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>%s</groupId><artifactId>%s-%s</artifactId><version>0</version><packaging>pom</packaging>
<dependencies>
%s</dependencies></project>
""" % (dep_group, aid, suffix, body)
        install_text(repo, dep_group, "%s-%s" % (aid, suffix), "0", "pom", pom)
    log("class path POMs: %s:%s-main:0 (%d entries), %s-test:0 (%d entries)" % (
        dep_group, aid, len(main_deps), aid, len(test_deps)))

    # 5. resources
    resources(libraries)


def install(repo, g, a, v, jar_path):
    d = os.path.join(repo, *g.split("."), a, v)
    os.makedirs(d, exist_ok=True)
    shutil.copyfile(jar_path, os.path.join(d, "%s-%s.jar" % (a, v)))
    install_text(repo, g, a, v, "pom", """<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version></project>
""" % (g, a, v))


def install_text(repo, g, a, v, ext, text):
    d = os.path.join(repo, *g.split("."), a, v)
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "%s-%s.%s" % (a, v, ext)), "w").write(text)
    for stale in ("_remote.repositories",):
        p = os.path.join(d, stale)
        if os.path.exists(p):
            os.remove(p)


# Library resources that aapt v1 + API 29 framework-res cannot compile.
# android:lStar (API 31) is used by androidx.core >= 1.7 in <declare-styleable
# name="ColorStateListItem">. We replace the framework attribute with an app
# attribute named "android_lStar": aapt then still writes a field
# R.styleable.ColorStateListItem_android_lStar (what the library code reads),
# it just never gets a value (the app-local lStar attr is still honoured).
def fix_library_res(res_dir, out_dir):
    shutil.copytree(res_dir, out_dir)
    changed = []
    for dp, dn, fn in os.walk(out_dir):
        for f in fn:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(dp, f)
            s = open(p, encoding="utf-8").read()
            s2 = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            # in color state lists etc.: drop the attribute itself
            s2 = re.sub(r'\s+android:lStar="[^"]*"', "", s2)
            # a framework attr redeclared with a format (view-based constraintlayout) is an error in aapt v1
            s2 = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"/>', r'<attr name="\1"/>', s2)
            # aapt2 shorthand <id name="x"/> is unknown to aapt v1
            s2 = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s2)
            if s2 != s:
                open(p, "w", encoding="utf-8").write(s2)
                changed.append(os.path.relpath(p, out_dir))
    return changed


def library_r_classes(libraries, app_symbols, r_src, app_pkg):
    """Like the Android Gradle plugin: each library gets an R class with the
    symbols of its own R.txt, valued as in the app's final symbol table."""
    final = {}
    for line in open(app_symbols):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            final[(parts[1], parts[2])] = (parts[0], parts[3])
    per_pkg = {}
    for g, a, pkg, d in libraries:
        rtxt = os.path.join(d, "R.txt")
        if not pkg or pkg == app_pkg or not os.path.exists(rtxt):
            continue
        for line in open(rtxt):
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                per_pkg.setdefault(pkg, set()).add((parts[1], parts[2]))
    missing = 0
    for pkg, syms in sorted(per_pkg.items()):
        by_type = {}
        for typ, name in sorted(syms):
            if (typ, name) not in final:
                missing += 1
                log("warning: %s.R.%s.%s not in the app's symbols" % (pkg, typ, name))
                continue
            by_type.setdefault(typ, []).append((name,) + final[(typ, name)])
        out = ["package %s;" % pkg, "", "public final class R {", "  private R() {}"]
        for typ in sorted(by_type):
            out.append("  public static final class %s {" % typ)
            out.append("    private %s() {}" % typ)
            for name, jtype, value in by_type[typ]:
                out.append("    public static final %s %s = %s;" % (jtype, name, value if jtype == "int" else "new int[]" + value))
            out.append("  }")
        out.append("}")
        path = os.path.join(r_src, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write("\n".join(out) + "\n")
    log("library R classes: %d packages%s" % (len(per_pkg), ", %d symbols missing" % missing if missing else ""))


def resources(libraries):
    res_work = os.path.join(OUT, "res")
    shutil.rmtree(res_work, ignore_errors=True)
    os.makedirs(res_work)
    res_dirs = []
    app_pkg = ET.parse(APP_MANIFEST).getroot().get("package")
    assets_out = os.path.join(OUT, "assets")
    shutil.rmtree(assets_out, ignore_errors=True)
    os.makedirs(assets_out)
    for g, a, pkg, d in libraries:
        r = os.path.join(d, "res")
        if os.path.isdir(r) and os.listdir(r):
            fixed = os.path.join(res_work, "%s.%s" % (g, a))
            changed = fix_library_res(r, fixed)
            if changed:
                log("patched for aapt v1 in %s.%s: %s" % (g, a, ", ".join(changed)))
            res_dirs.append(fixed)
        ad = os.path.join(d, "assets")
        if os.path.isdir(ad):
            shutil.copytree(ad, assets_out, dirs_exist_ok=True)
    if os.path.isdir(APP_ASSETS):
        shutil.copytree(APP_ASSETS, assets_out, dirs_exist_ok=True)

    r_src = os.path.join(OUT, "r-src")
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    apk = os.path.join(OUT, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", APP_MANIFEST, "-I", FRAMEWORK_RES, "-J", r_src, "-F", apk, "-A", assets_out,
           "-S", APP_RES]
    for r in res_dirs:
        cmd += ["-S", r]
    symbols = os.path.join(OUT, "symbols")
    shutil.rmtree(symbols, ignore_errors=True)
    os.makedirs(symbols)
    cmd += ["--output-text-symbols", symbols]
    open(os.path.join(OUT, "aapt-command.txt"), "w").write(" ".join(cmd) + "\n")
    log("aapt: app res + %d library res dirs" % len(res_dirs))
    run(cmd)
    library_r_classes(libraries, os.path.join(symbols, "R.txt"), r_src, app_pkg)

    # Robolectric reads this from the test class path (binary resources mode)
    cfg_dir = os.path.join(OUT, "test-config", "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % APP_MANIFEST)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_assets=%s\n" % assets_out)
        f.write("android_custom_package=%s\n" % app_pkg)
    log("resources.ap_, R.java and test_config.properties written under", OUT)


if __name__ == "__main__":
    main()
