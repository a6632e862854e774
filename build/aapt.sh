#!/usr/bin/env bash
# Resources step: Debian's aapt links src/main/AndroidManifest.xml and src/main/res against
# framework-res.apk (API 29) and the libraries' res folders; it writes R.java for com.evvitia.roboform
# and the --extra-packages of build/r-packages.txt into target/generated-sources/r, and the linked apk
# that Robolectric loads (test_config.properties).
# The AARs' res (target/libs/aar/*/res, unzipped by prepare.sh) are written for the newer aapt2 and
# API 35: each gets a filtered copy in target/libs/res/<aar>/res (made once) that aapt 10 can read:
# folders for API > 29 left out, android: attrs/refs API 29 lacks dropped, <macro>s expanded,
# inline <aapt:attr> resources moved to files of their own.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
[ -f src/main/AndroidManifest.xml ] || exit 0
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/generated-resources/com/android/tools

# 1. filtered copies of the library res folders
LR=$T/libs/res
KEY=$( (ls $T/libs/aarfiles 2>/dev/null; cat "$0") | md5sum | cut -d' ' -f1)   # made again when the AARs or this script change
if [ -d $T/libs/aar ] && [ "$(cat $LR/.done 2>/dev/null)" != "$KEY" ]; then
  rm -rf $LR; mkdir -p $LR
  aapt dump resources "$FW" | grep -E '^\s+spec resource 0x01.*flags=0x40000000' \
    | sed -E 's/.* android:([a-z]+)\/([^:]+):.*/\1\/\2/' > $LR/framework-public.txt
  python3 - "$T/libs/aar" "$LR" <<'PY'
import os, re, sys, shutil, zipfile
import xml.etree.ElementTree as ET
src, dst = sys.argv[1], sys.argv[2]
A = 'http://schemas.android.com/apk/res/android'
AAPT = 'http://schemas.android.com/aapt'
for p, u in [('android', A), ('app', 'http://schemas.android.com/apk/res-auto'), ('aapt', AAPT),
             ('tools', 'http://schemas.android.com/tools'), ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')]:
    ET.register_namespace(p, u)
fw = set(l.strip() for l in open(os.path.join(dst, 'framework-public.txt')))
ref = re.compile(r'(?:@\*?android:([a-z]+)/|\?\*?android:(?:attr/)?)([A-Za-z0-9_.]+)')
def bad(text):
    if not text:
        return False
    if '@*android:' in text or '?*android:' in text:
        return True
    for m in ref.finditer(text):
        if (m.group(1) or 'attr') + '/' + m.group(2) not in fw:
            return True
    return False
def badattr(name):   # android:X attribute or item/attr name that API 29 lacks
    return name.startswith('android:') and 'attr/' + name[8:] not in fw
def api(qual):
    m = re.search(r'-v(\d+)$', qual)
    return int(m.group(1)) if m else 0
# the AARs whose res are linked: AndroidX and the others; the pre-AndroidX support 28 libraries stay out
libs = []
for d in sorted(os.listdir(src)):
    res = os.path.join(src, d, 'res')
    man = os.path.join(src, d, 'AndroidManifest.xml')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1) if os.path.exists(man) else ''
    if pkg.startswith('android.support') or pkg.startswith('android.arch'):
        continue
    libs.append((d, pkg))
# macros (aapt2): name -> value, over all libraries
macros = {}
for d, _ in libs:
    for vd in os.listdir(os.path.join(src, d, 'res')):
        if vd.startswith('values'):
            for f in os.listdir(os.path.join(src, d, 'res', vd)):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(src, d, 'res', vd, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
# style names, over all libraries: a dotted name whose implied parent exists nowhere gets parent=""
# (aapt2 lets such a missing implied parent pass, aapt does not)
styles = set()
for d, _ in libs:
    for vd in os.listdir(os.path.join(src, d, 'res')):
        if vd.startswith('values'):
            for f in os.listdir(os.path.join(src, d, 'res', vd)):
                styles.update(re.findall(r'<style name="([^"]+)"', open(os.path.join(src, d, 'res', vd, f), encoding='utf-8').read()))
def unmacro(s):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
def clean(el):
    """drops the children/attributes that name what API 29 lacks; False if el itself must go"""
    for k in list(el.attrib):
        n = k.replace('{%s}' % A, 'android:')
        if badattr(n) or bad(el.attrib[k]):
            del el.attrib[k]
    if el.tag in ('item', 'attr', 'enum', 'flag') and badattr(el.get('name', '')):
        return False
    if el.tag in ('item',) and bad(el.text):
        return False
    if el.tag == 'attr' and el.get('name', '').startswith('android:'):
        el.attrib.pop('format', None)
    if el.tag == 'style' and 'parent' not in el.attrib and '.' in el.get('name') and el.get('name').rsplit('.', 1)[0] not in styles:
        el.set('parent', '')
    seen = set()
    for c in list(el):
        if c.tag == 'macro' or not clean(c) or (el.tag == 'declare-styleable' and c.get('name') in seen):
            el.remove(c)
        elif c.tag == 'id':        # aapt2's <id name=""/> is aapt's <item type="id" name=""/>
            c.tag = 'item'; c.set('type', 'id')
        seen.add(c.get('name'))
    return True
kinds = {'set': 'animator', 'objectAnimator': 'animator', 'animator': 'animator', 'pathInterpolator': 'interpolator'}
libdirs = []
for d, pkg in libs:
    rs = os.path.join(src, d, 'res'); rd = os.path.join(dst, d, 'res')
    for q in os.listdir(rs):
        if api(q) > 29 or '-watch' in q:
            continue
        os.makedirs(os.path.join(rd, q), exist_ok=True)
        for f in os.listdir(os.path.join(rs, q)):
            sp, dp = os.path.join(rs, q, f), os.path.join(rd, q, f)
            if not f.endswith('.xml'):
                shutil.copyfile(sp, dp); continue
            text = open(sp, encoding='utf-8').read()
            if '@macro/' in text or '<macro' in text:
                text = unmacro(text)
            if q.startswith('values'):     # aapt2 takes a fraction in <dimen>, aapt only as an <item>
                text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if q.startswith('layout'):     # ids declared further down: aapt wants @+id
                text = text.replace('"@id/', '"@+id/')
            if not (ref.search(text) or 'android:' in text or 'aapt:attr' in text or '<id ' in text or '<style' in text):
                open(dp, 'w', encoding='utf-8').write(text); continue
            root = ET.fromstring(text)
            clean(root)
            # inline resources (aapt:attr) into files of their own
            n = 0
            for parent in root.iter():
                for c in list(parent):
                    if c.tag != '{%s}attr' % AAPT:
                        continue
                    child = list(c)[0]
                    typ = kinds.get(child.tag, 'drawable')
                    nm = '%s__%d' % (f[:-4], n); n += 1
                    os.makedirs(os.path.join(rd, typ), exist_ok=True)
                    ET.ElementTree(child).write(os.path.join(rd, typ, nm + '.xml'), encoding='utf-8', xml_declaration=True)
                    parent.set('{%s}%s' % (A, c.get('name').split(':')[1]), '@%s/%s' % (typ, nm))
                    parent.remove(c)
            ET.ElementTree(root).write(dp, encoding='utf-8', xml_declaration=True)
    if os.path.isdir(rd):
        libdirs.append(rd)
        aar = os.path.join(src, '..', 'aarfiles', d + '.aar')
        if os.path.exists(aar) and pkg:
            with zipfile.ZipFile(aar) as z:
                if 'R.txt' in z.namelist() and z.read('R.txt').strip():
                    open(os.path.join(dst, d, 'R.txt'), 'wb').write(z.read('R.txt'))
                    open(os.path.join(dst, d, 'package'), 'w').write(pkg + '\n')
open(os.path.join(dst, 'dirs.txt'), 'w').write('\n'.join(libdirs) + '\n')
PY
  echo "$KEY" > $LR/.done
fi
LIBRES=()
[ -f $LR/dirs.txt ] && while read -r d; do LIBRES+=(-S "$d"); done < $LR/dirs.txt

# 2. link
# --extra-packages: the packages of r-packages.txt that no linked AAR's R.txt describes
EXTRA=$( (grep -v "^#" build/r-packages.txt 2>/dev/null | grep . | grep -vxF -f <(cat $LR/*/package 2>/dev/null; echo) | tr "\n" : | sed "s/:$//") || true)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# 2a. a first link without public.xml gives what res/ defines; res/values/public.xml then pins each
#     defined resource that an id table of unnamed/ numbers (written only when it changes).
#     aapt insists that attr be type 1 while the tables number attr 0x04 and anim 0x01: aapt links a
#     copy of res/ (target/res-app) whose public.xml has the two type bytes swapped, and step 2c swaps
#     them back in the linked apk and in R.
RA=$T/res-app
rm -rf $RA; cp -al src/main/res $RA; rm -f $RA/values/public.xml
aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S $RA "${LIBRES[@]}" -I "$FW" -F $T/resources-unpinned.ap_
aapt dump resources $T/resources-unpinned.ap_ | grep -E '^\s+spec resource 0x7f' > $T/resources-defined.txt
python3 - $T/resources-defined.txt src/main/java/unnamed src/main/res/values/public.xml $RA/values/public.xml <<'PY'
import os, re, sys
defined, tables, dst, swapped = sys.argv[1:]
TYPES = {0x01: 'anim', 0x02: 'animator', 0x04: 'attr', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable',
         0x0a: 'id', 0x0b: 'integer', 0x0d: 'layout', 0x0f: 'menu', 0x11: 'plurals', 0x13: 'string', 0x14: 'style'}
real = {}   # (type, name as R spells it) -> name in res
for line in open(defined):
    m = re.search(r':([a-z]+)/([^:]+):', line)
    real[(m.group(1), m.group(2).replace('.', '_'))] = m.group(2)
pins = {}
for f in sorted(os.listdir(tables)):
    if not f.endswith('.java'):
        continue
    for n, v in re.findall(r'public static int (\w+) = (0[xX][0-9A-Fa-f]+|\d+);', open(os.path.join(tables, f), encoding='utf-8').read()):
        v = int(v, 0)
        t = TYPES.get((v >> 16) & 0xff)
        if v >> 24 == 0x7f and t and (t, n) in real:
            pins[(t, real[(t, n)])] = v
byid = {}
for k, v in pins.items():
    byid.setdefault(v, []).append(k)
for v, ks in byid.items():
    if len(ks) > 1:
        sys.exit('aapt.sh: id 0x%08x pinned for %s' % (v, ks))
text = ('<?xml version="1.0" encoding="utf-8"?>\n'
        '<!-- Made by build/aapt.sh: each resource of res/ (and of the linked libraries) that an id table\n'
        '     of src/main/java/unnamed/ numbers keeps that number. -->\n<resources>\n'
        + ''.join('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, v) for (t, n), v in sorted(pins.items(), key=lambda kv: kv[1]))
        + '</resources>\n')
if not os.path.exists(dst) or open(dst).read() != text:
    open(dst, 'w').write(text)
    print('aapt.sh: %s rewritten, %d resources pinned' % (dst, len(pins)))
os.makedirs(os.path.dirname(swapped), exist_ok=True)
open(swapped, 'w').write(re.sub(r'id="0x7f0([14])', lambda m: 'id="0x7f0' + ('4' if m.group(1) == '1' else '1'), text))
PY
# 2b. the link
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S $RA "${LIBRES[@]}" "${ASSETS[@]}" -I "$FW" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J $T/generated-sources/r -F $T/resources.ap_
# 2c. type bytes 0x01 and 0x04 swapped back: in resources.arsc (type chunks, the type name pool,
#     references and style keys), in each compiled XML (resource map, typed values) and in R.java
python3 - $T/resources.ap_ $T/generated-sources/r <<'PY' || exit 1
import os, re, struct, sys, zipfile
apk, rdir = sys.argv[1:]
def sw(v):
    t = v >> 16
    return (0x7f04 << 16) | (v & 0xffff) if t == 0x7f01 else (0x7f01 << 16) | (v & 0xffff) if t == 0x7f04 else v
REFS = (1, 2, 7, 8)    # reference, attribute, dynamic reference, dynamic attribute
def u16(b, o): return struct.unpack_from('<H', b, o)[0]
def u32(b, o): return struct.unpack_from('<I', b, o)[0]
def swap32(b, o): struct.pack_into('<I', b, o, sw(u32(b, o)))
def value(b, o):       # Res_value at o: size u16, res0 u8, dataType u8, data u32
    if b[o + 3] in REFS:
        swap32(b, o + 4)
def arsc(b):
    pos = u16(b, 2)
    while pos < len(b):
        typ, hs, size = u16(b, pos), u16(b, pos + 2), u32(b, pos + 4)
        if typ == 0x0200:                 # package
            ts = pos + u32(b, pos + 268)  # typeStrings
            n = u32(b, ts + 8)
            offs = ts + u16(b, ts + 2)
            if n >= 4:                    # names of types 1 and 4 trade places
                a, d = u32(b, offs), u32(b, offs + 12)
                struct.pack_into('<I', b, offs, d); struct.pack_into('<I', b, offs + 12, a)
            p = pos + hs
            while p < pos + size:
                ct, chs, cs = u16(b, p), u16(b, p + 2), u32(b, p + 4)
                if ct in (0x0201, 0x0202) and b[p + 8] in (1, 4):
                    b[p + 8] = 5 - b[p + 8]
                if ct == 0x0201:          # type: entries
                    cnt, start = u32(b, p + 12), u32(b, p + 16)
                    for i in range(cnt):
                        eo = u32(b, p + chs + 4 * i)
                        if eo == 0xffffffff:
                            continue
                        e = p + start + eo
                        esz, fl = u16(b, e), u16(b, e + 2)
                        if fl & 1:        # bag: parent, then (key, value) pairs
                            swap32(b, e + 8)
                            m = e + esz
                            for _ in range(u32(b, e + 12)):
                                swap32(b, m); value(b, m + 4); m += 12
                        else:
                            value(b, e + esz)
                p += cs
        pos += size
def xml(b):
    pos = u16(b, 2)
    while pos + 8 <= len(b):
        typ, hs, size = u16(b, pos), u16(b, pos + 2), u32(b, pos + 4)
        if size == 0:
            break
        if typ == 0x0180:                 # resource map
            for o in range(pos + hs, pos + size, 4):
                swap32(b, o)
        elif typ == 0x0102:               # start element: attributes
            ext = pos + hs
            start, asz, cnt = u16(b, ext + 8), u16(b, ext + 10), u16(b, ext + 12)
            for i in range(cnt):
                value(b, ext + start + i * asz + 12)
        elif typ == 0x0104:               # cdata
            value(b, pos + hs + 4)
        pos += size
tmp = apk + '.tmp'
with zipfile.ZipFile(apk) as zi, zipfile.ZipFile(tmp, 'w') as zo:
    for info in zi.infolist():
        b = bytearray(zi.read(info))
        if info.filename == 'resources.arsc':
            arsc(b)
        elif info.filename.endswith('.xml') and b[:4] == b'\x03\x00\x08\x00':
            xml(b)
        zo.writestr(info, bytes(b))
os.replace(tmp, apk)
for d, _, fs in os.walk(rdir):
    for f in fs:
        if f == 'R.java':
            p = os.path.join(d, f)
            t = open(p).read()
            open(p, 'w').write(re.sub(r'0x7f0([14])([0-9a-fA-F]{4})\b', lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), t))
PY

# 3. each linked library's own R (its classes read it), made from the names of its R.txt and the
#    numbers of the linked app R; styleables hold the framework attrs API 29 lacks as well.
python3 - "$T/generated-sources/r" "$LR" "$EXTRA" <<'PY' || exit 1
import os, re, sys
out, lr, extra = sys.argv[1], sys.argv[2], set(sys.argv[3].split(':'))
app = {}
cur = None
for line in open(os.path.join(out, 'com/evvitia/roboform/R.java')):
    m = re.match(r'\s*public static final class (\w+) \{', line)
    if m:
        cur = app.setdefault(m.group(1), {}); continue
    m = re.match(r'\s*public static final int (\w+)=(0x[0-9a-fA-F]+|\d+);', line)
    if m and cur is not None:
        cur[m.group(1)] = int(m.group(2), 0)
for d in sorted(os.listdir(lr)):
    rt = os.path.join(lr, d, 'R.txt')
    if not os.path.exists(rt):
        continue
    pkg = open(os.path.join(lr, d, 'package')).read().strip()
    if pkg in extra or pkg == 'com.evvitia.roboform' or os.path.exists(os.path.join(out, pkg.replace('.', '/'), 'R.java')):
        continue
    types = {}
    arrays = {}
    styl = None
    for line in open(rt):
        f = line.split()
        if len(f) < 4:
            continue
        if f[0] == 'int[]':
            styl = f[2]
            arrays[styl] = ([int(x.rstrip(','), 16) for x in line[line.index('{') + 1:line.index('}')].replace(',', ' ').split()], [])
            continue
        if f[1] == 'styleable':
            arrays[styl][1].append((f[2], int(f[3])))
            continue
        types.setdefault(f[1], {})[f[2]] = app.get(f[1], {}).get(f[2], 0)
    for sn, (ids, entries) in arrays.items():
        res = []
        for name, k in entries:
            a = name[len(sn) + 1:]
            # a framework attr keeps its number; a library's own attr takes the linked app's number (its R.txt has the library's)
            v = ids[k] if k < len(ids) and 0 < ids[k] < 0x7f000000 else app.get('attr', {}).get(a, 0)
            res.append((v, name))
        res.sort()
        types.setdefault('styleable', {})[sn] = [v for v, _ in res]
        for i, (_, name) in enumerate(res):
            types['styleable'][name] = i
    os.makedirs(os.path.join(out, pkg.replace('.', '/')), exist_ok=True)
    with open(os.path.join(out, pkg.replace('.', '/'), 'R.java'), 'w') as w:
        w.write('/* Made by build/aapt.sh from the R.txt of %s and the linked numbers. */\n' % d)
        w.write('package %s;\n\npublic final class R {\n' % pkg)
        for t in sorted(types):
            w.write('    public static final class %s {\n' % t)
            for n, v in sorted(types[t].items()):
                if isinstance(v, list):
                    w.write('        public static final int[] %s = { %s };\n' % (n, ', '.join('0x%x' % x for x in v)))
                else:
                    w.write('        public static final int %s = 0x%x;\n' % (n, v))
            w.write('    }\n')
        w.write('}\n')
PY
B=$(pwd)
cat > $T/generated-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.evvitia.roboform
P
