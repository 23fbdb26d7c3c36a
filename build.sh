#!/bin/sh
# Runs Maven with the given arguments after two steps that Maven cannot take by itself:
# 1. androidx POMs name many AARs as jars: each missing G:A:jar:V gets its AAR's classes.jar.
# 2. Maven puts no AAR on a class path: each AAR's classes go into target/classes, and aapt links
#    the AARs' res/ with the app's into target/app.apk (read by Robolectric) and writes their R classes.
set -e
cd "$(dirname "$0")"
repo=${M2_REPO:-$HOME/.m2/repository}
central=${MAVEN_CENTRAL:-https://repo.maven.apache.org/maven2}
mkdir -p target
until mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath >target/resolve.log 2>&1; do
    missing=$(grep -oE '[A-Za-z0-9._-]+:[A-Za-z0-9._-]+:jar:[A-Za-z0-9._-]+' target/resolve.log | grep -v :financemanager: | sort -u)
    [ -n "$missing" ] || { cat target/resolve.log; exit 1; }
    for gav in $missing; do
        IFS=: read -r group artifact type version <<EOF
$gav
EOF
        dir=$repo/$(echo "$group" | tr . /)/$artifact/$version
        mkdir -p "$dir"
        curl -fsSL -o "$dir/$artifact-$version.aar" "$central/${dir#$repo/}/$artifact-$version.aar"
        unzip -p "$dir/$artifact-$version.aar" classes.jar >"$dir/$artifact-$version.jar"
        rm -f "$dir/$artifact-$version.jar.lastUpdated"
    done
done

rm -rf target/aar target/gen && mkdir -p target/aar target/gen target/classes
resources="" packages=""
for path in $(tr : ' ' <target/classpath); do
    aar=${path%.*}.aar
    [ -f "$aar" ] || continue
    out=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$out"
    [ "$path" = "$aar" ] && unzip -qo "$out/classes.jar" -d target/classes
    if [ -d "$out/res" ]; then
        find "$out/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/name="android:lStar"/d' {} +
        resources="$resources -S $out/res"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml")
    [ "$package" = androidx.test.core ] || packages="$packages:$package"
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $resources \
    -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk -J target/gen --extra-packages "${packages#:}"
rm target/gen/com/example/financemanager/R.java
javac -nowarn -d target/classes $(find target/gen -name '*.java')
exec mvn "$@"
