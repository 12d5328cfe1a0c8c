#!/usr/bin/env python3
"""Regenerates res/values/public.xml and ids.xml from the holder table for every (type,name) that the
compiled sources (staged dir + stubs) read; reports pinned names that res/ does not define.
Usage: python3 tools/pins.py [project_dir] [build_dir]   (after a build: it reads target/generated-sources/app-src)
The holder table is shared/notes/resource-ids.tsv beside the checkout."""
import os, re, sys, glob
proj = sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build = sys.argv[2] if len(sys.argv) > 2 else os.path.join(proj, 'target')
table = {}
for line in open(os.path.join(proj, '..', 'shared', 'notes', 'resource-ids.tsv')):
    f = line.rstrip('\n').split('\t')
    if f[0] == 'type' or len(f) < 3 or not f[2].startswith('0x'): continue
    table[(f[0], f[1])] = f[2]
NESTED = {}
for t, names in {
    'anim': 'AnimIds AnimRes AnimResources anim', 'array': 'ArrayResources array',
    'attr': 'Attr AttrRes AttrResources attr', 'color': 'ColorRes ColorResources color Color',
    'dimen': 'Dimen DimenRes DimenResources dimen', 'drawable': 'DrawableRes DrawableResources drawable Drawables Drawable',
    'id': 'Id IdRes IdResources id', 'integer': 'IntegerRes integer', 'layout': 'Layout LayoutRes LayoutResources layout',
    'raw': 'RawRes Mipmap MiscRes raw', 'string': 'StringRes StringResources string Strings StringIds Values',
    'style': 'Style StyleRes StyleResources style', 'xml': 'Xml XmlResources xml'}.items():
    for n in names.split(): NESTED[n] = t
pat = re.compile(r'\b(' + '|'.join(NESTED) + r')\.(\w+)')
used = set()
srcs = [os.path.join(build, 'generated-sources/app-src'), os.path.join(proj, 'stubs')]
for d in srcs:
    for root, _, files in os.walk(d):
        for fn in files:
            if fn.endswith(('.java', '.kt')) and not (fn in ('R.java', 'Resources2.java', 'ResourceIds.java', 'AppResources.java')):
                txt = open(os.path.join(root, fn), encoding='utf-8', errors='replace').read()
                for m in pat.finditer(txt):
                    k = (NESTED[m.group(1)], m.group(2))
                    if k in table: used.add(k)
res = os.path.join(proj, 'src/main/res')
out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Generated from the id holders: each name compiled code reads, at its holder id. -->', '<resources>']
# aapt v1 gives attr type 0x01 and stops ("First type is not attr!") on any other type pinned there: the
# holders' anims sit at 0x7f01xxxx, so those are left unpinned (code reading R.anim.x still resolves).
used = {k for k in used if not (table[k].startswith('0x7f01') and k[0] != 'attr')}
for (t, n) in sorted(used, key=lambda k: int(table[k], 16)):
    out.append(f'    <public type="{t}" name="{n}" id="{table[(t, n)]}" />')
out.append('</resources>')
open(os.path.join(res, 'values/public.xml'), 'w').write('\n'.join(out) + '\n')
ids = sorted(n for t, n in used if t == 'id')
open(os.path.join(res, 'values/ids.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
    ''.join(f'    <item type="id" name="{n}" />\n' for n in ids) + '</resources>\n')
# defined?
defined = set()
for f in glob.glob(os.path.join(res, 'values*/*.xml')):
    x = open(f).read()
    for m in re.finditer(r'<(string|color|dimen|style|integer|attr|item type="(\w+)"|string-array|array|integer-array|declare-styleable)\s[^>]*?name="([\w.]+)"', x):
        tag = m.group(1); t = m.group(2) or {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
        defined.add((t, m.group(3).replace('.', '_')))
for f in glob.glob(os.path.join(res, '*/*')):
    d = os.path.basename(os.path.dirname(f)).split('-')[0]
    defined.add((d, os.path.basename(f).split('.')[0]))
missing = sorted(k for k in used if k[0] != 'id' and k not in defined)
print(f'pinned {len(used)} ({len(ids)} ids); undefined: {len(missing)}')
for t, n in missing: print(f'  MISSING {t}/{n}')
