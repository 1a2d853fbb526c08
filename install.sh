#!/bin/sh
# Lays out the data folder <user.home>/acmesoft/: the IMSDB database built from the schema, the
# compiled receipt templates, the receipt/, log/ and backup/ folders and the Updater.jar stand-in.
# An existing database is kept. Run it after the build (mvn -B package -DskipTests).
set -e
cd "$(dirname "$0")"
[ -d target/lib ] || { echo "Build first: mvn -B package -DskipTests"; exit 1; }
DATA="$(java -XshowSettings:properties -version 2>&1 | sed -n 's/^ *user.home = //p')/acmesoft"
mkdir -p "$DATA/receipt" "$DATA/log" "$DATA/backup"
if [ ! -d "$DATA/IMSDB" ]; then
    java -cp "target/lib/*" -Dij.connection.imsdb="jdbc:derby:$DATA/IMSDB;create=true" \
        org.apache.derby.tools.ij src/main/resources/db/schema.sql > target/install-db.log 2>&1
    if grep -q "ERROR" target/install-db.log; then cat target/install-db.log; exit 1; fi
    rm -f derby.log
fi
java -cp "target/lib/*" src/install/CompileTemplates.java src/main/resources/reports "$DATA"
mkdir -p target/updater
javac -d target/updater stubs/Updater.java
jar --create --file "$DATA/Updater.jar" --main-class Updater -C target/updater .
echo "Installed into $DATA"
