#!/bin/sh
# Stand-in web browser: records each URL it is asked to open in $BROWSER_LOG (/tmp/apt-browser.log).
echo "$1" >> "${BROWSER_LOG:-/tmp/apt-browser.log}"
