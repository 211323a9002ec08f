#!/usr/bin/env python3
"""Runs in Maven's generate-sources phase (see pom.xml).

1. Unpacks every AAR that Maven resolved (list in target/aars.txt): its classes.jar and libs/*.jar go to target/classes,
   its res/ is rewritten for Debian's aapt 1 (API 29 framework) into target/aar-res/<name>.
2. Runs aapt over src/main/res plus the AARs' res: the resource apk that Robolectric reads, and the app's R.
3. Writes the R class of each AAR's package and of the library packages the code names, with the merged ids.
4. Makes target/src-main: src/main/java + stubs/ + the generated R, less the files in build/excluded-sources.txt.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.alrato.game2048"
# Library packages whose R the first commit's code names; they get the merged R.
EXTRA_PACKAGES = ["com.fenrinix.data", "com.velvera.withdrawfunds", "com.velvera.invitefriends"]
MAX_API = 29


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("prepare: failed: " + " ".join(cmd[:3]))
    return result.stdout


def framework_attrs():
    cache = os.path.join(TARGET, "framework-attrs.txt")
    if not os.path.exists(cache):
        out = run(["aapt", "dump", "resources", FRAMEWORK])
        names = sorted(set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    with open(cache) as f:
        return set(f.read().split())


def api_level(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


class Rewriter:
    """Makes newer library resources readable by aapt 1."""

    def __init__(self, known):
        self.known = known
        self.macros = {}
        self.local_attrs = {}

    def unknown(self, name):
        return name not in self.known

    def collect_macros(self, res):
        for folder in os.listdir(res):
            if not folder.startswith("values"):
                continue
            for name in os.listdir(os.path.join(res, folder)):
                with open(os.path.join(res, folder, name), encoding="utf-8") as f:
                    text = f.read()
                for key, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    self.macros[key] = value.strip()

    def expand_macros(self, text):
        for _ in range(5):
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: self.macros.get(m.group(1), m.group(0)), text)
        return text

    def values(self, text):
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
        text = self.expand_macros(text)
        text = re.sub(r"<id name=", '<item type="id" name=', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

        def styleable(block):
            def attr(m):
                body = m.group(1)
                name = re.search(r'name="android:([A-Za-z0-9_]+)"', body)
                if not name:
                    return m.group(0)
                name = name.group(1)
                if self.unknown(name):
                    fmt = re.search(r'format="([^"]+)"', body)
                    self.local_attrs.setdefault("android_" + name, fmt.group(1) if fmt else None)
                    return '<attr name="android_%s"%s' % (name, "/>" if body.rstrip().endswith("/") else ">")
                return "<attr" + re.sub(r'\s*format="[^"]*"', "", body) + ">"
            return re.sub(r"<attr\b([^>]*)>", attr, block.group(0))

        text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
        text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                      lambda m: "" if self.unknown(m.group(1)) else m.group(0), text)
        text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*/>',
                      lambda m: "" if self.unknown(m.group(1)) else m.group(0), text)
        return text

    def other(self, text):
        text = self.expand_macros(text)
        text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                      lambda m: "" if self.unknown(m.group(1)) else m.group(0), text)
        return text.replace('"@id/', '"@+id/')

    def copy(self, src, dest):
        for folder in sorted(os.listdir(src)):
            if api_level(folder) > MAX_API:
                continue
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            for name in os.listdir(os.path.join(src, folder)):
                source = os.path.join(src, folder, name)
                target = os.path.join(dest, folder, name)
                if not name.endswith(".xml"):
                    shutil.copyfile(source, target)
                    continue
                with open(source, encoding="utf-8") as f:
                    text = f.read()
                text = self.values(text) if folder.startswith("values") else self.other(text)
                with open(target, "w", encoding="utf-8") as f:
                    f.write(text)

    def write_local_attrs(self, res):
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        any_format = "reference|string|integer|float|boolean|color|dimension|fraction"
        lines = ['<attr name="%s" format="%s"/>' % (n, f or any_format) for n, f in sorted(self.local_attrs.items())]
        with open(os.path.join(res, "values", "zz_framework_compat_attrs.xml"), "w") as f:
            f.write("<resources>\n%s\n</resources>\n" % "\n".join(lines))


def unpack_aars():
    with open(os.path.join(TARGET, "aars.txt")) as f:
        aars = [p for p in f.read().strip().split(":") if p.endswith(".aar")]
    out = []
    classes = os.path.join(TARGET, "classes")
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(TARGET, "aar", name)
        if not os.path.exists(os.path.join(folder, ".done")):
            shutil.rmtree(folder, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            for jar in [os.path.join(folder, "classes.jar")] + [
                    os.path.join(folder, "libs", j) for j in (os.listdir(os.path.join(folder, "libs"))
                                                             if os.path.isdir(os.path.join(folder, "libs")) else [])]:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry.endswith(".class") or entry.endswith(".kotlin_module"):
                                z.extract(entry, classes)
            open(os.path.join(folder, ".done"), "w").close()
        out.append(folder)
    return out


def manifest_package(folder):
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = []
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols.append(parts)
    return symbols


def write_r(package, symbols, merged, dest):
    by_type = {}
    for kind, rtype, name, value in symbols:
        key = (rtype, name)
        if key in merged:
            kind, value = merged[key]
        elif kind == "int[]":
            value = "{ }"
        else:
            value = "-1" if rtype == "styleable" else "0"
        by_type.setdefault(rtype, []).append("    public static %s %s = %s;" % (
            "final int[]" if kind == "int[]" else "final int", name, value.strip()))
    body = []
    for rtype in sorted(by_type):
        body.append("  public static final class %s {\n%s\n  }" % (rtype, "\n".join(by_type[rtype])))
    folder = os.path.join(dest, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n%s\n}\n" % (package, "\n".join(body)))


def source_tree(generated):
    dest = os.path.join(TARGET, "src-main")
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    for root in ("src/main/java", "stubs"):
        if os.path.isdir(os.path.join(ROOT, root)):
            subprocess.run(["cp", "-al", os.path.join(ROOT, root) + "/.", dest], check=True)
    with open(os.path.join(ROOT, "build", "excluded-sources.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                for prefix in ("src/main/java/", "stubs/"):
                    if line.startswith(prefix):
                        path = os.path.join(dest, line[len(prefix):])
                        if os.path.exists(path):
                            os.remove(path)
    subprocess.run(["cp", "-al", generated + "/.", dest], check=True)


def main():
    os.makedirs(TARGET, exist_ok=True)
    known = framework_attrs()
    folders = unpack_aars()
    rewriter = Rewriter(known)
    for folder in folders:
        if os.path.isdir(os.path.join(folder, "res")):
            rewriter.collect_macros(os.path.join(folder, "res"))
    res_dirs = []
    app_res = os.path.join(TARGET, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    rewriter.copy(os.path.join(ROOT, "src", "main", "res"), app_res)
    res_dirs.append(app_res)
    for folder in folders:
        res = os.path.join(folder, "res")
        rewritten = os.path.join(TARGET, "aar-res", os.path.basename(folder))
        if os.path.isdir(res):
            if not os.path.exists(rewritten + ".done"):
                shutil.rmtree(rewritten, ignore_errors=True)
                rewriter.copy(res, rewritten)
                os.makedirs(rewritten, exist_ok=True)
                open(rewritten + ".done", "w").close()
            res_dirs.append(rewritten)
    compat = os.path.join(TARGET, "compat-res")
    shutil.rmtree(compat, ignore_errors=True)
    # Styleables rewritten in an earlier run left their attrs in the cache file.
    cache = os.path.join(TARGET, "compat-attrs.txt")
    if os.path.exists(cache):
        with open(cache) as f:
            for line in f:
                name, _, fmt = line.strip().partition(" ")
                rewriter.local_attrs.setdefault(name, fmt or None)
    with open(cache, "w") as f:
        f.write("\n".join("%s %s" % (n, f or "") for n, f in rewriter.local_attrs.items()))
    rewriter.write_local_attrs(compat)
    res_dirs.append(compat)

    generated = os.path.join(TARGET, "generated-r")
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    manifest_dir = os.path.join(TARGET, "manifest")
    os.makedirs(manifest_dir, exist_ok=True)
    shutil.copyfile(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
                    os.path.join(manifest_dir, "AndroidManifest.xml"))
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(manifest_dir, "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", generated, "-F", apk, "--output-text-symbols", TARGET]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(cmd)
    symbols = read_symbols(os.path.join(TARGET, "R.txt"))
    merged = {(t, n): (k, v) for k, t, n, v in symbols}
    packages = {}
    for folder in folders:
        txt = os.path.join(folder, "R.txt")
        if os.path.exists(txt) and os.path.getsize(txt) > 0:
            packages.setdefault(manifest_package(folder), []).extend(read_symbols(txt))
    for package in EXTRA_PACKAGES:
        packages[package] = symbols
    for package, library_symbols in packages.items():
        if package != APP_PACKAGE:
            write_r(package, library_symbols, merged, generated)
    source_tree(generated)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.join(manifest_dir, "AndroidManifest.xml"), apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
