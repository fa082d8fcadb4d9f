#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aars, makes R and target/resources.ap_ with Debian's aapt, copies the app's font, and
# makes the key and hosts file that tests use to reach the app-details replacement in stubs/.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/gen && mkdir -p $t/aar $t/gen $t/classes $t/test-classes src/main/assets
res=() pkgs=()
for scope in compile runtime test; do
  for a in $t/aars/$scope/*.aar; do
    [ -e "$a" ] || continue
    d=$t/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    out=$t/classes; [ $scope = test ] && out=$t/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d $out; fi
    done
    [ $scope = test ] && continue
    if [ -d "$d/res" ]; then
      # aapt v1 does not know <id name=.../>
      find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
font=/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf
[ -e src/main/assets/misobold.otf ] || cp $font src/main/assets/misobold.otf
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/gen -F $t/resources.ap_
host=www.appservices.example
echo "127.0.0.1 $host" > $t/hosts
[ -e $t/appservices.p12 ] || keytool -genkeypair -keyalg RSA -alias $host -dname CN=$host -ext SAN=dns:$host \
  -validity 3650 -storetype PKCS12 -keystore $t/appservices.p12 -storepass appservices -keypass appservices >/dev/null 2>&1
