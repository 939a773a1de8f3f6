#!/bin/bash
# Run by the pom in generate-sources. It lays out the sources to build (see below). Maven puts no AAR on a class path: this unpacks each AAR that
# maven-dependency-plugin copied to target/aar (their classes into target/classes, test AARs into
# target/aar-test-classes), then links src/main/res with the AndroidX AARs' resources through Debian's
# aapt, which writes R for the app, for com.drabetro.client, com.calbedor.library and each AAR package.
# The Support Library 28 AARs (and their android.arch ones) give classes only: their R classes are made
# from the same AndroidX resources through --extra-packages, as the two sets clash when both are linked.
set -e
cd "$(dirname "$0")/.."
T=target
# The sources that are built: src/main/java and stubs/, less the files named in $1 (the pom's outOfBuild)
rm -rf $T/src-in
mkdir -p $T/src-in
cp -al src/main/java/. $T/src-in/
[ -d stubs ] && cp -al stubs/. $T/src-in/
for f in $1; do rm -f "$T/src-in/$f"; done
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/generated-sources/r $T/classes
mkdir -p $T/aar-x $T/classes $T/aar-test-classes $T/generated-sources/r
res=()
pkgs=(com.drabetro.client com.calbedor.library)
for kind in main test; do
    out=$T/classes
    [ $kind = test ] && out=$T/aar-test-classes
    for aar in $T/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        d=$T/aar-x/$name
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        [ $kind = main ] || continue
        pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$pkg" ] && pkgs+=("$pkg")
        case $name in com.android.support.*|android.arch.*) continue ;; esac
        if [ -d "$d/res" ]; then
            # aapt 1 does not know <id name="x"/>
            find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
            # nor an @id/x that no @+id/x defines before it
            mkdir -p "$d/res/values"
            {
                echo '<resources>'
                comm -23 <(grep -rhoE '"@id/[A-Za-z0-9_]+"' "$d/res" | cut -d/ -f2 | tr -d '"' | sort -u) \
                         <(grep -rhoE 'type="id" name="[A-Za-z0-9_]+"' "$d/res/values" 2>/dev/null | cut -d'"' -f4 | sort -u) |
                    sed 's#.*#<item type="id" name="&"/>#'
                echo '</resources>'
            } > "$d/res/values/aapt-ids.xml"
            res+=(-S "$d/res")
        fi
    done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.calbedor.wsapp' | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
