#!/usr/bin/env python3
"""View accessors that the missing build plugins would have generated from the layouts.

usage: viewgen.py <repo>/src/main/res <app/target/generated-sources/r> <repo>/src/main/java

(a) For each layout that code imports as kotlinx.android.synthetic.main.<layout>.* or .view.*:
    Kotlin extension properties, one per id in the layout (its root and included layouts too),
    typed as the layout's view class, on Activity, Fragment and Dialog (package
    kotlinx.android.synthetic.main.<layout>) and on View (package ...main.<layout>.view).
(b) For each com.welneria.app.databinding.<Name>Binding that code imports and that app/databinding
    does not hold: a ViewBinding class for layout <name> with a field per id view, getRoot(),
    inflate(LayoutInflater), inflate(LayoutInflater, ViewGroup, boolean) and bind(View); an
    <include> with an id is a field of the included layout's binding class.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID_ID = "{http://schemas.android.com/apk/res/android}id"
PLAIN = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
         "TextureView": "android.view", "WebView": "android.webkit"}


def view_class(tag):
    return tag if "." in tag else PLAIN.get(tag, "android.widget") + "." + tag


def read_layout(res, layout, with_root=False):
    """(root class, [(id, class)], [(include id, layout)]) of res/layout/<layout>.xml; with_root also
    lists the root's id and the views of included layouts (as findViewById finds them)."""
    root = ET.parse(os.path.join(res, "layout", layout + ".xml")).getroot()
    views, includes = [], []
    for el in root.iter():
        vid = el.get(ANDROID_ID, "")
        if el.tag == "include":
            sub = el.get("layout", "")[len("@layout/"):]
            sub_root, sub_views, _ = read_layout(res, sub, with_root)
            if vid.startswith("@+id/"):
                includes.append((vid[5:], sub))
                if with_root:
                    views.append((vid[5:], sub_root))
            if with_root:
                views.extend(v for v in sub_views if v[0] != (vid[5:] if vid else None))
        elif (el is not root or with_root) and vid.startswith("@+id/") and el.tag != "merge":
            views.append((vid[5:], view_class(el.tag)))
    seen, unique = set(), []
    for v in views:
        if v[0] not in seen:
            seen.add(v[0])
            unique.append(v)
    return view_class(root.tag), unique, includes


def camel(name):
    return re.sub(r"_(\w)", lambda m: m.group(1).upper(), name)


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def synthetic(res, gen, layout):
    _, views, _ = read_layout(res, layout, with_root=True)
    pkg = "kotlinx.android.synthetic.main." + layout
    head = "@file:Suppress(\"unused\")\n\npackage %s\n\nimport com.welneria.app.R\n\n"
    main = view = ""
    for vid, cls in views:
        main += "internal val android.app.Activity.%s get() = findViewById<%s>(R.id.%s)\n" % (vid, cls, vid)
        main += "internal val androidx.fragment.app.Fragment.%s get() = view!!.findViewById<%s>(R.id.%s)\n" % (vid, cls, vid)
        main += "internal val android.app.Dialog.%s get() = findViewById<%s>(R.id.%s)\n" % (vid, cls, vid)
        view += "internal val android.view.View.%s get() = findViewById<%s>(R.id.%s)\n" % (vid, cls, vid)
    base = os.path.join(gen, *pkg.split("."))
    write(os.path.join(base, layout + ".kt"), head % pkg + main)
    write(os.path.join(base, "view", layout + ".kt"), head % (pkg + ".view") + view)


BINDING = """package com.welneria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welneria.app.R;

public final class %(name)s implements ViewBinding {
  @NonNull
  private final %(root)s rootView;
%(fields)s
  public %(name)s(@NonNull %(root)s rootView%(params)s) {
    this.rootView = rootView;
%(assigns)s  }

  @Override
  @NonNull
  public %(root)s getRoot() {
    return rootView;
  }

  @NonNull
  public static %(name)s inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static %(name)s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.%(layout)s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static %(name)s bind(@NonNull View rootView) {
    int id;
    missingId: {
%(finds)s      return new %(name)s((%(root)s) rootView%(args)s);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
"""


def binding(res, gen, name):
    layout = re.sub(r"(?<!^)(?=[A-Z])", "_", name[:-len("Binding")]).lower()
    root, views, includes = read_layout(res, layout)
    fields = params = assigns = finds = args = ""
    for vid, sub in includes:
        f, cls = camel(vid), camel("_" + sub) + "Binding"
        fields += "\n  @NonNull\n  public final %s %s;\n" % (cls, f)
        params += ", @NonNull %s %s" % (cls, f)
        assigns += "    this.%s = %s;\n" % (f, f)
        finds += ("      id = R.id.%s;\n      View %sView = rootView.findViewById(id);\n"
                  "      if (%sView == null) {\n        break missingId;\n      }\n"
                  "      %s %s = %s.bind(%sView);\n\n") % (vid, f, f, cls, f, cls, f)
        args += ", " + f
        binding(res, gen, cls)
    for vid, cls in views:
        f = camel(vid)
        fields += "\n  @NonNull\n  public final %s %s;\n" % (cls, f)
        params += ", @NonNull %s %s" % (cls, f)
        assigns += "    this.%s = %s;\n" % (f, f)
        finds += ("      id = R.id.%s;\n      %s %s = rootView.findViewById(id);\n"
                  "      if (%s == null) {\n        break missingId;\n      }\n\n") % (vid, cls, f, f)
        args += ", " + f
    text = BINDING % dict(name=name, root=root, fields=fields, params=params, assigns=assigns,
                          layout=layout, finds=finds, args=args)
    if not finds:  # no views to look up: bind only wraps the root
        text = re.sub(r"    int id;\n    missingId: \{\n(.*\n)    \}\n.*\n.*\n", r"\1", text)
    write(os.path.join(gen, "com", "welneria", "app", "databinding", name + ".java"), text)


def main(res, gen, java):
    layouts, bindings = set(), set()
    for root, _, names in os.walk(java):
        for n in names:
            if n.endswith((".kt", ".java")):
                with open(os.path.join(root, n), encoding="utf-8", errors="replace") as f:
                    text = f.read()
                layouts.update(re.findall(r"import kotlinx\.android\.synthetic\.main\.(\w+)(?:\.view)?\.[\w*]+", text))
                bindings.update(re.findall(r"import com\.welneria\.app\.databinding\.(\w+Binding)\b", text))
    standing = {n[:-len(".java")] for n in os.listdir(os.path.join(res, "..", "java", "app", "databinding"))}
    for layout in sorted(layouts):
        synthetic(res, gen, layout)
    for name in sorted(bindings - standing):
        binding(res, gen, name)


if __name__ == "__main__":
    main(*sys.argv[1:4])
