#!/usr/bin/env bash
# AARs into target/classes, R and target/app.ap_ from aapt, the stub server for the tests
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/r
for aar in target/dependency/*.aar; do
  d=${aar%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "../${aar##*/}")
  [ ! -f "$d/classes.jar" ] || (cd target/classes && jar xf "../../$d/classes.jar")
  # aapt 1 refuses <id name="x"/>
  [ ! -f "$d/res/values/values.xml" ] || sed -i 's/<id name=/<item type="id" name=/' "$d/res/values/values.xml"
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/:\1/p' "$d/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.ap_ --extra-packages "${pkgs#:}"
javac -nowarn -d target/classes $(find target/r -name R.java)
javac -d target/test-classes stubs/ShopServer.java
