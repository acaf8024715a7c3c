#!/bin/sh
# Stand-in for the ReviewSlMapData.sh program of the KLA90serv installation,
# which is not part of this project.
# Writes the starlight map statistics of an SLX IR, with the project's own classes.
# Usage: ReviewSlMapData.sh outFile -9x ir
KLARA_HOME=${KLARA_HOME:-/opt/KLA90serv/klara}
exec java --add-exports java.base/sun.net.smtp=ALL-UNNAMED -cp "$KLARA_HOME/classes:$KLARA_HOME/lib/*" \
	com.seltetra.klara.stubs.tools.ReviewSlMapData "$@"
