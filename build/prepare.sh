#!/usr/bin/env bash
# Makes the AARs that Maven downloads usable by this plain jar build (Maven never puts an AAR on a
# class path): merges each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs
# into target/test-classes), renaming META-INF/*.kotlin_module so they don't collide, then runs
# Debian's aapt over src/main/res and every AAR's res to generate the R classes and the resource
# apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
stamp=$T/aar/.prepared
if [ -f "$stamp" ] && [ "$stamp" -nt pom.xml ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf $T/aar/x $T/aar/res "$GEN"
mkdir -p $T/classes $T/test-classes $T/aar/x $T/aar/res "$GEN"

merge() { # aar file, destination class folder
  local aar=$1 dest=$2 name x
  name=$(basename "$aar" .aar)
  x=$T/aar/x/$name
  mkdir -p "$x/jars"
  unzip -qo "$aar" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$j" ] || continue
    rm -rf "$x/jars/c"; mkdir -p "$x/jars/c"
    unzip -qqo "$j" -d "$x/jars/c" || true  # an empty jar is no error
    rm -f "$x"/jars/c/META-INF/*.SF "$x"/jars/c/META-INF/*.RSA "$x"/jars/c/META-INF/*.DSA "$x"/jars/c/module-info.class
    for m in "$x"/jars/c/META-INF/*.kotlin_module; do
      [ -f "$m" ] && mv "$m" "$x/jars/c/META-INF/${name}_$(basename "$j" .jar)_$(basename "$m")"
    done
    cp -r "$x/jars/c/." "$dest/"
  done
}

packages=()
res_args=()
for aar in $T/aar/main/*.aar; do
  merge "$aar" $T/classes
  name=$(basename "$aar" .aar)
  x=$T/aar/x/$name
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    cp -r "$x/res" "$T/aar/res/$name"
    res_args+=(-S "$T/aar/res/$name")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -f "$x/classes.jar" ] && packages+=("$pkg")
done
for aar in $T/aar/all/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || merge "$aar" $T/test-classes
done

# framework-res is API 29: give aapt v1 what it can read.
find $T/aar/res -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/android:lStar/d'

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.talvovia.app2' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -J "$GEN" -F $T/resources.ap_ $( [ -d src/main/assets ] && echo -A src/main/assets )

# androidx.core reads both names of the lStar attribute.
grep -rl 'ColorStateListItem_lStar' "$GEN" | while read -r f; do
  grep -q 'ColorStateListItem_android_lStar' "$f" ||
    sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar=\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/' "$f"
done
touch "$stamp"
