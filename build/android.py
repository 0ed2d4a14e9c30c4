#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources): the Android parts that Maven has no plugin for.

1. Unzips each AAR that dependency:build-classpath listed and copies its classes.jar and libs/*.jar entries into
   target/classes (test-only AARs into target/test-classes); the previous run's copies are deleted first.
2. Runs Debian's aapt over src/main/res and each AAR's res: R.java for the app, for com.soldarel.connect.rxhpathy
   and for every library package, plus target/resources.ap_ (with src/main/assets) for Robolectric.
3. Copies the sources the build takes (src/main/java less build/excluded-sources.txt, and stubs/app) into
   target/app-src, which both kotlinc and javac compile.

Usage: android.py <project dir> <framework-res.apk>
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.soldarel.connect"
EXTRA_APP_PACKAGES = ["com.soldarel.connect.rxhpathy"]

project, framework_res = sys.argv[1], sys.argv[2]
target = os.path.join(project, "target")


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack(aar):
    folder = os.path.join(target, "aar", os.path.basename(aar)[:-4])
    if not os.path.isdir(folder):
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
    return folder


def copy_jar_entries(jar, out_dir, copied):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or name == "META-INF/MANIFEST.MF" or name.endswith("module-info.class") \
                    or name.startswith("META-INF/versions/"):
                continue
            dest = os.path.join(out_dir, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with z.open(name) as src, open(dest, "wb") as dst:
                shutil.copyfileobj(src, dst)
            copied.append(dest)


def aar_classes():
    record = os.path.join(target, "aar-classes.list")
    if os.path.exists(record):
        for path in open(record).read().splitlines():
            if os.path.exists(path):
                os.remove(path)
    runtime = read_list("aars-runtime.txt")
    test_only = [a for a in read_list("aars-test.txt") if a not in runtime]
    copied = []
    folders = []
    for aars, out_dir in ((runtime, os.path.join(target, "classes")), (test_only, os.path.join(target, "test-classes"))):
        for aar in aars:
            folder = unpack(aar)
            if out_dir.endswith("classes") and aar in runtime:
                folders.append(folder)
            jars = [os.path.join(folder, "classes.jar")]
            libs = os.path.join(folder, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    copy_jar_entries(jar, out_dir, copied)
    with open(record, "w") as f:
        f.write("\n".join(copied))
    return folders


def library_package(folder):
    manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def has_resources(folder):
    res = os.path.join(folder, "res")
    r_txt = os.path.join(folder, "R.txt")
    return (os.path.isdir(res) and os.listdir(res)) or (os.path.exists(r_txt) and os.path.getsize(r_txt) > 0)


def aapt(folders):
    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    packages = []
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", os.path.join(project, "src/main/AndroidManifest.xml"),
               "-I", framework_res, "-S", os.path.join(project, "src/main/res")]
    for folder in folders:
        if os.path.isdir(os.path.join(folder, "res")) and os.listdir(os.path.join(folder, "res")):
            command += ["-S", os.path.join(folder, "res")]
        if has_resources(folder):
            package = library_package(folder)
            if package not in packages and package != APP_PACKAGE:
                packages.append(package)
    assets = os.path.join(project, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-J", r_dir, "--extra-packages", ":".join(packages + EXTRA_APP_PACKAGES),
                "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)
    return r_dir


def excluded_patterns():
    path = os.path.join(project, "build", "excluded-sources.txt")
    patterns = []
    for line in open(path, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            patterns.append(line)
    return patterns


def copy_sources(r_dir):
    out = os.path.join(target, "app-src")
    shutil.rmtree(out, ignore_errors=True)
    patterns = excluded_patterns()
    roots = [os.path.join(project, "src/main/java"), os.path.join(project, "stubs/app"), r_dir]
    for root in roots:
        for folder, _, names in os.walk(root):
            for name in names:
                if not name.endswith((".kt", ".java")):
                    continue
                source = os.path.join(folder, name)
                relative = os.path.relpath(source, root)
                if root.endswith("src/main/java") and any(fnmatch.fnmatch(relative, p) for p in patterns):
                    continue
                dest = os.path.join(out, relative)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(source, dest)


os.makedirs(os.path.join(target, "classes"), exist_ok=True)
os.makedirs(os.path.join(target, "test-classes"), exist_ok=True)
copy_sources(aapt(aar_classes()))
