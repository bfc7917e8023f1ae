#!/bin/bash
# Build step (run by Maven at generate-sources): unpacks the AARs' classes, compiles the app's and the
# libraries' resources with aapt2, keeps the ids listed in R.java (--stable-ids), makes the asset
# databases from their SQL, compiles the R classes, and writes Robolectric's test_config.properties.
set -e
T=target; mkdir -p $T/flat $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
R=(); P=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$(basename $a) 'classes.jar' 'res/*' AndroidManifest.xml 2>/dev/null || true)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null || true)
  if [ -d $d/res ]; then
    n=$(basename $d); aapt2 compile --dir $d/res -o $T/flat/$n.zip; R+=(-R $T/flat/$n.zip)
    P+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
  fi
done
# R.java lists "name = id" per type: aapt2 keeps those ids (decimal ones become hex).
python3 - <<'PY' > $T/stable-ids.txt
import re
kind = None
for line in open('src/main/java/developers/nicotom/ntfut23/R.java'):
    m = re.search(r'class (\w+) \{', line)
    if m and m.group(1) != 'R':
        kind = m.group(1)
    m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and kind:
        print('developers.nicotom.ntfut23:%s/%s = 0x%08x' % (kind, m.group(1), int(m.group(2), 0)))
PY
rm -rf $T/assets; cp -r src/main/assets $T/assets; mkdir -p $T/assets/databases
for s in src/main/sql/*.sql; do
  [ -f "$s" ] || continue
  db=$T/assets/databases/$(basename ${s%.sql}).db; rm -f $db; sqlite3 $db < $s
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/app.ap_ -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids $T/stable-ids.txt --auto-add-overlay "${R[@]}" $T/flat/app.zip -A $T/assets \
  --java $T/generated-sources/r --extra-packages $(IFS=:; echo "${P[*]}")
# The R classes (app and libraries) go straight to target/classes: src/main/java/.../R.java is no source.
javac -nowarn -d $T/classes $(find $T/generated-sources/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=developers.nicotom.ntfut23
P
