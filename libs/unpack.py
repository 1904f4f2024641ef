#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied: each one's classes.jar and libs/*.jar
go into this module's classes (META-INF/*.kotlin_module kept, signatures dropped), its res/ and
AndroidManifest.xml into target/aars/<name>/ for aapt."""
import io, os, sys, zipfile

target = sys.argv[1]
src, aars, classes = os.path.join(target, "aar-files"), os.path.join(target, "aars"), os.path.join(target, "classes")
for name in sorted(os.listdir(src)):
    if not name.endswith(".aar"):
        continue
    out = os.path.join(aars, name[:-4])
    with zipfile.ZipFile(os.path.join(src, name)) as aar:
        for entry in aar.namelist():
            if entry.startswith("res/") or entry == "AndroidManifest.xml":
                aar.extract(entry, out)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for item in jar.infolist():
                        n = item.filename
                        if item.is_dir() or n.endswith((".SF", ".RSA", ".DSA")) or n == "module-info.class":
                            continue
                        path = os.path.join(classes, n)
                        if not os.path.exists(path):
                            jar.extract(item, classes)
