#!/usr/bin/env python3
"""Grows the build, and counts what keeps the rest of the tree out.

  python3 build/grow.py               grow: compile every file not out for good, take each failing file out
                                      (with every file that names a class it declares), repeat until clean;
                                      rewrite out-of-build.txt and print which files came in and which left.
  python3 build/grow.py --census [PART]
                                      compile the whole tree (every file not out for good) once, kotlinc and javac,
                                      and print the errors by part (../shared/parts); with PART, that part's errors.
  python3 build/grow.py --quick       the same, but tries again no file that is out now (after a merge: takes out what broke)
  python3 build/grow.py --add FILE... compile the current build plus FILE... and print their errors (list untouched).

out-of-build.txt: a line a file, "src/main/java/PATH<TAB>reason". "not compiling yet" lines are the grow's own;
every other reason is out for good and is kept as it is.
"""
import os, re, subprocess, sys, collections

ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
os.chdir(ROOT)
LIST = 'out-of-build.txt'
SRC = 'src/main/java/'
NOT_YET = 'not compiling yet'
MVN = ['mvn', '-B']
ENV = dict(os.environ, MAVEN_OPTS=os.environ.get('MAVEN_OPTS', '-Xmx12g -Xss16m'))


def all_sources():
    out = []
    for d, _, files in os.walk(SRC):
        for f in files:
            if f.endswith('.java') or f.endswith('.kt'):
                out.append(os.path.join(d, f))
    return sorted(out)


def read_list():
    entries = collections.OrderedDict()
    if os.path.exists(LIST):
        for line in open(LIST):
            line = line.rstrip('\n')
            if line.strip() and not line.startswith('#'):
                path, _, reason = line.partition('\t')
                entries[path.strip()] = reason.strip()
    return entries


def write_list(entries):
    with open(LIST, 'w') as f:
        f.write('# Sources out of the build: path<TAB>reason. "not compiling yet" lines are rewritten by build/grow.py.\n')
        for p in sorted(entries):
            f.write(f'{p}\t{entries[p]}\n')


# ---- who names whom ---------------------------------------------------------------------------------------------
DECL_JAVA = re.compile(r'^(?:public\s+|abstract\s+|final\s+|sealed\s+|non-sealed\s+|static\s+)*(?:class|interface|enum|record|@interface)\s+(\w+)', re.M)
DECL_KT = re.compile(r'^(?:(?:public|internal|private|abstract|open|sealed|data|enum|annotation|inline|value|inner|'
                     r'fun|const|lateinit|suspend|operator|infix|tailrec|external|expect|actual)\s+)*'
                     r'(?:class|interface|object|typealias|fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?|val\s+(?:[\w.<>?, ]+\.)?|var\s+(?:[\w.<>?, ]+\.)?)\s*`?(\w+)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?(?:\s+as\s+(\w+))?', re.M)
TOK = re.compile(r'[A-Za-z_]\w*')

_info = {}


def info(path):
    if path not in _info:
        try:
            text = open(path, encoding='utf-8', errors='replace').read()
        except OSError:
            text = ''
        m = PKG.search(text)
        pkg = m.group(1) if m else ''
        names = set((DECL_KT if path.endswith('.kt') else DECL_JAVA).findall(text))
        if path.endswith('.java'):
            names.add(os.path.basename(path)[:-5])
        imports, stars = set(), {pkg}
        for fq, star, _ in IMP.findall(text):
            (stars if star else imports).add(fq)
        _info[path] = (pkg, names, imports, stars, set(TOK.findall(text)))
    return _info[path]


def dependents(lost, files):
    """Files of `files` that name a (package, name) of `lost`."""
    by_name = collections.defaultdict(set)
    for pkg, name in lost:
        by_name[name].add(pkg)
    hit = set()
    for f in files:
        pkg, _, imports, stars, toks = info(f)
        for name in toks & by_name.keys():
            for p in by_name[name]:
                # a lower-case name (a top-level function or property) counts only where it is imported
                if (p in stars and name[:1].isupper()) or f'{p}.{name}' in imports:
                    hit.add(f)
                    break
            if f in hit:
                break
        # imports of a lost class's members (import p.Name.member) and of lost top-level functions
        if f not in hit:
            for fq in imports:
                parts = fq.split('.')
                for i in range(1, len(parts)):
                    if ('.'.join(parts[:i]), parts[i]) in lost:
                        hit.add(f)
                        break
                if f in hit:
                    break
    return hit


def lost_names(removed, kept):
    declared = set()
    for f in kept:
        pkg, names, *_ = info(f)
        declared.update((pkg, n) for n in names)
    lost = set()
    for f in removed:
        pkg, names, *_ = info(f)
        lost.update((pkg, n) for n in names if (pkg, n) not in declared)
    return lost


# ---- compiling --------------------------------------------------------------------------------------------------
KT_ERR = re.compile(r'^\[ERROR\] (?:e: )?file://(\S+?\.kt):(\d+):(\d+) (.*)$')
JAVA_ERR = re.compile(r'^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$')
JAVAC_ERR = re.compile(r'^(/\S+?\.java):(\d+): error: (.*)$')


def to_src(p):
    p = os.path.relpath(p, ROOT)
    if p.startswith('target/build-src/'):
        return SRC + p[len('target/build-src/'):]
    return p


def mvn_compile(log):
    os.makedirs('target', exist_ok=True)
    with open(log, 'w') as f:
        r = subprocess.run(MVN + ['compile'], stdout=f, stderr=subprocess.STDOUT, env=ENV)
    errors = collections.defaultdict(list)
    for line in open(log, errors='replace'):
        line = line.rstrip('\n')
        m = KT_ERR.match(line) or JAVA_ERR.match(line)
        if m:
            errors[to_src(m.group(1))].append(f'{m.group(2)}:{m.group(3)} {m.group(4)}')
    return r.returncode, errors


def javac_all(files, log):
    """javac over the Java files alone (for the census: kotlinc's failure stops Maven before javac)."""
    cp = 'target/cp.txt'
    if not os.path.exists(cp):
        subprocess.run(MVN + ['-q', 'dependency:build-classpath', f'-Dmdep.outputFile={cp}', '-Dmdep.includeScope=compile'],
                       check=True, env=ENV)
    classpath = open(cp).read().strip() + ':target/classes'
    with open('target/javac-files.txt', 'w') as f:
        f.write('\n'.join(os.path.abspath(p) for p in files))
    os.makedirs('target/census-classes', exist_ok=True)
    with open(log, 'w') as f:
        subprocess.run(['javac', '-J-Xmx8g', '-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW',
                        '-d', 'target/census-classes', '-cp', classpath,
                        '-sourcepath', '', '@target/javac-files.txt'], stdout=f, stderr=subprocess.STDOUT)
    errors = collections.defaultdict(list)
    for line in open(log, errors='replace'):
        m = JAVAC_ERR.match(line.rstrip('\n'))
        if m:
            errors[to_src(m.group(1))].append(f'{m.group(2)} {m.group(3)}')
    return errors


def parts():
    owner = {}
    d = os.path.join(ROOT, '..', 'shared', 'parts')
    for f in sorted(os.listdir(d)):
        if f.endswith('.txt'):
            for line in open(os.path.join(d, f)):
                p = line.strip()
                if p and not p.startswith('#'):
                    owner[p if p.startswith('src/') else SRC + p] = f[:-4]
    return owner


# ---- modes ------------------------------------------------------------------------------------------------------
def grow(quick=False):
    entries = read_list()
    good = {p: r for p, r in entries.items() if r != NOT_YET}
    before_out = set(entries)
    cand = set(f for f in all_sources() if f not in good)
    out_now = set()
    if quick:  # retry nothing that is out: only what is in the build now, and new files
        out_now = set(entries) - set(good)
        cand -= out_now
    it = 0
    closure = True
    while True:
        it += 1
        write_list({**good, **{p: NOT_YET for p in out_now}})
        rc, errors = mvn_compile(f'target/grow-{it}.log')
        if rc == 0:
            # files that were in the build before and were taken out only for naming a failing class: once more,
            # each on its own merits
            back = (set(all_sources()) - before_out) & out_now
            if not closure or not back:
                break
            closure = False
            cand |= back
            out_now -= back
            print(f'pass {it}: clean; {len(back)} files that were in before are tried again', flush=True)
            continue
        failing = set(errors) & cand
        if not failing:
            print(f'build fails with no error in a source of the tree: see target/grow-{it}.log')
            sys.exit(1)
        removed = set(failing)
        while closure:
            kept = cand - removed
            more = dependents(lost_names(removed, kept), kept)
            if not more:
                break
            removed |= more
        cand -= removed
        out_now |= removed
        print(f'pass {it}: {len(failing)} failing, {len(removed) - len(failing)} naming them; {len(cand)} left', flush=True)
    came = sorted(before_out - out_now - set(good))
    left = sorted(out_now - before_out)
    print(f'in the build: {len(cand)} files; out for good: {len(good)}; not compiling yet: {len(out_now)}')
    print(f'came in ({len(came)}):'); [print('  ' + p) for p in came]
    print(f'left ({len(left)}):'); [print('  ' + p) for p in left]


def census(part):
    entries = read_list()
    good = {p: r for p, r in entries.items() if r != NOT_YET}
    saved = open(LIST).read() if os.path.exists(LIST) else None
    files = [f for f in all_sources() if f not in good]
    try:
        write_list(good)
        _, errors = mvn_compile('target/census-kotlin.log')
    finally:
        if saved is not None:
            open(LIST, 'w').write(saved)
    jerr = javac_all([f for f in files if f.endswith('.java')], 'target/census-javac.log')
    for k, v in jerr.items():
        errors[k].extend(v)
    owner = parts()
    by_part = collections.Counter()
    files_by_part = collections.Counter()
    for f, errs in errors.items():
        by_part[owner.get(f, '(none)')] += len(errs)
        files_by_part[owner.get(f, '(none)')] += 1
    total_by_part = collections.Counter(owner.get(f, '(none)') for f in files)
    print(f'{"part":24} {"files":>6} {"failing":>8} {"errors":>8}')
    for p in sorted(total_by_part):
        print(f'{p:24} {total_by_part[p]:6} {files_by_part[p]:8} {by_part[p]:8}')
    print(f'{"all":24} {len(files):6} {sum(files_by_part.values()):8} {sum(by_part.values()):8}')
    if part:
        for f in sorted(errors):
            if owner.get(f, '').startswith(part) or part in f:
                print(f'== {f}')
                for e in errors[f]:
                    print('   ' + e)
    print('(kotlinc reports one layer only: javac ran without the Kotlin classes, so Kotlin-declared names show as missing)')


def add(extra):
    extra = [os.path.relpath(os.path.abspath(p), ROOT) for p in extra]
    saved = open(LIST).read() if os.path.exists(LIST) else ''
    entries = read_list()
    try:
        for p in extra:
            entries.pop(p, None)
        write_list(entries)
        rc, errors = mvn_compile('target/add.log')
    finally:
        open(LIST, 'w').write(saved)
    for f in sorted(errors):
        print(f'== {f}' + ('' if f in extra else '   (not one of the added files)'))
        for e in errors[f]:
            print('   ' + e)
    print('compiles' if rc == 0 else f'fails: {sum(map(len, errors.values()))} errors; log target/add.log')
    sys.exit(0 if rc == 0 else 1)


if __name__ == '__main__':
    a = sys.argv[1:]
    if a[:1] == ['--census']:
        census(a[1] if len(a) > 1 else None)
    elif a[:1] == ['--add']:
        add(a[1:])
    else:
        grow(quick=a[:1] == ['--quick'])
