#!/usr/bin/env bash
# Android resources for a plain-Maven build (called by maven-antrun-plugin in generate-sources).
#  1. unpack each AAR listed by dependency:list (target/aars.txt, target/aars-test.txt) to target/aar/<g>.<a>-<v>/
#  2. aapt1 only: copy the AARs' res/ to target/aar-res/ with three fixes aapt1 needs
#  3. run aapt (MODE=aapt1: Debian's aapt 1; MODE=aapt2: an aapt2 binary) to make
#       target/generated-sources/r/**/R.java  (app package + every library package that has resources)
#       target/resources.ap_                 (resources APK for Robolectric)
#       target/R.txt                         (all symbols)
# usage: android-res.sh BASEDIR TARGET MODE FRAMEWORK_APK_OR_JAR [AAPT2_BINARY]
set -euo pipefail
BASE=$1; T=$2; MODE=$3; FW=$4; AAPT2=${5:-aapt2}
# LIB_R=extra : aapt --extra-packages writes a full copy of the merged R into every library package (simple, big)
# LIB_R=rtxt  : only the app's R from aapt; each library's R.java holds just the symbols of its own R.txt,
#               with the values from the merged R.txt (what AGP does; ~10x less R source for javac)
LIB_R=${LIB_R:-extra}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
APP_ASSETS="$BASE/src/main/assets"
GEN="$T/generated-sources/r"
START=$(date +%s.%N)

# --- 1. unpack AARs, keeping dependency:list order (the pom's order: dependents before their dependencies)
# AARs whose classes still use the pre-AndroidX support library (android/support/..., e.g. SmartRefresh 2.1.0,
# ARouter 1.5.2) are first rewritten to AndroidX by Jetifier (build/Jetify.java), as Gradle's
# android.enableJetifier=true would; JETIFIER_CP is the class path of jetifier-processor (set by the pom).
JET="$T/jetified"
xtract() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
uses_support_lib() {  # AAR -> true if its classes.jar / libs/*.jar reference android/support/
  local tmp j r=1; tmp=$(mktemp -d)
  if command -v unzip >/dev/null; then
    unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      # grep -c reads all of it: grep -q would stop early and, with pipefail, unzip's SIGPIPE would count
      [ -f "$j" ] && [ "$(unzip -p "$j" '*.class' | grep -ac 'android/support/' || true)" -gt 0 ] && { r=0; break; }
    done
  else
    xtract "$1" "$tmp/aar"
    for j in "$tmp"/aar/classes.jar "$tmp"/aar/libs/*.jar; do [ -f "$j" ] && xtract "$j" "$tmp/classes"; done
    [ -d "$tmp/classes" ] && grep -rlaq --include='*.class' 'android/support/' "$tmp/classes" && r=0
  fi
  rm -rf "$tmp"; return $r
}
aar_lines() { [ -f "$1" ] && grep -oE '^\s+[^ ]+:aar:[^ ]+' "$1" | sed -E 's/^\s+//' || true; }
jetify_all() {  # list files -> runs Jetifier once for every AAR that needs it and is not done yet
  local pairs=() line g a _type v _scope file out
  for lst in "$@"; do
    while IFS= read -r line; do
      IFS=: read -r g a _type v _scope file <<<"$line"
      out="$JET/$(basename "$file")"
      [ -f "$out" ] && [ "$out" -nt "$file" ] && continue
      [ -f "$out.no" ] && [ "$out.no" -nt "$file" ] && continue
      # AndroidX itself keeps some android.support.v4 names (AIDL, MediaSessionCompat): never rewrite it
      if [[ $g != androidx.* && $g != com.google.android.material ]] && uses_support_lib "$file"; then pairs+=("$file" "$out"); else mkdir -p "$JET"; touch "$out.no"; fi
    done < <(aar_lines "$lst")
  done
  [ ${#pairs[@]} -gt 0 ] || return 0
  [ -n "${JETIFIER_CP:-}" ] || { echo "android-res: JETIFIER_CP not set, cannot jetify ${pairs[*]}" >&2; exit 3; }
  mkdir -p "$JET"
  echo "android-res: jetifying $(( ${#pairs[@]} / 2 )) AAR(s): $(for ((i=0; i<${#pairs[@]}; i+=2)); do basename "${pairs[i]}"; done | tr '\n' ' ')" >&2
  java -cp "$JETIFIER_CP" "$(dirname "$0")/Jetify.java" "${pairs[@]}" 2>&1 | grep -v '^Note: ' >&2 || true
  for ((i=1; i<${#pairs[@]}; i+=2)); do [ -f "${pairs[i]}" ] || { echo "android-res: Jetifier did not write ${pairs[i]}" >&2; exit 3; }; done
}
aar_dirs() {  # list file -> unpacked dirs, in order
  aar_lines "$1" | while IFS= read -r line; do
    IFS=: read -r g a _type v _scope file <<<"$line"
    [ -f "$JET/$(basename "$file")" ] && file="$JET/$(basename "$file")"
    d="$2/$g.$a-$v"
    if [ ! -f "$d/.unpacked" ] || [ "$file" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      xtract "$file" "$d"
      touch "$d/.unpacked"
    fi
    echo "$d"
  done
}
jetify_all "$T/aars.txt" "$T/aars-test.txt"
mapfile -t LIBS < <(aar_dirs "$T/aars.txt" "$T/aar")
mapfile -t TEST_LIBS < <(aar_dirs "$T/aars-test.txt" "$T/aar-test")

pkg_of() { grep -oE 'package="[^"]+"' "$1/AndroidManifest.xml" | head -1 | cut -d'"' -f2; }

# library packages that need an R class: those whose AAR has a non-empty R.txt
PKGS=()
for d in "${LIBS[@]}"; do [ -s "$d/R.txt" ] && PKGS+=("$(pkg_of "$d")"); done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
[ "$LIB_R" = extra ] || EXTRA=""
# R_EXTRA_PACKAGES (colon list): more packages that get a full R, e.g. packages of source modules whose
# resources were merged into src/main/res (code there says R.string.x with its own package's R)
[ -n "${R_EXTRA_PACKAGES:-}" ] && EXTRA="${EXTRA:+$EXTRA:}$R_EXTRA_PACKAGES"

# ids named "@+id/x" in layouts but not declared in values/ (aapt1 wants forward references and
# public.xml ids declared); prints a values file or nothing.
ids_xml() {
  local have ids
  have=$(grep -rhoE '<item[^>]*type="id"[^>]*>' "$1" --include='*.xml' 2>/dev/null | grep -oE 'name="[^"]*"' | cut -d'"' -f2 | sort -u || true)
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$1" --include='*.xml' 2>/dev/null | sed 's#@+id/##' | sort -u | comm -23 - <(echo "$have") || true)
  [ -n "$ids" ] || return 0
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done
  echo '</resources>'
}

# nothing changed since the last run (same AAR lists, same res/manifest/script files and times)? keep the
# outputs as they are, so that kotlinc/javac see no new R.java and an unchanged build stays incremental
STAMP="$T/android-res.stamp"
SUM=$( { cat "$T/aars.txt" "$T/aars-test.txt" 2>/dev/null; echo "$MODE $FW $LIB_R ${R_EXTRA_PACKAGES:-}";
         find "$APP_RES" "$MANIFEST" "$0" $([ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") -type f -printf '%p %T@\n' | sort; } | md5sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$SUM" ] && [ -f "$T/resources.ap_" ] && [ -d "$GEN" ]; then
  echo "android-res: up to date"; exit 0
fi
rm -f "$STAMP"
OUT="$T/r-tmp"; rm -rf "$OUT"; mkdir -p "$OUT" "$GEN"
if [ "$MODE" = aapt1 ]; then
  # --- 2. sanitized copies of the AARs' res/ (AGP 4+ writes things aapt1 rejects)
  RES_ARGS=(-S "$APP_RES")
  mkdir -p "$T/aapt1-app-ids/values"
  ids_xml "$APP_RES" > "$T/aapt1-app-ids/values/aapt1_ids.xml"
  [ -s "$T/aapt1-app-ids/values/aapt1_ids.xml" ] && RES_ARGS+=(-S "$T/aapt1-app-ids") || rm -f "$T/aapt1-app-ids/values/aapt1_ids.xml"
  for d in "${LIBS[@]}"; do
    [ -d "$d/res" ] || continue
    s="$T/aar-res/$(basename "$d")"
    if [ ! -f "$s.done" ] || [ "$d/.unpacked" -nt "$s.done" ]; then
      rm -rf "$s"; mkdir -p "$s"; cp -r "$d/res/." "$s/"
      # (a) <id name="x"/> -> <item type="id" name="x"/>   (b) no format= on android: attrs in a styleable
      find "$s" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' {} +
      # (c) declare ids that layouts reference before defining them
      mkdir -p "$s/values"; ids_xml "$s" > "$s/values/aapt1_ids.xml"
      [ -s "$s/values/aapt1_ids.xml" ] || rm -f "$s/values/aapt1_ids.xml"
      touch "$s.done"   # marker outside res/: aapt1 warns about every dot file it meets
    fi
    RES_ARGS+=(-S "$s")
  done
  # --- 3. one aapt call: R.java for all packages + resources APK + R.txt
  # -S order: first match wins, so app res first, then libraries in pom order.
  aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$MANIFEST" -I "$FW" "${RES_ARGS[@]}" $([ -d "$APP_ASSETS" ] && echo -A "$APP_ASSETS") \
    ${EXTRA:+--extra-packages "$EXTRA"} -J "$OUT" --output-text-symbols "$T" \
    -F "$T/resources.ap_"
else
  echo "unknown MODE $MODE" >&2; exit 2
fi
if [ "$LIB_R" = rtxt ]; then
  for d in "${LIBS[@]}"; do
    [ -s "$d/R.txt" ] || continue
    pkg=$(pkg_of "$d"); dir="$OUT/${pkg//.//}"; mkdir -p "$dir"
    awk -v pkg="$pkg" '
      FNR == NR { if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[$2 " " $3] = v } else val[$2 " " $3] = $4; next }
      { k = $2 " " $3; if (!(k in val)) next; t[$2] = 1
        body[$2] = body[$2] "        public static final " $1 " " $3 " = " val[k] ";\n" }
      END { printf "package %s;\n\npublic final class R {\n", pkg
            for (x in t) printf "    public static final class %s {\n%s    }\n", x, body[x]
            print "}" }' "$T/R.txt" "$d/R.txt" > "$dir/R.java"
  done
fi
# copy only changed R.java files into the source root (unchanged ones keep their time stamps)
(cd "$OUT" && find . -name '*.java') | while IFS= read -r f; do
  cmp -s "$OUT/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$OUT/$f" "$GEN/$f"; }
done
(cd "$GEN" && find . -name '*.java') | while IFS= read -r f; do [ -f "$OUT/$f" ] || rm -f "$GEN/$f"; done
echo "$SUM" > "$STAMP"
printf 'android-res: %s, %d AARs (+%d test), %d library R packages, %.1fs\n' "$MODE" "${#LIBS[@]}" "${#TEST_LIBS[@]}" "${#PKGS[@]}" "$(awk -v s="$START" -v e="$(date +%s.%N)" 'BEGIN{print e-s}')"
