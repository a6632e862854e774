#!/usr/bin/env python3
"""Links every source of src/main/java that out-of-build.txt does not name into target/build-src."""
import os, shutil
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
os.chdir(root)
out = set()
if os.path.exists('out-of-build.txt'):
    for line in open('out-of-build.txt'):
        if line.strip() and not line.startswith('#'):
            out.add(line.split('\t')[0].strip())
dst = 'target/build-src'
shutil.rmtree(dst, ignore_errors=True)
n = 0
for d, _, files in os.walk('src/main/java'):
    for f in files:
        p = os.path.join(d, f)
        if p in out or not (f.endswith('.java') or f.endswith('.kt')):
            continue
        t = os.path.join(dst, os.path.relpath(p, 'src/main/java'))
        os.makedirs(os.path.dirname(t), exist_ok=True)
        os.link(p, t)
        n += 1
print(f'build-src: {n} files in the build, {len(out)} out')
