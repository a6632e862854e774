#!/usr/bin/env bash
# generate-sources step of pom.xml (see README "Build"):
#  1. the AARs' classes.jar and libs/*.jar unzipped into target/classes (once), their res/ kept for aapt;
#  2. target/build-src: every file of src/main/java not on out-of-build.txt, hard-linked;
#  3. aapt: R for each package the code imports, and the linked resource apk Robolectric loads;
#  4. the rflib stand-in (stubs/rflib) and SQLCipher's empty native library (stubs/sqlcipher) built with gcc into target/native.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/libs/aar

# 1. libraries
if [ ! -f $T/libs/aar/.done ]; then
  for f in $T/libs/aarfiles/*.aar; do
    d=$T/libs/aar/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" '*.class' 'META-INF/*.kotlin_module' -x 'module-info.class' 'META-INF/versions/*' -d $T/classes 2>/dev/null || true
    done
  done
  touch $T/libs/aar/.done
fi

# 2. sources
python3 build/sources.py

# 3. resources
bash build/aapt.sh

# 4. native stand-in
if [ -f stubs/rflib/rflib.c ]; then
  mkdir -p $T/native
  JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -O1 -I"$JH/include" -I"$JH/include/linux" -o $T/native/librflib.so stubs/rflib/*.c
fi
if [ -f stubs/sqlcipher/libsqlcipher.c ]; then
  mkdir -p $T/native
  gcc -shared -fPIC -o $T/native/libsqlcipher.so stubs/sqlcipher/libsqlcipher.c
fi
