#!/bin/bash
# Setup step (run as root, from the project root):
# installs the Debian packages the jobs use, creates the folders the code writes to, puts config.prop
# where LogInfo reads it, points the host names fixed in the code at this machine, installs the tool
# stand-ins under /opt/KLA90serv/bin and starts the services: the H2 database stand-in (port 1525),
# an FTP server (vsftpd, user klara / klara) and an SMTP server (OpenSMTPD) on this machine, and Xvfb (:99).
set -e
cd "$(dirname "$0")"
ROOT=$(pwd)

if ! command -v vsftpd >/dev/null || ! command -v smtpd >/dev/null || ! command -v Xvfb >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq vsftpd opensmtpd xvfb >/dev/null
fi

mkdir -p /kla/klaS/FileRepository /kla/klaS/tmp /klaL/logs /opt/KLA90serv/logs /opt/KLA90serv/bin /var/run/vsftpd/empty
cp src/main/resources/config.prop /opt/KLA90serv/logs/config.prop
cp src/main/resources/log4j.properties /opt/KLA90serv/logs/log4j.properties
cp src/main/resources/DefectTypes /opt/KLA90serv/bin/DefectTypes
for h in companion restore-host.example dbhost; do
  grep -q "[[:space:]]$h\$" /etc/hosts || echo "127.0.0.1 $h" >> /etc/hosts
done

# Tool stand-ins: they run the project's own classes from the build folder.
cp stubs/bin/* /opt/KLA90serv/bin/ 2>/dev/null || true
chmod +x /opt/KLA90serv/bin/* 2>/dev/null || true
ln -sfn "$ROOT/target" /opt/KLA90serv/klara

# Database stand-in: H2 in Oracle mode on port 1525 (the driver stand-in maps the Oracle URL to it).
H2=$(ls ~/.m2/repository/com/h2database/h2/2.2.224/h2-2.2.224.jar 2>/dev/null || true)
if [ -z "$H2" ]; then
  mvn -B -q dependency:get -Dartifact=com.h2database:h2:2.2.224 >/dev/null
  H2=~/.m2/repository/com/h2database/h2/2.2.224/h2-2.2.224.jar
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/1525) 2>/dev/null; then
  mkdir -p /kla/klaS/db
  nohup java -cp "$H2" org.h2.tools.Server -tcp -tcpPort 1525 -ifNotExists -baseDir /kla/klaS/db >/klaL/logs/h2.log 2>&1 &
fi

# FTP: a local user klara with password klara.
id klara >/dev/null 2>&1 || useradd -m klara
echo 'klara:klara' | chpasswd
if ! (exec 3<>/dev/tcp/127.0.0.1/21) 2>/dev/null; then
  printf 'listen=YES\nlisten_ipv6=NO\nanonymous_enable=NO\nlocal_enable=YES\nwrite_enable=YES\npam_service_name=vsftpd\nsecure_chroot_dir=/var/run/vsftpd/empty\nseccomp_sandbox=NO\nbackground=YES\n' > /etc/klara-vsftpd.conf
  vsftpd /etc/klara-vsftpd.conf
fi
# SMTP: local mail lands in ~klara/Maildir.
if ! (exec 3<>/dev/tcp/127.0.0.1/25) 2>/dev/null; then
  mkdir -p /var/spool/smtpd && chmod 711 /var/spool/smtpd && smtpd
fi
# Display for the Swing dialog.
if ! pgrep -f 'Xvfb :99' >/dev/null; then
  rm -f /tmp/.X99-lock /tmp/.X11-unix/X99
  nohup Xvfb :99 >/dev/null 2>&1 &
fi
for p in 1525 21 25; do
  for i in $(seq 1 50); do (exec 3<>/dev/tcp/127.0.0.1/$p) 2>/dev/null && break; sleep 0.2; done
done
for i in $(seq 1 50); do [ -e /tmp/.X11-unix/X99 ] && break; sleep 0.2; done
echo "setup done"
