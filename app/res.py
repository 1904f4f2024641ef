#!/usr/bin/env python3
"""Resources for the build: R classes and the resource apk that Robolectric loads.

usage: res.py <repo>/src/main <unpacked-aars-dir> <app/target>

1. Compiles the app's res/ and each library's res/ (unpacked AARs) with Debian's aapt2.
2. Links them against the framework-res.apk, the libraries as overlays, giving R.java for the app
   and, with the same ids, for each library package whose classes read an R class and for those
   the app's code reads (--extra-packages), and <target>/resources.ap_ holding the app's assets/.
   aapt2 rather than aapt v1: AttrIds.java reads two attrs by number (0x7f04....) and aapt v1 can
   only number attrs 0x7f01....; stable-ids.txt beside this script fixes those numbers.
3. Writes test-classes/com/android/tools/test_config.properties so Robolectric finds the apk,
   the manifest and the package.
"""
import os
import re
import shutil
import subprocess
import sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
HERE = os.path.dirname(os.path.abspath(__file__))
# R classes the app's own code reads besides its own (com.appboy stands in stubs/).
APP_READS_R = {"com.appboy", "com.appsflyer", "com.google.android.material"}


def packages_reading_r(classes):
    """Packages whose library classes (merged in libs/target/classes) read their own R class."""
    found = set()
    for root, _, files in os.walk(classes):
        for name in files:
            if name.endswith(".class"):
                with open(os.path.join(root, name), "rb") as f:
                    found.update(re.findall(rb"([\w/]+)/R\$[a-z]+", f.read()))
    return {p.decode().replace("/", ".") for p in found}


def main(src_main, aars, target):
    flat = os.path.join(target, "res-flat")
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    app_zip = os.path.join(flat, "app.zip")
    subprocess.run(["aapt2", "compile", "--dir", os.path.join(src_main, "res"), "-o", app_zip],
                   check=True)
    overlays, packages = [], set()
    for aar in sorted(os.listdir(aars)):
        res = os.path.join(aars, aar, "res")
        if os.path.isdir(res) and os.listdir(res):
            with open(os.path.join(aars, aar, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.add(re.search(r'package="([^"]+)"', f.read()).group(1))
            out = os.path.join(flat, aar + ".zip")
            subprocess.run(["aapt2", "compile", "--dir", res, "-o", out], check=True)
            overlays += ["-R", out]
    packages = (packages & packages_reading_r(os.path.join(aars, "..", "classes"))) | APP_READS_R

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(src_main, "AndroidManifest.xml")
    subprocess.run(["aapt2", "link", "-I", FRAMEWORK, "--manifest", manifest, "--auto-add-overlay",
                    "-A", os.path.join(src_main, "assets"),
                    "--stable-ids", os.path.join(HERE, "stable-ids.txt"),
                    "--extra-packages", ":".join(sorted(packages)), "--java", gen, "-o", apk,
                    app_zip] + overlays, check=True)
    for root, _, files in os.walk(gen):  # the javadoc makes R.java ten times larger
        for name in files:
            path = os.path.join(root, name)
            with open(path, encoding="utf-8") as f:
                text = re.sub(r"\s*/\*.*?\*/", "", f.read(), flags=re.S)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)

    props = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        f.write("android_merged_manifest=%s\n" % os.path.abspath(manifest))
        f.write("android_custom_package=com.welneria.app\n")


if __name__ == "__main__":
    main(*sys.argv[1:4])
